/*
 * Holds a user's registration details in a native record reached through the address in swigCPtr.
 * Each setter and getter makes one loginsdkJNI call with that address and this wrapper. delete,
 * called directly or by finalize, frees the record only when this wrapper owns it.
 */
package loginlogic;

public class RegisterInfo {
  /**
   * Zero after delete. Do not use the object after deleting it, because accessors would then pass
   * a zero address to native code.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RegisterInfo(long cPtr, boolean cMemoryOwn) {
    // If cMemoryOwn is false, another owner frees the native record and delete only forgets the
    // address.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RegisterInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_RegisterInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount(String value) {
    // Passing this keeps the wrapper reachable, so finalize cannot free the record in the middle
    // of the call.
    loginsdkJNI.RegisterInfo_account_set(swigCPtr, this, value);
  }

  public String getAccount() {
    return loginsdkJNI.RegisterInfo_account_get(swigCPtr, this);
  }

  public void setCountryCode(String value) {
    loginsdkJNI.RegisterInfo_countryCode_set(swigCPtr, this, value);
  }

  public String getCountryCode() {
    return loginsdkJNI.RegisterInfo_countryCode_get(swigCPtr, this);
  }

  public void setVerifyType(int value) {
    // The int is passed to native code unchanged, with no range check on the Java side.
    loginsdkJNI.RegisterInfo_verifyType_set(swigCPtr, this, value);
  }

  public int getVerifyType() {
    return loginsdkJNI.RegisterInfo_verifyType_get(swigCPtr, this);
  }

  public void setSliderToken(String value) {
    loginsdkJNI.RegisterInfo_sliderToken_set(swigCPtr, this, value);
  }

  public String getSliderToken() {
    return loginsdkJNI.RegisterInfo_sliderToken_get(swigCPtr, this);
  }

  public void setLanguage(String value) {
    loginsdkJNI.RegisterInfo_language_set(swigCPtr, this, value);
  }

  public String getLanguage() {
    return loginsdkJNI.RegisterInfo_language_get(swigCPtr, this);
  }

  public RegisterInfo() {
    // Allocates a new native record owned by this wrapper.
    this(loginsdkJNI.new_RegisterInfo(), true);
  }

}

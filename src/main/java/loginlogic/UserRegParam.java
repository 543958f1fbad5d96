/*
 * Holds a user-registration record in native memory and exposes its string fields through get/set
 * pairs that pass the stored native address to loginsdkJNI. The public constructor allocates and
 * owns a new native object, while the protected one wraps an existing address with caller-given
 * ownership. delete releases the native object at most once, and finalize calls it on collection.
 */
package loginlogic;

public class UserRegParam {
  /**
   * Native address of the record; zero once released.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected UserRegParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0.
   */
  protected static long getCPtr(UserRegParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated delete cannot free twice;
        // synchronized keeps the check and the clear together against a concurrent call.
        swigCMemOwn = false;
        loginsdkJNI.delete_UserRegParam(swigCPtr);
      }
      // A non-owning wrapper only forgets its address and leaves the native object to whoever owns
      // it.
      swigCPtr = 0;
    }
  }
  
  public void setAccount(String value) {
    loginsdkJNI.UserRegParam_account_set(swigCPtr, this, value);
  }
  
  public String getAccount() {
    return loginsdkJNI.UserRegParam_account_get(swigCPtr, this);
  }
  
  public void setCountryCode(String value) {
    loginsdkJNI.UserRegParam_countryCode_set(swigCPtr, this, value);
  }
  
  public String getCountryCode() {
    return loginsdkJNI.UserRegParam_countryCode_get(swigCPtr, this);
  }
  
  public void setName(String value) {
    loginsdkJNI.UserRegParam_name_set(swigCPtr, this, value);
  }
  
  public String getName() {
    return loginsdkJNI.UserRegParam_name_get(swigCPtr, this);
  }
  
  public void setPassword(String value) {
    loginsdkJNI.UserRegParam_password_set(swigCPtr, this, value);
  }
  
  public String getPassword() {
    return loginsdkJNI.UserRegParam_password_get(swigCPtr, this);
  }
  
  public void setCountry(String value) {
    loginsdkJNI.UserRegParam_country_set(swigCPtr, this, value);
  }
  
  public String getCountry() {
    return loginsdkJNI.UserRegParam_country_get(swigCPtr, this);
  }
  
  public void setInviteId(String value) {
    loginsdkJNI.UserRegParam_inviteId_set(swigCPtr, this, value);
  }
  
  public String getInviteId() {
    return loginsdkJNI.UserRegParam_inviteId_get(swigCPtr, this);
  }
  
  public void setInviteCode(String value) {
    loginsdkJNI.UserRegParam_inviteCode_set(swigCPtr, this, value);
  }
  
  public String getInviteCode() {
    return loginsdkJNI.UserRegParam_inviteCode_get(swigCPtr, this);
  }
  
  public void setLanguage(String value) {
    loginsdkJNI.UserRegParam_language_set(swigCPtr, this, value);
  }
  
  public String getLanguage() {
    return loginsdkJNI.UserRegParam_language_get(swigCPtr, this);
  }
  
  public UserRegParam() {
    this(loginsdkJNI.new_UserRegParam(), true);
  }
}

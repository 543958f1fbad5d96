/*
 * Wraps a native status record that holds an enum server status and three integer online flags.
 * Each is read and written through loginsdkJNI by native address, with the same owned and
 * non-owned release rules as the other wrappers.
 */
package loginlogic;

public class WelinkMobileEserverStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected WelinkMobileEserverStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(WelinkMobileEserverStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_WelinkMobileEserverStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setEServerStatus(LOGINLOGIC_E_IM_STATUS value) {
    // Sends the enum's native integer via swigValue(), so value must be non-null or a
    // NullPointerException is thrown before any native call.
    loginsdkJNI.WelinkMobileEserverStatus_eServerStatus_set(swigCPtr, this, value.swigValue());
  }
  
  public LOGINLOGIC_E_IM_STATUS getEServerStatus() {
    // Maps the native integer back to an enum constant through swigToEnum.
    return LOGINLOGIC_E_IM_STATUS.swigToEnum(loginsdkJNI.WelinkMobileEserverStatus_eServerStatus_get(swigCPtr, this));
  }
  
  public void setIsPCOnline(int value) {
    // The value passes through unchanged as a plain int; no range is enforced on the Java side.
    loginsdkJNI.WelinkMobileEserverStatus_isPCOnline_set(swigCPtr, this, value);
  }
  
  public int getIsPCOnline() {
    return loginsdkJNI.WelinkMobileEserverStatus_isPCOnline_get(swigCPtr, this);
  }
  
  public void setIsPhoneOnline(int value) {
    loginsdkJNI.WelinkMobileEserverStatus_isPhoneOnline_set(swigCPtr, this, value);
  }
  
  public int getIsPhoneOnline() {
    return loginsdkJNI.WelinkMobileEserverStatus_isPhoneOnline_get(swigCPtr, this);
  }
  
  public void setIsPadOnline(int value) {
    loginsdkJNI.WelinkMobileEserverStatus_isPadOnline_set(swigCPtr, this, value);
  }
  
  public int getIsPadOnline() {
    return loginsdkJNI.WelinkMobileEserverStatus_isPadOnline_get(swigCPtr, this);
  }
  
  public WelinkMobileEserverStatus() {
    this(loginsdkJNI.new_WelinkMobileEserverStatus(), true);
  }
}

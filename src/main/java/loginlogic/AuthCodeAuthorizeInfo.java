/*
 * Wraps a native auth-code record that holds an authorization code and a device ID, each read or
 * written through loginsdkJNI. The wrapper frees the native object on delete or finalize only when
 * it owns it.
 */
package loginlogic;

public class AuthCodeAuthorizeInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AuthCodeAuthorizeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AuthCodeAuthorizeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native delete and the address is zeroed after it, so repeated
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_AuthCodeAuthorizeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_authCode(String value) {
    loginsdkJNI.AuthCodeAuthorizeInfo_m_authCode_set(swigCPtr, this, value);
  }

  public String getM_authCode() {
    return loginsdkJNI.AuthCodeAuthorizeInfo_m_authCode_get(swigCPtr, this);
  }

  public void setM_deviceId(String value) {
    loginsdkJNI.AuthCodeAuthorizeInfo_m_deviceId_set(swigCPtr, this, value);
  }

  public String getM_deviceId() {
    return loginsdkJNI.AuthCodeAuthorizeInfo_m_deviceId_get(swigCPtr, this);
  }

  public AuthCodeAuthorizeInfo() {
    this(loginsdkJNI.new_AuthCodeAuthorizeInfo__SWIG_0(), true);
  }

  /**
   * Builds the native record directly from both strings; both public constructors produce an
   * owning wrapper.
   */
  public AuthCodeAuthorizeInfo(String authCode, String deviceId) {
    this(loginsdkJNI.new_AuthCodeAuthorizeInfo__SWIG_1(authCode, deviceId), true);
  }

}

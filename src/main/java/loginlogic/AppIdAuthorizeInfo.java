/*
 * Wraps a native app-ID authorization record, with every accessor reading or writing the native
 * object directly through loginsdkJNI. Ownership follows the flag passed at construction: the
 * public constructor owns its object and frees it via delete or finalize, while wrappers built
 * from an address with false never free it. AuthorizeInfo both builds such borrowed wrappers and
 * passes this class's addresses into its own setters and constructor.
 */
package loginlogic;

public class AppIdAuthorizeInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AppIdAuthorizeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, which is how setAppIdAuthInfo and the matching AuthorizeInfo constructor
   * pass an absent record.
   */
  protected static long getCPtr(AppIdAuthorizeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete, so a repeated call or a later finalize cannot
   * free the same object twice; a borrowed wrapper only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_AppIdAuthorizeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_signature(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_signature_set(swigCPtr, this, value);
  }

  public String getM_signature() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_signature_get(swigCPtr, this);
  }

  public void setM_appId(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_appId_set(swigCPtr, this, value);
  }

  public String getM_appId() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_appId_get(swigCPtr, this);
  }

  public void setM_corpId(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_corpId_set(swigCPtr, this, value);
  }

  public String getM_corpId() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_corpId_get(swigCPtr, this);
  }

  public void setM_userId(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_userId_set(swigCPtr, this, value);
  }

  public String getM_userId() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_userId_get(swigCPtr, this);
  }

  /**
   * The expiry crosses as a Java long in both directions, with no conversion done in Java.
   */
  public void setM_expireTime(long value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_expireTime_set(swigCPtr, this, value);
  }

  public long getM_expireTime() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_expireTime_get(swigCPtr, this);
  }

  public void setM_nonce(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_nonce_set(swigCPtr, this, value);
  }

  public String getM_nonce() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_nonce_get(swigCPtr, this);
  }

  public void setM_clientType(int value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_clientType_set(swigCPtr, this, value);
  }

  public int getM_clientType() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_clientType_get(swigCPtr, this);
  }

  public void setM_userName(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_userName_set(swigCPtr, this, value);
  }

  public String getM_userName() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_userName_get(swigCPtr, this);
  }

  public void setM_userEmail(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_userEmail_set(swigCPtr, this, value);
  }

  public String getM_userEmail() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_userEmail_get(swigCPtr, this);
  }

  public void setM_userPhone(String value) {
    loginsdkJNI.AppIdAuthorizeInfo_m_userPhone_set(swigCPtr, this, value);
  }

  public String getM_userPhone() {
    return loginsdkJNI.AppIdAuthorizeInfo_m_userPhone_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and owns it, so it is freed by delete or at finalization.
   */
  public AppIdAuthorizeInfo() {
    this(loginsdkJNI.new_AppIdAuthorizeInfo(), true);
  }

}

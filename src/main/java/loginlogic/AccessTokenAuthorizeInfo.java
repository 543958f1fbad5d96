/*
 * Wraps a native access-token authorization record, with each accessor reading or writing one
 * field of the native object through loginsdkJNI and no copy held in Java. A wrapper owns its
 * native object when made by the public constructor, and only borrows it when built from an
 * address with cMemoryOwn false. delete, which finalize also runs, frees only owned objects.
 */
package loginlogic;

public class AccessTokenAuthorizeInfo {
  /**
   * Native address of the wrapped object; 0 means there is no object, either from the start or
   * after delete.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  protected transient boolean swigCMemOwn;

  protected AccessTokenAuthorizeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, which lets AuthorizeInfo's setters pass null where a native
   * address is expected.
   */
  protected static long getCPtr(AccessTokenAuthorizeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native delete and the address is
   * zeroed after it. A second call, or finalize after an explicit delete, therefore does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_AccessTokenAuthorizeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_authServerType(String value) {
    loginsdkJNI.AccessTokenAuthorizeInfo_m_authServerType_set(swigCPtr, this, value);
  }

  public String getM_authServerType() {
    return loginsdkJNI.AccessTokenAuthorizeInfo_m_authServerType_get(swigCPtr, this);
  }

  public void setM_authType(String value) {
    loginsdkJNI.AccessTokenAuthorizeInfo_m_authType_set(swigCPtr, this, value);
  }

  public String getM_authType() {
    return loginsdkJNI.AccessTokenAuthorizeInfo_m_authType_get(swigCPtr, this);
  }

  public void setM_accessToken(String value) {
    loginsdkJNI.AccessTokenAuthorizeInfo_m_accessToken_set(swigCPtr, this, value);
  }

  public String getM_accessToken() {
    return loginsdkJNI.AccessTokenAuthorizeInfo_m_accessToken_get(swigCPtr, this);
  }

  public void setM_clientType(int value) {
    loginsdkJNI.AccessTokenAuthorizeInfo_m_clientType_set(swigCPtr, this, value);
  }

  public int getM_clientType() {
    return loginsdkJNI.AccessTokenAuthorizeInfo_m_clientType_get(swigCPtr, this);
  }

  public void setM_domain(String value) {
    loginsdkJNI.AccessTokenAuthorizeInfo_m_domain_set(swigCPtr, this, value);
  }

  public String getM_domain() {
    return loginsdkJNI.AccessTokenAuthorizeInfo_m_domain_get(swigCPtr, this);
  }

  public void setM_nickName(String value) {
    loginsdkJNI.AccessTokenAuthorizeInfo_m_nickName_set(swigCPtr, this, value);
  }

  public String getM_nickName() {
    return loginsdkJNI.AccessTokenAuthorizeInfo_m_nickName_get(swigCPtr, this);
  }

  public void setM_userID(String value) {
    loginsdkJNI.AccessTokenAuthorizeInfo_m_userID_set(swigCPtr, this, value);
  }

  public String getM_userID() {
    return loginsdkJNI.AccessTokenAuthorizeInfo_m_userID_get(swigCPtr, this);
  }

  public AccessTokenAuthorizeInfo() {
    this(loginsdkJNI.new_AccessTokenAuthorizeInfo(), true);
  }

}

/*
 * Wraps a native authorize-info record that extends AuthorizeInfo, with Java getters and setters
 * for tenant, middle-ground connection and client flags. It also has native queries that work out
 * the client type and user-agent strings. Each instance keeps a pointer to the derived native
 * object, while the base class keeps the upcast pointer to the same object, and both share the
 * inherited swigCMemOwn flag. Every accessor hands its pointer to loginsdkJNI, so the object must
 * not be used after delete(). Ownership decides whether delete(), or finalize() through it, frees
 * the native memory.
 */
package loginlogic;

public class AuthorizeInfoEnhance extends AuthorizeInfo {
  /**
   * Pointer to the derived native object, zero once deleted; it is kept apart from the base
   * pointer because the upcast address can differ from this one.
   */
  private transient long swigCPtr;

  protected AuthorizeInfoEnhance(long cPtr, boolean cMemoryOwn) {
    // The base class is handed the pointer converted to its own type, so inherited accessors keep
    // working on the same object.
    super(loginsdkJNI.AuthorizeInfoEnhance_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AuthorizeInfoEnhance obj) {
    // A null wrapper maps to pointer 0, so callers can pass null through to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees through the derived destructor only when this wrapper owns the object. Clearing
   * swigCMemOwn first means the following super.delete() sees no ownership and does not free the
   * same object again. Zeroing the pointer makes a repeated call, or the finalizer after an
   * explicit delete, do nothing here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_AuthorizeInfoEnhance(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setTenantid(String value) {
    // Each accessor also passes this, which keeps the wrapper reachable, and so not finalized,
    // while native code uses its pointer.
    loginsdkJNI.AuthorizeInfoEnhance_tenantid_set(swigCPtr, this, value);
  }

  public String getTenantid() {
    return loginsdkJNI.AuthorizeInfoEnhance_tenantid_get(swigCPtr, this);
  }

  public void setMiddleGroundTokenFromWelinkMobile(String value) {
    loginsdkJNI.AuthorizeInfoEnhance_middleGroundTokenFromWelinkMobile_set(swigCPtr, this, value);
  }

  public String getMiddleGroundTokenFromWelinkMobile() {
    return loginsdkJNI.AuthorizeInfoEnhance_middleGroundTokenFromWelinkMobile_get(swigCPtr, this);
  }

  public void setMiddleGroundAddr(String value) {
    loginsdkJNI.AuthorizeInfoEnhance_middleGroundAddr_set(swigCPtr, this, value);
  }

  public String getMiddleGroundAddr() {
    return loginsdkJNI.AuthorizeInfoEnhance_middleGroundAddr_get(swigCPtr, this);
  }

  /**
   * Port and auth mode travel as plain ints, and the Java side checks no range.
   */
  public void setMiddleGroundPort(int value) {
    loginsdkJNI.AuthorizeInfoEnhance_middleGroundPort_set(swigCPtr, this, value);
  }

  public int getMiddleGroundPort() {
    return loginsdkJNI.AuthorizeInfoEnhance_middleGroundPort_get(swigCPtr, this);
  }

  public void setMiddleGroundAuthMode(int value) {
    loginsdkJNI.AuthorizeInfoEnhance_middleGroundAuthMode_set(swigCPtr, this, value);
  }

  public int getMiddleGroundAuthMode() {
    return loginsdkJNI.AuthorizeInfoEnhance_middleGroundAuthMode_get(swigCPtr, this);
  }

  public void setMiddleGroundAuthCode(String value) {
    loginsdkJNI.AuthorizeInfoEnhance_middleGroundAuthCode_set(swigCPtr, this, value);
  }

  public String getMiddleGroundAuthCode() {
    return loginsdkJNI.AuthorizeInfoEnhance_middleGroundAuthCode_get(swigCPtr, this);
  }

  public void setMiddleGroundLang(String value) {
    loginsdkJNI.AuthorizeInfoEnhance_middleGroundLang_set(swigCPtr, this, value);
  }

  public String getMiddleGroundLang() {
    return loginsdkJNI.AuthorizeInfoEnhance_middleGroundLang_get(swigCPtr, this);
  }

  /**
   * Stored as an int, not a boolean, and the Java side applies no check to the value.
   */
  public void setIsAnonymous(int value) {
    loginsdkJNI.AuthorizeInfoEnhance_isAnonymous_set(swigCPtr, this, value);
  }

  public int getIsAnonymous() {
    return loginsdkJNI.AuthorizeInfoEnhance_isAnonymous_get(swigCPtr, this);
  }

  public void setIsEnterConfInAnonyConf(int value) {
    loginsdkJNI.AuthorizeInfoEnhance_isEnterConfInAnonyConf_set(swigCPtr, this, value);
  }

  public int getIsEnterConfInAnonyConf() {
    return loginsdkJNI.AuthorizeInfoEnhance_isEnterConfInAnonyConf_get(swigCPtr, this);
  }

  public void setIsJoinConfByLink(int value) {
    loginsdkJNI.AuthorizeInfoEnhance_isJoinConfByLink_set(swigCPtr, this, value);
  }

  public int getIsJoinConfByLink() {
    return loginsdkJNI.AuthorizeInfoEnhance_isJoinConfByLink_get(swigCPtr, this);
  }

  public void setClientVersion(String value) {
    loginsdkJNI.AuthorizeInfoEnhance_clientVersion_set(swigCPtr, this, value);
  }

  public String getClientVersion() {
    return loginsdkJNI.AuthorizeInfoEnhance_clientVersion_get(swigCPtr, this);
  }

  public AuthorizeInfoEnhance() {
    this(loginsdkJNI.new_AuthorizeInfoEnhance__SWIG_0(), true);
  }

  public AuthorizeInfoEnhance(AuthorizeInfo in) {
    // Builds a new native object owned by this wrapper from an existing AuthorizeInfo; the wrapper
    // of in and its ownership flag are left unchanged.
    this(loginsdkJNI.new_AuthorizeInfoEnhance__SWIG_1(AuthorizeInfo.getCPtr(in), in), true);
  }

  public int isMiddleGroundAuth() {
    return loginsdkJNI.AuthorizeInfoEnhance_isMiddleGroundAuth(swigCPtr, this);
  }

  public int isWeLinkPhoneOrPad() {
    return loginsdkJNI.AuthorizeInfoEnhance_isWeLinkPhoneOrPad(swigCPtr, this);
  }

  public int isMobile() {
    return loginsdkJNI.AuthorizeInfoEnhance_isMobile(swigCPtr, this);
  }

  public LOGINLOGIC_E_CLIENTTYPE getClientType() {
    // The native int result is mapped to a constant through swigToEnum.
    return LOGINLOGIC_E_CLIENTTYPE.swigToEnum(loginsdkJNI.AuthorizeInfoEnhance_getClientType(swigCPtr, this));
  }

  public String getUsgUserAgent() {
    return loginsdkJNI.AuthorizeInfoEnhance_getUsgUserAgent(swigCPtr, this);
  }

  /**
   * The only query here that takes an argument; the boolean is forwarded unchanged.
   */
  public String getSipUserAgent(boolean isEnterpriseConf) {
    return loginsdkJNI.AuthorizeInfoEnhance_getSipUserAgent(swigCPtr, this, isEnterpriseConf);
  }

  public String getSoftwareType() {
    return loginsdkJNI.AuthorizeInfoEnhance_getSoftwareType(swigCPtr, this);
  }

  public String getMiddleGroundUserAgent() {
    return loginsdkJNI.AuthorizeInfoEnhance_getMiddleGroundUserAgent(swigCPtr, this);
  }

}

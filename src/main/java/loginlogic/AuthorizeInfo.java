/*
 * Wraps the native login authorization record that gathers credentials, server address and port,
 * verification flags and up to three nested authorization records. Scalar fields pass straight
 * through loginsdkJNI, and the auth type is converted between the Java enum and its native int.
 * Nested records are set by native address and read back as borrowed wrappers. Owned instances
 * come from the public constructors and are freed by delete or finalize.
 */
package loginlogic;

public class AuthorizeInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AuthorizeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AuthorizeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent; a borrowed wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_AuthorizeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stores the enum's native int; a null value throws NullPointerException before any native call.
   */
  public void setAuthType(LOGINLOGIC_E_AUTH_TYPE value) {
    loginsdkJNI.AuthorizeInfo_authType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_AUTH_TYPE getAuthType() {
    return LOGINLOGIC_E_AUTH_TYPE.swigToEnum(loginsdkJNI.AuthorizeInfo_authType_get(swigCPtr, this));
  }

  public void setPlatform(int value) {
    loginsdkJNI.AuthorizeInfo_platform_set(swigCPtr, this, value);
  }

  public int getPlatform() {
    return loginsdkJNI.AuthorizeInfo_platform_get(swigCPtr, this);
  }

  public void setUsername(String value) {
    loginsdkJNI.AuthorizeInfo_username_set(swigCPtr, this, value);
  }

  public String getUsername() {
    return loginsdkJNI.AuthorizeInfo_username_get(swigCPtr, this);
  }

  public void setPassword(String value) {
    loginsdkJNI.AuthorizeInfo_password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return loginsdkJNI.AuthorizeInfo_password_get(swigCPtr, this);
  }

  /**
   * Passes the nested record's address, or 0 for null, together with the wrapper itself. This
   * class keeps no Java reference to value afterwards.
   */
  public void setAppIdAuthInfo(AppIdAuthorizeInfo value) {
    loginsdkJNI.AuthorizeInfo_appIdAuthInfo_set(swigCPtr, this, AppIdAuthorizeInfo.getCPtr(value), value);
  }

  /**
   * Returns null when the native address is 0, and otherwise a new non-owning wrapper on each
   * call. Delete or finalize on the result never frees the native record, and two calls give
   * distinct objects that compare unequal.
   */
  public AppIdAuthorizeInfo getAppIdAuthInfo() {
    long cPtr = loginsdkJNI.AuthorizeInfo_appIdAuthInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AppIdAuthorizeInfo(cPtr, false);
  }

  /**
   * Uses the same pattern as setAppIdAuthInfo for the auth-code record, and its getter likewise
   * returns a borrowed wrapper or null.
   */
  public void setAuthCodeAuthInfo(AuthCodeAuthorizeInfo value) {
    loginsdkJNI.AuthorizeInfo_authCodeAuthInfo_set(swigCPtr, this, AuthCodeAuthorizeInfo.getCPtr(value), value);
  }

  public AuthCodeAuthorizeInfo getAuthCodeAuthInfo() {
    long cPtr = loginsdkJNI.AuthorizeInfo_authCodeAuthInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AuthCodeAuthorizeInfo(cPtr, false);
  }

  public void setAccessTokenAuthInfo(AccessTokenAuthorizeInfo value) {
    loginsdkJNI.AuthorizeInfo_accessTokenAuthInfo_set(swigCPtr, this, AccessTokenAuthorizeInfo.getCPtr(value), value);
  }

  public AccessTokenAuthorizeInfo getAccessTokenAuthInfo() {
    long cPtr = loginsdkJNI.AuthorizeInfo_accessTokenAuthInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AccessTokenAuthorizeInfo(cPtr, false);
  }

  public void setIsVerify(int value) {
    loginsdkJNI.AuthorizeInfo_isVerify_set(swigCPtr, this, value);
  }

  public int getIsVerify() {
    return loginsdkJNI.AuthorizeInfo_isVerify_get(swigCPtr, this);
  }

  public void setCaPath(String value) {
    loginsdkJNI.AuthorizeInfo_caPath_set(swigCPtr, this, value);
  }

  public String getCaPath() {
    return loginsdkJNI.AuthorizeInfo_caPath_get(swigCPtr, this);
  }

  public void setLoginAddress(String value) {
    loginsdkJNI.AuthorizeInfo_loginAddress_set(swigCPtr, this, value);
  }

  public String getLoginAddress() {
    return loginsdkJNI.AuthorizeInfo_loginAddress_get(swigCPtr, this);
  }

  public void setLoginPort(int value) {
    loginsdkJNI.AuthorizeInfo_loginPort_set(swigCPtr, this, value);
  }

  public int getLoginPort() {
    return loginsdkJNI.AuthorizeInfo_loginPort_get(swigCPtr, this);
  }

  public void setIsMobileSLogin(int value) {
    loginsdkJNI.AuthorizeInfo_isMobileSLogin_set(swigCPtr, this, value);
  }

  public int getIsMobileSLogin() {
    return loginsdkJNI.AuthorizeInfo_isMobileSLogin_get(swigCPtr, this);
  }

  public void setLocalIp(String value) {
    loginsdkJNI.AuthorizeInfo_localIp_set(swigCPtr, this, value);
  }

  public String getLocalIp() {
    return loginsdkJNI.AuthorizeInfo_localIp_get(swigCPtr, this);
  }

  public void setIsNeedModifyPwd(int value) {
    loginsdkJNI.AuthorizeInfo_isNeedModifyPwd_set(swigCPtr, this, value);
  }

  public int getIsNeedModifyPwd() {
    return loginsdkJNI.AuthorizeInfo_isNeedModifyPwd_get(swigCPtr, this);
  }

  public void setRegisterToken(String value) {
    loginsdkJNI.AuthorizeInfo_registerToken_set(swigCPtr, this, value);
  }

  public String getRegisterToken() {
    return loginsdkJNI.AuthorizeInfo_registerToken_get(swigCPtr, this);
  }

  /**
   * Allocates an owning native record with whatever defaults the native constructor sets.
   */
  public AuthorizeInfo() {
    this(loginsdkJNI.new_AuthorizeInfo__SWIG_0(), true);
  }

  /**
   * This nine-argument form, taking the user name, encrypted password and two URLs, is forwarded
   * in order to the native constructor, and the result is owned.
   */
  public AuthorizeInfo(int _platform, String userName, String encryptPwd, int isTCPEnabled, String servierUrl, String baseUrl, int isVerifyServer, int isLocalLogin, String registerToken) {
    this(loginsdkJNI.new_AuthorizeInfo__SWIG_1(_platform, userName, encryptPwd, isTCPEnabled, servierUrl, baseUrl, isVerifyServer, isLocalLogin, registerToken), true);
  }

  /**
   * The two nine-argument overloads differ only in the nested record type, so Java picks one by
   * the static type of info, and a bare null literal for info fails to compile as ambiguous.
   * authType must be non-null because swigValue is called on it.
   */
  public AuthorizeInfo(int platform, LOGINLOGIC_E_AUTH_TYPE authType, int isVerifyServer, String host, String encryptPwd, int port, int proxy, String version, AppIdAuthorizeInfo info) {
    this(loginsdkJNI.new_AuthorizeInfo__SWIG_2(platform, authType.swigValue(), isVerifyServer, host, encryptPwd, port, proxy, version, AppIdAuthorizeInfo.getCPtr(info), info), true);
  }

  public AuthorizeInfo(int platform, LOGINLOGIC_E_AUTH_TYPE authType, int isVerifyServer, String host, String encryptPwd, int port, int proxy, String version, AuthCodeAuthorizeInfo info) {
    this(loginsdkJNI.new_AuthorizeInfo__SWIG_3(platform, authType.swigValue(), isVerifyServer, host, encryptPwd, port, proxy, version, AuthCodeAuthorizeInfo.getCPtr(info), info), true);
  }

  /**
   * Eight-argument form that takes a CA path in place of a nested record and proxy value.
   */
  public AuthorizeInfo(int platform, LOGINLOGIC_E_AUTH_TYPE authType, int isVerifyServer, String host, String encryptPwd, int port, String version, String caPath) {
    this(loginsdkJNI.new_AuthorizeInfo__SWIG_4(platform, authType.swigValue(), isVerifyServer, host, encryptPwd, port, version, caPath), true);
  }

}

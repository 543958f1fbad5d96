/*
 * Wraps a native login-status record whose address is kept in swigCPtr. Every getter and setter
 * passes that address and this object to a matching loginsdkJNI call, so field values live on the
 * native side rather than in Java fields. Enum-typed fields cross the boundary as ints through
 * swigValue and come back through swigToEnum. The public constructor allocates a native record
 * that this object owns. delete, called directly or from finalize, frees that record once and sets
 * the address to 0; after that, accessors pass 0 to the native calls.
 */
package loginlogic;

public class LoginStatusInfo {
  /**
   * True when this wrapper must free the native record. When false, the wrapper only views memory
   * owned elsewhere, and delete leaves that memory alone.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record; 0 means there is none or it has already been released. It is
   * transient, so Java serialization does not carry it.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native address, and cMemoryOwn decides whether delete will later free it.
   * The public constructor routes through here with true.
   */
  protected LoginStatusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null wrapper maps to address 0 instead of throwing NullPointerException.
   * equal relies on this when compare is null.
   */
  protected static long getCPtr(LoginStatusInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes the object, so an owned record that was never
   * freed explicitly is still released. Because delete checks for 0 first, running it after an
   * explicit delete does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or an explicit call racing finalize, cannot both pass the
   * non-zero check and free the same record twice. Ownership is cleared before the native free,
   * and the address is set to 0 whether or not this wrapper owned it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_LoginStatusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEnAccessStauts(LOGINLOGIC_E_ACCESS_STATUS value) {
    // value.swigValue() dereferences value, so a null enum throws NullPointerException before any
    // native call is made.
    loginsdkJNI.LoginStatusInfo_enAccessStauts_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_ACCESS_STATUS getEnAccessStauts() {
    // The native int is mapped back through swigToEnum, which throws IllegalArgumentException for
    // an int that matches no constant of the enum.
    return LOGINLOGIC_E_ACCESS_STATUS.swigToEnum(loginsdkJNI.LoginStatusInfo_enAccessStauts_get(swigCPtr, this));
  }

  /**
   * Flags like this one are plain ints on both sides with no range check here, so any int is
   * passed through unchanged.
   */
  public void setIsMiddleGroundEnable(int value) {
    loginsdkJNI.LoginStatusInfo_isMiddleGroundEnable_set(swigCPtr, this, value);
  }

  public int getIsMiddleGroundEnable() {
    return loginsdkJNI.LoginStatusInfo_isMiddleGroundEnable_get(swigCPtr, this);
  }

  public void setIsUsgEnable(int value) {
    loginsdkJNI.LoginStatusInfo_isUsgEnable_set(swigCPtr, this, value);
  }

  public int getIsUsgEnable() {
    return loginsdkJNI.LoginStatusInfo_isUsgEnable_get(swigCPtr, this);
  }

  public void setHasIm(LOGINLOGIC_E_HAS_IM value) {
    loginsdkJNI.LoginStatusInfo_hasIm_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_HAS_IM getHasIm() {
    return LOGINLOGIC_E_HAS_IM.swigToEnum(loginsdkJNI.LoginStatusInfo_hasIm_get(swigCPtr, this));
  }

  public void setIsImEnable(int value) {
    loginsdkJNI.LoginStatusInfo_isImEnable_set(swigCPtr, this, value);
  }

  public int getIsImEnable() {
    return loginsdkJNI.LoginStatusInfo_isImEnable_get(swigCPtr, this);
  }

  public void setIsConfImEnable(int value) {
    loginsdkJNI.LoginStatusInfo_isConfImEnable_set(swigCPtr, this, value);
  }

  public int getIsConfImEnable() {
    return loginsdkJNI.LoginStatusInfo_isConfImEnable_get(swigCPtr, this);
  }

  /**
   * Strings, null included, are handed to the native call as they are; any conversion or null
   * handling happens there.
   */
  public void setTerminalLoginInfo(String value) {
    loginsdkJNI.LoginStatusInfo_terminalLoginInfo_set(swigCPtr, this, value);
  }

  public String getTerminalLoginInfo() {
    return loginsdkJNI.LoginStatusInfo_terminalLoginInfo_get(swigCPtr, this);
  }

  public void setIsCallEnable(int value) {
    loginsdkJNI.LoginStatusInfo_isCallEnable_set(swigCPtr, this, value);
  }

  public int getIsCallEnable() {
    return loginsdkJNI.LoginStatusInfo_isCallEnable_get(swigCPtr, this);
  }

  public void setServerUri(String value) {
    loginsdkJNI.LoginStatusInfo_serverUri_set(swigCPtr, this, value);
  }

  public String getServerUri() {
    return loginsdkJNI.LoginStatusInfo_serverUri_get(swigCPtr, this);
  }

  /**
   * The port is passed as a raw int with no range check on the Java side.
   */
  public void setServerPort(int value) {
    loginsdkJNI.LoginStatusInfo_serverPort_set(swigCPtr, this, value);
  }

  public int getServerPort() {
    return loginsdkJNI.LoginStatusInfo_serverPort_get(swigCPtr, this);
  }

  public void setLoginToken(String value) {
    loginsdkJNI.LoginStatusInfo_loginToken_set(swigCPtr, this, value);
  }

  public String getLoginToken() {
    return loginsdkJNI.LoginStatusInfo_loginToken_get(swigCPtr, this);
  }

  public void setCorpId(String value) {
    loginsdkJNI.LoginStatusInfo_corpId_set(swigCPtr, this, value);
  }

  public String getCorpId() {
    return loginsdkJNI.LoginStatusInfo_corpId_get(swigCPtr, this);
  }

  public void setIsFreeUser(int value) {
    loginsdkJNI.LoginStatusInfo_isFreeUser_set(swigCPtr, this, value);
  }

  public int getIsFreeUser() {
    return loginsdkJNI.LoginStatusInfo_isFreeUser_get(swigCPtr, this);
  }

  public void setUuid(String value) {
    loginsdkJNI.LoginStatusInfo_uuid_set(swigCPtr, this, value);
  }

  public String getUuid() {
    return loginsdkJNI.LoginStatusInfo_uuid_get(swigCPtr, this);
  }

  public void setConfUri(String value) {
    loginsdkJNI.LoginStatusInfo_confUri_set(swigCPtr, this, value);
  }

  public String getConfUri() {
    return loginsdkJNI.LoginStatusInfo_confUri_get(swigCPtr, this);
  }

  public void setOneboxAddress(String value) {
    loginsdkJNI.LoginStatusInfo_oneboxAddress_set(swigCPtr, this, value);
  }

  public String getOneboxAddress() {
    return loginsdkJNI.LoginStatusInfo_oneboxAddress_get(swigCPtr, this);
  }

  public void setPushUrl(String value) {
    loginsdkJNI.LoginStatusInfo_pushUrl_set(swigCPtr, this, value);
  }

  public String getPushUrl() {
    return loginsdkJNI.LoginStatusInfo_pushUrl_get(swigCPtr, this);
  }

  public void setSipNumber(String value) {
    loginsdkJNI.LoginStatusInfo_sipNumber_set(swigCPtr, this, value);
  }

  public String getSipNumber() {
    return loginsdkJNI.LoginStatusInfo_sipNumber_get(swigCPtr, this);
  }

  public void setMiddleGroundToken(String value) {
    loginsdkJNI.LoginStatusInfo_middleGroundToken_set(swigCPtr, this, value);
  }

  public String getMiddleGroundToken() {
    return loginsdkJNI.LoginStatusInfo_middleGroundToken_get(swigCPtr, this);
  }

  public void setCtdUrl(String value) {
    loginsdkJNI.LoginStatusInfo_ctdUrl_set(swigCPtr, this, value);
  }

  public String getCtdUrl() {
    return loginsdkJNI.LoginStatusInfo_ctdUrl_get(swigCPtr, this);
  }

  public void setCtdPort(int value) {
    loginsdkJNI.LoginStatusInfo_ctdPort_set(swigCPtr, this, value);
  }

  public int getCtdPort() {
    return loginsdkJNI.LoginStatusInfo_ctdPort_get(swigCPtr, this);
  }

  public void setLoginIntent(int value) {
    loginsdkJNI.LoginStatusInfo_loginIntent_set(swigCPtr, this, value);
  }

  public int getLoginIntent() {
    return loginsdkJNI.LoginStatusInfo_loginIntent_get(swigCPtr, this);
  }

  public void setMiddleGroundHMenus(String value) {
    loginsdkJNI.LoginStatusInfo_middleGroundHMenus_set(swigCPtr, this, value);
  }

  public String getMiddleGroundHMenus() {
    return loginsdkJNI.LoginStatusInfo_middleGroundHMenus_get(swigCPtr, this);
  }

  public void setMiddleGroundSsoLoginUrl(String value) {
    loginsdkJNI.LoginStatusInfo_middleGroundSsoLoginUrl_set(swigCPtr, this, value);
  }

  public String getMiddleGroundSsoLoginUrl() {
    return loginsdkJNI.LoginStatusInfo_middleGroundSsoLoginUrl_get(swigCPtr, this);
  }

  public void setMiddleGroundTenantAdminPortal(String value) {
    loginsdkJNI.LoginStatusInfo_middleGroundTenantAdminPortal_set(swigCPtr, this, value);
  }

  public String getMiddleGroundTenantAdminPortal() {
    return loginsdkJNI.LoginStatusInfo_middleGroundTenantAdminPortal_get(swigCPtr, this);
  }

  public void setMiddleGroundPhoneNumber(String value) {
    loginsdkJNI.LoginStatusInfo_middleGroundPhoneNumber_set(swigCPtr, this, value);
  }

  public String getMiddleGroundPhoneNumber() {
    return loginsdkJNI.LoginStatusInfo_middleGroundPhoneNumber_get(swigCPtr, this);
  }

  public void setIsBindPhone(int value) {
    loginsdkJNI.LoginStatusInfo_isBindPhone_set(swigCPtr, this, value);
  }

  public int getIsBindPhone() {
    return loginsdkJNI.LoginStatusInfo_isBindPhone_get(swigCPtr, this);
  }

  public void setConfServerType(LOGINLOGIC_E_CONF_SERVER_TYPE value) {
    loginsdkJNI.LoginStatusInfo_confServerType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_CONF_SERVER_TYPE getConfServerType() {
    return LOGINLOGIC_E_CONF_SERVER_TYPE.swigToEnum(loginsdkJNI.LoginStatusInfo_confServerType_get(swigCPtr, this));
  }

  public void setPrivacyVersion(String value) {
    loginsdkJNI.LoginStatusInfo_privacyVersion_set(swigCPtr, this, value);
  }

  public String getPrivacyVersion() {
    return loginsdkJNI.LoginStatusInfo_privacyVersion_get(swigCPtr, this);
  }

  public void setMaaUri(String value) {
    loginsdkJNI.LoginStatusInfo_maaUri_set(swigCPtr, this, value);
  }

  public String getMaaUri() {
    return loginsdkJNI.LoginStatusInfo_maaUri_get(swigCPtr, this);
  }

  public void setGrayUser(int value) {
    loginsdkJNI.LoginStatusInfo_grayUser_set(swigCPtr, this, value);
  }

  public int getGrayUser() {
    return loginsdkJNI.LoginStatusInfo_grayUser_get(swigCPtr, this);
  }

  public void setCorpType(LOGINLOGIC_E_CORP_TYPE value) {
    loginsdkJNI.LoginStatusInfo_corpType_set(swigCPtr, this, value.swigValue());
  }

  public LOGINLOGIC_E_CORP_TYPE getCorpType() {
    return LOGINLOGIC_E_CORP_TYPE.swigToEnum(loginsdkJNI.LoginStatusInfo_corpType_get(swigCPtr, this));
  }

  /**
   * Allocates a fresh native record and marks it as owned, so delete or finalize will free it.
   */
  public LoginStatusInfo() {
    this(loginsdkJNI.new_LoginStatusInfo(), true);
  }

  /**
   * The comparison is done natively using both addresses; a null compare becomes address 0 through
   * getCPtr instead of failing here. This is a separate method from Object.equals, so hash-based
   * collections and equals calls do not use it.
   */
  public boolean equal(LoginStatusInfo compare) {
    return loginsdkJNI.LoginStatusInfo_equal(swigCPtr, this, LoginStatusInfo.getCPtr(compare), compare);
  }

}

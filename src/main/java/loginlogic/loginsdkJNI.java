/*
 * Declares the Java side of a JNI bridge to a native login library. Each call into native code
 * passes a native address as a long, usually together with the Java wrapper object that holds it,
 * and gets back plain values, Strings or new native addresses. Traffic also runs the other way:
 * native code calls the static SwigDirector_ dispatchers. These turn raw addresses and int codes
 * into wrapper objects and enum constants, then forward them to a Java CompletedCallback or
 * GlobalCallback instance. The class keeps no Java state of its own; all state lives behind the
 * native addresses.
 */
package loginlogic;

/**
 * Every member function of a native type appears here as a static with the same argument shape: a
 * long jargN carrying the native address, followed by the Java object jargN_ that holds that
 * address. Handing over both keeps that Java object reachable while the native code runs, because
 * JNI holds it as a local reference until the call returns. So nothing that runs when the object
 * becomes unreachable can release the memory mid-call. Entries with no companion object deal in
 * bare addresses only.
 */
public class loginsdkJNI {
  /**
   * Gives the native LoginLogic at jarg1 a GlobalCallback, passed as address jarg2 plus its Java
   * object. Events for such a callback come back to Java through the SwigDirector_GlobalCallback_
   * statics further down. The int result is the native status, returned unchanged.
   */
  public final static native int LoginLogic_init(long jarg1, LoginLogic jarg1_, long jarg2, GlobalCallback callback);
  /**
   * Every GlobalCallback event has two entries. The plain one calls the native method through
   * normal virtual dispatch, which the director can route back into a Java override. The
   * SwigExplicitGlobalCallback one calls the native base class implementation by name and skips
   * that dispatch. A Java override that delegates to its base behaviour needs the explicit form,
   * because the plain form would route straight back into the same override and recurse.
   */
  public final static native void GlobalCallback_onError(long jarg1, GlobalCallback jarg1_, int jarg2, String jarg3);
  public final static native void GlobalCallback_onErrorSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, int jarg2, String jarg3);
  /**
   * The first address and object pick the receiving callback; the second pair carries the
   * LoginStatusInfo payload in the same address-plus-wrapper form.
   */
  public final static native void GlobalCallback_onLoginStatusInfoChange(long jarg1, GlobalCallback jarg1_, long jarg2, LoginStatusInfo jarg2_);
  public final static native void GlobalCallback_onLoginStatusInfoChangeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, LoginStatusInfo jarg2_);
  /**
   * The kickout event carries nothing beyond the receiving callback, so this pair takes just its
   * address and Java object.
   */
  public final static native void GlobalCallback_onKickout(long jarg1, GlobalCallback jarg1_);
  public final static native void GlobalCallback_onKickoutSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_);
  /**
   * The config event carries only a String, which JNI converts between Java text and native text
   * on each call. The corp config event below sends an address plus wrapper instead.
   */
  public final static native void GlobalCallback_onConfigChange(long jarg1, GlobalCallback jarg1_, String jarg2);
  public final static native void GlobalCallback_onConfigChangeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, String jarg2);
  public final static native void GlobalCallback_onCorpConfigChange(long jarg1, GlobalCallback jarg1_, long jarg2, LoginCorpConfig jarg2_);
  public final static native void GlobalCallback_onCorpConfigChangeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, LoginCorpConfig jarg2_);
  public final static native void GlobalCallback_onDomainIpPairChange(long jarg1, GlobalCallback jarg1_, long jarg2, LoginDomainIpPair jarg2_);
  public final static native void GlobalCallback_onDomainIpPairChangeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, LoginDomainIpPair jarg2_);
  /**
   * In these downward calls, enum-valued arguments such as the onError code at the top already
   * travel as a plain int. Only the upward SwigDirector_ path converts ints with swigToEnum.
   */
  public final static native void GlobalCallback_onMaxhubPairCodeChange(long jarg1, GlobalCallback jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void GlobalCallback_onMaxhubPairCodeChangeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, String jarg2, String jarg3, int jarg4);
  /**
   * From here down, each event starts with a long, followed by any payload. An object payload
   * comes as address plus wrapper (onGetUploadInfoResult, onRequestSlider, onPwdSendVerifyCode).
   * Every other payload comes as plain longs, ints and Strings.
   */
  public final static native void GlobalCallback_onChangeRegisterPwdResult(long jarg1, GlobalCallback jarg1_, long jarg2);
  public final static native void GlobalCallback_onChangeRegisterPwdResultSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2);
  public final static native void GlobalCallback_onGetUploadInfoResult(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, LoginGetUploadInfoResult jarg3_);
  public final static native void GlobalCallback_onGetUploadInfoResultSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, LoginGetUploadInfoResult jarg3_);
  public final static native void GlobalCallback_onRegRequestVerifyCode(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3);
  public final static native void GlobalCallback_onRegRequestVerifyCodeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3);
  public final static native void GlobalCallback_onRequestSlider(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, ReqSliderResult jarg3_);
  public final static native void GlobalCallback_onRequestSliderSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, ReqSliderResult jarg3_);
  public final static native void GlobalCallback_onCheckSlider(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void GlobalCallback_onCheckSliderSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void GlobalCallback_onMemberPreVerify(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void GlobalCallback_onMemberPreVerifySwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void GlobalCallback_onRestPassWord(long jarg1, GlobalCallback jarg1_, long jarg2);
  public final static native void GlobalCallback_onRestPassWordSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2);
  public final static native void GlobalCallback_onPwdSendVerifyCode(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, PwdReqestVerifyCodeResult jarg3_);
  public final static native void GlobalCallback_onPwdSendVerifyCodeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, PwdReqestVerifyCodeResult jarg3_);
  public final static native void GlobalCallback_onPwdCheckVerifyCode(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void GlobalCallback_onPwdCheckVerifyCodeSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void GlobalCallback_onRegisterCorp(long jarg1, GlobalCallback jarg1_, long jarg2, String jarg3);
  public final static native void GlobalCallback_onRegisterCorpSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, String jarg3);
  public final static native void GlobalCallback_onCancleCorp(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3);
  public final static native void GlobalCallback_onCancleCorpSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, long jarg3);
  public final static native void GlobalCallback_onUserRegister(long jarg1, GlobalCallback jarg1_, long jarg2, String jarg3);
  public final static native void GlobalCallback_onUserRegisterSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, String jarg3);
  /**
   * The int of onPushUserMessage becomes a LOGINLOGIC_E_PUSH_USER_MESSAGE constant only on the way
   * up, in SwigDirector_GlobalCallback_onPushUserMessage.
   */
  public final static native void GlobalCallback_onPushUserMessage(long jarg1, GlobalCallback jarg1_, long jarg2, int jarg3);
  public final static native void GlobalCallback_onPushUserMessageSwigExplicitGlobalCallback(long jarg1, GlobalCallback jarg1_, long jarg2, int jarg3);
  /**
   * Frees the native GlobalCallback at jarg1. The address is dead afterwards, so no wrapper still
   * holding it may pass it to another call. Calling this twice on one address is a double delete
   * in native code.
   */
  public final static native void delete_GlobalCallback(long jarg1);
  /**
   * Allocates a native GlobalCallback and returns its address. Nothing ties it to a Java object
   * until GlobalCallback_director_connect is called with that address.
   */
  public final static native long new_GlobalCallback();
  /**
   * Links the Java object obj to the native callback at cptr, so native virtual calls on that
   * callback reach the SwigDirector_GlobalCallback_ statics with obj as jself. mem_owner says
   * whether the Java side is responsible for freeing cptr. weak_global picks a weak global
   * reference, which lets obj be collected while native code still holds cptr, over a strong one,
   * which keeps obj alive for as long as the native side holds it.
   */
  public final static native void GlobalCallback_director_connect(GlobalCallback obj, long cptr, boolean mem_owner, boolean weak_global);
  /**
   * Moves responsibility for the native memory at cptr between the sides: true has the Java object
   * obj take it, false releases it to native code. The flag decides which side ends up calling
   * delete_GlobalCallback. A mismatch therefore leaves the memory either never freed or freed
   * twice.
   */
  public final static native void GlobalCallback_change_ownership(GlobalCallback obj, long cptr, boolean take_or_release);

  /**
   * Native code calls this when a CompletedCallback reports success. A zero address becomes a null
   * argument, so every onSuccess implementation must accept null. Otherwise the address is wrapped
   * with false as the ownership flag, so the LoginCompletedResult refers to native memory it does
   * not free. For example, jarg1 == 0 yields onSuccess(null), while a nonzero jarg1 yields a fresh
   * wrapper around that same address.
   */
  public static void SwigDirector_CompletedCallback_onSuccess(CompletedCallback jself, long jarg1) {
    jself.onSuccess((jarg1 == 0) ? null : new LoginCompletedResult(jarg1, false));
  }

  /**
   * The native error code arrives as an int and is mapped to a LOGINLOGIC_E_ERR_ID constant by
   * swigToEnum before the Java handler sees it. The message String is forwarded as received; a
   * null jstring from native code reaches the handler as null.
   */
  public static void SwigDirector_CompletedCallback_onFailure(CompletedCallback jself, int jarg1, String jarg2) {
    jself.onFailure(LOGINLOGIC_E_ERR_ID.swigToEnum(jarg1), jarg2);
  }

  /**
   * Same int-to-LOGINLOGIC_E_ERR_ID mapping as the completion failure path, applied for a
   * GlobalCallback instead of a CompletedCallback.
   */
  public static void SwigDirector_GlobalCallback_onError(GlobalCallback jself, int jarg1, String jarg2) {
    jself.onError(LOGINLOGIC_E_ERR_ID.swigToEnum(jarg1), jarg2);
  }

  /**
   * Unlike the completion success path, there is no zero check: the address is always wrapped. The
   * handler therefore always receives a LoginStatusInfo object, which, with false as its ownership
   * flag, reads native memory it does not own.
   */
  public static void SwigDirector_GlobalCallback_onLoginStatusInfoChange(GlobalCallback jself, long jarg1) {
    jself.onLoginStatusInfoChange(new LoginStatusInfo(jarg1, false));
  }

  /**
   * Forwards with no payload. If the Java handler throws, the exception is left pending in the JNI
   * environment of the native caller when this method returns.
   */
  public static void SwigDirector_GlobalCallback_onKickout(GlobalCallback jself) {
    jself.onKickout();
  }

  /**
   * The String is forwarded untouched, so null or empty values reach onConfigChange exactly as
   * native code sent them.
   */
  public static void SwigDirector_GlobalCallback_onConfigChange(GlobalCallback jself, String jarg1) {
    jself.onConfigChange(jarg1);
  }

  /**
   * Same always-wrap pattern as the status change: no zero check, ownership flag false.
   */
  public static void SwigDirector_GlobalCallback_onCorpConfigChange(GlobalCallback jself, long jarg1) {
    jself.onCorpConfigChange(new LoginCorpConfig(jarg1, false));
  }

  /**
   * The domain and ip pair arrives in the same form that LoginLogic_setDomainIpPair accepts,
   * wrapped without a zero check.
   */
  public static void SwigDirector_GlobalCallback_onDomainIpPairChange(GlobalCallback jself, long jarg1) {
    jself.onDomainIpPairChange(new LoginDomainIpPair(jarg1, false));
  }

  /**
   * Two Strings and an int are forwarded as received; this path converts the int to no enum.
   */
  public static void SwigDirector_GlobalCallback_onMaxhubPairCodeChange(GlobalCallback jself, String jarg1, String jarg2, int jarg3) {
    jself.onMaxhubPairCodeChange(jarg1, jarg2, jarg3);
  }

  /**
   * The long is forwarded unchanged; no wrapper or enum is built.
   */
  public static void SwigDirector_GlobalCallback_onChangeRegisterPwdResult(GlobalCallback jself, long jarg1) {
    jself.onChangeRegisterPwdResult(jarg1);
  }

  /**
   * Only the second argument is an object. A zero address becomes null, as on the completion
   * success path, so onGetUploadInfoResult must handle a null result; jarg1 always passes through.
   * For example, (5, 0) reaches the handler as (5, null).
   */
  public static void SwigDirector_GlobalCallback_onGetUploadInfoResult(GlobalCallback jself, long jarg1, long jarg2) {
    jself.onGetUploadInfoResult(jarg1, (jarg2 == 0) ? null : new LoginGetUploadInfoResult(jarg2, false));
  }

  /**
   * Both longs pass through unchanged; no object is built.
   */
  public static void SwigDirector_GlobalCallback_onRegRequestVerifyCode(GlobalCallback jself, long jarg1, long jarg2) {
    jself.onRegRequestVerifyCode(jarg1, jarg2);
  }

  /**
   * The slider result is wrapped with no zero check, so the handler always gets a ReqSliderResult
   * object. Its token, expire, pointY and image fields are then read through the ReqSliderResult_
   * accessors, each a native call.
   */
  public static void SwigDirector_GlobalCallback_onRequestSlider(GlobalCallback jself, long jarg1, long jarg2) {
    jself.onRequestSlider(jarg1, new ReqSliderResult(jarg2, false));
  }

  /**
   * Two longs and a String are forwarded as received. onMemberPreVerify and onPwdCheckVerifyCode
   * below use the same shape and the same pass-through.
   */
  public static void SwigDirector_GlobalCallback_onCheckSlider(GlobalCallback jself, long jarg1, long jarg2, String jarg3) {
    jself.onCheckSlider(jarg1, jarg2, jarg3);
  }

  public static void SwigDirector_GlobalCallback_onMemberPreVerify(GlobalCallback jself, long jarg1, long jarg2, String jarg3) {
    jself.onMemberPreVerify(jarg1, jarg2, jarg3);
  }

  /**
   * The single long is forwarded unchanged.
   */
  public static void SwigDirector_GlobalCallback_onRestPassWord(GlobalCallback jself, long jarg1) {
    jself.onRestPassWord(jarg1);
  }

  /**
   * The PwdReqestVerifyCodeResult is wrapped without a zero check. Its bindPhone, bindEmail and
   * expire fields are reachable through the PwdReqestVerifyCodeResult_ accessors declared below,
   * each a native call.
   */
  public static void SwigDirector_GlobalCallback_onPwdSendVerifyCode(GlobalCallback jself, long jarg1, long jarg2) {
    jself.onPwdSendVerifyCode(jarg1, new PwdReqestVerifyCodeResult(jarg2, false));
  }

  public static void SwigDirector_GlobalCallback_onPwdCheckVerifyCode(GlobalCallback jself, long jarg1, long jarg2, String jarg3) {
    jself.onPwdCheckVerifyCode(jarg1, jarg2, jarg3);
  }

  /**
   * A long and a String are forwarded as received; onUserRegister below has the same shape.
   */
  public static void SwigDirector_GlobalCallback_onRegisterCorp(GlobalCallback jself, long jarg1, String jarg2) {
    jself.onRegisterCorp(jarg1, jarg2);
  }

  /**
   * Two longs are forwarded as received; no object is built.
   */
  public static void SwigDirector_GlobalCallback_onCancleCorp(GlobalCallback jself, long jarg1, long jarg2) {
    jself.onCancleCorp(jarg1, jarg2);
  }

  public static void SwigDirector_GlobalCallback_onUserRegister(GlobalCallback jself, long jarg1, String jarg2) {
    jself.onUserRegister(jarg1, jarg2);
  }

  /**
   * Converts the int message kind to LOGINLOGIC_E_PUSH_USER_MESSAGE through swigToEnum; the long
   * before it passes unchanged. This is the only dispatcher here that uses that enum.
   */
  public static void SwigDirector_GlobalCallback_onPushUserMessage(GlobalCallback jself, long jarg1, int jarg2) {
    jself.onPushUserMessage(jarg1, LOGINLOGIC_E_PUSH_USER_MESSAGE.swigToEnum(jarg2));
  }

  /**
   * Registers the GlobalCallback named uicallback with the same address-plus-object shape as
   * LoginLogic_init. Its events arrive through the same SwigDirector_GlobalCallback_ statics, told
   * apart only by which Java object arrives as jself.
   */
  public final static native int LoginLogic_setWinUICallback(long jarg1, LoginLogic jarg1_, long jarg2, GlobalCallback uicallback);
  /**
   * jarg2 has no companion object, so it is either a plain number or an address of a type with no
   * Java wrapper. Nothing in this call keeps a Java owner alive for it.
   */
  public final static native int LoginLogic_requestPairCode(long jarg1, LoginLogic jarg1_, long jarg2);
  /**
   * Takes only the LoginLogic instance and returns void, so no status code comes back from it.
   */
  public final static native void LoginLogic_closePair(long jarg1, LoginLogic jarg1_);
  /**
   * Calls the native CompletedCallback's own onSuccess, with the LoginCompletedResult given as
   * address plus wrapper. This is the downward counterpart of
   * SwigDirector_CompletedCallback_onSuccess above.
   */
  public final static native void CompletedCallback_onSuccess(long jarg1, CompletedCallback jarg1_, long jarg2, LoginCompletedResult jarg2_);
  /**
   * The failure code travels down as an int; it becomes a LOGINLOGIC_E_ERR_ID only on the upward
   * path.
   */
  public final static native void CompletedCallback_onFailure(long jarg1, CompletedCallback jarg1_, int jarg2, String jarg3);
  /**
   * Frees the native CompletedCallback, under the same single-use rule as delete_GlobalCallback.
   */
  public final static native void delete_CompletedCallback(long jarg1);
  public final static native long new_CompletedCallback();
  /**
   * Mirrors the GlobalCallback connect and ownership pair. Once connected, native completion
   * events reach SwigDirector_CompletedCallback_onSuccess and onFailure with the linked object as
   * jself.
   */
  public final static native void CompletedCallback_director_connect(CompletedCallback obj, long cptr, boolean mem_owner, boolean weak_global);
  public final static native void CompletedCallback_change_ownership(CompletedCallback obj, long cptr, boolean take_or_release);
  /**
   * From here, each native struct is exposed as a delete_ entry, one _get/_set pair per field, and
   * one or more new_ entries. The pairs read and write the struct at jarg1 in native memory;
   * nothing in this class keeps a Java copy. A value set through one wrapper is therefore seen by
   * every wrapper holding the same address.
   */
  public final static native void delete_AccessTokenAuthorizeInfo(long jarg1);
  /**
   * String fields cross as Java Strings converted to and from native text on every get and set.
   */
  public final static native String AccessTokenAuthorizeInfo_m_domain_get(long jarg1, AccessTokenAuthorizeInfo jarg1_);
  public final static native void AccessTokenAuthorizeInfo_m_domain_set(long jarg1, AccessTokenAuthorizeInfo jarg1_, String jarg2);
  public final static native String AccessTokenAuthorizeInfo_m_authServerType_get(long jarg1, AccessTokenAuthorizeInfo jarg1_);
  public final static native void AccessTokenAuthorizeInfo_m_authServerType_set(long jarg1, AccessTokenAuthorizeInfo jarg1_, String jarg2);
  public final static native String AccessTokenAuthorizeInfo_m_userID_get(long jarg1, AccessTokenAuthorizeInfo jarg1_);
  public final static native void AccessTokenAuthorizeInfo_m_userID_set(long jarg1, AccessTokenAuthorizeInfo jarg1_, String jarg2);
  public final static native String AccessTokenAuthorizeInfo_m_nickName_get(long jarg1, AccessTokenAuthorizeInfo jarg1_);
  public final static native void AccessTokenAuthorizeInfo_m_nickName_set(long jarg1, AccessTokenAuthorizeInfo jarg1_, String jarg2);
  public final static native String AccessTokenAuthorizeInfo_m_authType_get(long jarg1, AccessTokenAuthorizeInfo jarg1_);
  public final static native void AccessTokenAuthorizeInfo_m_authType_set(long jarg1, AccessTokenAuthorizeInfo jarg1_, String jarg2);
  public final static native String AccessTokenAuthorizeInfo_m_accessToken_get(long jarg1, AccessTokenAuthorizeInfo jarg1_);
  public final static native void AccessTokenAuthorizeInfo_m_accessToken_set(long jarg1, AccessTokenAuthorizeInfo jarg1_, String jarg2);
  /**
   * The client type is an int here and in AppIdAuthorizeInfo, PreVerifyParam, ReqSliderParam and
   * CheckSliderParam. Whatever enum the native side uses, only its int value crosses.
   */
  public final static native int AccessTokenAuthorizeInfo_m_clientType_get(long jarg1, AccessTokenAuthorizeInfo jarg1_);
  public final static native void AccessTokenAuthorizeInfo_m_clientType_set(long jarg1, AccessTokenAuthorizeInfo jarg1_, int jarg2);
  /**
   * Returns the address of a fresh native AccessTokenAuthorizeInfo built with no arguments. That
   * memory stays allocated until delete_AccessTokenAuthorizeInfo is called on the address.
   */
  public final static native long new_AccessTokenAuthorizeInfo();
  public final static native void delete_AppIdAuthorizeInfo(long jarg1);
  public final static native String AppIdAuthorizeInfo_m_corpId_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_corpId_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native String AppIdAuthorizeInfo_m_appId_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_appId_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native String AppIdAuthorizeInfo_m_nonce_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_nonce_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native String AppIdAuthorizeInfo_m_signature_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_signature_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native int AppIdAuthorizeInfo_m_clientType_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_clientType_set(long jarg1, AppIdAuthorizeInfo jarg1_, int jarg2);
  /**
   * m_expireTime is the only long field of AppIdAuthorizeInfo; its other fields are Strings plus
   * the int client type.
   */
  public final static native long AppIdAuthorizeInfo_m_expireTime_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_expireTime_set(long jarg1, AppIdAuthorizeInfo jarg1_, long jarg2);
  public final static native String AppIdAuthorizeInfo_m_userId_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_userId_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native String AppIdAuthorizeInfo_m_userName_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_userName_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native String AppIdAuthorizeInfo_m_userPhone_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_userPhone_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native String AppIdAuthorizeInfo_m_userEmail_get(long jarg1, AppIdAuthorizeInfo jarg1_);
  public final static native void AppIdAuthorizeInfo_m_userEmail_set(long jarg1, AppIdAuthorizeInfo jarg1_, String jarg2);
  public final static native long new_AppIdAuthorizeInfo();
  public final static native void delete_AuthCodeAuthorizeInfo(long jarg1);
  public final static native String AuthCodeAuthorizeInfo_m_authCode_get(long jarg1, AuthCodeAuthorizeInfo jarg1_);
  public final static native void AuthCodeAuthorizeInfo_m_authCode_set(long jarg1, AuthCodeAuthorizeInfo jarg1_, String jarg2);
  public final static native String AuthCodeAuthorizeInfo_m_deviceId_get(long jarg1, AuthCodeAuthorizeInfo jarg1_);
  public final static native void AuthCodeAuthorizeInfo_m_deviceId_set(long jarg1, AuthCodeAuthorizeInfo jarg1_, String jarg2);
  /**
   * The __SWIG_n suffix separates native constructor overloads: __SWIG_1 takes two Strings,
   * __SWIG_0 takes nothing. A Java constructor decides which overload it gets by which of these it
   * calls.
   */
  public final static native long new_AuthCodeAuthorizeInfo__SWIG_1(String jarg1, String jarg2);
  public final static native long new_AuthCodeAuthorizeInfo__SWIG_0();
  /**
   * LoginDomainIpPair has two String fields, domain and ip. It is the type passed into
   * LoginLogic_setDomainIpPair and handed back in onDomainIpPairChange.
   */
  public final static native void delete_LoginDomainIpPair(long jarg1);
  public final static native String LoginDomainIpPair_domain_get(long jarg1, LoginDomainIpPair jarg1_);
  public final static native void LoginDomainIpPair_domain_set(long jarg1, LoginDomainIpPair jarg1_, String jarg2);
  public final static native String LoginDomainIpPair_ip_get(long jarg1, LoginDomainIpPair jarg1_);
  public final static native void LoginDomainIpPair_ip_set(long jarg1, LoginDomainIpPair jarg1_, String jarg2);
  /**
   * As with AuthCodeAuthorizeInfo, __SWIG_1 sets both Strings at construction and __SWIG_0 leaves
   * them to the setters.
   */
  public final static native long new_LoginDomainIpPair__SWIG_1(String jarg1, String jarg2);
  public final static native long new_LoginDomainIpPair__SWIG_0();
  /**
   * Every LoginCorpConfig field except sensitiveWord is an int, so flag-named fields such as
   * hasRecordPerm and isSMSEnable come back as ints, not Java booleans. Callers compare them
   * against native values rather than treating them as boolean.
   */
  public final static native void delete_LoginCorpConfig(long jarg1);
  public final static native int LoginCorpConfig_hasRecordPerm_get(long jarg1, LoginCorpConfig jarg1_);
  public final static native void LoginCorpConfig_hasRecordPerm_set(long jarg1, LoginCorpConfig jarg1_, int jarg2);
  public final static native int LoginCorpConfig_videoType_get(long jarg1, LoginCorpConfig jarg1_);
  public final static native void LoginCorpConfig_videoType_set(long jarg1, LoginCorpConfig jarg1_, int jarg2);
  public final static native String LoginCorpConfig_sensitiveWord_get(long jarg1, LoginCorpConfig jarg1_);
  public final static native void LoginCorpConfig_sensitiveWord_set(long jarg1, LoginCorpConfig jarg1_, String jarg2);
  public final static native int LoginCorpConfig_enableAiConfRecord_get(long jarg1, LoginCorpConfig jarg1_);
  public final static native void LoginCorpConfig_enableAiConfRecord_set(long jarg1, LoginCorpConfig jarg1_, int jarg2);
  public final static native int LoginCorpConfig_enablePstn_get(long jarg1, LoginCorpConfig jarg1_);
  public final static native void LoginCorpConfig_enablePstn_set(long jarg1, LoginCorpConfig jarg1_, int jarg2);
  public final static native int LoginCorpConfig_isSMSEnable_get(long jarg1, LoginCorpConfig jarg1_);
  public final static native void LoginCorpConfig_isSMSEnable_set(long jarg1, LoginCorpConfig jarg1_, int jarg2);
  public final static native long new_LoginCorpConfig();
  /**
   * LoginGetUploadInfoParam mixes types. serverPort is a long here, while ServerParam and
   * AuthorizeInfo use int ports. isLogined is a real Java boolean, while most yes/no fields in
   * this class are ints.
   */
  public final static native void delete_LoginGetUploadInfoParam(long jarg1);
  public final static native String LoginGetUploadInfoParam_serverAddr_get(long jarg1, LoginGetUploadInfoParam jarg1_);
  public final static native void LoginGetUploadInfoParam_serverAddr_set(long jarg1, LoginGetUploadInfoParam jarg1_, String jarg2);
  public final static native long LoginGetUploadInfoParam_serverPort_get(long jarg1, LoginGetUploadInfoParam jarg1_);
  public final static native void LoginGetUploadInfoParam_serverPort_set(long jarg1, LoginGetUploadInfoParam jarg1_, long jarg2);
  public final static native String LoginGetUploadInfoParam_fileName_get(long jarg1, LoginGetUploadInfoParam jarg1_);
  public final static native void LoginGetUploadInfoParam_fileName_set(long jarg1, LoginGetUploadInfoParam jarg1_, String jarg2);
  public final static native int LoginGetUploadInfoParam_fileType_get(long jarg1, LoginGetUploadInfoParam jarg1_);
  public final static native void LoginGetUploadInfoParam_fileType_set(long jarg1, LoginGetUploadInfoParam jarg1_, int jarg2);
  public final static native boolean LoginGetUploadInfoParam_isLogined_get(long jarg1, LoginGetUploadInfoParam jarg1_);
  public final static native void LoginGetUploadInfoParam_isLogined_set(long jarg1, LoginGetUploadInfoParam jarg1_, boolean jarg2);
  public final static native String LoginGetUploadInfoParam_userId_get(long jarg1, LoginGetUploadInfoParam jarg1_);
  public final static native void LoginGetUploadInfoParam_userId_set(long jarg1, LoginGetUploadInfoParam jarg1_, String jarg2);
  public final static native long new_LoginGetUploadInfoParam();
  /**
   * From native code, a LoginGetUploadInfoResult reaches Java only through
   * SwigDirector_GlobalCallback_onGetUploadInfoResult, where a zero address becomes null.
   * new_LoginGetUploadInfoResult lets Java build one itself.
   */
  public final static native void delete_LoginGetUploadInfoResult(long jarg1);
  public final static native String LoginGetUploadInfoResult_signatureInfo_get(long jarg1, LoginGetUploadInfoResult jarg1_);
  public final static native void LoginGetUploadInfoResult_signatureInfo_set(long jarg1, LoginGetUploadInfoResult jarg1_, String jarg2);
  public final static native String LoginGetUploadInfoResult_strDate_get(long jarg1, LoginGetUploadInfoResult jarg1_);
  public final static native void LoginGetUploadInfoResult_strDate_set(long jarg1, LoginGetUploadInfoResult jarg1_, String jarg2);
  public final static native String LoginGetUploadInfoResult_uploadServerUrl_get(long jarg1, LoginGetUploadInfoResult jarg1_);
  public final static native void LoginGetUploadInfoResult_uploadServerUrl_set(long jarg1, LoginGetUploadInfoResult jarg1_, String jarg2);
  public final static native String LoginGetUploadInfoResult_redirectUrl_get(long jarg1, LoginGetUploadInfoResult jarg1_);
  public final static native void LoginGetUploadInfoResult_redirectUrl_set(long jarg1, LoginGetUploadInfoResult jarg1_, String jarg2);
  public final static native long new_LoginGetUploadInfoResult();
  /**
   * LoginCompletedResult is the type SwigDirector_CompletedCallback_onSuccess wraps. ucStatus
   * comes back as a long, hasIm, isBindMobile, bind_type and grayUser as ints, and isFreeUser as a
   * boolean. LoginStatusInfo, by contrast, carries isFreeUser as an int.
   */
  public final static native void delete_LoginCompletedResult(long jarg1);
  public final static native String LoginCompletedResult_ucLoginAccount_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_ucLoginAccount_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native String LoginCompletedResult_ucPassword_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_ucPassword_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native long LoginCompletedResult_ucStatus_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_ucStatus_set(long jarg1, LoginCompletedResult jarg1_, long jarg2);
  public final static native int LoginCompletedResult_hasIm_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_hasIm_set(long jarg1, LoginCompletedResult jarg1_, int jarg2);
  public final static native int LoginCompletedResult_isBindMobile_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_isBindMobile_set(long jarg1, LoginCompletedResult jarg1_, int jarg2);
  public final static native int LoginCompletedResult_bind_type_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_bind_type_set(long jarg1, LoginCompletedResult jarg1_, int jarg2);
  public final static native String LoginCompletedResult_bind_token_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_bind_token_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native String LoginCompletedResult_uuid_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_uuid_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native String LoginCompletedResult_usg_token_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_usg_token_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native String LoginCompletedResult_refresh_token_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_refresh_token_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native String LoginCompletedResult_paidAccount_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_paidAccount_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native String LoginCompletedResult_paidPassword_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_paidPassword_set(long jarg1, LoginCompletedResult jarg1_, String jarg2);
  public final static native int LoginCompletedResult_grayUser_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_grayUser_set(long jarg1, LoginCompletedResult jarg1_, int jarg2);
  public final static native boolean LoginCompletedResult_isFreeUser_get(long jarg1, LoginCompletedResult jarg1_);
  public final static native void LoginCompletedResult_isFreeUser_set(long jarg1, LoginCompletedResult jarg1_, boolean jarg2);
  /**
   * Three constructor overloads: __SWIG_0 takes no arguments, __SWIG_1 a String and an int, and
   * __SWIG_2 a String and two ints.
   */
  public final static native long new_LoginCompletedResult__SWIG_0();
  public final static native long new_LoginCompletedResult__SWIG_1(String jarg1, int jarg2);
  public final static native long new_LoginCompletedResult__SWIG_2(String jarg1, int jarg2, int jarg3);
  /**
   * LoginStatusInfo is the largest struct in this class and the payload of
   * onLoginStatusInfoChange.
   */
  public final static native void delete_LoginStatusInfo(long jarg1);
  /**
   * Compares two native LoginStatusInfo structs in native code; the answer is the native
   * comparison, not Java equals. Both operands travel with their wrapper objects, so neither can
   * be released during the comparison.
   */
  public final static native boolean LoginStatusInfo_equal(long jarg1, LoginStatusInfo jarg1_, long jarg2, LoginStatusInfo jarg2_);
  /**
   * Like every native method here, this one is bound by its exact Java name, which JNI turns into
   * the native symbol. Renaming it needs the same change on the native side, or the first call
   * throws UnsatisfiedLinkError.
   */
  public final static native int LoginStatusInfo_enAccessStauts_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_enAccessStauts_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native int LoginStatusInfo_isImEnable_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_isImEnable_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native String LoginStatusInfo_oneboxAddress_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_oneboxAddress_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_maaUri_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_maaUri_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_loginToken_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_loginToken_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_uuid_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_uuid_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_serverUri_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_serverUri_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_sipNumber_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_sipNumber_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native int LoginStatusInfo_serverPort_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_serverPort_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native int LoginStatusInfo_confServerType_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_confServerType_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native int LoginStatusInfo_loginIntent_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_loginIntent_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native String LoginStatusInfo_terminalLoginInfo_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_terminalLoginInfo_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  /**
   * hasIm, isImEnable and isConfImEnable are separate int fields, each read with its own native
   * call. They are not derived from one another here.
   */
  public final static native int LoginStatusInfo_hasIm_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_hasIm_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native String LoginStatusInfo_confUri_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_confUri_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native int LoginStatusInfo_isConfImEnable_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_isConfImEnable_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native int LoginStatusInfo_isMiddleGroundEnable_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_isMiddleGroundEnable_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native String LoginStatusInfo_middleGroundSsoLoginUrl_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_middleGroundSsoLoginUrl_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_middleGroundTenantAdminPortal_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_middleGroundTenantAdminPortal_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_middleGroundToken_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_middleGroundToken_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_middleGroundHMenus_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_middleGroundHMenus_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_middleGroundPhoneNumber_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_middleGroundPhoneNumber_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native int LoginStatusInfo_isCallEnable_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_isCallEnable_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native String LoginStatusInfo_corpId_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_corpId_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native int LoginStatusInfo_corpType_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_corpType_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native int LoginStatusInfo_isBindPhone_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_isBindPhone_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native String LoginStatusInfo_pushUrl_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_pushUrl_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native String LoginStatusInfo_privacyVersion_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_privacyVersion_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native int LoginStatusInfo_grayUser_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_grayUser_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native int LoginStatusInfo_isFreeUser_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_isFreeUser_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native int LoginStatusInfo_isUsgEnable_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_isUsgEnable_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  public final static native String LoginStatusInfo_ctdUrl_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_ctdUrl_set(long jarg1, LoginStatusInfo jarg1_, String jarg2);
  public final static native int LoginStatusInfo_ctdPort_get(long jarg1, LoginStatusInfo jarg1_);
  public final static native void LoginStatusInfo_ctdPort_set(long jarg1, LoginStatusInfo jarg1_, int jarg2);
  /**
   * LoginStatusInfo has only this argument-free constructor entry, so every field starts at the
   * native default and is filled through the setters.
   */
  public final static native long new_LoginStatusInfo();
  /**
   * AuthorizeInfo holds plain login and server fields plus three nested structs:
   * AccessTokenAuthorizeInfo, AppIdAuthorizeInfo and AuthCodeAuthorizeInfo.
   */
  public final static native void delete_AuthorizeInfo(long jarg1);
  public final static native int AuthorizeInfo_platform_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_platform_set(long jarg1, AuthorizeInfo jarg1_, int jarg2);
  public final static native String AuthorizeInfo_username_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_username_set(long jarg1, AuthorizeInfo jarg1_, String jarg2);
  public final static native String AuthorizeInfo_password_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_password_set(long jarg1, AuthorizeInfo jarg1_, String jarg2);
  public final static native int AuthorizeInfo_loginPort_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_loginPort_set(long jarg1, AuthorizeInfo jarg1_, int jarg2);
  public final static native String AuthorizeInfo_loginAddress_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_loginAddress_set(long jarg1, AuthorizeInfo jarg1_, String jarg2);
  public final static native String AuthorizeInfo_localIp_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_localIp_set(long jarg1, AuthorizeInfo jarg1_, String jarg2);
  public final static native int AuthorizeInfo_isVerify_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_isVerify_set(long jarg1, AuthorizeInfo jarg1_, int jarg2);
  public final static native int AuthorizeInfo_isMobileSLogin_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_isMobileSLogin_set(long jarg1, AuthorizeInfo jarg1_, int jarg2);
  public final static native String AuthorizeInfo_caPath_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_caPath_set(long jarg1, AuthorizeInfo jarg1_, String jarg2);
  public final static native int AuthorizeInfo_authType_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_authType_set(long jarg1, AuthorizeInfo jarg1_, int jarg2);
  public final static native int AuthorizeInfo_isNeedModifyPwd_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_isNeedModifyPwd_set(long jarg1, AuthorizeInfo jarg1_, int jarg2);
  public final static native String AuthorizeInfo_registerToken_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_registerToken_set(long jarg1, AuthorizeInfo jarg1_, String jarg2);
  /**
   * The nested-struct getters return a bare address, not a Java object, and the caller wraps it.
   * For an embedded member, that address points inside the AuthorizeInfo at jarg1, so a wrapper
   * over it is only good while that AuthorizeInfo lives. The setters take the value to store as
   * address plus wrapper.
   */
  public final static native long AuthorizeInfo_accessTokenAuthInfo_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_accessTokenAuthInfo_set(long jarg1, AuthorizeInfo jarg1_, long jarg2, AccessTokenAuthorizeInfo jarg2_);
  public final static native long AuthorizeInfo_appIdAuthInfo_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_appIdAuthInfo_set(long jarg1, AuthorizeInfo jarg1_, long jarg2, AppIdAuthorizeInfo jarg2_);
  public final static native long AuthorizeInfo_authCodeAuthInfo_get(long jarg1, AuthorizeInfo jarg1_);
  public final static native void AuthorizeInfo_authCodeAuthInfo_set(long jarg1, AuthorizeInfo jarg1_, long jarg2, AuthCodeAuthorizeInfo jarg2_);
  /**
   * Five constructor overloads. __SWIG_0 is empty and __SWIG_1 takes nine plain values. __SWIG_2
   * and __SWIG_3 take eight plain values followed by an AppIdAuthorizeInfo or an
   * AuthCodeAuthorizeInfo as address plus wrapper. __SWIG_4 takes eight plain values and no nested
   * struct. Only types are checked, so swapping two arguments of the same type compiles and hands
   * the values to the wrong native parameters.
   */
  public final static native long new_AuthorizeInfo__SWIG_1(int jarg1, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6, int jarg7, int jarg8, String jarg9);
  public final static native long new_AuthorizeInfo__SWIG_2(int jarg1, int jarg2, int jarg3, String jarg4, String jarg5, int jarg6, int jarg7, String jarg8, long jarg9, AppIdAuthorizeInfo jarg9_);
  public final static native long new_AuthorizeInfo__SWIG_3(int jarg1, int jarg2, int jarg3, String jarg4, String jarg5, int jarg6, int jarg7, String jarg8, long jarg9, AuthCodeAuthorizeInfo jarg9_);
  public final static native long new_AuthorizeInfo__SWIG_4(int jarg1, int jarg2, int jarg3, String jarg4, String jarg5, int jarg6, String jarg7, String jarg8);
  public final static native long new_AuthorizeInfo__SWIG_0();
  /**
   * AuthorizeInfoEnhance derives from AuthorizeInfo on the native side, as
   * AuthorizeInfoEnhance_SWIGUpcast shows. It adds tenant, client version and middleGround fields,
   * plus several native query functions.
   */
  public final static native void delete_AuthorizeInfoEnhance(long jarg1);
  public final static native String AuthorizeInfoEnhance_tenantid_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_tenantid_set(long jarg1, AuthorizeInfoEnhance jarg1_, String jarg2);
  public final static native String AuthorizeInfoEnhance_clientVersion_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_clientVersion_set(long jarg1, AuthorizeInfoEnhance jarg1_, String jarg2);
  public final static native String AuthorizeInfoEnhance_middleGroundAddr_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_middleGroundAddr_set(long jarg1, AuthorizeInfoEnhance jarg1_, String jarg2);
  public final static native int AuthorizeInfoEnhance_middleGroundPort_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_middleGroundPort_set(long jarg1, AuthorizeInfoEnhance jarg1_, int jarg2);
  public final static native String AuthorizeInfoEnhance_middleGroundLang_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_middleGroundLang_set(long jarg1, AuthorizeInfoEnhance jarg1_, String jarg2);
  public final static native int AuthorizeInfoEnhance_middleGroundAuthMode_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_middleGroundAuthMode_set(long jarg1, AuthorizeInfoEnhance jarg1_, int jarg2);
  public final static native String AuthorizeInfoEnhance_middleGroundTokenFromWelinkMobile_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_middleGroundTokenFromWelinkMobile_set(long jarg1, AuthorizeInfoEnhance jarg1_, String jarg2);
  public final static native String AuthorizeInfoEnhance_middleGroundAuthCode_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_middleGroundAuthCode_set(long jarg1, AuthorizeInfoEnhance jarg1_, String jarg2);
  public final static native int AuthorizeInfoEnhance_isEnterConfInAnonyConf_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_isEnterConfInAnonyConf_set(long jarg1, AuthorizeInfoEnhance jarg1_, int jarg2);
  public final static native int AuthorizeInfoEnhance_isAnonymous_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_isAnonymous_set(long jarg1, AuthorizeInfoEnhance jarg1_, int jarg2);
  public final static native int AuthorizeInfoEnhance_isJoinConfByLink_get(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native void AuthorizeInfoEnhance_isJoinConfByLink_set(long jarg1, AuthorizeInfoEnhance jarg1_, int jarg2);
  /**
   * Converts an AuthorizeInfoEnhance address into the address of its AuthorizeInfo base. This goes
   * through native code because a C++ base subobject need not sit at the same address as the
   * derived object. Reusing the long unchanged could point at the wrong bytes.
   */
  public final static native long AuthorizeInfoEnhance_SWIGUpcast(long jarg1);
  /**
   * Builds an AuthorizeInfoEnhance from an existing AuthorizeInfo passed as address plus wrapper.
   * __SWIG_0, at the end of this group, builds an empty one.
   */
  public final static native long new_AuthorizeInfoEnhance__SWIG_1(long jarg1, AuthorizeInfo jarg1_);
  /**
   * The entries from here to the empty constructor are native member functions, not fields.
   * isMiddleGroundAuth, getClientType, isMobile and isWeLinkPhoneOrPad return int, and the
   * remaining queries return Strings produced by native code on each call.
   */
  public final static native int AuthorizeInfoEnhance_isMiddleGroundAuth(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native int AuthorizeInfoEnhance_getClientType(long jarg1, AuthorizeInfoEnhance jarg1_);
  /**
   * getSipUserAgent is the only query in this group with an argument, a boolean passed straight to
   * the native function.
   */
  public final static native String AuthorizeInfoEnhance_getSipUserAgent(long jarg1, AuthorizeInfoEnhance jarg1_, boolean jarg2);
  public final static native int AuthorizeInfoEnhance_isMobile(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native int AuthorizeInfoEnhance_isWeLinkPhoneOrPad(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native String AuthorizeInfoEnhance_getUsgUserAgent(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native String AuthorizeInfoEnhance_getSoftwareType(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native String AuthorizeInfoEnhance_getMiddleGroundUserAgent(long jarg1, AuthorizeInfoEnhance jarg1_);
  public final static native long new_AuthorizeInfoEnhance__SWIG_0();
  /**
   * PreVerifyParam is the argument of LoginLogic_memberPreVerify. GlobalCallback has a matching
   * onMemberPreVerify event carrying two longs and a String.
   */
  public final static native void delete_PreVerifyParam(long jarg1);
  public final static native String PreVerifyParam_account_get(long jarg1, PreVerifyParam jarg1_);
  public final static native void PreVerifyParam_account_set(long jarg1, PreVerifyParam jarg1_, String jarg2);
  public final static native String PreVerifyParam_countryCode_get(long jarg1, PreVerifyParam jarg1_);
  public final static native void PreVerifyParam_countryCode_set(long jarg1, PreVerifyParam jarg1_, String jarg2);
  public final static native String PreVerifyParam_verifyCode_get(long jarg1, PreVerifyParam jarg1_);
  public final static native void PreVerifyParam_verifyCode_set(long jarg1, PreVerifyParam jarg1_, String jarg2);
  public final static native int PreVerifyParam_clientType_get(long jarg1, PreVerifyParam jarg1_);
  public final static native void PreVerifyParam_clientType_set(long jarg1, PreVerifyParam jarg1_, int jarg2);
  public final static native long new_PreVerifyParam();
  /**
   * RegisterInfo is the argument of LoginLogic_registerRequestVerifyCode; verifyType is an int and
   * its other fields are Strings.
   */
  public final static native void delete_RegisterInfo(long jarg1);
  public final static native String RegisterInfo_account_get(long jarg1, RegisterInfo jarg1_);
  public final static native void RegisterInfo_account_set(long jarg1, RegisterInfo jarg1_, String jarg2);
  public final static native String RegisterInfo_countryCode_get(long jarg1, RegisterInfo jarg1_);
  public final static native void RegisterInfo_countryCode_set(long jarg1, RegisterInfo jarg1_, String jarg2);
  public final static native String RegisterInfo_sliderToken_get(long jarg1, RegisterInfo jarg1_);
  public final static native void RegisterInfo_sliderToken_set(long jarg1, RegisterInfo jarg1_, String jarg2);
  public final static native int RegisterInfo_verifyType_get(long jarg1, RegisterInfo jarg1_);
  public final static native void RegisterInfo_verifyType_set(long jarg1, RegisterInfo jarg1_, int jarg2);
  public final static native String RegisterInfo_language_get(long jarg1, RegisterInfo jarg1_);
  public final static native void RegisterInfo_language_set(long jarg1, RegisterInfo jarg1_, String jarg2);
  public final static native long new_RegisterInfo();
  /**
   * ReqSliderParam and CheckSliderParam share account, countryCode, checkType and clientType;
   * CheckSliderParam adds pointX, token and slideTime. ReqSliderResult, further down, carries
   * token, expire, pointY and two image Strings.
   */
  public final static native void delete_ReqSliderParam(long jarg1);
  public final static native String ReqSliderParam_account_get(long jarg1, ReqSliderParam jarg1_);
  public final static native void ReqSliderParam_account_set(long jarg1, ReqSliderParam jarg1_, String jarg2);
  public final static native String ReqSliderParam_countryCode_get(long jarg1, ReqSliderParam jarg1_);
  public final static native void ReqSliderParam_countryCode_set(long jarg1, ReqSliderParam jarg1_, String jarg2);
  public final static native int ReqSliderParam_checkType_get(long jarg1, ReqSliderParam jarg1_);
  public final static native void ReqSliderParam_checkType_set(long jarg1, ReqSliderParam jarg1_, int jarg2);
  public final static native int ReqSliderParam_clientType_get(long jarg1, ReqSliderParam jarg1_);
  public final static native void ReqSliderParam_clientType_set(long jarg1, ReqSliderParam jarg1_, int jarg2);
  public final static native long new_ReqSliderParam();
  public final static native void delete_CheckSliderParam(long jarg1);
  public final static native String CheckSliderParam_account_get(long jarg1, CheckSliderParam jarg1_);
  public final static native void CheckSliderParam_account_set(long jarg1, CheckSliderParam jarg1_, String jarg2);
  public final static native String CheckSliderParam_countryCode_get(long jarg1, CheckSliderParam jarg1_);
  public final static native void CheckSliderParam_countryCode_set(long jarg1, CheckSliderParam jarg1_, String jarg2);
  public final static native int CheckSliderParam_checkType_get(long jarg1, CheckSliderParam jarg1_);
  public final static native void CheckSliderParam_checkType_set(long jarg1, CheckSliderParam jarg1_, int jarg2);
  public final static native int CheckSliderParam_clientType_get(long jarg1, CheckSliderParam jarg1_);
  public final static native void CheckSliderParam_clientType_set(long jarg1, CheckSliderParam jarg1_, int jarg2);
  public final static native int CheckSliderParam_pointX_get(long jarg1, CheckSliderParam jarg1_);
  public final static native void CheckSliderParam_pointX_set(long jarg1, CheckSliderParam jarg1_, int jarg2);
  public final static native String CheckSliderParam_token_get(long jarg1, CheckSliderParam jarg1_);
  public final static native void CheckSliderParam_token_set(long jarg1, CheckSliderParam jarg1_, String jarg2);
  public final static native int CheckSliderParam_slideTime_get(long jarg1, CheckSliderParam jarg1_);
  public final static native void CheckSliderParam_slideTime_set(long jarg1, CheckSliderParam jarg1_, int jarg2);
  public final static native long new_CheckSliderParam();
  /**
   * UserRegParam is the argument of LoginLogic_userRegister, and every one of its fields is a
   * String.
   */
  public final static native void delete_UserRegParam(long jarg1);
  public final static native String UserRegParam_account_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_account_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native String UserRegParam_countryCode_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_countryCode_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native String UserRegParam_country_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_country_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native String UserRegParam_language_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_language_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native String UserRegParam_name_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_name_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native String UserRegParam_password_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_password_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native String UserRegParam_inviteCode_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_inviteCode_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native String UserRegParam_inviteId_get(long jarg1, UserRegParam jarg1_);
  public final static native void UserRegParam_inviteId_set(long jarg1, UserRegParam jarg1_, String jarg2);
  public final static native long new_UserRegParam();
  /**
   * RegisterCorpParam goes to LoginLogic_registerCorp; trade and scale are ints and its other
   * fields are Strings.
   */
  public final static native void delete_RegisterCorpParam(long jarg1);
  public final static native String RegisterCorpParam_corpName_get(long jarg1, RegisterCorpParam jarg1_);
  public final static native void RegisterCorpParam_corpName_set(long jarg1, RegisterCorpParam jarg1_, String jarg2);
  public final static native int RegisterCorpParam_trade_get(long jarg1, RegisterCorpParam jarg1_);
  public final static native void RegisterCorpParam_trade_set(long jarg1, RegisterCorpParam jarg1_, int jarg2);
  public final static native int RegisterCorpParam_scale_get(long jarg1, RegisterCorpParam jarg1_);
  public final static native void RegisterCorpParam_scale_set(long jarg1, RegisterCorpParam jarg1_, int jarg2);
  public final static native String RegisterCorpParam_address_get(long jarg1, RegisterCorpParam jarg1_);
  public final static native void RegisterCorpParam_address_set(long jarg1, RegisterCorpParam jarg1_, String jarg2);
  public final static native String RegisterCorpParam_authToken_get(long jarg1, RegisterCorpParam jarg1_);
  public final static native void RegisterCorpParam_authToken_set(long jarg1, RegisterCorpParam jarg1_, String jarg2);
  public final static native long new_RegisterCorpParam();
  /**
   * Several entries take a ProxyInfo: the second login overload, LoginLogicPrivate_login,
   * registerSetServerInfo, networkChange__SWIG_1 and the proxy field of RSRequestInfo.
   */
  public final static native void delete_ProxyInfo(long jarg1);
  /**
   * Native comparison of two ProxyInfo structs, following the same pattern as
   * LoginStatusInfo_equal.
   */
  public final static native boolean ProxyInfo_equal(long jarg1, ProxyInfo jarg1_, long jarg2, ProxyInfo jarg2_);
  public final static native String ProxyInfo_m_strProxyServer_get(long jarg1, ProxyInfo jarg1_);
  public final static native void ProxyInfo_m_strProxyServer_set(long jarg1, ProxyInfo jarg1_, String jarg2);
  public final static native int ProxyInfo_m_iProxyPort_get(long jarg1, ProxyInfo jarg1_);
  public final static native void ProxyInfo_m_iProxyPort_set(long jarg1, ProxyInfo jarg1_, int jarg2);
  public final static native String ProxyInfo_m_strProxyAccount_get(long jarg1, ProxyInfo jarg1_);
  public final static native void ProxyInfo_m_strProxyAccount_set(long jarg1, ProxyInfo jarg1_, String jarg2);
  public final static native String ProxyInfo_m_strProxyAccountPswd_get(long jarg1, ProxyInfo jarg1_);
  public final static native void ProxyInfo_m_strProxyAccountPswd_set(long jarg1, ProxyInfo jarg1_, String jarg2);
  /**
   * __SWIG_1 takes a String, an int and two Strings in that order; __SWIG_0 takes nothing and
   * leaves the fields to the setters.
   */
  public final static native long new_ProxyInfo__SWIG_1(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native long new_ProxyInfo__SWIG_0();
  /**
   * ServerParam carries address, port, CA path and an int verify field. It is passed together with
   * a ProxyInfo to LoginLogic_registerSetServerInfo.
   */
  public final static native void delete_ServerParam(long jarg1);
  public final static native String ServerParam_serverAddr_get(long jarg1, ServerParam jarg1_);
  public final static native void ServerParam_serverAddr_set(long jarg1, ServerParam jarg1_, String jarg2);
  public final static native int ServerParam_serverPort_get(long jarg1, ServerParam jarg1_);
  public final static native void ServerParam_serverPort_set(long jarg1, ServerParam jarg1_, int jarg2);
  public final static native String ServerParam_caPath_get(long jarg1, ServerParam jarg1_);
  public final static native void ServerParam_caPath_set(long jarg1, ServerParam jarg1_, String jarg2);
  public final static native int ServerParam_isVerify_get(long jarg1, ServerParam jarg1_);
  public final static native void ServerParam_isVerify_set(long jarg1, ServerParam jarg1_, int jarg2);
  public final static native long new_ServerParam();
  /**
   * ReqSliderResult is the payload of onRequestSlider and is always wrapped there without a zero
   * check.
   */
  public final static native void delete_ReqSliderResult(long jarg1);
  public final static native String ReqSliderResult_token_get(long jarg1, ReqSliderResult jarg1_);
  public final static native void ReqSliderResult_token_set(long jarg1, ReqSliderResult jarg1_, String jarg2);
  public final static native int ReqSliderResult_expire_get(long jarg1, ReqSliderResult jarg1_);
  public final static native void ReqSliderResult_expire_set(long jarg1, ReqSliderResult jarg1_, int jarg2);
  public final static native int ReqSliderResult_pointY_get(long jarg1, ReqSliderResult jarg1_);
  public final static native void ReqSliderResult_pointY_set(long jarg1, ReqSliderResult jarg1_, int jarg2);
  public final static native String ReqSliderResult_cutImage_get(long jarg1, ReqSliderResult jarg1_);
  public final static native void ReqSliderResult_cutImage_set(long jarg1, ReqSliderResult jarg1_, String jarg2);
  public final static native String ReqSliderResult_shadowImage_get(long jarg1, ReqSliderResult jarg1_);
  public final static native void ReqSliderResult_shadowImage_set(long jarg1, ReqSliderResult jarg1_, String jarg2);
  public final static native long new_ReqSliderResult();
  public final static native void delete_ResetPwdParam(long jarg1);
  public final static native String ResetPwdParam_newPassWord_get(long jarg1, ResetPwdParam jarg1_);
  public final static native void ResetPwdParam_newPassWord_set(long jarg1, ResetPwdParam jarg1_, String jarg2);
  public final static native String ResetPwdParam_authToken_get(long jarg1, ResetPwdParam jarg1_);
  public final static native void ResetPwdParam_authToken_set(long jarg1, ResetPwdParam jarg1_, String jarg2);
  public final static native String ResetPwdParam_userName_get(long jarg1, ResetPwdParam jarg1_);
  public final static native void ResetPwdParam_userName_set(long jarg1, ResetPwdParam jarg1_, String jarg2);
  /**
   * passWordType is exchanged as a long, while most type fields in this class are ints.
   */
  public final static native long ResetPwdParam_passWordType_get(long jarg1, ResetPwdParam jarg1_);
  public final static native void ResetPwdParam_passWordType_set(long jarg1, ResetPwdParam jarg1_, long jarg2);
  public final static native long new_ResetPwdParam();
  /**
   * PwdSendVerifyCodeParam goes to LoginLogic_pwdSendVerifyCode, and PwdCheckVerifyCodeParam,
   * below, to LoginLogic_pwdCheckVerifyCode. Their events come back as onPwdSendVerifyCode and
   * onPwdCheckVerifyCode.
   */
  public final static native void delete_PwdSendVerifyCodeParam(long jarg1);
  public final static native String PwdSendVerifyCodeParam_token_get(long jarg1, PwdSendVerifyCodeParam jarg1_);
  public final static native void PwdSendVerifyCodeParam_token_set(long jarg1, PwdSendVerifyCodeParam jarg1_, String jarg2);
  public final static native String PwdSendVerifyCodeParam_account_get(long jarg1, PwdSendVerifyCodeParam jarg1_);
  public final static native void PwdSendVerifyCodeParam_account_set(long jarg1, PwdSendVerifyCodeParam jarg1_, String jarg2);
  public final static native String PwdSendVerifyCodeParam_language_get(long jarg1, PwdSendVerifyCodeParam jarg1_);
  public final static native void PwdSendVerifyCodeParam_language_set(long jarg1, PwdSendVerifyCodeParam jarg1_, String jarg2);
  public final static native long new_PwdSendVerifyCodeParam();
  public final static native void delete_PwdReqestVerifyCodeResult(long jarg1);
  public final static native String PwdReqestVerifyCodeResult_bindPhone_get(long jarg1, PwdReqestVerifyCodeResult jarg1_);
  public final static native void PwdReqestVerifyCodeResult_bindPhone_set(long jarg1, PwdReqestVerifyCodeResult jarg1_, String jarg2);
  public final static native String PwdReqestVerifyCodeResult_bindEmail_get(long jarg1, PwdReqestVerifyCodeResult jarg1_);
  public final static native void PwdReqestVerifyCodeResult_bindEmail_set(long jarg1, PwdReqestVerifyCodeResult jarg1_, String jarg2);
  public final static native int PwdReqestVerifyCodeResult_expire_get(long jarg1, PwdReqestVerifyCodeResult jarg1_);
  public final static native void PwdReqestVerifyCodeResult_expire_set(long jarg1, PwdReqestVerifyCodeResult jarg1_, int jarg2);
  public final static native long new_PwdReqestVerifyCodeResult();
  public final static native void delete_PwdCheckVerifyCodeParam(long jarg1);
  public final static native String PwdCheckVerifyCodeParam_account_get(long jarg1, PwdCheckVerifyCodeParam jarg1_);
  public final static native void PwdCheckVerifyCodeParam_account_set(long jarg1, PwdCheckVerifyCodeParam jarg1_, String jarg2);
  public final static native String PwdCheckVerifyCodeParam_verifyCode_get(long jarg1, PwdCheckVerifyCodeParam jarg1_);
  public final static native void PwdCheckVerifyCodeParam_verifyCode_set(long jarg1, PwdCheckVerifyCodeParam jarg1_, String jarg2);
  public final static native long new_PwdCheckVerifyCodeParam();
  /**
   * RSRequestInfo bundles a URL, CA path, int verify field and nested ProxyInfo. It is handed to
   * LoginLogicPrivate_setRsRequestInfo.
   */
  public final static native void delete_RSRequestInfo(long jarg1);
  public final static native String RSRequestInfo_rsUrl_get(long jarg1, RSRequestInfo jarg1_);
  public final static native void RSRequestInfo_rsUrl_set(long jarg1, RSRequestInfo jarg1_, String jarg2);
  public final static native String RSRequestInfo_caPath_get(long jarg1, RSRequestInfo jarg1_);
  public final static native void RSRequestInfo_caPath_set(long jarg1, RSRequestInfo jarg1_, String jarg2);
  public final static native int RSRequestInfo_isVerify_get(long jarg1, RSRequestInfo jarg1_);
  public final static native void RSRequestInfo_isVerify_set(long jarg1, RSRequestInfo jarg1_, int jarg2);
  /**
   * As with the nested getters of AuthorizeInfo, proxy_get returns a bare address and proxy_set
   * takes address plus wrapper.
   */
  public final static native long RSRequestInfo_proxy_get(long jarg1, RSRequestInfo jarg1_);
  public final static native void RSRequestInfo_proxy_set(long jarg1, RSRequestInfo jarg1_, long jarg2, ProxyInfo jarg2_);
  public final static native long new_RSRequestInfo();
  /**
   * RsAddressNode holds address Strings, two int TTL fields and a long updatetime, each read or
   * written with its own native call.
   */
  public final static native void delete_RsAddressNode(long jarg1);
  public final static native String RsAddressNode_reqUrl_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_reqUrl_set(long jarg1, RsAddressNode jarg1_, String jarg2);
  public final static native String RsAddressNode_accessAddrIpv4_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_accessAddrIpv4_set(long jarg1, RsAddressNode jarg1_, String jarg2);
  public final static native int RsAddressNode_accessAddrTTL_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_accessAddrTTL_set(long jarg1, RsAddressNode jarg1_, int jarg2);
  public final static native String RsAddressNode_activeRegionIpv4_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_activeRegionIpv4_set(long jarg1, RsAddressNode jarg1_, String jarg2);
  public final static native int RsAddressNode_regionAddrTTL_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_regionAddrTTL_set(long jarg1, RsAddressNode jarg1_, int jarg2);
  public final static native String RsAddressNode_standbyRegionIpv4_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_standbyRegionIpv4_set(long jarg1, RsAddressNode jarg1_, String jarg2);
  public final static native long RsAddressNode_updatetime_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_updatetime_set(long jarg1, RsAddressNode jarg1_, long jarg2);
  public final static native String RsAddressNode_lastSuccessAddress_get(long jarg1, RsAddressNode jarg1_);
  public final static native void RsAddressNode_lastSuccessAddress_set(long jarg1, RsAddressNode jarg1_, String jarg2);
  /**
   * deduplicate changes the native node in place and returns nothing; infoToString returns a
   * String built by native code.
   */
  public final static native void RsAddressNode_deduplicate(long jarg1, RsAddressNode jarg1_);
  public final static native String RsAddressNode_infoToString(long jarg1, RsAddressNode jarg1_);
  public final static native long new_RsAddressNode();
  /**
   * WelinkMobileEserverStatus holds four ints. LoginLogicPrivate_welinkMobileEServerStatusChange
   * takes four separate ints rather than this struct.
   */
  public final static native void delete_WelinkMobileEserverStatus(long jarg1);
  public final static native int WelinkMobileEserverStatus_eServerStatus_get(long jarg1, WelinkMobileEserverStatus jarg1_);
  public final static native void WelinkMobileEserverStatus_eServerStatus_set(long jarg1, WelinkMobileEserverStatus jarg1_, int jarg2);
  public final static native int WelinkMobileEserverStatus_isPCOnline_get(long jarg1, WelinkMobileEserverStatus jarg1_);
  public final static native void WelinkMobileEserverStatus_isPCOnline_set(long jarg1, WelinkMobileEserverStatus jarg1_, int jarg2);
  public final static native int WelinkMobileEserverStatus_isPadOnline_get(long jarg1, WelinkMobileEserverStatus jarg1_);
  public final static native void WelinkMobileEserverStatus_isPadOnline_set(long jarg1, WelinkMobileEserverStatus jarg1_, int jarg2);
  public final static native int WelinkMobileEserverStatus_isPhoneOnline_get(long jarg1, WelinkMobileEserverStatus jarg1_);
  public final static native void WelinkMobileEserverStatus_isPhoneOnline_set(long jarg1, WelinkMobileEserverStatus jarg1_, int jarg2);
  public final static native long new_WelinkMobileEserverStatus();
  /**
   * The two login overloads differ only by the ProxyInfo, which __SWIG_1 takes between the
   * AuthorizeInfo and the CompletedCallback. Completion events for that callback arrive through
   * the SwigDirector_CompletedCallback_ dispatchers; the int return is the native status of the
   * call itself.
   */
  public final static native int LoginLogic_login__SWIG_0(long jarg1, LoginLogic jarg1_, long jarg2, AuthorizeInfo jarg2_, long jarg3, CompletedCallback completedCallback);
  public final static native int LoginLogic_login__SWIG_1(long jarg1, LoginLogic jarg1_, long jarg2, AuthorizeInfo jarg2_, long jarg3, ProxyInfo jarg3_, long jarg4, CompletedCallback completedCallback);
  /**
   * logout also takes a CompletedCallback as address plus Java object, in the same form as login.
   */
  public final static native int LoginLogic_logout(long jarg1, LoginLogic jarg1_, long jarg2, CompletedCallback completedCallback);
  public final static native int LoginLogic_memberPreVerify(long jarg1, LoginLogic jarg1_, long jarg2, PreVerifyParam jarg2_);
  public final static native int LoginLogic_registerSetServerInfo(long jarg1, LoginLogic jarg1_, long jarg2, ServerParam jarg2_, long jarg3, ProxyInfo jarg3_);
  public final static native int LoginLogic_registerRequestVerifyCode(long jarg1, LoginLogic jarg1_, long jarg2, RegisterInfo jarg2_);
  public final static native int LoginLogic_requestSlider(long jarg1, LoginLogic jarg1_, long jarg2, ReqSliderParam jarg2_);
  public final static native int LoginLogic_checkSlider(long jarg1, LoginLogic jarg1_, long jarg2, CheckSliderParam jarg2_);
  /**
   * compressFiles takes a FEEDBACKFILEPATH as address plus wrapper, then an int, a String and a
   * bare long. The bare long has no companion object keeping anything reachable during the call.
   */
  public final static native int LoginLogic_compressFiles(long jarg1, LoginLogic jarg1_, long jarg2, FEEDBACKFILEPATH jarg2_, int jarg3, String jarg4, long jarg5);
  /**
   * compressAndUpload takes a UserUploadInfo as address plus wrapper and a bare long.
   */
  public final static native int LoginLogic_compressAndUpload(long jarg1, LoginLogic jarg1_, long jarg2, UserUploadInfo jarg2_, long jarg3);
  public final static native int LoginLogic_resetPassWord(long jarg1, LoginLogic jarg1_, long jarg2, ResetPwdParam jarg2_);
  public final static native int LoginLogic_pwdSendVerifyCode(long jarg1, LoginLogic jarg1_, long jarg2, PwdSendVerifyCodeParam jarg2_);
  public final static native int LoginLogic_pwdCheckVerifyCode(long jarg1, LoginLogic jarg1_, long jarg2, PwdCheckVerifyCodeParam jarg2_);
  public final static native int LoginLogic_registerCorp(long jarg1, LoginLogic jarg1_, long jarg2, RegisterCorpParam jarg2_);
  /**
   * cancelCorp takes a String directly instead of a parameter struct; its event, onCancleCorp,
   * delivers two longs.
   */
  public final static native int LoginLogic_cancelCorp(long jarg1, LoginLogic jarg1_, String jarg2);
  public final static native int LoginLogic_userRegister(long jarg1, LoginLogic jarg1_, long jarg2, UserRegParam jarg2_);
  /**
   * networkChange__SWIG_1 adds a ProxyInfo after the String; __SWIG_0 takes only the String.
   */
  public final static native int LoginLogic_networkChange__SWIG_1(long jarg1, LoginLogic jarg1_, String jarg2, long jarg3, ProxyInfo jarg3_);
  public final static native int LoginLogic_networkChange__SWIG_0(long jarg1, LoginLogic jarg1_, String jarg2);
  /**
   * The Java boolean is converted to a native bool by JNI; nothing is returned.
   */
  public final static native void LoginLogic_setHasImInConf(long jarg1, LoginLogic jarg1_, boolean jarg2);
  /**
   * enterForeground and enterBackground take only the LoginLogic instance and return an int
   * status.
   */
  public final static native int LoginLogic_enterForeground(long jarg1, LoginLogic jarg1_);
  public final static native int LoginLogic_enterBackground(long jarg1, LoginLogic jarg1_);
  /**
   * getMsUrl and getSvnUrl return Strings from native code; a null jstring from native code comes
   * back as Java null.
   */
  public final static native String LoginLogic_getMsUrl(long jarg1, LoginLogic jarg1_);
  public final static native String LoginLogic_getSvnUrl(long jarg1, LoginLogic jarg1_);
  public final static native int LoginLogic_handlerAccessToken(long jarg1, LoginLogic jarg1_);
  /**
   * setLogPath takes a path String and three ints and returns the native int status.
   */
  public final static native int LoginLogic_setLogPath(long jarg1, LoginLogic jarg1_, String jarg2, int jarg3, int jarg4, int jarg5);
  public final static native int LoginLogic_sipDeregister(long jarg1, LoginLogic jarg1_);
  public final static native int LoginLogic_setDomainIpPair(long jarg1, LoginLogic jarg1_, long jarg2, LoginDomainIpPair jarg2_);
  /**
   * getInst returns a bare address with no Java object involved, and the caller wraps it.
   * LoginLogicPrivate_getInst does the same for LoginLogicPrivate. LoginLogicPrivate_SWIGUpcast
   * converts such an address to its LoginLogic base when that type is needed.
   */
  public final static native long LoginLogic_getInst();
  public final static native long LoginLogicPrivate_getInst();
  /**
   * FEEDBACKFILEPATH has a single String field, path.
   */
  public final static native long new_FEEDBACKFILEPATH();
  public final static native void delete_FEEDBACKFILEPATH(long jarg1);
  public final static native String FEEDBACKFILEPATH_path_get(long jarg1, FEEDBACKFILEPATH jarg1_);
  public final static native void FEEDBACKFILEPATH_path_set(long jarg1, FEEDBACKFILEPATH jarg1_, String jarg2);
  public final static native void delete_UserUploadInfo(long jarg1);
  public final static native int UserUploadInfo_filePathNum_get(long jarg1, UserUploadInfo jarg1_);
  public final static native void UserUploadInfo_filePathNum_set(long jarg1, UserUploadInfo jarg1_, int jarg2);
  public final static native String UserUploadInfo_productName_get(long jarg1, UserUploadInfo jarg1_);
  public final static native void UserUploadInfo_productName_set(long jarg1, UserUploadInfo jarg1_, String jarg2);
  public final static native String UserUploadInfo_destPath_get(long jarg1, UserUploadInfo jarg1_);
  public final static native void UserUploadInfo_destPath_set(long jarg1, UserUploadInfo jarg1_, String jarg2);
  /**
   * filePath follows the nested-struct pattern: a bare address on get, address plus wrapper on
   * set. The int filePathNum is a separate field with its own accessors.
   */
  public final static native long UserUploadInfo_filePath_get(long jarg1, UserUploadInfo jarg1_);
  public final static native void UserUploadInfo_filePath_set(long jarg1, UserUploadInfo jarg1_, long jarg2, FEEDBACKFILEPATH jarg2_);
  /**
   * uploadProgress is a bare long on both get and set, with no wrapper object.
   */
  public final static native long UserUploadInfo_uploadProgress_get(long jarg1, UserUploadInfo jarg1_);
  public final static native void UserUploadInfo_uploadProgress_set(long jarg1, UserUploadInfo jarg1_, long jarg2);
  /**
   * feedBackInfo nests a UserFeedBackInfo, read as a bare address and written as address plus
   * wrapper.
   */
  public final static native long UserUploadInfo_feedBackInfo_get(long jarg1, UserUploadInfo jarg1_);
  public final static native void UserUploadInfo_feedBackInfo_set(long jarg1, UserUploadInfo jarg1_, long jarg2, UserFeedBackInfo jarg2_);
  public final static native long new_UserUploadInfo();
  /**
   * Every UserFeedBackInfo field is a String.
   */
  public final static native void delete_UserFeedBackInfo(long jarg1);
  public final static native String UserFeedBackInfo_corpName_get(long jarg1, UserFeedBackInfo jarg1_);
  public final static native void UserFeedBackInfo_corpName_set(long jarg1, UserFeedBackInfo jarg1_, String jarg2);
  public final static native String UserFeedBackInfo_phone_get(long jarg1, UserFeedBackInfo jarg1_);
  public final static native void UserFeedBackInfo_phone_set(long jarg1, UserFeedBackInfo jarg1_, String jarg2);
  public final static native String UserFeedBackInfo_email_get(long jarg1, UserFeedBackInfo jarg1_);
  public final static native void UserFeedBackInfo_email_set(long jarg1, UserFeedBackInfo jarg1_, String jarg2);
  public final static native String UserFeedBackInfo_userName_get(long jarg1, UserFeedBackInfo jarg1_);
  public final static native void UserFeedBackInfo_userName_set(long jarg1, UserFeedBackInfo jarg1_, String jarg2);
  public final static native String UserFeedBackInfo_detailContent_get(long jarg1, UserFeedBackInfo jarg1_);
  public final static native void UserFeedBackInfo_detailContent_set(long jarg1, UserFeedBackInfo jarg1_, String jarg2);
  public final static native long new_UserFeedBackInfo();
  /**
   * kickout takes only the LoginLogicPrivate instance and returns nothing.
   */
  public final static native void LoginLogicPrivate_kickout(long jarg1, LoginLogicPrivate jarg1_);
  /**
   * getUploadInfo returns void. From native code, LoginGetUploadInfoResult objects reach Java only
   * through onGetUploadInfoResult.
   */
  public final static native void LoginLogicPrivate_getUploadInfo(long jarg1, LoginLogicPrivate jarg1_, long jarg2, LoginGetUploadInfoParam jarg2_);
  /**
   * LoginChangePwdParam is the argument of LoginLogicPrivate_changeRegisterPwd, which returns
   * void. GlobalCallback has onChangeRegisterPwdResult, which carries a single long.
   */
  public final static native long new_LoginChangePwdParam();
  public final static native void delete_LoginChangePwdParam(long jarg1);
  public final static native String LoginChangePwdParam_serverAddr_get(long jarg1, LoginChangePwdParam jarg1_);
  public final static native void LoginChangePwdParam_serverAddr_set(long jarg1, LoginChangePwdParam jarg1_, String jarg2);
  /**
   * serverPort is a long here, as in LoginGetUploadInfoParam.
   */
  public final static native long LoginChangePwdParam_serverPort_get(long jarg1, LoginChangePwdParam jarg1_);
  public final static native void LoginChangePwdParam_serverPort_set(long jarg1, LoginChangePwdParam jarg1_, long jarg2);
  public final static native String LoginChangePwdParam_loginAccount_get(long jarg1, LoginChangePwdParam jarg1_);
  public final static native void LoginChangePwdParam_loginAccount_set(long jarg1, LoginChangePwdParam jarg1_, String jarg2);
  public final static native String LoginChangePwdParam_userNumber_get(long jarg1, LoginChangePwdParam jarg1_);
  public final static native void LoginChangePwdParam_userNumber_set(long jarg1, LoginChangePwdParam jarg1_, String jarg2);
  public final static native String LoginChangePwdParam_oldLoginPwd_get(long jarg1, LoginChangePwdParam jarg1_);
  public final static native void LoginChangePwdParam_oldLoginPwd_set(long jarg1, LoginChangePwdParam jarg1_, String jarg2);
  public final static native String LoginChangePwdParam_newLoginPwd_get(long jarg1, LoginChangePwdParam jarg1_);
  public final static native void LoginChangePwdParam_newLoginPwd_set(long jarg1, LoginChangePwdParam jarg1_, String jarg2);
  public final static native void LoginLogicPrivate_changeRegisterPwd(long jarg1, LoginLogicPrivate jarg1_, long jarg2, LoginChangePwdParam jarg2_);
  /**
   * httpDownloadWithRs and httpSynSendWithRs take bare long arguments with no companion objects.
   * Whatever those addresses refer to must stay alive on the caller's side for the whole call.
   */
  public final static native int LoginLogicPrivate_httpDownloadWithRs(long jarg1, LoginLogicPrivate jarg1_, long jarg2, long jarg3, int jarg4);
  /**
   * queryFromRs takes a String and returns a bare address for the caller to wrap.
   */
  public final static native long LoginLogicPrivate_queryFromRs(long jarg1, LoginLogicPrivate jarg1_, String jarg2);
  public final static native int LoginLogicPrivate_httpSynSendWithRs(long jarg1, LoginLogicPrivate jarg1_, long jarg2, int jarg3);
  /**
   * Stores an RSRequestInfo, passed as address plus wrapper, on the LoginLogicPrivate instance;
   * nothing is returned.
   */
  public final static native void LoginLogicPrivate_setRsRequestInfo(long jarg1, LoginLogicPrivate jarg1_, long jarg2, RSRequestInfo jarg2_);
  public final static native int LoginLogicPrivate_welinkMobileEServerStatusChange(long jarg1, LoginLogicPrivate jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native int LoginLogicPrivate_handlerMiddleGroundToken(long jarg1, LoginLogicPrivate jarg1_);
  public final static native long LoginLogicPrivate_SWIGUpcast(long jarg1);
  /**
   * The only login entry that accepts an AuthorizeInfoEnhance rather than an AuthorizeInfo; it
   * also takes a ProxyInfo and a CompletedCallback.
   */
  public final static native int LoginLogicPrivate_login(long jarg1, LoginLogicPrivate jarg1_, long jarg2, AuthorizeInfoEnhance jarg2_, long jarg3, ProxyInfo jarg3_, long jarg4, CompletedCallback completedCallback);
  /**
   * Each _get below reads a native constant through a native call on every invocation; nothing is
   * cached in this class. A loop that reads one repeatedly pays a JNI call each time.
   */
  public final static native int LOGINLOGIC_D_MAX_DATE_STR_LENGTH_get();
  public final static native int LOGINLOGIC_D_MAX_USERID_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_USERNAME_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_DN_LEN_get();
  public final static native int LOGINLOGIC_E_LOG_ERROR_get();
  public final static native int LOGINLOGIC_D_MAX_IP_ADDRESS_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_CA_PATH_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_PASSWORD_LEN_get();
  /**
   * The platform constants are ints, the same type that AuthorizeInfo_platform_get and _set
   * exchange.
   */
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_MAXHUB_WELINK_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_MAXHUB_HWMEETING_get();
  public final static native int LOGINLOGIC_PLATFORM_HWMTV_HWMEETING_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_WELINK_IOS_IPHONE_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_WELINK_IOS_IPAD_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_WELINK_ANDROID_PHONE_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_WELINK_ANDROID_PAD_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_WELINK_TOC_ANDROID_PHONE_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_WELINK_WIN_get();
  public final static native int LOGINLOGIC_PLATFORM_PRIVATE_WELINK_MAC_get();
  public final static native int LOGINLOGIC_PLATFORM_WIN_get();
  public final static native int LOGINLOGIC_PLATFORM_MAC_get();
  public final static native int LOGINLOGIC_PLATFORM_IOS_get();
  public final static native int LOGINLOGIC_PLATFORM_ANDROID_get();
  public final static native int LOGINLOGIC_PLATFORM_IOS_PAD_get();
  public final static native int LOGINLOGIC_PLATFORM_ANDROID_PAD_get();
  public final static native int LOGINLOGIC_E_ACCESS_STATUS_UN_LOGIN_get();
  public final static native int LOGINLOGIC_E_IM_STATUS_UN_LOGIN_get();
  public final static native int LOGINLOGIC_E_CONFIM_STATUS_UN_LOGIN_get();
  public final static native int LOGINLOGIC_E_HAS_IM_UNKNOWN_get();
  public final static native int LOGINLOGIC_E_CLIENTTYPE_PC_get();
  public final static native int LOGINLOGIC_D_MAX_TOKEN_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_ACCOUNT_LEN_get();
  public final static native int LOGINLOGIC_D_IP_LENGTH_get();
  public final static native int LOGINLOGIC_D_MAX_USERNUMBER_LENGTH_get();
  public final static native int LOGINLOGIC_E_AUTH_TYPE_NORMAL_get();
  public final static native int LOGINLOGIC_E_FLAG_WAITING_get();
  public final static native int LOGINLOGIC_E_CONF_SERVER_TYPE_MCU_get();
  public final static native int LOGINLOGIC_E_ERR_BEGIN_get();
  public final static native int LOGINLOGIC_D_MAX_AUTHCODE_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_CORPID_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_APPID_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_NONCE_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_DEVICEID_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_SIGNATURE_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_APP_USERNAME_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_PHONENUMBER_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_EMAIL_ACCOUNT_LENGTH_get();
  public final static native int LOGINLOGIC_D_MAX_CORP_ID_LEN_get();
  public final static native int LOGINLOGIC_D_MAX_PASSWORD_LENGTH_get();
  public final static native int LOGINLOGIC_D_MAX_EXTRA_PARAMETER_NAME_LEN_get();
  public final static native int LOGINLOGIC_D_LANGCODE_LENGTH_get();
  public final static native int LOGINLOGIC_D_MAX_SIP_NUMBER_LENGTH_get();
  public final static native int LOGINLOGIC_D_MAX_URL_LENGTH_get();

  /**
   * swig_module_init is private and is called only from the static initializer, so it runs once
   * per class loader, when loginsdkJNI is initialized. If the native library is not loaded by
   * then, the call throws UnsatisfiedLinkError out of the initializer. Every later use of the
   * class then fails with NoClassDefFoundError.
   */
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}

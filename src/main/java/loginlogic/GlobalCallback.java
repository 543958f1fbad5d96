/*
 * Receives process-wide notifications from the native login logic. These cover errors, login
 * status and configuration changes, kickout, and the results of registration, verification, slider
 * and password requests. The constructor creates a native object and connects its director, so
 * native events reach whichever of these methods a Java subclass overrides. Each Java method, when
 * called directly, forwards to native code and picks a virtual or an explicit base call by the
 * runtime class. Ownership flags and the ownership methods decide which side frees the native
 * object.
 */
package loginlogic;

public class GlobalCallback {
  private transient long swigCPtr;
  /**
   * True when delete() must free the native object; it is cleared when ownership passes to native
   * code or the director disconnects.
   */
  protected transient boolean swigCMemOwn;

  protected GlobalCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The pointer is zeroed even when it is not owned, so later calls on this wrapper pass 0 to
    // native code.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loginsdkJNI.delete_GlobalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership before delete() means only the Java pointer is dropped and no native free
    // happens.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After this, native code is responsible for the object and Java finalization no longer frees
    // it.
    loginsdkJNI.GlobalCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Java takes back responsibility, so delete() or finalization will free the native object.
    swigCMemOwn = true;
    loginsdkJNI.GlobalCallback_change_ownership(this, swigCPtr, true);
  }

  public void onError(LOGINLOGIC_E_ERR_ID err_code, String err_arg) {
    // When the runtime class is GlobalCallback itself, the ordinary virtual call is made. For a
    // subclass, the explicit variant calls the native base implementation, so a subclass calling
    // super.onError reaches native code instead of being sent back into its own override and
    // recursing. Every handler below follows the same rule.
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onError(swigCPtr, this, err_code.swigValue(), err_arg); else loginsdkJNI.GlobalCallback_onErrorSwigExplicitGlobalCallback(swigCPtr, this, err_code.swigValue(), err_arg);
  }

  public void onLoginStatusInfoChange(LoginStatusInfo loginStatusInfo) {
    // The argument is passed both as its pointer and as the wrapper, which keeps the wrapper
    // reachable during the call; a null argument becomes pointer 0.
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onLoginStatusInfoChange(swigCPtr, this, LoginStatusInfo.getCPtr(loginStatusInfo), loginStatusInfo); else loginsdkJNI.GlobalCallback_onLoginStatusInfoChangeSwigExplicitGlobalCallback(swigCPtr, this, LoginStatusInfo.getCPtr(loginStatusInfo), loginStatusInfo);
  }

  public void onKickout() {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onKickout(swigCPtr, this); else loginsdkJNI.GlobalCallback_onKickoutSwigExplicitGlobalCallback(swigCPtr, this);
  }

  public void onConfigChange(String config_key) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onConfigChange(swigCPtr, this, config_key); else loginsdkJNI.GlobalCallback_onConfigChangeSwigExplicitGlobalCallback(swigCPtr, this, config_key);
  }

  public void onCorpConfigChange(LoginCorpConfig corpConfig) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onCorpConfigChange(swigCPtr, this, LoginCorpConfig.getCPtr(corpConfig), corpConfig); else loginsdkJNI.GlobalCallback_onCorpConfigChangeSwigExplicitGlobalCallback(swigCPtr, this, LoginCorpConfig.getCPtr(corpConfig), corpConfig);
  }

  public void onDomainIpPairChange(LoginDomainIpPair pair) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onDomainIpPairChange(swigCPtr, this, LoginDomainIpPair.getCPtr(pair), pair); else loginsdkJNI.GlobalCallback_onDomainIpPairChangeSwigExplicitGlobalCallback(swigCPtr, this, LoginDomainIpPair.getCPtr(pair), pair);
  }

  public void onMaxhubPairCodeChange(String pairCode, String deviceName, int elapseTime) {
    // The strings and the int are forwarded unchanged, with no Java-side check.
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onMaxhubPairCodeChange(swigCPtr, this, pairCode, deviceName, elapseTime); else loginsdkJNI.GlobalCallback_onMaxhubPairCodeChangeSwigExplicitGlobalCallback(swigCPtr, this, pairCode, deviceName, elapseTime);
  }

  public void onChangeRegisterPwdResult(long status_code) {
    // The status code is forwarded as a long, with no meaning given to it on the Java side.
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onChangeRegisterPwdResult(swigCPtr, this, status_code); else loginsdkJNI.GlobalCallback_onChangeRegisterPwdResultSwigExplicitGlobalCallback(swigCPtr, this, status_code);
  }

  public void onGetUploadInfoResult(long requestId, LoginGetUploadInfoResult upload_info) {
    // The request id comes first, and the result wrapper follows as pointer plus object, as in the
    // other result handlers.
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onGetUploadInfoResult(swigCPtr, this, requestId, LoginGetUploadInfoResult.getCPtr(upload_info), upload_info); else loginsdkJNI.GlobalCallback_onGetUploadInfoResultSwigExplicitGlobalCallback(swigCPtr, this, requestId, LoginGetUploadInfoResult.getCPtr(upload_info), upload_info);
  }

  public void onRegRequestVerifyCode(long requestId, long status_code) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onRegRequestVerifyCode(swigCPtr, this, requestId, status_code); else loginsdkJNI.GlobalCallback_onRegRequestVerifyCodeSwigExplicitGlobalCallback(swigCPtr, this, requestId, status_code);
  }

  public void onRequestSlider(long requestId, ReqSliderResult sliderInfo) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onRequestSlider(swigCPtr, this, requestId, ReqSliderResult.getCPtr(sliderInfo), sliderInfo); else loginsdkJNI.GlobalCallback_onRequestSliderSwigExplicitGlobalCallback(swigCPtr, this, requestId, ReqSliderResult.getCPtr(sliderInfo), sliderInfo);
  }

  public void onCheckSlider(long requestId, long status_code, String token) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onCheckSlider(swigCPtr, this, requestId, status_code, token); else loginsdkJNI.GlobalCallback_onCheckSliderSwigExplicitGlobalCallback(swigCPtr, this, requestId, status_code, token);
  }

  public void onMemberPreVerify(long requestId, long status_code, String member_info) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onMemberPreVerify(swigCPtr, this, requestId, status_code, member_info); else loginsdkJNI.GlobalCallback_onMemberPreVerifySwigExplicitGlobalCallback(swigCPtr, this, requestId, status_code, member_info);
  }

  public void onRestPassWord(long requestId) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onRestPassWord(swigCPtr, this, requestId); else loginsdkJNI.GlobalCallback_onRestPassWordSwigExplicitGlobalCallback(swigCPtr, this, requestId);
  }

  public void onPwdSendVerifyCode(long requestId, PwdReqestVerifyCodeResult request_verify_code_result) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onPwdSendVerifyCode(swigCPtr, this, requestId, PwdReqestVerifyCodeResult.getCPtr(request_verify_code_result), request_verify_code_result); else loginsdkJNI.GlobalCallback_onPwdSendVerifyCodeSwigExplicitGlobalCallback(swigCPtr, this, requestId, PwdReqestVerifyCodeResult.getCPtr(request_verify_code_result), request_verify_code_result);
  }

  public void onPwdCheckVerifyCode(long requestId, long status_code, String user_account) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onPwdCheckVerifyCode(swigCPtr, this, requestId, status_code, user_account); else loginsdkJNI.GlobalCallback_onPwdCheckVerifyCodeSwigExplicitGlobalCallback(swigCPtr, this, requestId, status_code, user_account);
  }

  public void onRegisterCorp(long request_id, String corp_id) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onRegisterCorp(swigCPtr, this, request_id, corp_id); else loginsdkJNI.GlobalCallback_onRegisterCorpSwigExplicitGlobalCallback(swigCPtr, this, request_id, corp_id);
  }

  public void onCancleCorp(long request_id, long status) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onCancleCorp(swigCPtr, this, request_id, status); else loginsdkJNI.GlobalCallback_onCancleCorpSwigExplicitGlobalCallback(swigCPtr, this, request_id, status);
  }

  public void onUserRegister(long request_id, String info) {
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onUserRegister(swigCPtr, this, request_id, info); else loginsdkJNI.GlobalCallback_onUserRegisterSwigExplicitGlobalCallback(swigCPtr, this, request_id, info);
  }

  public void onPushUserMessage(long request_id, LOGINLOGIC_E_PUSH_USER_MESSAGE loginlogic_message) {
    // The message enum is converted with swigValue() before the call, so a null message throws
    // NullPointerException in Java.
    if (getClass() == GlobalCallback.class) loginsdkJNI.GlobalCallback_onPushUserMessage(swigCPtr, this, request_id, loginlogic_message.swigValue()); else loginsdkJNI.GlobalCallback_onPushUserMessageSwigExplicitGlobalCallback(swigCPtr, this, request_id, loginlogic_message.swigValue());
  }

  public GlobalCallback() {
    this(loginsdkJNI.new_GlobalCallback(), true);
    // Until this runs after this() has stored the pointer, native events cannot reach Java
    // overrides of the handlers above.
    loginsdkJNI.GlobalCallback_director_connect(this, swigCPtr, true, true);
  }

}

/*
 * Exposes a native login engine through a shared native instance: getInst wraps the pointer
 * returned by loginsdkJNI without taking ownership. The other public methods forward their
 * arguments plus that pointer to a matching native function. Wrapper arguments go over as their
 * raw pointer, with getCPtr yielding 0 for null, together with the Java object itself. Int results
 * come straight from native code. Coverage spans logging setup, callbacks, login and logout,
 * network and app-state changes, log compression and upload, registration, password reset and
 * corporate account actions.
 */
package loginlogic;

public class LoginLogic {
  /**
   * Address of the native object; zero after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * cMemoryOwn records whether delete treats the native object as owned; getInst always passes
   * false.
   */
  protected LoginLogic(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LoginLogic obj)
  {
    // Null maps to 0, which is how an absent wrapper argument reaches native code.
    return obj == null ? 0 : obj.swigCPtr;
  }
  
  /**
   * Instances from getInst do not own the native object, so delete just clears the pointer; an
   * owning instance instead has its flag cleared and gets an UnsupportedOperationException,
   * leaving the pointer set.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0L;
    }
  }
  
  public static LoginLogic getInst()
  {
    // False means this wrapper never frees the instance; each call builds a new wrapper around
    // whatever pointer native code returns.
    return new LoginLogic(loginsdkJNI.LoginLogic_getInst(), false);
  }
  
  public int setLogPath(String logPath, LOGINLOGIC_E_LOG_LEVEL logLevel, int maxFileSize, int maxFileNum)
  {
    return loginsdkJNI.LoginLogic_setLogPath(swigCPtr, this, logPath, logLevel.swigValue(), maxFileSize, maxFileNum);
  }
  
  public int init(GlobalCallback rCallback)
  {
    // Both the callback's raw pointer and its Java object are handed over; a null callback arrives
    // as pointer 0.
    return loginsdkJNI.LoginLogic_init(swigCPtr, this, GlobalCallback.getCPtr(rCallback), rCallback);
  }
  
  public int setWinUICallback(GlobalCallback rCallback)
  {
    return loginsdkJNI.LoginLogic_setWinUICallback(swigCPtr, this, GlobalCallback.getCPtr(rCallback), rCallback);
  }
  
  public int setDomainIpPair(LoginDomainIpPair things)
  {
    return loginsdkJNI.LoginLogic_setDomainIpPair(swigCPtr, this, LoginDomainIpPair.getCPtr(things), things);
  }
  
  public int login(AuthorizeInfo info, CompletedCallback callback)
  {
    // The two login overloads map to separate native entry points; this one takes no proxy.
    return loginsdkJNI.LoginLogic_login__SWIG_0(swigCPtr, this, AuthorizeInfo.getCPtr(info), info, CompletedCallback.getCPtr(callback), callback);
  }
  
  public int login(AuthorizeInfo info, ProxyInfo proxy, CompletedCallback callback)
  {
    return loginsdkJNI.LoginLogic_login__SWIG_1(swigCPtr, this, AuthorizeInfo.getCPtr(info), info, ProxyInfo.getCPtr(proxy), proxy, CompletedCallback.getCPtr(callback), callback);
  }
  
  public int logout(CompletedCallback callback)
  {
    return loginsdkJNI.LoginLogic_logout(swigCPtr, this, CompletedCallback.getCPtr(callback), callback);
  }
  
  public int sipDeregister()
  {
    return loginsdkJNI.LoginLogic_sipDeregister(swigCPtr, this);
  }
  
  public int networkChange(String configFile)
  {
    return loginsdkJNI.LoginLogic_networkChange__SWIG_0(swigCPtr, this, configFile);
  }
  
  public int networkChange(String configFile, ProxyInfo proxy)
  {
    // Like the single-argument overload, but it also hands the proxy settings to native code.
    return loginsdkJNI.LoginLogic_networkChange__SWIG_1(swigCPtr, this, configFile, ProxyInfo.getCPtr(proxy), proxy);
  }
  
  public int enterForeground()
  {
    return loginsdkJNI.LoginLogic_enterForeground(swigCPtr, this);
  }
  
  public int enterBackground()
  {
    return loginsdkJNI.LoginLogic_enterBackground(swigCPtr, this);
  }
  
  public int handlerAccessToken()
  {
    return loginsdkJNI.LoginLogic_handlerAccessToken(swigCPtr, this);
  }
  
  public int requestPairCode(long callBackNo)
  {
    return loginsdkJNI.LoginLogic_requestPairCode(swigCPtr, this, callBackNo);
  }
  
  public void closePair()
  {
    loginsdkJNI.LoginLogic_closePair(swigCPtr, this);
  }
  
  public int compressFiles(FEEDBACKFILEPATH path, int size, String savePath, SWIGTYPE_p_f_int__void callback)
  {
    // The callback is an opaque native function pointer, so only its address is passed, with no
    // Java object, unlike the wrapper arguments elsewhere.
    return loginsdkJNI.LoginLogic_compressFiles(swigCPtr, this, FEEDBACKFILEPATH.getCPtr(path), path, size, savePath, SWIGTYPE_p_f_int__void.getCPtr(callback));
  }
  
  public int compressAndUpload(UserUploadInfo info, SWIGTYPE_p_f_int__void callback)
  {
    return loginsdkJNI.LoginLogic_compressAndUpload(swigCPtr, this, UserUploadInfo.getCPtr(info), info, SWIGTYPE_p_f_int__void.getCPtr(callback));
  }
  
  /**
   * The string comes back from native code on each call; nothing is cached here.
   */
  public String getSvnUrl()
  {
    return loginsdkJNI.LoginLogic_getSvnUrl(swigCPtr, this);
  }
  
  public String getMsUrl()
  {
    return loginsdkJNI.LoginLogic_getMsUrl(swigCPtr, this);
  }
  
  public void setHasImInConf(boolean isHasImInConf)
  {
    loginsdkJNI.LoginLogic_setHasImInConf(swigCPtr, this, isHasImInConf);
  }
  
  public int registerSetServerInfo(ServerParam param, ProxyInfo proxy)
  {
    return loginsdkJNI.LoginLogic_registerSetServerInfo(swigCPtr, this, ServerParam.getCPtr(param), param, ProxyInfo.getCPtr(proxy), proxy);
  }
  
  public int registerRequestVerifyCode(RegisterInfo info)
  {
    return loginsdkJNI.LoginLogic_registerRequestVerifyCode(swigCPtr, this, RegisterInfo.getCPtr(info), info);
  }
  
  public int requestSlider(ReqSliderParam param)
  {
    return loginsdkJNI.LoginLogic_requestSlider(swigCPtr, this, ReqSliderParam.getCPtr(param), param);
  }
  
  public int checkSlider(CheckSliderParam param)
  {
    return loginsdkJNI.LoginLogic_checkSlider(swigCPtr, this, CheckSliderParam.getCPtr(param), param);
  }
  
  public int memberPreVerify(PreVerifyParam info)
  {
    return loginsdkJNI.LoginLogic_memberPreVerify(swigCPtr, this, PreVerifyParam.getCPtr(info), info);
  }
  
  public int userRegister(UserRegParam info)
  {
    return loginsdkJNI.LoginLogic_userRegister(swigCPtr, this, UserRegParam.getCPtr(info), info);
  }
  
  public int resetPassWord(ResetPwdParam callback)
  {
    return loginsdkJNI.LoginLogic_resetPassWord(swigCPtr, this, ResetPwdParam.getCPtr(callback), callback);
  }
  
  public int pwdSendVerifyCode(PwdSendVerifyCodeParam info)
  {
    return loginsdkJNI.LoginLogic_pwdSendVerifyCode(swigCPtr, this, PwdSendVerifyCodeParam.getCPtr(info), info);
  }
  
  public int pwdCheckVerifyCode(PwdCheckVerifyCodeParam info)
  {
    return loginsdkJNI.LoginLogic_pwdCheckVerifyCode(swigCPtr, this, PwdCheckVerifyCodeParam.getCPtr(info), info);
  }
  
  public int registerCorp(RegisterCorpParam info)
  {
    return loginsdkJNI.LoginLogic_registerCorp(swigCPtr, this, RegisterCorpParam.getCPtr(info), info);
  }
  
  public int cancelCorp(String accInfo)
  {
    return loginsdkJNI.LoginLogic_cancelCorp(swigCPtr, this, accInfo);
  }
}

/*
 * Login contract over the loginlogic layer. It offers four login overloads: account and password
 * or token, HTTP proxy with enhanced authorization info, a third-party token, and app-ID
 * authorization. It also covers registration and forgotten-password flows with slider checks,
 * logout, relogin and signals about the app and network state. Most results come back through
 * HwmCallback, and several methods also return an int.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.eventbus.ForgetPasswordResult;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.RegisterResult;
import com.huawei.hwmbiz.login.LoginConstant;
import com.huawei.hwmfoundation.callback.HwmCallback;

import loginlogic.AuthorizeInfo;
import loginlogic.AuthorizeInfoEnhance;
import loginlogic.LOGINLOGIC_E_IM_STATUS;
import loginlogic.LOGINLOGIC_E_LOG_LEVEL;
import loginlogic.LoginCompletedResult;
import loginlogic.ProxyInfo;
import loginlogic.RegisterCorpParam;
import loginlogic.ReqSliderResult;
import loginlogic.UserRegParam;

public interface LoginApi {

    void init();

    /**
     * Log files are bounded by maxFileSize and maxFileCount at the given level.
     */
    int setLogPath(String logPath, LOGINLOGIC_E_LOG_LEVEL logLevel, int maxFileSize, int maxFileCount);

    /**
     * http代理登录
     */
    int login(AuthorizeInfoEnhance authorizeInfo, ProxyInfo proxyInfo, HwmCallback<LoginCompletedResult> callback);

    /**
     * 账号+密码登录，或者token登录
     */
    void login(AuthorizeInfo authorizeInfo, HwmCallback<LoginResult> callBack);

    int relogin();

    int logout(HwmCallback<LoginCompletedResult> callBack);

    /**
     * Maps an internal error code from the login layer to the Error type used for display.
     */
    com.huawei.hwmbiz.exception.Error convertErrorCodeToUI(int internalErrorCode);

    void sendVerifyCodeRegister(String account, HwmCallback<RegisterResult.RequestVerifyCodeResult> callback);

    /**
     * Same as the overload above, but also passes an isoCode with the account.
     */
    void sendVerifyCodeRegister(String account, String isoCode, HwmCallback<RegisterResult.RequestVerifyCodeResult> callback);

    void requestSlider(String account, LoginConstant.SliderCheckType sliderCheckType, HwmCallback<ReqSliderResult> callback);

    /**
     * Takes the same SliderCheckType as requestSlider, so the check is tied to the flow (register,
     * forgotten password or login) that asked for the slider.
     */
    void checkSlider(String account, int interval, int time, String randStr, LoginConstant.SliderCheckType sliderCheckType, HwmCallback<RegisterResult.CheckSliderResult> callback);

    void sendVerifyCodeForgetPwd(String account, String isoCode, HwmCallback<ForgetPasswordResult.RequestVerifyCodeResult> callback);

    void checkVerifyCodeForgetPwd(String account, String code, HwmCallback<ForgetPasswordResult.CheckVerifyCodeResult> callback);

    void resetPassword(String account, String pwd, String token, HwmCallback<ForgetPasswordResult.ResetPasswordResult> callback);

    void registerPreVerify(String account, String code, HwmCallback<RegisterResult.PreVerifyResult> callback);

    void registerCorp(RegisterCorpParam param, HwmCallback<Integer> callback);

    void register(UserRegParam param, HwmCallback<RegisterResult.UserRegisterResult> callback);

    /**
     * 通过华为授权登录，三方token换access_token的登录方式
     */
    void login(HuaweiAuthTokenParam huaweiAuthTokenParam, HwmCallback<LoginResult> callBack);

    /**
     * 通过appId授权登录
     */
    void login(AppIdAuthParam appIdAuthParam, String appKey, String ssoId, HwmCallback<LoginResult> callBack);

    /**
     * Reports the IM status together with signal level, battery level and headset state, all
     * passed as ints.
     */
    int updateTerminalState(LOGINLOGIC_E_IM_STATUS status, int ulSignalLevel, int ulBatteryLevel, int ulHeadsetState);

    int enterBackground();

    int enterForeground();

    /**
     * Passes the new local IP when it changes.
     */
    int localIpChange(String curLocalIP);

    boolean handlerAccessToken();
}

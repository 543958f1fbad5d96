package com.huawei.cloudlink.openapi.api;

import com.huawei.cloudlink.openapi.api.param.CLMResult;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;

import loginlogic.LoginCompletedResult;

/**
 * Implemented by CloudLinkOpenApiImpl. In that implementation, login and loginByAppId fail with
 * code 12 when an account is already cached, and a failed attempt clears the cached account so
 * that a retry is not blocked.
 */
public interface ICloudLinkOpenApi {

    /**
     * 第三方应用使用第三方自己的账号登录
     *
     * @param appIdAuthParam 登录数据
     * @param loginListener 登录结果 Listener
     */
    void loginByAppId(AppIdAuthParam appIdAuthParam, HwmCallback<LoginResult> loginListener);

    /**
     * SSO登录
     *
     * @param userName 用户名
     * @param token 访问token
     * @param resultCallback 操作与结果回调
     */
    void loginBySSO(String userName, final String token, final HwmCallback<CLMResult> resultCallback);

    /**
     * logout
     *
     * @param callback callback
     */
    void logout(HwmCallback<LoginCompletedResult> callback);

    /**
     * 通用帐号登录入口
     *
     * @param loginParam 通用登录入参
     * @param callback 登录结果回调
     */
    void login(LoginParam loginParam, HwmCallback<LoginResult> callback);

    /**
     * create conf
     *
     * @param param param
     * @param callBack callBack
     */
    void createConf(CreateConfParam param, HwmCancelableCallBack<ConfInfo> callBack);

    /**
     * joinConf
     *
     * @param param param
     * @param callBack callBack
     */
    void joinConf(JoinConfParam param, HwmCancelableCallBack<Void> callBack);

    /**
     * startCall
     *
     * @param callParam 拨打电话入参
     * @param callback  回调
     */
    void startCall(CallParam callParam, HwmCancelableCallBack<Void> callback);
}

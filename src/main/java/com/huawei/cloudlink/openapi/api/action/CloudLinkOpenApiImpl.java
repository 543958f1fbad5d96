/*
 * Implements the open API by turning each request into an action object and running it at once,
 * with login and logout guarded by the cached login state. Both login paths refuse with code 12
 * when account info is cached. Otherwise they wrap the caller's callback so that a failure clears
 * the cached account info before it is passed on. The app-id path first checks the app id and
 * parameter lengths. Logout calls the login API only when logged in, and in both cases delivers
 * its result through a main-thread handler.
 */
package com.huawei.cloudlink.openapi.api.action;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.CLMResult;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmconf.presentation.interactor.JoinConfInteractor;
import com.huawei.hwmconf.presentation.interactor.JoinConfInteractorImpl;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;

import loginlogic.LoginCompletedResult;

public class CloudLinkOpenApiImpl implements ICloudLinkOpenApi {

    Application application;

    Handler mainHandler;

    JoinConfInteractor joinConfInteractor;

    /**
     * Takes a single Application, which is the constructor shape ApiProvider looks up by
     * reflection when it builds an API instance.
     */
    public CloudLinkOpenApiImpl(Application application) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.application = application;
        joinConfInteractor = new JoinConfInteractorImpl();
    }

    @Override
    public void createConf(CreateConfParam param, HwmCancelableCallBack<ConfInfo> callBack) {
        CreateConfAction action = new CreateConfAction(param, callBack);
        action.actionPerformed();
    }

    @Override
    public void joinConf(JoinConfParam param, HwmCancelableCallBack<Void> callBack) {
        // An empty password with a non-empty random value selects anonymous authentication; any
        // non-empty password goes to JoinConfAction even when random is also set.
        if (TextUtils.isEmpty(param.getPassword())
            && !TextUtils.isEmpty(param.getRandom())) {
            new AnonymousAuthAction(param, joinConfInteractor, callBack).actionPerformed();
        } else {
            new JoinConfAction(param, joinConfInteractor, callBack).actionPerformed();
        }
    }

    @Override
    public void startCall(CallParam callParam, HwmCancelableCallBack<Void> callback) {
        CallStarter action = new CallStarter(callParam, callback);
        action.actionPerformed();
    }

    @Override
    public void login(LoginParam loginParam, HwmCallback<LoginResult> callback) {
        // The already-logged-in refusal is delivered synchronously on the caller's thread, unlike
        // logout, which always posts.
        if (LoginStatusCache.hasAccountInfo()) {
            callback.onFailed(12, "已登录");
        } else {
            LoginAction loginAction = new LoginAction(application, loginParam, new HwmCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    callback.onSuccess(loginResult);
                }

                @Override
                public void onFailed(int i, String s) {
                    // Clearing the account info on failure lets a later login pass the
                    // hasAccountInfo check instead of being refused.
                    LoginStatusCache.setLoginAccountInfo(null);
                    callback.onFailed(i, s);
                }
            });
            loginAction.actionPerformed();
        }
    }

    @Override
    public void loginByAppId(AppIdAuthParam param, HwmCallback<LoginResult> loginListener) {
        // A null app id, or one longer than 64 characters, fails before any parameter is checked.
        if (Foundation.getAppid() == null || Foundation.getAppid().length() > 64) {
            loginListener.onFailed(Error.Common_Api_ArgsError.getCode(), "appid长度不合法");
            return;
        }

        // Validation returns the first problem found as text, or an empty string when every check
        // passes, which is what the isEmpty test relies on.
        String error = validateAppIdParam(param);
        if (!TextUtils.isEmpty(error)) {
            loginListener.onFailed(Error.Common_Api_ArgsError.getCode(), error);
            return;
        }

        if (LoginStatusCache.hasAccountInfo()) {
            loginListener.onFailed(12, "已登录");
        } else {
            AppIdLoginAction appIdLoginAction = new AppIdLoginAction(param, new HwmCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    loginListener.onSuccess(loginResult);
                }

                @Override
                public void onFailed(int i, String s) {
                    LoginStatusCache.setLoginAccountInfo(null);
                    loginListener.onFailed(i, s);
                }
            });
            appIdLoginAction.actionPerformed();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure. User id and user name are
     * required and at most 64 characters, and nonce is required and 32 to 64 characters. Email and
     * phone are optional but at most 255 and 32. For example, a 31-character nonce with a valid
     * user id returns the nonce message, even if the email is also too long.
     */
    private String validateAppIdParam(AppIdAuthParam param) {
        String msg = "";
        if (param == null) {
            return Error.Common_Api_ArgsError.getMessage();
        }
        if (param.getThirdUserId() == null || param.getThirdUserId().length() > 64) {
            return "userId长度不合法";
        }
        if (param.getNonce() == null || param.getNonce().length() < 32 || param.getNonce().length() > 64) {
            return "nonce长度不合法";
        }
        if (param.getUserName() == null || param.getUserName().length() > 64) {
            return "userName长度不合法";
        }
        if (param.getUserEmail() != null && param.getUserEmail().length() > 255) {
            return "userEmail长度不合法";
        }
        if (param.getUserPhone() != null && param.getUserPhone().length() > 32) {
            return "userPhone长度不合法";
        }

        return msg;
    }

    @Override
    public void loginBySSO(String userName, String token, HwmCallback<CLMResult> resultCallback) {

    }

    @Override
    public void logout(HwmCallback<LoginCompletedResult> callback) {
        // Chat login resources are cleared before the logout request is sent, and only when
        // conference chat is enabled.
        if (LoginStatusCache.hasAccountInfo()) {
            if (TupConfig.isNeedConfChat()) {
                // clear chat sdk resources
                ImChatManager.getInstance().clearChatLoginResources();
            }
            HWMBizSdk.getLoginApi()
                    .logout(new HwmCallback<LoginCompletedResult>() {
                        @Override
                        public void onSuccess(final LoginCompletedResult result) {
                            // Both outcomes are reposted to the main looper, so the caller's
                            // callback runs on the main thread whatever thread the login API
                            // answers on.
                            mainHandler.post(() -> notifySuccess(callback, result));
                        }

                        @Override
                        public void onFailed(final int error, final String description) {
                            mainHandler.post(() -> notifyFailure(callback, error, description));
                        }

                        private void notifySuccess(HwmCallback callback, LoginCompletedResult result) {
                            callback.onSuccess(result);
                        }

                        private void notifyFailure(HwmCallback callback, int error,
                                String description) {
                            callback.onFailed(error, description);
                        }
                    });
        } else {
            // Even the not-logged-in case is posted instead of called directly, so callers never
            // get the logout result inside this call.
            mainHandler.post(() -> notifyNotLoggedIn(callback));
        }
    }

    private static void notifyNotLoggedIn(HwmCallback callback) {
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Logout_ERR_HasNotLogin.getCode(),
            com.huawei.hwmbiz.exception.Error.Logout_ERR_HasNotLogin.getMessage());
    }
}

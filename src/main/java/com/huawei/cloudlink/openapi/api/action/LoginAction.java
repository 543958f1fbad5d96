/*
 * Performs an SDK login, either by access token (the Huawei_Account_Accessoken auth type) or by
 * account and password, and reports success only once the SIP layer signals that calls are
 * enabled. A sticky EventBus subscriber, registered at the start of actionPerformed, waits for
 * that SipState. After the login itself succeeds, a 10-second SIP_TIMEOUT message is scheduled on
 * the main-thread handler unless calls are already enabled. If the timer fires first,
 * rollbackLogin reports a SIP timeout and logs out. A login failure cancels the timer, unregisters
 * the subscriber and passes on the returned code and description.
 */
package com.huawei.cloudlink.openapi.api.action;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.api.HuaweiAuthTokenParam;
import com.huawei.hwmbiz.login.impl.LoginInfoImpl;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;

import loginlogic.AuthorizeInfo;
import loginlogic.LoginCompletedResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAction implements IAction {
    static final String TAG = LoginAction.class.getSimpleName();

    /**
     * Message code identifying the SIP wait on handler; only its identity matters.
     */
    private static final int SIP_TIMEOUT = 0x3E9;
    /**
     * Milliseconds to wait for call enablement after a successful login: 10 * 1000 = 10 seconds.
     */
    private static final int SIP_TIMEOUT_TIME = 10 * 1000;

    private Application application;
    private LoginParam loginParam;
    /**
     * Set in the login onSuccess handlers and passed to the caller when the SIP subscriber fires.
     */
    private LoginResult loginResult;
    private HwmCallback<LoginResult> callback;
    /**
     * Registered in actionPerformed and unregistered on call enablement, login failure, an invalid
     * password or timeout.
     */
    private Object sipStateSubscriber;
    /**
     * Written by the subscriber and read by the post-login check, both on the main thread; it
     * decides whether the timeout still needs scheduling.
     */
    private volatile boolean callEnabled = false;

    /**
     * Bound to the main looper, so the timeout handling, the post-login check and every callback
     * invocation run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SIP_TIMEOUT) {
                rollbackLogin();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the SIP subscriber up front, so the same object can be registered and unregistered by
     * reference.
     */
    LoginAction(Application application, LoginParam loginParam, HwmCallback<LoginResult> callback) {
        this.application = application;
        this.loginParam = loginParam;
        this.callback = callback;
        this.sipStateSubscriber = new Object() {

            private void deliverResult(HwmCallback callback) {
                callback.onSuccess(loginResult);
            }

            // Sticky, so a SipState posted before registration is delivered right after register.
            // Only a call-enabled state acts: it sets callEnabled, cancels any pending timeout,
            // unregisters itself and posts success with whatever loginResult holds at that moment.
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberSipState(SipState sipState) {
                if (sipState.isCallEnable()) {
                    callEnabled = true;
                    HCLog.i(TAG, "subscriberSipState onSuccess " + LoginAction.this.toString());
                    handler.removeMessages(SIP_TIMEOUT);
                    EventBus.getDefault().unregister(this);
                    handler.post(() -> deliverResult(callback));
                }

            }
        };
    }


    @Override
    public void actionPerformed() {
        // Registering before the login starts means a call-enabled state that arrives before the
        // login result is still caught.
        EventBus.getDefault().register(sipStateSubscriber);
        // The token path sends the configured server address and default port along with the token
        // and profile fields from loginParam.
        if (loginParam.getLoginAuthType() == LoginAuthType.Huawei_Account_Accessoken) {
            HuaweiAuthTokenParam huaweiAuthTokenParam = new HuaweiAuthTokenParam();
            huaweiAuthTokenParam.setUsgAddress(GalbeVik.getSdkConfig().getServerAddress());
            huaweiAuthTokenParam.setUsgPort(DBConfig.Default.getServerPort());
            huaweiAuthTokenParam.setAccessToken(loginParam.getHuaweiAccountAccessToken());
            huaweiAuthTokenParam.setHeadImg(loginParam.getHeadImg());
            huaweiAuthTokenParam.setNickName(loginParam.getNickName());
            huaweiAuthTokenParam.setDomain(loginParam.getDomain());
            huaweiAuthTokenParam.setUserId(loginParam.getUserId());
            HWMBizSdk.getLoginApi().login(huaweiAuthTokenParam, new HwmCallback<LoginResult>() {

                private void notifyFailed(int retCode, String desc) {
                    callback.onFailed(retCode, desc);
                }

                private static void saveSuccess(Boolean result) throws Exception{
                    HCLog.i(TAG, "saveLoginResult success");
                }

                private static void saveFailed(Throwable throwable) throws Exception {
                    HCLog.i(TAG, "saveLoginResult failed " + throwable.toString());
                }

                @Override
                public void onSuccess(LoginResult loginResult) {
                    // The result is saved asynchronously with the account and password; the save
                    // outcome is only logged and does not affect the callback.
                    LoginAction.this.loginResult = loginResult;
                    LoginInfoImpl.getInstance(application)
                            .saveLoginResult(loginParam.getAccount(),
                                    loginParam.getPassword(),
                                    loginResult)
                            .subscribe(result -> saveSuccess(result),
                                    throwable -> saveFailed(throwable));
                    HCLog.i(TAG, "hw LoginApi login onSuccess " + LoginAction.this.hashCode());
                    // Posted to the main thread so this check is ordered with the subscriber: if
                    // calls were enabled first, no timer starts, and if they become enabled later,
                    // the subscriber removes the timer.
                    handler.post(() -> {
                        if (!callEnabled) {
                            handler.sendEmptyMessageDelayed(SIP_TIMEOUT, SIP_TIMEOUT_TIME);
                        }
                    });
                }

                @Override
                public void onFailed(int retCode, String desc) {
                    // Clears any timer and the subscriber before reporting, so no timeout or late
                    // success follows the failure.
                    handler.removeMessages(SIP_TIMEOUT);
                    EventBus.getDefault().unregister(sipStateSubscriber);
                    handler.post(() -> notifyFailed(retCode, desc));
                }
            });
        } else {
            // Empty passwords or ones longer than 32 characters are rejected without contacting
            // the server; the subscriber is unregistered on this path.
            if (TextUtils.isEmpty(loginParam.getPassword())
                    || loginParam.getPassword().length() > 32) {
                EventBus.getDefault().unregister(sipStateSubscriber);
                handler.post(this::notifyPasswordInvalid);
                return;
            }
            AuthorizeInfo authorizeInfo;
            // Device type is 5 on tablets and 2 otherwise. The port string is parsed with
            // Integer.parseInt, which throws NumberFormatException if it is not numeric.
            authorizeInfo = new AuthorizeInfo(LayoutUtil.isTablet(HWMBizSdk.getApplication()) ? 5 : 2,
                    loginParam.getAccount(),
                    loginParam.getPassword(),
                    Login.getServerCaHandle().isVerified() ? 1 : 0,
                    Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath(),
                    GalbeVik.getSdkConfig().getServerAddress(),
                    Integer.parseInt(DBConfig.Default.getServerPort()),
                    0,
                    NetworkUtils.getIpAddress(GalbeVik.getApplicationContext()));
            // Same success and failure handling as the token path, including the deferred SIP
            // wait.
            HWMBizSdk.getLoginApi().login(authorizeInfo, new HwmCallback<LoginResult>() {

                private void notifyFailed(int retCode, String desc) {
                    callback.onFailed(retCode, desc);
                }

                private static void saveSuccess(Boolean result) throws Exception{
                    HCLog.i(TAG, "saveLoginResult success");
                }

                private static void saveFailed(Throwable throwable) throws Exception {
                    HCLog.i(TAG, "saveLoginResult failed " + throwable.toString());
                }

                @Override
                public void onSuccess(LoginResult loginResult) {
                    LoginAction.this.loginResult = loginResult;
                    HCLog.i(TAG, "saveLoginResult start");
                    LoginInfoImpl.getInstance(application)
                            .saveLoginResult(loginParam.getAccount(),
                                    loginParam.getPassword(),
                                    LoginAction.this.loginResult)
                            .subscribe(result -> saveSuccess(result),
                                    throwable -> saveFailed(throwable));
                    HCLog.i(TAG, "LoginApi login onSuccess " + LoginAction.this.hashCode());
                    handler.post(() -> {
                        if (!callEnabled) {
                            handler.sendEmptyMessageDelayed(SIP_TIMEOUT, SIP_TIMEOUT_TIME);
                        }
                    });
                }

                @Override
                public void onFailed(int retCode, String desc) {
                    handler.removeMessages(SIP_TIMEOUT);
                    EventBus.getDefault().unregister(sipStateSubscriber);
                    handler.post(() -> notifyFailed(retCode, desc));
                }
            });
        }
    }

    /**
     * Fixed code 2 with a fixed message, reported before any server call.
     */
    private void notifyPasswordInvalid() {
        callback.onFailed(2, "密码不合法");
    }

    /**
     * Removes the timeout message again before reporting the SIP timeout error.
     */
    private void notifySipTimeout() {
        handler.removeMessages(SIP_TIMEOUT);
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Login_ERR_Sip_TimeOut.getCode(),
                com.huawei.hwmbiz.exception.Error.Login_ERR_Sip_TimeOut.getMessage());
    }

    /**
     * Runs when the SIP wait expires. It queues the timeout failure, drops the subscriber so a
     * late SipState cannot report success, releases chat login resources when conference chat is
     * in use, and logs out, ignoring the logout result.
     */
    private void rollbackLogin() {
        handler.post(this::notifySipTimeout);
        EventBus.getDefault().unregister(sipStateSubscriber);
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().clearChatLoginResources();
        }
        HWMBizSdk.getLoginApi().logout(new HwmCallback<LoginCompletedResult>() {
            @Override
            public void onSuccess(LoginCompletedResult loginCompletedResult) {

            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }
}

/*
 * Logs in with a third-party app identity and reports success only once SIP calling is available.
 * actionPerformed registers a sticky EventBus subscriber for SipState and starts the login. A
 * successful login arms a 10-second timeout on the main-thread handler unless SIP is already
 * ready. Whichever comes first wins: a call-enabled SipState cancels the timeout and reports the
 * stored LoginResult, while the timeout unregisters the subscriber, reports a SIP timeout error
 * and logs out. A login failure cancels the timeout and reports the error directly.
 */
package com.huawei.cloudlink.openapi.api.action;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

import loginlogic.LoginCompletedResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppIdLoginAction implements IAction {

    static final String TAG = AppIdLoginAction.class.getSimpleName();

    private static final int SIP_TIMEOUT = 1001;

    private static final long SIP_TIME_OUT_DELAY = 10000L;

    private AppIdAuthParam authParam;

    private HwmCallback<LoginResult> callback;

    private LoginResult loginResult;

    /**
     * Set by the subscriber on the main thread and read by the posted timeout check, so a SIP
     * state that arrives before login succeeds stops the timeout from being armed.
     */
    private volatile boolean sipReady = false;

    private Object sipSubscriber;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SIP_TIMEOUT) {
                rollbackLogin();
            }
            super.handleMessage(msg);
        }
    };

    AppIdLoginAction(AppIdAuthParam param, HwmCallback<LoginResult> callback) {
        this.authParam = param;
        this.callback = callback;
        this.sipSubscriber = new Object() {
            // With sticky delivery, a SipState posted before registration is handed over as soon
            // as register is called, so a SIP that is already call-enabled completes the login
            // without waiting.
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
            public void subscriberSipState(SipState sipState) {
                if (sipState.isCallEnable()) {
                    sipReady = true;
                    HCLog.i(TAG, "subscriberSipState onSuccess " + AppIdLoginAction.this.toString());
                    // Removing the pending timeout and unregistering here keep this from firing
                    // twice and stop the timeout rollback from undoing a login that has finished.
                    handler.removeMessages(SIP_TIMEOUT);
                    EventBus.getDefault().unregister(this);
                    handler.post(() -> notifySuccess(callback));
                }
            }

            private void notifySuccess(HwmCallback callback) {
                callback.onSuccess(loginResult);
            }
        };
    }

    @Override
    public void actionPerformed() {
        /* 注册Sip订阅 */
        EventBus.getDefault().register(sipSubscriber);
        HWMBizSdk.getLoginApi().login(authParam, GalbeVik.getSdkConfig().getServerAddress(), DBConfig.Default.getServerPort()
            , new HwmCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult obj) {
                    loginResult = obj;
                    HCLog.i(TAG, "LoginApi login onSuccess " + AppIdLoginAction.this.hashCode());
                    // The check runs on the main looper, the same thread as the subscriber, so the
                    // two are ordered: either sipReady is already true, or the timeout is queued
                    // and a later SIP event removes it.
                    handler.post(() -> {
                        if (!sipReady) {
                            handler.sendEmptyMessageDelayed(SIP_TIMEOUT, SIP_TIME_OUT_DELAY);
                        }
                    });
                }

                @Override
                public void onFailed(int error, String description) {
                    handler.removeMessages(SIP_TIMEOUT);
                    EventBus.getDefault().unregister(sipSubscriber);
                    /* 登录失败，直接回调登录失败*/
                    handler.post(() -> notifyFailure(error, description));
                }

                private void notifyFailure(int error, String description) {
                    callback.onFailed(error, description);
                }
            });
    }

    private void onSipTimeout() {
        handler.removeMessages(SIP_TIMEOUT);
        callback.onFailed(Error.Login_ERR_Sip_TimeOut.getCode(), Error.Login_ERR_Sip_TimeOut.getMessage());
    }

    private void rollbackLogin() {
        // The error report is only posted, while the unsubscribe, the chat cleanup and the logout
        // below run at once on the main thread that handled the timeout.
        handler.post(this::onSipTimeout);
        // 取消SIP状态的订阅
        EventBus.getDefault().unregister(sipSubscriber);
        // clear im sdk resources
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().clearChatLoginResources();
        }
        // 登出结果无需处理
        HWMBizSdk.getLoginApi()
            .logout(new HwmCallback<LoginCompletedResult>() {
                @Override
                public void onSuccess(LoginCompletedResult result) {
                }

                @Override
                public void onFailed(int error, String description) {
                }
            });
    }
}

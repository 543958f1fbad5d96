/*
 * Runs the checks done before joining a meeting and reports each result either as an RxJava
 * Observable of Boolean (multi-device login, network) or through an HwmCallback (self name, SIP
 * readiness, login status). The SIP and login checks each pair a one-off sticky EventBus
 * subscriber with a timeout timer. Whichever fires first unregisters the subscriber and answers
 * the callback. The instance fields remember the current subscriber, timer and callback, so a new
 * check of the same kind can end the old one. Once SIP becomes callable, checkSip chains into
 * checkSelfName before it reports success.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.app.Application;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.eventbus.LoginStatus;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.login.api.HuaweiAuthTokenParam;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreMeetingCheck {
    private static final String TAG = PreMeetingCheck.class.getSimpleName();

    private static volatile PreMeetingCheck mInstance = null;

    /**
     * Timers for the SIP and login status timeouts; each is null whenever no timeout of that kind
     * is scheduled.
     */
    private TimerUtil sipCheckTimer = null;
    private TimerUtil loginStatusCheckTimer = null;
    /**
     * Subscriber of the SIP check now in progress, or null when none; timeout runnables compare
     * against it to tell whether their check is still the current one.
     */
    private Object sipCheckSubscriber = null;
    /**
     * Callback of the latest SIP check; it gets onFailed(-1, "") only if a newer checkSip starts
     * while this subscriber is still registered.
     */
    private HwmCallback<Integer> sipCheckPendingCallback = null;
    private Object loginStatusCheckSubscriber = null;
    private HwmCallback<Integer> loginStatusCheckPendingCallback = null;

    /**
     * Lazily creates the single instance; the method lock makes concurrent first calls share one
     * object.
     */
    public synchronized static PreMeetingCheck getInstance() {
        if (mInstance == null) {
            mInstance = new PreMeetingCheck();
        }
        return mInstance;
    }

    /**
     * Does nothing when no timer is held, so it can be called both on success and again before a
     * new timer is created.
     */
    private void stopSipCheckTimer() {
        HCLog.i(TAG, " enter stopSipCheckTimer ");
        if (sipCheckTimer != null) {
            sipCheckTimer.purge();
            sipCheckTimer.cancel();
            sipCheckTimer = null;
        }
    }

    /**
     * Same as stopSipCheckTimer, but for the 30-second login status timeout.
     */
    private void stopLoginStatusCheckTimer() {
        HCLog.i(TAG, " enter stopSipCheckTimer ");
        if (loginStatusCheckTimer != null) {
            loginStatusCheckTimer.purge();
            loginStatusCheckTimer.cancel();
            loginStatusCheckTimer = null;
        }
    }

    /**
     * 多终端登录校验
     */
    public Observable<Boolean> checkMultiDeviceLogin(Activity activity) {
        // Each subscription reads the cached login info again. The Observable emits true after the
        // user confirms the multi-device dialog, errors if they cancel, and emits false straight
        // away for a single-device login; nothing here calls onComplete.
        return Observable.create(emitter -> {
            if (activity == null) {
                emitter.onError(new IllegalArgumentException("activity is null "));
                return;
            }
            // The cache is read asynchronously, so the result is moved to the main thread before
            // the dialog is built.
            LoginInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginModel -> {
                    if (loginModel.isMultiDeviceLogined()) { // 多终端登录
                        showBaseDialog(activity,
                            Utils.getApp().getString(R.string.hwmconf_multidevice_login_msg),
                            Utils.getApp().getString(R.string.hwmconf_dialog_cancle_btn_str),
                            (dialog, button, position) -> {
                                dialog.dismiss();
                                emitter.onError(new IllegalArgumentException("user click cancle "));
                            },
                            Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            (dialog, button, position) -> {
                                dialog.dismiss();
                                emitter.onNext(true);
                            });
                    } else { // 单终端登录
                        emitter.onNext(false);
                    }
                }, error -> HCLog.e(TAG, error.toString()));
        });
    }

    /**
     * 检测网络
     * 检测到无网络，弹提示toast
     */
    public Observable<Boolean> checkNetworkTypeV1(Activity activity) {
        return Observable.create(emitter -> {
            if (activity == null) {
                emitter.onError(new IllegalArgumentException("activity is null "));
                return;
            }
            // Offline is detected by comparing the network type's string form with "No network";
            // any other value, whatever the connection type, counts as online.
            String strNetType = NetworkUtils.getNetworkType(Utils.getApp()).toString();
            HCLog.i(TAG, "network type" + strNetType);
            if ("No network".equals(strNetType)) {
                // Shows the error toast for 2000 ms with gravity -1 and emits false, so the caller
                // can stop its flow without handling an error.
                showToast(Utils.getApp().getString(com.huawei.hwmmobileconfui.R.string.hwmconf_network_error),
                    2000, -1);
                emitter.onNext(false);
            } else {
                emitter.onNext(true);
            }
        });
    }

    /**
     * 检测网络
     * 检测到无网络，弹提示框
     */
    public Observable<Boolean> checkNetworkTypeV2(Activity activity) {
        return Observable.create(emitter -> {
            if (activity == null) {
                emitter.onError(new IllegalArgumentException("activity is null "));
                return;
            }
            String strNetType = NetworkUtils.getNetworkType(Utils.getApp()).toString();
            HCLog.i(TAG, "network type" + strNetType);
            if ("No network".equals(strNetType)) {
                // Unlike V1, being offline shows a two-button dialog; the check button opens the
                // network detection page through the router, and both buttons emit false before
                // dismissing.
                showBaseDialog(activity,
                    Utils.getApp().getString(R.string.hwmconf_network_err_check_conn),
                    Utils.getApp().getString(R.string.hwmconf_cancel_text), (dialog, button, position) -> {
                        emitter.onNext(false);
                        dialog.dismiss();
                    },
                    Utils.getApp().getString(R.string.hwmconf_check), (dialog, button, position) -> {
                        Router.openUrl("cloudlink://hwmeeting/networkdetection?entrance=1");
                        emitter.onNext(false);
                        dialog.dismiss();
                    });
                emitter.onNext(false);
            } else {
                emitter.onNext(true);
            }
        });
    }

    /**
     * Shows a two-button alert with no title through the dialog handler that ConfUI exposes,
     * hosted by the given activity.
     */
    public void showBaseDialog(Activity activity, String msg,
        String cancel, ButtonParams.OnDialogButtonClick cancelClcik,
        String confirm, ButtonParams.OnDialogButtonClick confirmClick) {
        ConfUI.getInstance();
        ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(null,
            msg, cancel, cancelClcik, confirm, confirmClick, activity);
    }

    /**
     * 显示提示信息
     *
     * @param text 信息
     */
    private void showToast(String text, int duration, int gravity) {
        // Builds a multi-line toast on the application context with no truncation; duration and
        // gravity are passed through as given.
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
            .setmText(text).setSingleLine(false).setTruncateAt(null)
            .setMaxTextWidth(0).setmDuration(duration)
            .setmGravity(gravity).showToast();
    }

    /**
     * 兼容国内电话会议：电话会议自己名称未赋值情况，赋值为自己本人名字
     */
    public void checkSelfName(Application application, HwmCallback<Void> callback) {
        HCLog.i(TAG, " checkSelfName ");
        // Sets the name the conference SDK uses for this user, preferring the cached nickname.
        // Every branch ends in callback.onSuccess(null), so callers carry on whether or not a name
        // was found.
        if (Login.isIsWelinkcVersion()) {
            // In the WeLink C build, the name is set only when the login account is a
            // HuaweiAuthTokenParam. For any other account type the callback still succeeds.
            if (LoginStatusCache.getsLoginAccountInfo() instanceof HuaweiAuthTokenParam) {
                if (Login.getCacheSelfNickname() != null) {
                    TupConfSDKManager.getInstance().setSelfInfo(Login.getCacheSelfNickname());
                } else {
                    HuaweiAuthTokenParam huaweiAuthTokenParam = (HuaweiAuthTokenParam) LoginStatusCache.getsLoginAccountInfo();
                    TupConfSDKManager.getInstance().setSelfInfo(huaweiAuthTokenParam.getNickName());
                }
                callback.onSuccess(null);
            } else {
                callback.onSuccess(null);
            }
        } else {
            // Outside that build the cached nickname is used when present. Otherwise the name
            // comes from the cached profile, and the callback completes asynchronously on the main
            // thread.
            if (Login.getCacheSelfNickname() != null) {
                TupConfSDKManager.getInstance().setSelfInfo(Login.getCacheSelfNickname());
                callback.onSuccess(null);
            } else {
                MyInfoCache.getInstance(application).getCacheDataAsyncBlock()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myInfoModel -> {
                        TupConfSDKManager.getInstance().setSelfInfo(myInfoModel.getName());
                        callback.onSuccess(null);
                    }, error -> {
                        // A failed profile read is only logged and still reported as success;
                        // setSelfInfo is not called on this path.
                        HCLog.e(TAG, " get myinfo error: " + error.toString());
                        callback.onSuccess(null);
                    });
            }
        }
    }

    /**
     * 检查SIP状态
     * 10s 超时
     */
    public void checkSip(Application app, HwmCallback<Integer> sipCheckCallback) {
        HCLog.i(TAG, " checkSip ");

        // One-element holder for the subscriber, so the timeout runnable below can compare the
        // current subscriber with this particular one.
        Object[] objects = new Object[1];
        objects[0] = new Object() {
            // Sticky, so a SipState posted before registration is delivered on register and can
            // finish the check at once; states without call enable are ignored and the wait goes
            // on.
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberSipState(SipState state) {
                HCLog.i(TAG, " subscriberSipState isCallEnable: " + state.isCallEnable());
                if (state.isCallEnable()) {
                    // Stops the timeout and unregisters before answering, so neither a late
                    // timeout nor a later SipState can call the callback again; the null field
                    // tells a later checkSip there is nothing to replace.
                    stopSipCheckTimer();
                    EventBus.getDefault().unregister(this);
                    sipCheckSubscriber = null;

                    if (sipCheckCallback != null) {
                        // SIP注册成功, 给自己名称赋值
                        checkSelfName(app, new HwmCallback<Void>() {
                            @Override
                            public void onSuccess(Void obj) {
                                sipCheckCallback.onSuccess(0);
                            }

                            @Override
                            public void onFailed(int errorcode, String message) {
                                sipCheckCallback.onFailed(errorcode, message);
                            }
                        });
                    }
                }
            }
        };

        // Any earlier pending SIP check is ended first: its subscriber is unregistered, its
        // callback gets onFailed(-1), and its timeout is cancelled.
        if (sipCheckSubscriber != null) {
            EventBus.getDefault().unregister(sipCheckSubscriber);
            if (sipCheckPendingCallback != null) {
                sipCheckPendingCallback.onFailed(-1, "");
            }
        }
        stopSipCheckTimer();
        sipCheckSubscriber = objects[0];
        sipCheckPendingCallback = sipCheckCallback;
        // The timeout fires 10 * 1000 = 10000 ms after scheduling; its task posts the work to the
        // ConfMsgHandler global handler instead of changing state on the timer's thread.
        sipCheckTimer = new TimerUtil("sip_check_timer");
        sipCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    // If a newer checkSip or a call-enabled SipState has replaced or cleared the
                    // subscriber, this timeout is stale and returns without calling anything.
                    if (sipCheckSubscriber != objects[0]) {
                        return;
                    }
                    sipCheckSubscriber = null;
                    EventBus.getDefault().unregister(objects[0]);
                    if (sipCheckCallback != null) {
                        sipCheckCallback.onFailed(-1, "");
                    }
                });
            }
        }, 10 * 1000);
        // Registered last, after the timer and fields are set, because when called on the main
        // thread a sticky SipState can be delivered during register, and its handler stops that
        // timer and clears that field.
        EventBus.getDefault().register(objects[0]);
    }

    /**
     * 检查登录状态
     * 30s 超时
     */
    public void checkLoginStatus(Application app, HwmCallback<Integer> loginStatusCheckCallback) {
        // Same pattern as checkSip, using LoginStatus events and a 30 * 1000 = 30000 ms timeout,
        // with no self-name step before success.
        HCLog.i(TAG, " checkLoginStatus ");

        Object[] objects = new Object[1];
        objects[0] = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberLoginStatus(LoginStatus status) {
                HCLog.i(TAG, "Subscriber loginStatus: " + status.getLoginstatus());
                // Only a status value of 2 ends the check with onSuccess(0); any other value is
                // logged and the wait continues until the timeout.
                if (2 == status.getLoginstatus()) {
                    stopLoginStatusCheckTimer();
                    EventBus.getDefault().unregister(this);
                    loginStatusCheckSubscriber = null;

                    if (loginStatusCheckCallback != null) {
                        loginStatusCheckCallback.onSuccess(0);
                    }
                }
            }
        };

        // A login check still pending from an earlier call is failed with onFailed(-1, "") and
        // unregistered before the new one takes its place.
        if (loginStatusCheckSubscriber != null) {
            EventBus.getDefault().unregister(loginStatusCheckSubscriber);
            if (loginStatusCheckPendingCallback != null) {
                loginStatusCheckPendingCallback.onFailed(-1, "");
            }
        }
        stopLoginStatusCheckTimer();
        loginStatusCheckSubscriber = objects[0];
        loginStatusCheckPendingCallback = loginStatusCheckCallback;
        loginStatusCheckTimer = new TimerUtil("login_status_check_timer");
        loginStatusCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    // A timeout whose subscriber was replaced or already answered returns without
                    // effect.
                    if (loginStatusCheckSubscriber != objects[0]) {
                        return;
                    }
                    loginStatusCheckSubscriber = null;
                    EventBus.getDefault().unregister(objects[0]);
                    if (loginStatusCheckCallback != null) {
                        loginStatusCheckCallback.onFailed(-1, "");
                    }
                });
            }
        }, 30 * 1000);
        // Registered last for the same reason as in checkSip: a sticky LoginStatus may be handled
        // during register.
        EventBus.getDefault().register(objects[0]);
    }
}

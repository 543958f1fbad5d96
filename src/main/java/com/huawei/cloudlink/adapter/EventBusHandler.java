/*
 * EventBus subscriber that handles application state, IM login, account and enterprise push events
 * on the main thread once register has been called. Going to background may close the camera in a
 * video call or conference and save its prior state in ConfUIConfig; coming back reopens it, or
 * first routes to a pending incoming conference or call. Account lock, password error and kick-out
 * events go to handlers in the SDK config. Enterprise user messages are shown in a dialog once
 * polling finds nothing blocking it.
 */
package com.huawei.cloudlink.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Button;

import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.EnterprisePushMessageState;
import com.huawei.hwmbiz.eventbus.ImLoginInfo;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.InComingCallModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import loginlogic.LOGINLOGIC_E_PUSH_USER_MESSAGE;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventBusHandler {

    static final String TAG = "d";

    /**
     * Set only when the background handler applied the close-camera strategy. The foreground
     * handler restores the camera only in that case, and then clears the flag.
     */
    private boolean cameraClosedInBackground = false;

    public EventBusHandler() {
        HCLog.v(TAG, "invoke EventbusHandle constructor");
    }
    /**
     * Leaves the camera alone outside video calls and conferences, and when video bandwidth is
     * flagged low. Otherwise, if the SDK config asks for the camera to close in background, it
     * saves the current camera state as the backup and turns the camera off only if it was on.
     */
    private void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()
                || HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()) {
            if (ConfUIConfig.getInstance().isLowVideoBw()) {
                HCLog.w(TAG, " handleEnterBackground low video bw ");
                return;
            }

            // The flag is set even when the camera was already off, so the foreground path still
            // runs and reads the backup; the backup is then false and the camera stays off.
            if (GalbeVik.getSdkConfig() != null && GalbeVik.getSdkConfig().getCloseCameraStrategy().isCloseCameraWhenConfEnterBackground()) {
                cameraClosedInBackground = true;
                boolean isOpenCamera = ConfUIConfig.getInstance().isOpenCamera();
                ConfUIConfig.getInstance().setOpenCameraBackup(isOpenCamera);
                if (isOpenCamera) {
                    HWMConf.getInstance().getConfSdkApi().getDeviceApi().openCamera(false);
                    ConfUIConfig.getInstance().setOpenCamera(false);
                }
            }
        }

    }

    /**
     * An incoming conference is checked before an incoming call, and either one ends the method
     * after routing to its incoming screen, so camera restore waits for a later foreground event.
     * With no saved InComingCallModel nothing is routed, but the method still returns.
     */
    private void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        InComingCallModel incomingCall = ConfUIConfig.getInstance().getInComingCallModel();
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfInComing()) {
            if (incomingCall != null) {
                ConfRouter.actionNewIncomingConf(incomingCall.getSubject(), incomingCall.isVideo());
            }
            return;
        } else if (HWMConf.getInstance().getConfSdkApi().getCallApi().isCallImComing()) {
            if (incomingCall != null) {
                ConfRouter.actionNewIncomingCall(incomingCall.getSubject(), incomingCall.isVideo());
            }
            return;
        }

        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()
                || HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()) {
            // Returning here leaves cameraClosedInBackground set, so the camera can still be
            // restored on a later foreground event.
            if (ConfUIConfig.getInstance().isLowVideoBw()) {
                HCLog.w(TAG, " handleEnterBackground low video bw ");
                return;
            }
            if (cameraClosedInBackground) {
                cameraClosedInBackground = false;
                // The camera is reopened only if it was on when the app went to background, using
                // the backup that handleEnterBackground saved.
                if (ConfUIConfig.getInstance().isOpenCameraBackup()) {
                    HWMConf.getInstance().getConfSdkApi().getDeviceApi().openCamera(true);
                    ConfUIConfig.getInstance().setOpenCamera(true);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        // The foreground flag is updated before either handler runs, and any state other than
        // BACKGROUND is treated as foreground.
        ConfUIConfig.getInstance().setForeground(state.getState() == ApplicationState.State.FOREGROUND);
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeImLoginInfoState(ImLoginInfo imLoginInfo) {
        HCLog.i(TAG, " subscribeImLoginInfoState ");
        // Login info reaches the chat manager only when TupConfig enables conference chat;
        // otherwise the event is ignored.
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().loginInfoChanged(imLoginInfo);
        }
    }

    /**
     * Sticky subscription, so the latest lock event posted before register is still delivered on
     * registration. The event is dropped without notice when no config or handler is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountLockedState(AccountLockedState accountLockedState) {
        if (GalbeVik.getSdkConfig() != null && GalbeVik.getSdkConfig().getAccountLockedHandle() != null) {
            GalbeVik.getSdkConfig().getAccountLockedHandle().onAccountLocked(accountLockedState);
        }
    }

    /**
     * Sticky like the lock handler; a password error is forwarded only when both the config and
     * its handler are present.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountOrPasswordErrorState(AccountOrPasswordErrorState accountOrPasswordErrorState) {
        if (GalbeVik.getSdkConfig() != null && GalbeVik.getSdkConfig().getAccountOrPasswordErrorHandle() != null) {
            GalbeVik.getSdkConfig().getAccountOrPasswordErrorHandle().onAccountOrPasswordError(accountOrPasswordErrorState);
        }
    }

    /**
     * Maps the push type to a localized message. User deletion and leaving the corporation always
     * get text, and joining gets text only when isRegisterCorp is false. Any other type ends up
     * with no message and returns early.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterprisePushMessageState(EnterprisePushMessageState enterprisePushMessageState) {
        if (enterprisePushMessageState == null || enterprisePushMessageState.getMessage() == null) {
            HCLog.i(TAG, "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null");
            return;
        }
        String message = "";
        if (enterprisePushMessageState.getMessage() == LOGINLOGIC_E_PUSH_USER_MESSAGE.LOGINLOGIC_E_USER_DELETE) {
            message = Utils.getApp().getString(R.string.hwmconf_enterprise_user_delete);
        } else if (enterprisePushMessageState.getMessage() == LOGINLOGIC_E_PUSH_USER_MESSAGE.LOGINLOGIC_E_USER_JOIN_THE_CORP) {
            if (!enterprisePushMessageState.isRegisterCorp()) {
                message = Utils.getApp().getString(R.string.hwmconf_enterprise_user_join_the_corp);
            }
        } else if (enterprisePushMessageState.getMessage() == LOGINLOGIC_E_PUSH_USER_MESSAGE.LOGINLOGIC_E_USER_LEAVE_THE_CORP) {
            message = Utils.getApp().getString(R.string.hwmconf_enterprise_user_leave_the_corp);
        }
        if (message.length() == 0) {
            HCLog.i(TAG, "messageStr length is 0");
            return;
        }
        // The text is stored on the event itself so that the dialog can read it later.
        enterprisePushMessageState.setMessageStr(message);
        // Checks ten times, every 500 ms, whether the dialog can be shown yet
        Observable.intervalRange(0, 10, 0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(interval -> {
                    HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist();
                    // isDialogShow is set after the first display, so across all ten ticks the
                    // dialog appears at most once. A tick that finds a conference or call, or a
                    // finishing current activity, only logs; if all ten are blocked, the message
                    // is never shown.
                    if (!enterprisePushMessageState.isDialogShow() && !HCActivityManager.getInstance().getCurActivity().isFinishing()
                            && !HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()
                            && !HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist()) {
                        showEnterpriseMessageDialog(enterprisePushMessageState);
                        enterprisePushMessageState.setDialogShow(true);
                    } else {
                        HCLog.i(TAG, "isDialogShow or isFinishing or isConfExist or isCallExist true");
                    }
                }, EventBusHandler::logError);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberKickOutState(KickOutState kickOutState) {
        if (GalbeVik.getSdkConfig() != null && GalbeVik.getSdkConfig().getKickOutHandle() != null) {
            GalbeVik.getSdkConfig().getKickOutHandle().onKickedOut(kickOutState);
        }
    }

    /**
     * Registers this instance with the default EventBus only once; the subscribers receive nothing
     * until this runs, and a second call only logs.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            HCLog.i(TAG, "EventbusHandle has init ");
        }
    }

    /**
     * Error consumer for the polling subscription, so an exception thrown in a tick ends the
     * polling and is only logged.
     */
    private static void logError(Throwable exception) throws Exception {
        HCLog.e(TAG, exception.toString());
    }

    /**
     * Builds a dialog on the current activity that cannot be cancelled, showing the stored message
     * with one acknowledge button whose press runs handleDialogAction.
     */
    private void showEnterpriseMessageDialog(EnterprisePushMessageState enterprisePushMessageState) {
        if (enterprisePushMessageState == null || enterprisePushMessageState.getMessage() == null) {
            HCLog.i(TAG, "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null or the long link is disconnected.");
            return;
        }
        BaseDialogBuilder dialogBuilder = new BaseDialogBuilder(HCActivityManager.getInstance().getCurActivity());
        dialogBuilder.setMessage(enterprisePushMessageState.getMessageStr())
                .setMessagePosition(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(Utils.getApp().getString(R.string.hwmconf_record_end_i_know),
                        (dialog, widget, which) -> handleDialogAction(enterprisePushMessageState, dialog, widget, which))
                .show();
    }

    /**
     * A deleted user is logged out and sent to the first-login page. Any other message relaunches
     * the launcher and kills this process.
     */
    private static void handleDialogAction(EnterprisePushMessageState enterprisePushMessageState, Dialog dialog, Button widget, int which) {
        if (enterprisePushMessageState.getMessage() == LOGINLOGIC_E_PUSH_USER_MESSAGE.LOGINLOGIC_E_USER_DELETE) {
            HWMBizSdk.getLoginApi().logout(null);
            Router.openUrlClearTop("cloudlink://hwmeeting/launcher?page=firstlogin");
        } else {
            try {
                Context context = HCActivityManager.getInstance().getCurActivity();
                Intent intent = new Intent();
                intent.setAction("com.huawei.cloudlink.LAUNCHER");
                // NEW_TASK together with CLEAR_TASK starts the launcher in a new task and clears
                // the existing one, so the restart begins with an empty back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (RuntimeException e) {
                HCLog.e(TAG, "[onRestartProcess]: " + e.toString());
            }
            // This runs even when startActivity threw, so the process ends in either case.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        dialog.dismiss();
    }
}

/*
 * Singleton that passes the SDK's call events to the meeting UI. Each event is re-posted to the
 * main thread through ConfMsgHandler before any UI work is done. An incoming call opens the
 * incoming-call route through ConfRouter and then plays the ring according to the user's ring and
 * vibration settings. For a peer's add-video request, a decline/confirm dialog is shown when
 * InMeetingActivity is in front; otherwise a flag on FloatWindowsManager records the request. The
 * public static handleAddVideoRequest shows the dialog later and clears that flag.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;

import com.huawei.conflogic.HwmBasicNotifyInfo;
import com.huawei.conflogic.HwmCallType;
import com.huawei.conflogic.HwmConfOnCallIncommingNotify;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

/**
 * Process-wide call listener, registered once by getInstance: routes an incoming call to the
 * meeting screen with its ring, and asks the user about the peer's request to turn on video.
 */
public class CallObserver extends SimpleCallListener {
    private static final String TAG = CallObserver.class.getSimpleName();

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE the first time getInstance touches
     * this class, exactly once even if several threads call it together.
     */
    private static class CallObserverHolder {
        private static final CallObserver INSTANCE = new CallObserver();
    }

    private CallObserver() {
        // Because registration happens in the constructor, the listener is added exactly once per
        // process, on first use of getInstance; nothing in this class removes it.
        HWMConf.getInstance().getConfSdkApi().getCallApi().addListener(this);
    }

    public static CallObserver getInstance() {
        return CallObserverHolder.INSTANCE;
    }

    @Override
    public void onCallIncoming(HwmConfOnCallIncommingNotify.Param callInfo) {
        // The handler starts a route and plays media, so the SDK callback only posts it to the
        // main thread.
        ConfMsgHandler.getInstance().runOnMainThread(() -> handleCallIncoming(callInfo));
    }

    private void handleCallIncoming(HwmConfOnCallIncommingNotify.Param callInfo) {
        // A null param, a non-zero result or missing basic info drops the event: there is no route
        // and no ring.
        if (callInfo == null || callInfo.result != 0 || callInfo.callBasicInfo == null) {
            HCLog.i(TAG, " onCallIncoming ignored ");
            return;
        }
        HwmBasicNotifyInfo info = callInfo.callBasicInfo;
        // Falls back to the telephone number when the display name is null or empty; for example,
        // a name of "" with number "8001" shows "8001".
        String name = info.getDisplayName() == null || info.getDisplayName().isEmpty() ? info.getTelNum()
            : info.getDisplayName();
        // Only CALL_TYPE_IPVIDEO marks the call as video; every other call type is routed as
        // audio.
        ConfRouter.actionNewIncomingCall(name, info.getCallType() == HwmCallType.CALL_TYPE_IPVIDEO.getIndex());
        // The ring setting is read first and the vibration setting only after it. The ring plays
        // once both values arrive; an error in either is logged and no ring plays.
        HWMBizSdk.getPrivateConfigApi().isCallCommingRing()
            .subscribe(isRing -> HWMBizSdk.getPrivateConfigApi().isOpenShock()
                    .subscribe(isShock -> MediaUtil.getInstance().playCallRing(isRing, isShock, false, "ring.wav", true),
                        e -> HCLog.e(TAG, e.toString())),
                e -> HCLog.e(TAG, e.toString()));
    }

    /**
     * While the meeting screen is not in front the request is kept for the screen to replay.
     */
    @Override
    public void onAddVideoRequest() {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (HCActivityManager.getInstance().getCurActivity() instanceof InMeetingActivity) {
                handleAddVideoRequest();
            } else {
                FloatWindowsManager.getInstance().setHadAddVideoPrompt(true);
            }
        });
    }

    /**
     * Asks whether to turn on video as the peer requested and replies with the answer.
     */
    public static void handleAddVideoRequest() {
        // The flag is cleared before anything else, so a request is shown at most once. If no
        // usable activity is found, the request is dropped rather than retried.
        FloatWindowsManager.getInstance().setHadAddVideoPrompt(false);
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Neither back nor an outside touch closes the dialog, so the peer always gets an answer
        // from one of the two buttons; each button dismisses the dialog before replying.
        new BaseDialogBuilder(activity)
            .setMessage(Utils.getApp().getString(R.string.hwmconf_add_video_request))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(Utils.getApp().getString(R.string.hwmconf_ui_decline), (dialog, button, which) -> {
                dialog.dismiss();
                replyAddVideo(false);
            })
            .addAction(Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, which) -> {
                dialog.dismiss();
                replyAddVideo(true);
            })
            .show();
    }

    private static void replyAddVideo(boolean isAccept) {
        // The reply result is only logged; a failure is not retried, and the dialog is already
        // gone by then.
        HWMConf.getInstance().getConfSdkApi().getCallApi().replyAddVideo(isAccept, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                HCLog.i(TAG, " replyAddVideo accept: " + isAccept);
            }

            @Override
            public void onFailed(int code, String desc) {
                HCLog.e(TAG, " replyAddVideo failed: " + code);
            }
        });
    }
}

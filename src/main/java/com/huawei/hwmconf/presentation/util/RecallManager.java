/*
 * Holds the state of a conference recall. startRecall stores the recall details, starts a 2-minute
 * timeout and subscribes to RecallState events; a call-enabled RecallState then rejoins the
 * conference in one step with the stored settings. If the timeout fires first, the user sees a
 * failure toast and the conference is left with a reason chosen from the recall type. stopRecall
 * clears the model, cancels the timer and unsubscribes, after which joinConfOneKey returns early.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.cloudlink.permission.R;
import com.huawei.conflogic.HwmConfAdvanceSet;
import com.huawei.conflogic.HwmOneKeyEnterConfParamEx;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.RecallState;
import com.huawei.hwmconf.presentation.mapper.RecallModelMapper;
import com.huawei.hwmconf.presentation.model.RecallModel;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecallManager {
    private static final String TAG = RecallManager.class.getSimpleName();

    private static volatile RecallManager mInstance = null;

    /**
     * True from startRecall until stopRecall; read only through isRecall().
     */
    private boolean isRecall;
    private boolean isRegistered;
    private TimerUtil recallTimer = null;
    private RecallModel recallModel;
    /**
     * Leave reason last chosen by handleRecallFailed; it persists between failures, so a type
     * outside 0 to 2 reuses the previous value (0 before any).
     */
    private int leaveConfReason;
    /**
     * Orientation to restore after a successful rejoin, set through setRecallOrientation; 0 until
     * set.
     */
    private int orientation = 0;

    /**
     * Recall type from the latest RecallState event; it selects the invite mode in joinConfOneKey.
     */
    private int mRecallType = 0;

    /**
     * Not sticky, so only RecallState events posted while registered arrive; every event updates
     * the recall type, but only a call-enabled one triggers the rejoin.
     */
    private Object eventObject = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void subscriberRecallState(RecallState state) {
            HCLog.i(TAG, " subscriberRecallState isCallEnable: "
                + state.isCallEnable()
                + " recallReason: " + state.getRecallType());
            mRecallType = state.getRecallType();
            if (state.isCallEnable()) {
                joinConfOneKey();
            }
        }
    };

    private RecallManager() {
    }

    /**
     * Builds the one-key join parameters from recallModel, turning the video, mic and camera
     * booleans into 1 or 0.
     */
    public void joinConfOneKey() {
        if (recallModel == null) {
            HCLog.w(TAG, " joinConfOneKey recallModel is null ");
            return;
        }

        HCLog.i(TAG, " joinConfOneKey ");
        HwmOneKeyEnterConfParamEx param = new HwmOneKeyEnterConfParamEx();
        param.setConfAccessNum(recallModel.getConfAccessNum());
        param.setConfId(recallModel.getConfId());
        param.setIsVideoConf(recallModel.isVideo() ? 1 : 0);
        param.setConfPwd(recallModel.getConfPwd());
        HwmConfAdvanceSet set = new HwmConfAdvanceSet();
        set.setIsOpenMic(recallModel.isConfMute() ? 1 : 0);
        set.setIsOpenCam(recallModel.isOpenCamera() ? 1 : 0);
        param.setAdvanceSet(set);
        // Maps recall type to invite mode as 0 to 1, 1 to 2 and 2 to 3; any other type leaves the
        // invite mode unset.
        if (mRecallType == 0) {
            param.setInviteMode(1);
        } else if (mRecallType == 1) {
            param.setInviteMode(2);
        } else if (mRecallType == 2) {
            param.setInviteMode(3);
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().joinConfOneKey(param, new HwmCallback<JoinConfReturnParam>() {
            @Override
            public void onSuccess(JoinConfReturnParam joinConfReturnParam) {
                // Moves to the main thread before passing the orientation to the device API.
                Observable.just(joinConfReturnParam)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(param -> {
                        // 非视频悬浮窗模式下恢复记录的屏幕方向，否则按0处理
                        if (!FloatWindowsManager.getInstance().isVideoFloatMode()) {
                            HWMConf.getInstance().getConfSdkApi().getDeviceApi().mobileOrientationChanged(orientation);
                        } else {
                            HWMConf.getInstance().getConfSdkApi().getDeviceApi().mobileOrientationChanged(0);
                        }

                    }, error -> HCLog.e(TAG, error.toString()));
            }

            @Override
            public void onFailed(int i, String s) {
                if (HWMConf.getClmNotifyHandler() != null) {
                    HWMConf.getClmNotifyHandler().onLeaveConf(i);
                }
            }
        });
    }

    public void setRecallOrientation(int orientation) {
        this.orientation = orientation;
    }

    private void stopRecallTimer() {
        HCLog.i(TAG, " enter stopRecallTimer ");
        if (recallTimer != null) {
            recallTimer.purge();
            recallTimer.cancel();
            recallTimer = null;
        }
    }

    /**
     * Restarts the timeout: any earlier timer is cancelled first, so only the type from the latest
     * startRecall decides the failure path. It fires after 120 * 1000 = 120000 ms, 2 minutes, and
     * posts the failure to the global handler.
     */
    private void startRecallTimer(int type) {
        HCLog.i(TAG, " startRecallTimer ");
        stopRecallTimer();
        recallTimer = new TimerUtil("recall_timer");
        recallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    HCLog.i(TAG, " recall timeout ");
                    handleRecallFailed(type);
                });
            }
        }, 120 * 1000);
    }

    /**
     * Shows a 3000 ms failure toast and clears the conference UI resources. It then picks the
     * reason (type 0 gives 14, types 1 and 2 give 10), asks the SDK to leave without acting on its
     * result, routes away and notifies the handler.
     */
    private void handleRecallFailed(int type) {
        HCLog.i(TAG, " handleRecallFailed ");
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
            .setmText(Utils.getApp().getString(R.string.hwmconf_calling_failed))
            .setmDuration(3000)
            .setmGravity(-1)
            .showToast();
        ConfUIConfig.getInstance().clearConfUIResource();
        // 重呼超时，按重呼类型确定离会原因并离开会议
        if (type == 0) {
            leaveConfReason = 14;
        } else if (type == 1 || type == 2) {
            leaveConfReason = 10;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi()
            .leaveConf(leaveConfReason, new HwmCallback<Integer>() {
                @Override
                public void onFailed(int errorcode, String message) {
                    // do nothing
                }

                @Override
                public void onSuccess(Integer obj) {
                    // do nothing
                }
            });
        ConfUI.getRecallDifferenceHandle().goRouteAfterRecallFailed();
        if (HWMConf.getClmNotifyHandler() != null) {
            HWMConf.getClmNotifyHandler().onLeaveConf(leaveConfReason);
        }

        //关闭forgroundService
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
    }

    /**
     * isRegistered keeps register and unregister paired, since EventBus rejects registering the
     * same subscriber twice and the subscriber is a single shared object.
     */
    private void registerEventBus() {
        HCLog.i(TAG, " registerEventBus isRegistered: " + isRegistered);
        if (!isRegistered) {
            EventBus.getDefault().register(eventObject);
            isRegistered = true;
        }
    }

    private void unregisterEventBus() {
        HCLog.i(TAG, " unregisterEventBus isRegistered: " + isRegistered);
        if (isRegistered) {
            EventBus.getDefault().unregister(eventObject);
            isRegistered = false;
        }
    }

    public synchronized static RecallManager getInstance() {
        if (mInstance == null) {
            mInstance = new RecallManager();
        }
        return mInstance;
    }

    /**
     * Calling this again during a recall replaces the model, restarts the timeout with the new
     * type and leaves the existing subscription as it is.
     */
    public void startRecall(ReCallInfo recallInfo, int type) {
        HCLog.i(TAG, " startRecall ");
        isRecall = true;
        // The mapper builds the model from recallInfo; mic and camera state are then set again
        // directly from recallInfo.
        recallModel = new RecallModelMapper().transform(recallInfo);
        //外呼时麦克风状态设置
        recallModel.setConfMute(recallInfo.getOpenMic());
        recallModel.setOpenCamera(recallInfo.getOpenCam());
        startRecallTimer(type);
        registerEventBus();
    }

    /**
     * With recallModel cleared, a late call-enabled RecallState does nothing in joinConfOneKey.
     */
    public void stopRecall() {
        HCLog.i(TAG, " stopRecall ");
        isRecall = false;
        recallModel = null;
        stopRecallTimer();
        unregisterEventBus();
    }

    public boolean isRecall() {
        return isRecall;
    }
}

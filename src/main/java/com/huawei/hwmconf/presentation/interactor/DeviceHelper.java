/*
 * Forwards the screen's device commands to the SDK device API and records the chosen mic, camera
 * and speaker settings in ConfUIConfig. Changes coming back from the device run through one SDK
 * listener, whose callbacks post view updates to the main thread via runOnView. Rotation comes
 * from the display or from a sensor angle, and it is forced upright while the video float window
 * shows. Icons follow the device only after addListener, and destroy drops the view so that late
 * callbacks become no-ops.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleDeviceListener;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

/**
 * Camera, microphone, audio route and orientation of the in-meeting screen; the toolbar's mic,
 * camera, speaker and signal icons follow the device state.
 */
public class DeviceHelper {
    private static final String TAG = DeviceHelper.class.getSimpleName();
    private static final int[] SIGNAL_IMAGES = {R.drawable.hwmconf_topbar_img_signal_one,
        R.drawable.hwmconf_topbar_img_signal_two, R.drawable.hwmconf_topbar_img_signal_three,
        R.drawable.hwmconf_topbar_img_signal_four, R.drawable.hwmconf_topbar_img_signal_five};
    private InMeetingView mInMeetingView;
    private final SimpleDeviceListener listener = new SimpleDeviceListener() {
        @Override
        public void onMicStatusChanged(boolean mute) {
            runOnView(() -> mInMeetingView.updateMicImage(mute ? R.drawable.hwmconf_toolbar_btn_mic_mute
                : R.drawable.hwmconf_toolbar_btn_mic_voice_0));
        }

        @Override
        public void onCameraStatusChanged(boolean open) {
            runOnView(() -> mInMeetingView.updateCameraBtn(open));
        }

        @Override
        public void onAudioRouteChange(boolean hasOtherAudioOut, boolean isBtConnected, boolean isSpeaker) {
            // Only isSpeaker reaches the view; the other route flags are not used, and the first
            // argument is always true.
            runOnView(() -> mInMeetingView.updateSpeakerBtn(true, isSpeaker));
        }

        @Override
        public void onNetworkIndicatorLevel(int level) {
            // Clamps the level into the five images: level 3 gives index 2, level 9 gives 4, and 0
            // or below gives 0.
            int index = Math.max(0, Math.min(level, SIGNAL_IMAGES.length) - 1);
            runOnView(() -> mInMeetingView.updateSignalImg(SIGNAL_IMAGES[index]));
        }
    };

    public DeviceHelper(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    private DeviceApi getDeviceApi() {
        return HWMConf.getInstance().getConfSdkApi().getDeviceApi();
    }

    /**
     * The view is checked when the task runs on the main thread, not when it is posted, because
     * destroy may clear it in between.
     */
    private void runOnView(Runnable action) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mInMeetingView != null) {
                action.run();
            }
        });
    }

    public void addListener() {
        getDeviceApi().addListener(listener);
    }

    public void removeListener() {
        getDeviceApi().removeListener(listener);
    }

    public void openCamera(boolean open) {
        getDeviceApi().openCamera(open);
        // The setting is recorded right after the request, without waiting for any result from the
        // SDK.
        ConfUIConfig.getInstance().setOpenCamera(open);
    }

    public void switchCamera() {
        getDeviceApi().switchCamera();
    }

    public void setLocalMicMute(boolean isMute) {
        getDeviceApi().setMicMute(isMute);
        ConfUIConfig.getInstance().setLocalMute(isMute);
    }

    /**
     * Routes the audio to the loudspeaker (true) or the earpiece (false).
     */
    public void setMobileAudioRouter(boolean isSpeaker) {
        // Route code 0 is the speaker and 1 the earpiece; ConfUIConfig changes only on success,
        // and a failure is only logged.
        getDeviceApi().setAudioRouter(isSpeaker ? 0 : 1, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                ConfUIConfig.getInstance().setSpeaker(isSpeaker);
            }

            @Override
            public void onFailed(int code, String desc) {
                HCLog.e(TAG, "setAudioRouter failed: " + code);
            }
        });
    }

    /**
     * orientation is the display rotation (0 to 3); in the video float window the camera stays
     * upright.
     */
    public void orientationChanged(int orientation) {
        getDeviceApi().mobileOrientationChanged(FloatWindowsManager.getInstance().isVideoFloatMode() ? 0 : orientation);
    }

    /**
     * angle is the device rotation in degrees, turned into the nearest display rotation.
     */
    public void setCameraAngle(int angle) {
        // Adding 45 rounds to the nearest quarter turn: 100 degrees gives 145 / 90 = 1, and 330
        // gives 375 / 90 = 4, which % 4 wraps to 0.
        orientationChanged(((angle + 45) / 90) % 4);
    }

    public void checkRotation() {
        if (mInMeetingView != null) {
            orientationChanged(mInMeetingView.getCurrDisplayRotation());
        }
    }

    public void destroy() {
        mInMeetingView = null;
    }
}

/*
 * Keeps ConfUIConfig in step with device events and reacts to voice detection and howling. A
 * single lazily created instance registers itself with the SDK device API in its constructor, so
 * callbacks start only once getInstance is first called. Audio route, mic and camera callbacks
 * copy their flags into ConfUIConfig. Voice detection shows a toast, and howling mutes the local
 * user through either the conference API or the device API, depending on whether a conference
 * exists.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.DeviceListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceObserver implements DeviceListener {
    private static final String TAG = DeviceObserver.class.getSimpleName();
    /**
     * Volatile, together with the double-checked lock in getInstance, so that concurrent first
     * calls create one instance and therefore one listener registration.
     */
    private static volatile DeviceObserver instance;
    /**
     * Cached by getDeviceController on first use, whereas the conference API is fetched fresh on
     * every call.
     */
    private DeviceApi mDeviceApi;

    private DeviceObserver() {
        init();
    }

    public static DeviceObserver getInstance() {
        if (instance == null) {
            synchronized (DeviceObserver.class) {
                if (instance == null) {
                    instance = new DeviceObserver();
                }
            }
        }
        return instance;
    }

    private void init() {
        HWMConf.getInstance().getConfSdkApi().getDeviceApi().addListener(this);
    }

    @Override
    public void onAudioRouteChange(boolean hasOtherOutput, boolean isBluetooth, boolean isSpeaker) {
        ConfUIConfig.getInstance().setSpeaker(isSpeaker);
        ConfUIConfig.getInstance().setBluetooth(isBluetooth);
        ConfUIConfig.getInstance().setHasOtherOutput(hasOtherOutput);
    }

    @Override
    public void onMicStatusChanged(boolean isMute) {
        ConfUIConfig.getInstance().setLocalMute(isMute);
    }

    @Override
    public void onVoiceDetectNotify() {
        HCLog.i(TAG, " onVoiceDetectNotify");
        // The toast is shown on the Android main thread through RxJava, whatever thread delivers
        // this callback; a failure is only logged.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isUI -> {
                    ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                            .setmText(Utils.getApp().getString(R.string.hwmconf_voice_dectect_notify_user))
                            .setmDuration(3000)
                            .setmGravity(Gravity.CENTER)
                            .showToast();
                }, throwable -> {
                    HCLog.e(TAG, "onVoiceDetectNotify error");
                });
    }

    /**
     * Speaker status, mic input level and network level are not tracked here.
     */
    @Override
    public void onSpeakerStatusChanged(int micStatus) {
    }

    @Override
    public void onMicInputLevelChangeNotify(int level) {
    }

    @Override
    public void onNetworkIndicatorLevel(int level) {
    }

    @Override
    public void onCameraStatusChanged(boolean isOpen) {
        ConfUIConfig.getInstance().setOpenCamera(isOpen);
    }

    @Override
    public void onDevicesHowlStatusNotify(boolean isHowling) {
        HCLog.i(TAG, "onDevicesHowlStatusNotify isHowling : " + isHowling);
        // Nothing happens unless howling detection is enabled in ConfUIConfig, and a false
        // isHowling is ignored as well.
        if (!ConfUIConfig.getInstance().isOpenHowlingDetection()) {
            return;
        }

        if (isHowling) {
            if (getConfController().isConfExist()) {
                //只有一个人的时候不自动静音
                if (getConfController().getAllParticipants().size() <= 1) {
                    return;
                }
                // In a conference the self-mute goes through the conference API. Both callbacks
                // are empty, so a failed mute is neither logged nor retried.
                getConfController().muteAttendee(getConfController().getSelfUserId(), true, new HwmCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {

                    }
                    @Override
                    public void onFailed(int i, String s) {

                    }
                });
            } else {
                // Outside a conference the local microphone is muted directly through the device
                // API.
                setLocalMicMute(true);
            }
        }
    }

    private ConfApi getConfController() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi();
    }

    private DeviceApi getDeviceController() {
        if (mDeviceApi == null) {
            mDeviceApi = HWMConf.getInstance().getConfSdkApi().getDeviceApi();
        }
        return mDeviceApi;
    }

    private void setLocalMicMute(boolean isMute) {
        // Mutes through the device API and records the new state in ConfUIConfig right away.
        getDeviceController().setMicMute(isMute);
        ConfUIConfig.getInstance().setLocalMute(isMute);
    }
}

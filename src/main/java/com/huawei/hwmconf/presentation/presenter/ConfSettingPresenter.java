/*
 * Presents the in-meeting settings screen: switch toggles and routing buttons from the settings
 * view are turned into conference, device and config calls, and SDK conference and call events are
 * turned into view updates. The constructor registers a call listener and a conference listener
 * with the interactor's APIs, and onDestroy removes them before dropping its references to the
 * view and interactor. SDK callbacks are moved to the Android main thread with RxJava, then
 * handled by private methods that do nothing once the view is gone. Switch handlers that call the
 * SDK asynchronously flip the switch back when the call fails, so the UI does not show a state the
 * server rejected. Several handlers also store the new state in the shared ConfUIConfig singleton.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.eventbus.PiPState;
import com.huawei.hwmconf.presentation.interactor.ConfSettingInteractor;
import com.huawei.hwmconf.presentation.view.ConfSettingView;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmconf.sdk.CallListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.share.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class ConfSettingPresenter implements Presenter, ConfSetting.Listener {
    private static final String TAG = ConfSettingPresenter.class.getSimpleName();

    private ConfSettingView mConfSettingView;
    private ConfSettingInteractor mConfSettingInteractor;


    public ConfSettingPresenter(ConfSettingView mConfSettingView, ConfSettingInteractor mConfSettingInteractor) {
        this.mConfSettingView = mConfSettingView;
        this.mConfSettingInteractor = mConfSettingInteractor;
        // Field initializers run before the constructor body, so both listener fields are already
        // set when they are registered here. onDestroy removes these same instances.
        this.mConfSettingInteractor.getConfApi().addListener(mSimpleConfListener);
        this.mConfSettingInteractor.getCallApi().addListener(mCallListener);
    }


    public void initDataWithIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        // The screen only makes sense during a call or meeting. If both have ended while it was in
        // the background, it closes itself on return.
        if ((mConfSettingInteractor != null) && !mConfSettingInteractor.getCallApi().isCallExist()
                && !mConfSettingInteractor.getConfApi().isConfExist()) {
            mConfSettingView.finishConfSettingActivity();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mConfSettingInteractor != null) {
            mConfSettingInteractor.getConfApi().removeListener(mSimpleConfListener);
            mConfSettingInteractor.getCallApi().removeListener(mCallListener);
        }
        mConfSettingView = null;
        mConfSettingInteractor = null;
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        if (mConfSettingView != null) {
            mConfSettingView.leaveConfSettingActivity(false, "");
        }
    }

    /**
     * The SDK may fire this callback off the main thread. Observable.just with observeOn hands the
     * CallInfo to handleCallEnded on the Android main thread and logs any error instead of
     * throwing.
     */
    private CallListener mCallListener = new SimpleCallListener() {
        @Override
        public void onCallEnded(final CallInfo callInfo) {
            Observable.just(callInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleCallEnded(result),
                            error -> HCLog.e(TAG, error.toString()));
        }
    };

    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onSelfRoleChanged(final boolean isChairman, final boolean hasChairman) {
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleSelfRoleChanged(isChairman, hasChairman),
                            error -> HCLog.e(TAG, error.toString()));
        }

        @Override
        public void onConfEnded(final int reason) {
            Observable.just(reason)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleConfEnded(result),
                            error -> HCLog.e(TAG, error.toString()));
        }
    };

    private void handleSelfRoleChanged(boolean isChairman, boolean hasChairman) {
        if (mConfSettingView != null) {
            HCLog.i(TAG, " handleSelfRoleChanged " + "isChairMan: " + isChairman + " hasChairMan: " + hasChairman);
            mConfSettingView.setSelfRoleChanged();
        }
    }

    /**
     * The end reason is ignored: the settings screen closes on any meeting end, just as it does on
     * a call end.
     */
    private void handleConfEnded(int result) {
        if (mConfSettingView != null) {
            mConfSettingView.finishConfSettingActivity();
        }
    }

    private void handleCallEnded(CallInfo callInfo) {
        if (mConfSettingView != null) {
            mConfSettingView.finishConfSettingActivity();
        }
    }

    @Override
    public void onSwitchCheckedChanged(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        // Dispatches on the Android view id of the toggled switch. Any id not listed here is
        // passed, together with the current ConfInfo, to the app-supplied custom menu listener, if
        // one is set.
        final int menuId = confSettingSwitch.getId();
        if (R.id.hwmconf_confsetting_whistle_detection == menuId) {
            handleHowlDitect(isChecked);
        } else if (R.id.hwmconf_confsetting_beauty == menuId) {
            handleOpenOrCloseBeauty(confSettingSwitch, isChecked);
        } else if (R.id.hwmconf_confsetting_hide_self == menuId) {
            handleOpenOrClosePip(isChecked);
        } else if (R.id.hwmconf_confsetting_lock_meeting == menuId) {
            handleLockConf(confSettingSwitch, isChecked);
        } else if (R.id.hwmconf_confsetting_allow_unmute == menuId) {
            handleAllowAttendeeUnMute(confSettingSwitch, isChecked);
        } else if (R.id.hwmconf_confsetting_allow_sharing == menuId) {
            // The switch means "allow sharing", so unchecking it locks sharing
            handleLockShare(confSettingSwitch, !isChecked);
        } else {
            HCLog.i(TAG, "switch menu id: " + menuId);
            ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (null != onMenuItemClickListener) {
                onMenuItemClickListener.onCustomMenuItemClick(confSettingSwitch, confInfo);
            }
        }

    }

    @Override
    public void goRouteOtherActivity(int menuId, String webTitle) {
        if (menuId == R.id.hwmconf_confsetting_feedback_btn) {
            goRouteFeedBackActivity(webTitle);
        } else if (menuId == R.id.hwmconf_confsetting_network_detect) {
            goRouteNetworkDetectionActivity(webTitle);
        } else {
            HCLog.i(TAG, "route menu id: " + menuId);
        }
    }

    private void handleHowlDitect(boolean isHowlAutoMute) {
        HCLog.i(TAG, "isHowlAutoMute: " + isHowlAutoMute);
        // The setting is persisted in the background and its result is only logged. ConfUIConfig
        // and the toast are updated at once, without waiting, so a failed save is not reverted in
        // the UI.
        HWMBizSdk.getPrivateConfigApi().setHowlAutoMute(isHowlAutoMute)
                .subscribe(result -> {
                            HCLog.i(TAG, "handleHowlDitect result: " + result);
                        },
                        error -> HCLog.e(TAG, error.toString())
                );
        ConfUIConfig.getInstance().setHowlingAutoMute(isHowlAutoMute);
        if (null != mConfSettingView) {
            if (isHowlAutoMute) {
                mConfSettingView.showToast(Utils.getApp().getString(R.string.hwmconf_on_open_ditect), 2000, -1);
            } else {
                mConfSettingView.showToast(Utils.getApp().getString(R.string.hwmconf_on_close_ditect), 2000, -1);
            }
        }
    }

    private void handleOpenOrCloseBeauty(ConfSettingSwitch confSettingSwitch, boolean isOpenBeauty) {
        HCLog.i(TAG, "isOpenBeauty: " + isOpenBeauty);
        // Unlike howl detection, ConfUIConfig and the persisted setting change only after the
        // device reports success. On failure only the switch is flipped back, so the stored state
        // stays as it was.
        mConfSettingInteractor.getDeviceApi().openBeauty(isOpenBeauty, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                ConfUIConfig.getInstance().setOpenBeauty(isOpenBeauty);
                HWMBizSdk.getPrivateConfigApi().setOpenBeauty(isOpenBeauty)
                        .subscribe(result -> {
                                    HCLog.i(TAG, "handleHowlDitect result: " + result);
                                },
                                error -> HCLog.e(TAG, error.toString())
                        );
            }

            @Override
            public void onFailed(int reason, String desc) {
                confSettingSwitch.setChecked(!isOpenBeauty);
            }
        });
    }

    private void handleOpenOrClosePip(boolean isOpenPip) {
        HCLog.i(TAG, "isOpenPip: " + isOpenPip);
        // Other screens learn of the change through the PiPState EventBus event. There is no SDK
        // call here, so nothing can fail or be reverted.
        ConfUIConfig.getInstance().setOpenPip(isOpenPip);
        EventBus.getDefault().post(new PiPState(isOpenPip));
    }

    private void handleLockConf(ConfSettingSwitch confSettingSwitch, boolean isLock) {
        // The SDK takes 1 to lock and 0 to unlock. ConfUIConfig records the lock only after
        // success, and on failure the switch returns to its previous state.
        mConfSettingInteractor.getConfApi().lockConf(isLock ? 1 : 0, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                HCLog.i(TAG, "lockConf success");
                ConfUIConfig.getInstance().setConfLocked(isLock);
            }

            @Override
            public void onFailed(int reason, String desc) {
                HCLog.i(TAG, "lockConf failed");
                confSettingSwitch.setChecked(!isLock);
            }
        });
    }

    private void handleAllowAttendeeUnMute(ConfSettingSwitch confSettingSwitch, boolean isAllow) {
        // Success needs no action, because the switch already shows the new value. Failure
        // restores the previous value.
        mConfSettingInteractor.getConfApi().allowAttendeeUnMute(isAllow, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
            }

            @Override
            public void onFailed(int reason, String desc) {
                confSettingSwitch.setChecked(!isAllow);
            }
        });
    }

    private void handleLockShare(ConfSettingSwitch confSettingSwitch, boolean isLock) {
        // Locking sharing while data is shared in the meeting and this device is not screen
        // sharing asks the user to confirm first. Every other case, including unlocking, goes
        // straight to doLockShare.
        if (isLock && (ConfUIConfig.getInstance().isDataConfSharing())
                && (!ScreenShareManager.getInstance().isScreenSharing())) {
            mConfSettingView.showBaseDialog(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_share_lock_dialog_tips),
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text),
                    (dialog, which, dialogMenuId) -> {
                        // On cancel, the allow-sharing switch the user just unchecked is checked
                        // again, and no SDK call is made.
                        confSettingSwitch.setChecked(true);
                        dialog.dismiss();
                    },
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, which, dialogMenuId) -> {
                        dialog.dismiss();
                        doLockShare(confSettingSwitch, isLock);
                    });
        } else {
            doLockShare(confSettingSwitch, isLock);
        }
    }

    private void doLockShare(ConfSettingSwitch confSettingSwitch, boolean isLock) {
        // isLock is the inverse of the switch state. For example, unchecking "allow sharing" gives
        // isLock true, which sends lockShare(1). If that fails, setChecked(true) puts the switch
        // back to checked. So passing isLock itself, rather than its negation, is what restores
        // the previous switch state.
        mConfSettingInteractor.getConfApi().lockShare(isLock ? 1 : 0, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                HCLog.i(TAG, "lockShare success");
                ConfUIConfig.getInstance().setShareLocked(isLock);
            }

            @Override
            public void onFailed(int reason, String desc) {
                HCLog.i(TAG, "lockShare failed");
                confSettingSwitch.setChecked(isLock);

            }
        });
    }

    private void goRouteFeedBackActivity(String webTitle) {
        // Routing is skipped if the view was already released by onDestroy.
        if (null != mConfSettingView) {
            mConfSettingView.goRouteFeedBackActivity(webTitle);
        }
    }

    private void goRouteNetworkDetectionActivity(String webTitle) {
        if (null != mConfSettingView) {
            mConfSettingView.goRouteNetworkDetectionActivity(webTitle);
        }
    }
}

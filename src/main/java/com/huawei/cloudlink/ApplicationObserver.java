/*
 * Lifecycle observer that turns process-wide start and stop events into foreground and background
 * calls on the login API, and posts an ApplicationState event on the default EventBus. The login
 * API is notified only once TupHelper reports it is initialised. The EventBus post happens in
 * every case, so subscribers see each change.
 */
package com.huawei.cloudlink;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

public class ApplicationObserver implements LifecycleObserver {
    private static final String TAG = ApplicationObserver.class.getSimpleName();

    public ApplicationObserver() {
        HCLog.v(TAG, "invoke ApplicationObserver constructor");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        HCLog.d(TAG, "onBackground!");
        if (TupHelper.getInstance().isInit()) {
            HWMBizSdk.getLoginApi().enterBackground();
        }
        EventBus.getDefault().post(new ApplicationState(ApplicationState.State.BACKGROUND));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        HCLog.d(TAG, "onForeground!");
        // Foreground is reported to the login API only when the app did not join anonymously and
        // neither a call nor a conference is active. Background, by contrast, is always reported
        // once initialised. equals is called on the result of getJoinConfType, so that result must
        // not be null.
        if (TupHelper.getInstance().isInit() && !ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            boolean isCallExist = HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist();
            boolean isConfExist = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist();
            if (!isCallExist && !isConfExist) {
                HWMBizSdk.getLoginApi().enterForeground();
            }
        }
        EventBus.getDefault().post(new ApplicationState(ApplicationState.State.FOREGROUND));
    }
}

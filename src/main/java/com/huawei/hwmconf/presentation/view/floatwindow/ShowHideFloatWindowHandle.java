package com.huawei.hwmconf.presentation.view.floatwindow;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the float window when the app goes to the background during a meeting from a screen other
 * than the meeting screen (that one does it itself). One listener serves all instances, so init and
 * release may be called on different instances.
 */
public class ShowHideFloatWindowHandle {
    /**
     * Static, so registration is shared: init on any instance registers once, and release on any
     * instance ends it for all.
     */
    private static final StateListener LISTENER = new StateListener();

    public static final class StateListener {
        /**
         * Runs on the main thread, since showing the window creates views and adds them to the
         * window manager.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void subscribeApplicationState(ApplicationState state) {
            if (state.getState() == ApplicationState.State.BACKGROUND
                && !(HCActivityManager.getInstance().getCurActivity() instanceof InMeetingActivity)
                && (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()
                    || HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist())) {
                FloatWindowsManager.getInstance().showFloatWindow();
            }
        }
    }

    public void init() {
        // EventBus throws when the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(LISTENER)) {
            EventBus.getDefault().register(LISTENER);
        }
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(LISTENER)) {
            EventBus.getDefault().unregister(LISTENER);
        }
    }
}

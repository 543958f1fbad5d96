/*
 * Listens on the default EventBus for data-share state and turns it into ConfMsgHandler notices
 * that the data view responds to; no view reference is held. Registration happens only through
 * addListener, and destroy only unregisters.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the shared-data view while another participant's share is received and removes it when
 * the share stops.
 */
public class DataConfHelper {

    public void addListener() {
        // Checking first keeps repeat calls harmless, since EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void removeListener() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState state) {
        // Only RECV and STOP are acted on; any other state is ignored.
        if (state.getState() == DataShareState.State.RECV) {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_SHOW_VIEW, null);
        } else if (state.getState() == DataShareState.State.STOP) {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW, null);
        }
    }

    public void destroy() {
        removeListener();
    }
}

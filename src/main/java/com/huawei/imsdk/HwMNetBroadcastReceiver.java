/*
 * Forwards each received broadcast to a listener as the integer network state from HwMCommonUtils.
 */
package com.huawei.imsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reports the network state (0 = none) on every connectivity change.
 */
class HwMNetBroadcastReceiver extends BroadcastReceiver {
    private HwMNetChangeListener listener;

    void setListener(HwMNetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is ignored.
        if (listener != null) {
            // 1 means wifi and 2 any other connected network.
            listener.onChangeListener(HwMCommonUtils.getNetWorkState(context));
        }
    }

    interface HwMNetChangeListener {
        void onChangeListener(int netStatus);
    }
}

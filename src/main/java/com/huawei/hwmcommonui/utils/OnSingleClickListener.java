package com.huawei.hwmcommonui.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores clicks coming within 500 ms of the last one.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500L;

    /**
     * Each listener instance keeps its own time; elapsedRealtime is monotonic, so wall-clock
     * changes do not matter.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // E.g. after a click at 1000 ms, one at 1400 is ignored and one at 1500 passes; ignored
        // clicks do not move the window.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}

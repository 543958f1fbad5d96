package com.huawei.hwmfoundation.utils;

import android.os.SystemClock;

/**
 * Tells a click that follows the previous accepted one within the interval.
 */
public class FastClickJudge {
    private long interval = 500;
    private long lastClickTime;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isFastClick() {
        // elapsedRealtime is not changed by wall clock adjustments, so setting the time cannot
        // fake or block a click.
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks leave lastClickTime alone, so the window counts from the last accepted
        // click. Zero means there has been none yet.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

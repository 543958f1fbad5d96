/*
 * Carries one upgrade progress integer as an event payload; the value is stored unchecked.
 */
package com.huawei.hwmbiz.eventbus;

public class UpgradeProgressState {
    private int progress;

    public UpgradeProgressState(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}

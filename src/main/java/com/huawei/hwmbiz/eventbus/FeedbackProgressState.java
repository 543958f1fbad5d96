/*
 * Carries a feedback progress value as an int, fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class FeedbackProgressState {
    private int progress;

    public FeedbackProgressState(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}

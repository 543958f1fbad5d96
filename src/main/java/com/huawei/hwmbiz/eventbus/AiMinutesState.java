/*
 * Carries whether AI recording is enabled; the value is fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class AiMinutesState {
    private boolean enableAiRecord;

    public AiMinutesState(boolean enableAiRecord) {
        this.enableAiRecord = enableAiRecord;
    }

    public boolean isEnableAiRecord() {
        return enableAiRecord;
    }
}

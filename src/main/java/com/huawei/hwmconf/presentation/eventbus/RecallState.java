package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event posted when a recall connects: whether calling is allowed and the recall type.
 */
public class RecallState {
    private boolean callEnable;
    private int recallType;

    /**
     * Both values are fixed at construction, and the recall type is passed on without a range
     * check.
     */
    public RecallState(boolean callEnable, int recallType) {
        this.callEnable = callEnable;
        this.recallType = recallType;
    }

    public boolean isCallEnable() {
        return callEnable;
    }

    public int getRecallType() {
        return recallType;
    }
}

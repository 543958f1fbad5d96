package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event posted when joining a conference fails: the result code and the conference id.
 */
public class JoinConfFailedState {
    private int result;
    private String confId;

    /**
     * Both values are fixed at construction, and only the result has a getter.
     */
    public JoinConfFailedState(int result, String confId) {
        this.result = result;
        this.confId = confId;
    }

    public int getResult() {
        return result;
    }
}

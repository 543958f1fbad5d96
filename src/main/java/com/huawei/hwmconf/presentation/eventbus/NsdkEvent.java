package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event carrying the encrypted-call state of the call (0: encrypted).
 */
public class NsdkEvent {
    private int encrypVoipState;

    /**
     * The state is passed on unchanged, and any value other than 0 is not the encrypted state.
     */
    public NsdkEvent(int encrypVoipState) {
        this.encrypVoipState = encrypVoipState;
    }

    public int getEncrypVoipState() {
        return encrypVoipState;
    }
}

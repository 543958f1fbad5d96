package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event telling that a data share started, is being received or stopped.
 */
public class DataShareState {
    /**
     * DataConfHelper shows the shared view only on RECV and removes it on STOP. START changes
     * nothing there.
     */
    public enum State {
        START, RECV, STOP
    }

    private State state;

    public DataShareState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}

package com.huawei.hwmfoundation.eventbus;

/**
 * Event posted when the application goes to the foreground or the background.
 */
public class ApplicationState {
    public enum State {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Fixed at construction, so each change of state is posted as a new event.
     */
    private final State state;

    public ApplicationState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}

package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event carrying the phone call state (0 idle, 1 ringing, 2 off hook, 3 outgoing).
 */
public class PhoneState {
    private int state;

    /**
     * The state is stored without a range check, so values outside those listed are kept as given.
     */
    public PhoneState(int state) {
        this.state = state;
    }
}

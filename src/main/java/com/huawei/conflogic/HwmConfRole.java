package com.huawei.conflogic;

/**
 * Role in a conference (0 chairman, 1 attendee).
 */
public enum HwmConfRole {
    CONF_ROLE_CHAIRMAN(0),
    CONF_ROLE_ATTENDEE(1);

    private final int index;

    HwmConfRole(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

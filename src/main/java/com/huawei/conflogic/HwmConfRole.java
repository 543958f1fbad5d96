package com.huawei.conflogic;

/**
 * Role in a conference (1 chairman, 0 attendee).
 */
public enum HwmConfRole {
    /**
     * The codes run opposite to declaration order (the chairman is ordinal 0 but code 1), so map
     * values through getIndex.
     */
    CONF_ROLE_CHAIRMAN(1),
    CONF_ROLE_ATTENDEE(0);

    private final int index;

    HwmConfRole(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

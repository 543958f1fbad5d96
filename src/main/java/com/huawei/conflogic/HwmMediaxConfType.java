/*
 * Maps each conference type constant to a fixed int code and back. getIndex and toString give the
 * code, and enumOf scans values() for a matching code, returning null when none matches. Constants
 * are declared out of numeric order, so ordinal() differs from the code and must not stand in for
 * it.
 */
package com.huawei.conflogic;

public enum HwmMediaxConfType {
    MEDIAX_CONF_TYPE_PRIVATE(6),
    MEDIAX_CONF_TYPE_BUTT(17),
    MEDIAX_CONF_TYPE_SMS_GROUP(9),
    MEDIAX_CONF_TYPE_PLAY_BACK(13),
    MEDIAX_CONF_TYPE_GROUP_CALL(8),
    MEDIAX_CONF_TYPE_SCHEDULE(1),
    MEDIAX_CONF_TYPE_PERSONAL_VMR(15),
    MEDIAX_CONF_TYPE_GROUP_PLAYBACK(11),
    MEDIAX_CONF_TYPE_SELF(3),
    MEDIAX_CONF_TYPE_GROUP_ALARM(12),
    MEDIAX_CONF_TYPE_PROJECT_VMR(16),
    MEDIAX_CONF_TYPE_MASS(2),
    MEDIAX_CONF_TYPE_INVALID(0),
    MEDIAX_CONF_TYPE_TELEPRESENCE(7),
    MEDIAX_CONF_TYPE_MCU(5),
    MEDIAX_CONF_TYPE_ASSISTANT(14),
    MEDIAX_CONF_TYPE_ADHOC(4),
    MEDIAX_CONF_TYPE_GROUP_BROADCAST(10);

    private int index;

    private HwmMediaxConfType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the numeric code, not the constant name, so logging or string concatenation shows
     * "6" for MEDIAX_CONF_TYPE_PRIVATE.
     */
    @Override
    public String toString() {
        return String.valueOf(index);
    }

    /**
     * Each code from 0 to 17 is used once, so at most one constant matches: enumOf(6) returns
     * MEDIAX_CONF_TYPE_PRIVATE and enumOf(18) returns null, which callers must handle.
     */
    public static HwmMediaxConfType enumOf(int index) {
        for (HwmMediaxConfType obj : values()) {
            if (obj.index == index) {
                return obj;
            }
        }
        return null;
    }
}

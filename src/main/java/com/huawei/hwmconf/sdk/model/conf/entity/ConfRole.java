package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Role of the local user in a conference; the type is the engine's role code.
 */
public enum ConfRole {
    /**
     * The codes do not follow declaration order, so ordinal() differs from getType(). HOST is
     * declared first but has code 1.
     */
    HOST(1),
    ATTENDEE(0),
    AUDIENCE(2);

    private final int type;

    ConfRole(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown codes give ATTENDEE.
     */
    public static ConfRole valueOf(int type) {
        for (ConfRole role : values()) {
            if (role.type == type) {
                return role;
            }
        }
        return ATTENDEE;
    }
}

package com.huawei.hwmbiz.contact;

/**
 * Avatar sizes the server keeps, with the size name it expects.
 */
public enum HeadPortraitSize {
    SMALL("small"),
    /**
     * MIDDLE is sent as "medium", so use getValue, not name(), for the server's size name.
     */
    MIDDLE("medium"),
    LARGE("large");

    private final String value;

    HeadPortraitSize(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

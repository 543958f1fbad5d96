package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event carrying the display name and number of the sharer.
 */
public class ShareNameState {
    private String name;
    private String number;

    /**
     * Neither value is checked, so null or empty names and numbers reach subscribers unchanged.
     */
    public ShareNameState(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}

package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event carrying the name of the broadcast participant shown as a bottom tip.
 */
public class BroadcastState {
    private String bbroadcastName;

    /**
     * The name is kept as given, null included, and cannot change after posting.
     */
    public BroadcastState(String bbroadcastName) {
        this.bbroadcastName = bbroadcastName;
    }

    public String getBbroadcastName() {
        return bbroadcastName;
    }
}

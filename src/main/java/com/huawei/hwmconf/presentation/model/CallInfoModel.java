package com.huawei.hwmconf.presentation.model;

/**
 * Name of the peer of a call and whether the call is connected, as shown in the toolbar title.
 */
public class CallInfoModel {
    private String callName;
    /**
     * Stays false, Java's default, until setCallConnected(true).
     */
    private boolean isCallConnected;

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public boolean isCallConnected() {
        return isCallConnected;
    }

    public void setCallConnected(boolean callConnected) {
        isCallConnected = callConnected;
    }
}

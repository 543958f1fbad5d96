/*
 * Read-only snapshot of the local participant. It has five private fields exposed only through
 * getters, and flags such as isMute and handState are kept as raw integers.
 */
package com.huawei.conflogic;

/**
 * State of the local participant as the engine reports it.
 */
public class HwmConfOnSelfInfo {
    private int userId;
    private String name;
    private int isMute;
    private int handState;
    private int speakable;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getIsMute() {
        return isMute;
    }

    public int getHandState() {
        return handState;
    }

    public int getSpeakable() {
        return speakable;
    }
}

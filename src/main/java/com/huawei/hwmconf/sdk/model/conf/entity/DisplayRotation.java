package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Rotation of an externally captured video frame; the index is what the engine receives.
 */
public enum DisplayRotation {
    ;

    /**
     * Each constant's engine code, fixed at declaration.
     */
    private final int index;

    DisplayRotation(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

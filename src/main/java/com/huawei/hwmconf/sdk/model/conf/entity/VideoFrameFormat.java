package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Pixel format of an externally captured video frame; the index is what the engine receives.
 */
public enum VideoFrameFormat {
    ;

    /**
     * Each constant's engine code, fixed at declaration.
     */
    private final int index;

    VideoFrameFormat(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

package com.huawei.hwmconf.sdk.model.call.entity;

/**
 * Mirroring of a rendered video; the index is what the engine receives.
 */
public enum MirrorType {
    /**
     * 0 leaves the video as it is; 1 mirrors it horizontally.
     */
    MIRROR_NONE(0),
    MIRROR_LEFT_RIGHT(1);

    private final int index;

    MirrorType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

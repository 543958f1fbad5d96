/*
 * Read-only statistics for one stream, with eight private fields behind getters only. There are no
 * setters or constructor here, so a new instance reports a null name and zero for every number.
 */
package com.huawei.conflogic;

/**
 * Video statistics of one RTC stream, parsed from the engine's QoS reply.
 */
public class HwmVideoStatsInfo {
    private String name;
    private int width;
    private int height;
    private int frameRate;
    private int bitRate;
    /**
     * Kept as a raw int; no scaling to a percentage happens in this class.
     */
    private int lossFraction;
    private int delay;
    private int jitter;

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getLossFraction() {
        return lossFraction;
    }

    public int getDelay() {
        return delay;
    }

    public int getJitter() {
        return jitter;
    }
}

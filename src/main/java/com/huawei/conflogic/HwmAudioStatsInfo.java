package com.huawei.conflogic;

/**
 * Audio statistics of one RTC stream, parsed from the engine's QoS reply.
 */
public class HwmAudioStatsInfo {
    /**
     * Only getters exist here. Fields read 0 until they are filled.
     */
    private int bitRate;
    private int lossFraction;
    private int delay;
    private int jitter;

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

/*
 * Bundles one raw video frame with its width, height, pixel format and display rotation so they
 * can be passed as a unit. None of the setters checks that the byte length fits the width, height
 * and format.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * 获取视频数据参数
 *
 */
public class VideoFrameParam {
    private byte[] frameDate;
    private int frameWidth;
    private int frameHeight;
    private VideoFrameFormat videoFrameFormat; // 视频数据格式
    private DisplayRotation displayRotation;

    public byte[] getFrameDate() {
        return frameDate;
    }

    /**
     * Stores the caller's array reference as is, so later writes to that array change what
     * getFrameDate returns.
     */
    public void setFrameDate(byte[] frameDate) {
        this.frameDate = frameDate;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public VideoFrameFormat getVideoFrameFormat() {
        return videoFrameFormat;
    }

    public void setVideoFrameFormat(VideoFrameFormat videoFrameFormat) {
        this.videoFrameFormat = videoFrameFormat;
    }

    public DisplayRotation getDisplayRotation() {
        return displayRotation;
    }

    public void setDisplayRotation(DisplayRotation displayRotation) {
        this.displayRotation = displayRotation;
    }
}

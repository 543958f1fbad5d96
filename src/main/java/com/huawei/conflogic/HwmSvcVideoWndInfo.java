/*
 * Holds seven int settings for a video window (lable, render, sharpness, height, width, isSynSend,
 * maxBandwidth), each stored and returned unchanged with no range checks.
 */
package com.huawei.conflogic;

public class HwmSvcVideoWndInfo {
    private int lable;
    private int render;
    private int sharpness;
    private int height;
    private int width;
    private int isSynSend;
    private int maxBandwidth;

    /**
     * Leaves every field at 0 until it is set.
     */
    public HwmSvcVideoWndInfo() {
    }

    /**
     * All seven parameters are ints, so the compiler cannot catch a swap. Height comes before
     * width here, so passing width then height transposes them: a 1280 by 720 window would be
     * recorded as height 1280 and width 720.
     */
    public HwmSvcVideoWndInfo(int lable, int render, int sharpness, int height, int width, int isSynSend, int maxBandwidth) {
        this.lable = lable;
        this.render = render;
        this.sharpness = sharpness;
        this.height = height;
        this.width = width;
        this.isSynSend = isSynSend;
        this.maxBandwidth = maxBandwidth;
    }

    public int getLable() {
        return this.lable;
    }

    public void setLable(int lable) {
        this.lable = lable;
    }

    public int getRender() {
        return this.render;
    }

    public void setRender(int render) {
        this.render = render;
    }

    public int getSharpness() {
        return this.sharpness;
    }

    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getIsSynSend() {
        return this.isSynSend;
    }

    public void setIsSynSend(int isSynSend) {
        this.isSynSend = isSynSend;
    }

    public int getMaxBandwidth() {
        return this.maxBandwidth;
    }

    public void setMaxBandwidth(int maxBandwidth) {
        this.maxBandwidth = maxBandwidth;
    }

}

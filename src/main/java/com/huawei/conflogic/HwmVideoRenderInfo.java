/*
 * Describes how a video is rendered: display type, render type, mirroring and split-screen
 * orientation. The render type comes in as an HwmVideoWndType but is kept only as its index. So
 * getRenderType returns an int while setRenderType takes the type, and no setter accepts a raw
 * int.
 */
package com.huawei.conflogic;

/**
 * 支持渲染类型
 */
public class HwmVideoRenderInfo {
    /* 终端显示类型 */
    private int displayType;

    /* 渲染类型，取自 HwmVideoWndType 的索引 */
    private int renderType;

    /* 镜像 0未镜像，1镜像 */
    private int mirrorType;

    /* 拼分屏横竖屏 0为横屏 1为竖屏 */
    private int devideOrientation;

    // constructor
    public HwmVideoRenderInfo() {
    }

    public HwmVideoRenderInfo(int displayType, HwmVideoWndType renderType, int mirrorType, int devideOrientation) {
        this.displayType = displayType;
        // Passing null for renderType throws a NullPointerException here, because getIndex is
        // called on it.
        this.renderType = renderType.getIndex();
        this.mirrorType = mirrorType;
        this.devideOrientation = devideOrientation;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(HwmVideoWndType renderType) {
        this.renderType = renderType.getIndex();
    }

    public int getMirrorType() {
        return mirrorType;
    }

    public void setMirrorType(int mirrorType) {
        this.mirrorType = mirrorType;
    }

    public int getDevideOrientation() {
        return devideOrientation;
    }

    public void setDevideOrientation(int devideOrientation) {
        this.devideOrientation = devideOrientation;
    }
}

/*
 * Bundles three integers for a video window: a size-type code, the render handle and a display
 * type. They are set by the three-argument constructor or the setters and read back unchanged, and
 * the no-argument constructor leaves all three at zero.
 */
package com.huawei.conflogic;

/**
 * 视频窗口基本信息
 */
public class HwmVideoWndBasicInfo {
    /* 窗口尺寸类型 */
    private int wndSizeType;

    /* HDC */
    private int render;

    /* 显示类型 */
    private int displayType;

    // constructor
    public HwmVideoWndBasicInfo() {
    }

    public HwmVideoWndBasicInfo(int wndSizeType, int render, int displayType) {
        this.wndSizeType = wndSizeType;
        this.render = render;
        this.displayType = displayType;
    }

    public int getWndSizeType() {
        return wndSizeType;
    }

    public void setWndSizeType(int wndSizeType) {
        this.wndSizeType = wndSizeType;
    }

    public int getRender() {
        return render;
    }

    public void setRender(int render) {
        this.render = render;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}

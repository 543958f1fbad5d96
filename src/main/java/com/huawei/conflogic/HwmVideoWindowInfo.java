/*
 * Describes one video window: its index, render handle, start image resource, reference count,
 * split-screen orientation, display type, session or device id, coordinates and window type. Each
 * value is a plain field with a getter and a setter, and the class adds no logic. The reference
 * count is never increased or decreased here, so code that shares a window must update it through
 * setRefCount.
 */
package com.huawei.conflogic;

import java.util.List;

/**
 * 窗口信息
 */
public class HwmVideoWindowInfo {
    /* 窗口索引 */
    private int index;

    /* HDC */
    private int render;

    /* 窗口资源 */
    private String startImage;

    /* 引用计数 */
    private int refCount;

    /* 拼分屏横竖屏 0为横屏 1为竖屏 */
    private int devideOrientation;

    /* 终端当前显示类型 */
    private int displayType;

    /* DeviceID只有在类型为双流时才有，当类型为设备类型时填deviceID */
    private int sessionId;

    /* 窗口坐标数据 */
    private List<Integer> coordinate;

    /* 窗口类型 */
    private int videoWndType;

    // constructor
    public HwmVideoWindowInfo() {
    }

    public HwmVideoWindowInfo(int index, int render, String startImage, int refCount, int devideOrientation,
            int displayType, int sessionId, List<Integer> coordinate, int videoWndType) {
        this.index = index;
        this.render = render;
        this.startImage = startImage;
        this.refCount = refCount;
        this.devideOrientation = devideOrientation;
        this.displayType = displayType;
        this.sessionId = sessionId;
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // through getCoordinate. Null is accepted.
        this.coordinate = coordinate;
        this.videoWndType = videoWndType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRender() {
        return render;
    }

    public void setRender(int render) {
        this.render = render;
    }

    public String getStartImage() {
        return startImage;
    }

    public void setStartImage(String startImage) {
        this.startImage = startImage;
    }

    public int getRefCount() {
        return refCount;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    public int getDevideOrientation() {
        return devideOrientation;
    }

    public void setDevideOrientation(int devideOrientation) {
        this.devideOrientation = devideOrientation;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * The setter does not check whether this holds a session id or a device id, so the caller must
     * know which case applies for the window type.
     */
    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes this window's
     * coordinates.
     */
    public List<Integer> getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(List<Integer> coordinate) {
        this.coordinate = coordinate;
    }

    public int getVideoWndType() {
        return videoWndType;
    }

    public void setVideoWndType(int videoWndType) {
        this.videoWndType = videoWndType;
    }
}

package com.huawei.conflogic;

import java.util.List;

/**
 * Plain holder for one cell refresh; each icon kind (mute, handsup, signal) pairs an int count
 * with a list, and nothing here keeps the count equal to the list size.
 */
public class HwmRefreshCellInfo {

    /**
     * Flags in this class are ints, not booleans, so any nonzero value the caller uses counts; the
     * class itself never checks the range.
     */
    private int isShowHandsupIcon; // 是否显示举手图标

    private int isShowMuteIcon;   // 是否显示哑音图标

    private int muteCount;  // mute列表的消息数，如果为0，则无

    /**
     * Lists are stored by reference in the constructor and setters and returned as-is by getters,
     * so changes made through either side are shared.
     */
    private List<HwmCellIconInfo> signalHwnd;

    private int handsupCount;  // handsup列表的消息数，如果为0，则无

    private int highlightHwnd;

    private int signalCount;   // signal列表的消息数

    private int isHighlightCell;

    private int isShowSignalIcon;

    /**
     * Stays null after the no-argument constructor until a setter or the full constructor assigns
     * it.
     */
    private List<HwmCellIconInfo> muteHwnd;

    private List<HwmCellIconInfo> handsupHwnd;

    /**
     * Leaves every int at 0 and every list null, so readers must handle null lists.
     */
    public HwmRefreshCellInfo() {
    }

    public HwmRefreshCellInfo(int isShowHandsupIcon, int isShowMuteIcon, int muteCount,
        List<HwmCellIconInfo> signalHwnd, int handsupCount, int highlightHwnd, int signalCount,
        int isHighlightCell, int isShowSignalIcon, List<HwmCellIconInfo> muteHwnd,
        List<HwmCellIconInfo> handsupHwnd) {
        this.isShowHandsupIcon = isShowHandsupIcon;
        this.isShowMuteIcon = isShowMuteIcon;
        this.muteCount = muteCount;
        this.signalHwnd = signalHwnd;
        this.handsupCount = handsupCount;
        this.highlightHwnd = highlightHwnd;
        this.signalCount = signalCount;
        this.isHighlightCell = isHighlightCell;
        this.isShowSignalIcon = isShowSignalIcon;
        this.muteHwnd = muteHwnd;
        this.handsupHwnd = handsupHwnd;
    }

    public int getIsShowHandsupIcon() {
        return isShowHandsupIcon;
    }

    public void setIsShowHandsupIcon(int isShowHandsupIcon) {
        this.isShowHandsupIcon = isShowHandsupIcon;
    }

    public int getIsShowMuteIcon() {
        return isShowMuteIcon;
    }

    public void setIsShowMuteIcon(int isShowMuteIcon) {
        this.isShowMuteIcon = isShowMuteIcon;
    }

    public int getMuteCount() {
        return muteCount;
    }

    public void setMuteCount(int muteCount) {
        this.muteCount = muteCount;
    }

    public List<HwmCellIconInfo> getSignalHwnd() {
        return signalHwnd;
    }

    public void setSignalHwnd(List<HwmCellIconInfo> signalHwnd) {
        this.signalHwnd = signalHwnd;
    }

    public int getHandsupCount() {
        return handsupCount;
    }

    public void setHandsupCount(int handsupCount) {
        this.handsupCount = handsupCount;
    }

    public int getHighlightHwnd() {
        return highlightHwnd;
    }

    public void setHighlightHwnd(int highlightHwnd) {
        this.highlightHwnd = highlightHwnd;
    }

    public int getSignalCount() {
        return signalCount;
    }

    public void setSignalCount(int signalCount) {
        this.signalCount = signalCount;
    }

    public int getIsHighlightCell() {
        return isHighlightCell;
    }

    public void setIsHighlightCell(int isHighlightCell) {
        this.isHighlightCell = isHighlightCell;
    }

    public int getIsShowSignalIcon() {
        return isShowSignalIcon;
    }

    public void setIsShowSignalIcon(int isShowSignalIcon) {
        this.isShowSignalIcon = isShowSignalIcon;
    }

    public List<HwmCellIconInfo> getMuteHwnd() {
        return muteHwnd;
    }

    public void setMuteHwnd(List<HwmCellIconInfo> muteHwnd) {
        this.muteHwnd = muteHwnd;
    }

    public List<HwmCellIconInfo> getHandsupHwnd() {
        return handsupHwnd;
    }

    public void setHandsupHwnd(List<HwmCellIconInfo> handsupHwnd) {
        this.handsupHwnd = handsupHwnd;
    }
}

package com.huawei.conflogic;

/**
 * View刷新信息
 */
public class HwmRefreshViewInfo {
    private int callId;     // 会议Id
    private int meidaType;  // 媒体类型
    private int event;      // 通知类型

    public HwmRefreshViewInfo() {

    }

    /**
     * Stores only the enum indexes, so a null media type or event throws a NullPointerException
     * here.
     */
    public HwmRefreshViewInfo(int callId, HwmRefreshViewMediaType meidaType, HwmRefreshViewEvent event) {
        this.callId = callId;
        this.meidaType = meidaType.getIndex();
        this.event = event.getIndex();
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    /**
     * Returns the stored int index rather than the enum, so the getter and setter types differ.
     */
    public int getMeidaType() {
        return meidaType;
    }

    /**
     * Takes the enum but keeps its index; passing null throws before the field changes.
     */
    public void setMeidaType(HwmRefreshViewMediaType meidaType) {
        this.meidaType = meidaType.getIndex();
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(HwmRefreshViewEvent event) {
        this.event = event.getIndex();
    }
}

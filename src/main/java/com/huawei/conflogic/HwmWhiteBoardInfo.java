/*
 * Records the state of a shared whiteboard: the shared page and document ids, the presenter's
 * device type, name and URI, the local user id, a sender flag and the whiteboard handle. Values
 * are set through the eight-argument constructor or one setter each and read back unchanged.
 * Nothing here ties the page to the document or checks the sender flag against the local and
 * presenter ids.
 */
package com.huawei.conflogic;

/**
 * 白板信息
 */
public class HwmWhiteBoardInfo {
    /* 所共享的白板页码 */
    private int pageId;

    /* 所共享的演讲人设备类型 */
    private int shareDeviceType;

    /* 所共享的演讲人名称 */
    private String shareOwnerName;

    /* 本端id */
    private int selfUserId;

    /* 是否是演讲人 */
    private int isSender;

    /* 所共享的文档id */
    private int docId;

    /* 电子白板句柄 */
    private int confHandle;

    /* 所共享的演讲人uri */
    private String shareOwnerUri;

    // constructor
    public HwmWhiteBoardInfo() {
    }

    /**
     * Arguments follow field order. pageId, shareDeviceType, selfUserId, isSender, docId and
     * confHandle are all ints, so passing them in the wrong order compiles without error.
     */
    public HwmWhiteBoardInfo(int pageId, int shareDeviceType, String shareOwnerName, int selfUserId, int isSender,
            int docId, int confHandle, String shareOwnerUri) {
        this.pageId = pageId;
        this.shareDeviceType = shareDeviceType;
        this.shareOwnerName = shareOwnerName;
        this.selfUserId = selfUserId;
        this.isSender = isSender;
        this.docId = docId;
        this.confHandle = confHandle;
        this.shareOwnerUri = shareOwnerUri;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getShareDeviceType() {
        return shareDeviceType;
    }

    public void setShareDeviceType(int shareDeviceType) {
        this.shareDeviceType = shareDeviceType;
    }

    public String getShareOwnerName() {
        return shareOwnerName;
    }

    public void setShareOwnerName(String shareOwnerName) {
        this.shareOwnerName = shareOwnerName;
    }

    public int getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(int selfUserId) {
        this.selfUserId = selfUserId;
    }

    /**
     * The sender flag is an int, not a boolean, and the class gives no meaning to any value beyond
     * storing it.
     */
    public int getIsSender() {
        return isSender;
    }

    public void setIsSender(int isSender) {
        this.isSender = isSender;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public int getConfHandle() {
        return confHandle;
    }

    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public String getShareOwnerUri() {
        return shareOwnerUri;
    }

    public void setShareOwnerUri(String shareOwnerUri) {
        this.shareOwnerUri = shareOwnerUri;
    }
}

package com.huawei.conflogic;

/**
 * Screen share state; the yes-or-no fields are ints and are stored without any range check.
 */
public class HwmScreenShareInfo {

    private int isSupportShareStrategy;  // 是否支持共享策略

    private int isAnnoForbidden;        // 是否禁止标注功能

    /**
     * Width and height are kept as separate ints with no check that they are positive or paired.
     */
    private int orginalWidth;           // 会议真实分辨的宽度

    private int shareDeviceType;        // 共享人类型

    private int originalHeight;         // 会议真实分辨的高度

    private String shareOwnerName;      // 共享人名字

    /**
     * Stored with the share owner fields but set independently of them; nothing here links it to
     * the owner name or URI.
     */
    private int selfUserId;

    private int isAppShare;            // 是否是应用共享

    private int hasAno;               // 是否已经进入标注

    /**
     * Handle is kept as a plain int; 0 is also the default after the no-argument constructor, so
     * an unset object cannot be told apart from handle 0.
     */
    private int confHandle;            // 会议句柄

    private int isControlForbidden;     // 是否禁止控制功能

    /**
     * May be null, as may the owner name, since neither constructor nor setter checks them.
     */
    private String shareOwnerUri;

    public HwmScreenShareInfo() {
    }

    /**
     * Assigns every argument unchanged and in order, with no validation of any value.
     */
    public HwmScreenShareInfo(int isSupportShareStrategy, int isAnnoForbidden,
        int orginalWidth, int shareDeviceType, int originalHeight, String shareOwnerName,
        int selfUserId, int isAppShare, int hasAno, int confHandle, int isControlForbidden,
        String shareOwnerUri) {
        this.isSupportShareStrategy = isSupportShareStrategy;
        this.isAnnoForbidden = isAnnoForbidden;
        this.orginalWidth = orginalWidth;
        this.shareDeviceType = shareDeviceType;
        this.originalHeight = originalHeight;
        this.shareOwnerName = shareOwnerName;
        this.selfUserId = selfUserId;
        this.isAppShare = isAppShare;
        this.hasAno = hasAno;
        this.confHandle = confHandle;
        this.isControlForbidden = isControlForbidden;
        this.shareOwnerUri = shareOwnerUri;
    }

    public int getIsSupportShareStrategy() {
        return isSupportShareStrategy;
    }

    public void setIsSupportShareStrategy(int isSupportShareStrategy) {
        this.isSupportShareStrategy = isSupportShareStrategy;
    }

    public int getIsAnnoForbidden() {
        return isAnnoForbidden;
    }

    public void setIsAnnoForbidden(int isAnnoForbidden) {
        this.isAnnoForbidden = isAnnoForbidden;
    }

    public int getOrginalWidth() {
        return orginalWidth;
    }

    public void setOrginalWidth(int orginalWidth) {
        this.orginalWidth = orginalWidth;
    }

    public int getShareDeviceType() {
        return shareDeviceType;
    }

    public void setShareDeviceType(int shareDeviceType) {
        this.shareDeviceType = shareDeviceType;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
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

    public int getIsAppShare() {
        return isAppShare;
    }

    public void setIsAppShare(int isAppShare) {
        this.isAppShare = isAppShare;
    }

    public int getHasAno() {
        return hasAno;
    }

    public void setHasAno(int hasAno) {
        this.hasAno = hasAno;
    }

    public int getConfHandle() {
        return confHandle;
    }

    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public int getIsControlForbidden() {
        return isControlForbidden;
    }

    public void setIsControlForbidden(int isControlForbidden) {
        this.isControlForbidden = isControlForbidden;
    }

    public String getShareOwnerUri() {
        return shareOwnerUri;
    }

    public void setShareOwnerUri(String shareOwnerUri) {
        this.shareOwnerUri = shareOwnerUri;
    }
}

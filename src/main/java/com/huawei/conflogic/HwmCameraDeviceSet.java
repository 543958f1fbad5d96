/*
 * Describes one camera setup as a mutable bean. The render window type is stored as the int from
 * an HwmVideoWndType. The display and capture rotations, the close flag and the capture index are
 * plain ints stored without checks.
 */
package com.huawei.conflogic;

public class HwmCameraDeviceSet
{
    private int renderType;
    /**
     * Both rotation fields are unchecked ints; the class applies no range or step rule to them.
     */
    private int displayRotation;
    private int isCamClose;
    private int captureIndex;
    private int captureRotation;
    /**
     * Leaves every field at 0, including the renderType code.
     */
    public HwmCameraDeviceSet()
    {
    }
    public HwmCameraDeviceSet(HwmVideoWndType renderType,
                              int displayRotation,
                              int isCamClose,
                              int captureIndex,
                              int captureRotation)
    {
        // A null renderType throws NullPointerException here, so no instance is produced.
        this.renderType = renderType.getIndex();
        this.displayRotation = displayRotation;
        this.isCamClose = isCamClose;
        this.captureIndex = captureIndex;
        this.captureRotation = captureRotation;
    }

    public int getRenderType() {
        return renderType;
    }

    /**
     * Throws NullPointerException on null before changing the field; getRenderType returns the int
     * code.
     */
    public void setRenderType(HwmVideoWndType renderType) {
        this.renderType = renderType.getIndex();
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    public void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    public int getIsCamClose() {
        return isCamClose;
    }

    public void setIsCamClose(int isCamClose) {
        this.isCamClose = isCamClose;
    }

    public int getCaptureIndex() {
        return captureIndex;
    }

    public void setCaptureIndex(int captureIndex) {
        this.captureIndex = captureIndex;
    }

    public int getCaptureRotation() {
        return captureRotation;
    }

    public void setCaptureRotation(int captureRotation) {
        this.captureRotation = captureRotation;
    }
}

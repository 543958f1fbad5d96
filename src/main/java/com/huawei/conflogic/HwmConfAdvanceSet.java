/*
 * Holds the two int flags isOpenMic and isOpenCam exactly as given, with no check that they stay
 * within 0 and 1. The no-argument constructor leaves both at Java's default of 0.
 */
package com.huawei.conflogic;

public class HwmConfAdvanceSet {
    private int isOpenMic;
    private int isOpenCam;

    public HwmConfAdvanceSet() {
    }

    public HwmConfAdvanceSet(int isOpenMic, int isOpenCam) {
        this.isOpenMic = isOpenMic;
        this.isOpenCam = isOpenCam;
    }

    public int getIsOpenMic() {
        return isOpenMic;
    }

    public void setIsOpenMic(int isOpenMic) {
        this.isOpenMic = isOpenMic;
    }

    public int getIsOpenCam() {
        return isOpenCam;
    }

    public void setIsOpenCam(int isOpenCam) {
        this.isOpenCam = isOpenCam;
    }
}

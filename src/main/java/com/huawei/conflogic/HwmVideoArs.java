/*
 * Groups six int values, ars and five fields prefixed arsCtrl or arsData, stored and returned
 * unchanged. Nothing here makes the others depend on ars, so setting ars to 0 leaves the other
 * five as they were.
 */
package com.huawei.conflogic;

public class HwmVideoArs {
    private int arsCtrlFramesize;
    private int ars;
    private int arsDataShaping;
    private int arsCtrlFec;
    private int arsCtrlFramerate;
    private int arsCtrlBitrate;

    /**
     * Leaves all six values at 0.
     */
    public HwmVideoArs() {
    }

    /**
     * arsCtrlFramesize comes first and ars second, followed by arsDataShaping, arsCtrlFec,
     * arsCtrlFramerate and arsCtrlBitrate. All six are ints, so a call with the wrong order
     * compiles and stores values under the wrong fields.
     */
    public HwmVideoArs(int arsCtrlFramesize, int ars, int arsDataShaping, int arsCtrlFec, int arsCtrlFramerate, int arsCtrlBitrate) {
        this.arsCtrlFramesize = arsCtrlFramesize;
        this.ars = ars;
        this.arsDataShaping = arsDataShaping;
        this.arsCtrlFec = arsCtrlFec;
        this.arsCtrlFramerate = arsCtrlFramerate;
        this.arsCtrlBitrate = arsCtrlBitrate;
    }

    public int getArsCtrlFramesize() {
        return this.arsCtrlFramesize;
    }

    public void setArsCtrlFramesize(int arsCtrlFramesize) {
        this.arsCtrlFramesize = arsCtrlFramesize;
    }

    public int getArs() {
        return this.ars;
    }

    public void setArs(int ars) {
        this.ars = ars;
    }

    public int getArsDataShaping() {
        return this.arsDataShaping;
    }

    public void setArsDataShaping(int arsDataShaping) {
        this.arsDataShaping = arsDataShaping;
    }

    public int getArsCtrlFec() {
        return this.arsCtrlFec;
    }

    public void setArsCtrlFec(int arsCtrlFec) {
        this.arsCtrlFec = arsCtrlFec;
    }

    public int getArsCtrlFramerate() {
        return this.arsCtrlFramerate;
    }

    public void setArsCtrlFramerate(int arsCtrlFramerate) {
        this.arsCtrlFramerate = arsCtrlFramerate;
    }

    public int getArsCtrlBitrate() {
        return this.arsCtrlBitrate;
    }

    public void setArsCtrlBitrate(int arsCtrlBitrate) {
        this.arsCtrlBitrate = arsCtrlBitrate;
    }

}

/*
 * Holds a pair of HwmServerParam values, evvovexAddr and confmngAddr. They are set together
 * through the two-argument constructor or one at a time through setters, and the getters return
 * the stored references unchanged; an address never set stays null.
 */
package com.huawei.conflogic;

/**
 * 会议业务服务器地址
 */
public class HwmConfServerAddrParam {
    private HwmServerParam evvovexAddr;

    private HwmServerParam confmngAddr;

    public HwmConfServerAddrParam() {
    }

    public HwmConfServerAddrParam(HwmServerParam evvovexAddr,
        HwmServerParam confmngAddr) {
        this.evvovexAddr = evvovexAddr;
        this.confmngAddr = confmngAddr;
    }

    public HwmServerParam getEvvovexAddr() {
        return evvovexAddr;
    }

    public void setEvvovexAddr(HwmServerParam evvovexAddr) {
        this.evvovexAddr = evvovexAddr;
    }

    public HwmServerParam getConfmngAddr() {
        return confmngAddr;
    }

    public void setConfmngAddr(HwmServerParam confmngAddr) {
        this.confmngAddr = confmngAddr;
    }
}

/*
 * Carries two integer settings, one for hardware encoding and one for hardware decoding. They are
 * set through the two-argument constructor or the setters, and the no-argument constructor leaves
 * both at zero.
 */
package com.huawei.conflogic;

/**
 * 硬件加速信息
 */
public class HwmVideoHdAccelerate {
    /* 硬件编码 */
    private int hdEncoder;

    /* 硬件解码 */
    private int hdDecoder;

    // constructor
    public HwmVideoHdAccelerate() {
    }

    public HwmVideoHdAccelerate(int hdEncoder, int hdDecoder) {
        this.hdEncoder = hdEncoder;
        this.hdDecoder = hdDecoder;
    }

    public int getHdEncoder() {
        return hdEncoder;
    }

    public void setHdEncoder(int hdEncoder) {
        this.hdEncoder = hdEncoder;
    }

    public int getHdDecoder() {
        return hdDecoder;
    }

    public void setHdDecoder(int hdDecoder) {
        this.hdDecoder = hdDecoder;
    }
}

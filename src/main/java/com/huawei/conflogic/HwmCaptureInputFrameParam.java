/*
 * Mutable holder for one captured frame's bytes and layout; none of the setters validate their
 * input.
 */
package com.huawei.conflogic;

/**
 * One externally captured video frame handed to the engine.
 */
public class HwmCaptureInputFrameParam {
    private byte[] data;
    /**
     * Set separately from data, so nothing keeps it equal to data.length; the caller must keep the
     * two consistent.
     */
    private int dataLen;
    private int width;
    private int height;
    /**
     * format and rotation are stored exactly as the ints given, with no range check.
     */
    private int format;
    private int rotation;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}

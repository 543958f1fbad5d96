package com.huawei.videoengine;

/**
 * One capture format a camera supports.
 */
public class CaptureCapabilityAndroid {
    public int width;
    public int height;
    /**
     * Filled by the device-info classes with one value shared by every size of a camera.
     */
    public int maxFPS;
}

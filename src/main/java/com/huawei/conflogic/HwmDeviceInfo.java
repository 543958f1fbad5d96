/*
 * Describes one device by index, camera orientation, optional name and optional device id, filled
 * through the four-argument constructor or setters and read back unchanged.
 */
package com.huawei.conflogic;

public class HwmDeviceInfo {
    private int index;
    private int cameraOrient; // 0:默认，1：前置，2：后置
    private String strName; // 可不传
    private int deviceId; // 可不传
    
    public HwmDeviceInfo() {
    }
    
    /**
     * Because deviceId is an int, leaving it out still stores 0, and a null strName is stored as
     * null; nothing here checks cameraOrient against its listed codes.
     */
    public HwmDeviceInfo(int index, int cameraOrient, String strName,
        int deviceId) {
        this.index = index;
        this.cameraOrient = cameraOrient;
        this.strName = strName;
        this.deviceId = deviceId;
    }
    
    public int getIndex() {
        return index;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public int getCameraOrient() {
        return cameraOrient;
    }
    
    public void setCameraOrient(int cameraOrient) {
        this.cameraOrient = cameraOrient;
    }
    
    public String getStrName() {
        return strName;
    }
    
    public void setStrName(String strName) {
        this.strName = strName;
    }
    
    public int getDeviceId() {
        return deviceId;
    }
    
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}

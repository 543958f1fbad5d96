/*
 * Records one set of statistics for a shared data stream: whether sharing is received, jitter,
 * codec version, rtt, frame rate, picture size, byte rate, packet loss and codec type. All ten
 * values are plain ints, filled by the ten-argument constructor or by single setters, and the
 * getters return them unchanged. The class neither checks ranges nor derives one value from
 * another.
 */
package com.huawei.conflogic;

/**
 * 共享数据流信息
 */
public class HwmDataConfStreamInfo {
    private int isRecvShare;// 0:未接收共享 1：接收共享
    /**
     * Jitter, rtt, byteRate and pktLoss are stored as given, with no unit conversion or bounds, so
     * zero or negative values pass through unchanged.
     */
    private int jitter;
    private int codecVersion;
    private int rtt;
    private int frameRate;
    private int height;
    private int byteRate;
    private int width;
    private int pktLoss;
    private int codecType; // 0:H263，1:MPEG4, 2:H.264, 3:H.264HP, 4:HJ 256Kb,
                            // 5:HJ 512Kb, 6:HJ 1M, 7:HJ 1_4M, 8:监控码流
    
    public HwmDataConfStreamInfo() {
    }
    
    /**
     * Parameters follow field declaration order, with height before byteRate and width after it,
     * so width and height are not adjacent and are easy to swap by position.
     */
    public HwmDataConfStreamInfo(int isRecvShare, int jitter, int codecVersion,
        int rtt, int frameRate, int height, int byteRate, int width,
        int pktLoss, int codecType) {
        this.isRecvShare = isRecvShare;
        this.jitter = jitter;
        this.codecVersion = codecVersion;
        this.rtt = rtt;
        this.frameRate = frameRate;
        this.height = height;
        this.byteRate = byteRate;
        this.width = width;
        this.pktLoss = pktLoss;
        this.codecType = codecType;
    }
    
    public int getIsRecvShare() {
        return isRecvShare;
    }
    
    public void setIsRecvShare(int isRecvShare) {
        this.isRecvShare = isRecvShare;
    }
    
    public int getJitter() {
        return jitter;
    }
    
    public void setJitter(int jitter) {
        this.jitter = jitter;
    }
    
    public int getCodecVersion() {
        return codecVersion;
    }
    
    public void setCodecVersion(int codecVersion) {
        this.codecVersion = codecVersion;
    }
    
    public int getRtt() {
        return rtt;
    }
    
    public void setRtt(int rtt) {
        this.rtt = rtt;
    }
    
    public int getFrameRate() {
        return frameRate;
    }
    
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
    
    public int getHeight() {
        return height;
    }
    
    public void setHeight(int height) {
        this.height = height;
    }
    
    public int getByteRate() {
        return byteRate;
    }
    
    public void setByteRate(int byteRate) {
        this.byteRate = byteRate;
    }
    
    public int getWidth() {
        return width;
    }
    
    public void setWidth(int width) {
        this.width = width;
    }
    
    public int getPktLoss() {
        return pktLoss;
    }
    
    public void setPktLoss(int pktLoss) {
        this.pktLoss = pktLoss;
    }
    
    public int getCodecType() {
        return codecType;
    }
    
    public void setCodecType(int codecType) {
        this.codecType = codecType;
    }
}

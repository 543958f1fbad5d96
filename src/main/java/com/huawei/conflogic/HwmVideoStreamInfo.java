/*
 * Holds one snapshot of send and receive statistics for a conference video stream: loss rates,
 * bitrates, jitter, delays, frame rates, byte counts, resolution, codec names and profiles. Values
 * enter through the 25-argument constructor or one setter per field, and each getter returns its
 * value unchanged. Nothing is computed, checked or linked between fields. Send-side and
 * receive-side figures sit side by side in the same object.
 */
package com.huawei.conflogic;

/**
 * 会议视频流信息。
 */
public class HwmVideoStreamInfo {
    /* 发送视频丢包率 */
    private int videoSendLossFraction;

    /* 接收视频码率、发送时不填此信息 */
    private int videoRecvBitRate;

    /* 收包个数，Byte */
    private int bytesReceived;

    /* 视频高度 */
    private int height;

    /* 视频带宽 */
    private int bandwidth;

    /* 接收视频抖动 */
    private int videoRecvJitter;

    /* 视频编码方式 */
    private String encodeName;

    /* 视频解码方式 */
    private String decodeName;

    /* 视频宽度 */
    private int width;

    /* 视频发送时延 */
    private int videoSendDelay;

    /* 接收视频累计丢包 */
    private int rcvLostNum;

    /* 接收视频ssrc */
    private int decSsrc;

    /* 发送视频抖动 */
    private int videoSendJitter;

    /* 解码图像宽*高 */
    private String decoderSize;

    /* 视频发送码率 */
    private int videoSendBitRate;

    /* 编码器档次等级 */
    private String encoderProfile;

    /* 视频编码器图像宽*高 */
    private String encoderSize;

    /* 1:当前网络加密方式为srtp */
    private int isSrtp;

    /* 视频接收时延 */
    private int videoRecvDelay;

    /* 发包个数，Byte */
    private int bytesSent;

    /* 解码器档次等级 */
    private String decoderProfile;

    /* 解码名称 */
    private String name;

    /* 发送端帧率 */
    private int sendFrameRate;

    /* 接收端帧率 */
    private int recvFrameRate;

    /* 接收视频丢包率 */
    private int videoRecvLossFraction;

    // constructor
    public HwmVideoStreamInfo() {
    }

    /**
     * Parameters follow the field declaration order, not a grouping by send or receive direction.
     * Runs of adjacent int and String parameters mean that swapping two of them still compiles and
     * silently puts values in the wrong fields, so every call site must match this order exactly.
     */
    public HwmVideoStreamInfo(int videoSendLossFraction, int videoRecvBitRate, int bytesReceived, int height,
            int bandwidth, int videoRecvJitter, String encodeName, String decodeName, int width, int videoSendDelay,
            int rcvLostNum, int decSsrc, int videoSendJitter, String decoderSize, int videoSendBitRate,
            String encoderProfile, String encoderSize, int isSrtp, int videoRecvDelay, int bytesSent,
            String decoderProfile, String name, int sendFrameRate, int recvFrameRate, int videoRecvLossFraction) {
        this.videoSendLossFraction = videoSendLossFraction;
        this.videoRecvBitRate = videoRecvBitRate;
        this.bytesReceived = bytesReceived;
        this.height = height;
        this.bandwidth = bandwidth;
        this.videoRecvJitter = videoRecvJitter;
        this.encodeName = encodeName;
        this.decodeName = decodeName;
        this.width = width;
        this.videoSendDelay = videoSendDelay;
        this.rcvLostNum = rcvLostNum;
        this.decSsrc = decSsrc;
        this.videoSendJitter = videoSendJitter;
        this.decoderSize = decoderSize;
        this.videoSendBitRate = videoSendBitRate;
        this.encoderProfile = encoderProfile;
        this.encoderSize = encoderSize;
        this.isSrtp = isSrtp;
        this.videoRecvDelay = videoRecvDelay;
        this.bytesSent = bytesSent;
        this.decoderProfile = decoderProfile;
        this.name = name;
        this.sendFrameRate = sendFrameRate;
        this.recvFrameRate = recvFrameRate;
        this.videoRecvLossFraction = videoRecvLossFraction;
    }

    /**
     * The send loss fraction is stored as an int with no scaling applied here, so it comes back in
     * whatever unit the producer used.
     */
    public int getVideoSendLossFraction() {
        return videoSendLossFraction;
    }

    public void setVideoSendLossFraction(int videoSendLossFraction) {
        this.videoSendLossFraction = videoSendLossFraction;
    }

    /**
     * The receive bitrate is not filled on the sending side, so there it keeps whatever the
     * constructor or setter left, which is zero after the no-argument constructor.
     */
    public int getVideoRecvBitRate() {
        return videoRecvBitRate;
    }

    public void setVideoRecvBitRate(int videoRecvBitRate) {
        this.videoRecvBitRate = videoRecvBitRate;
    }

    /**
     * The count is an int, so it cannot go past Integer.MAX_VALUE, and the setter does not reject
     * negative values.
     */
    public int getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceived(int bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    /**
     * Width and height are separate ints, while decoderSize and encoderSize hold a size as text.
     * Nothing keeps these numbers and strings in step, so changing one does not update the others.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public int getVideoRecvJitter() {
        return videoRecvJitter;
    }

    public void setVideoRecvJitter(int videoRecvJitter) {
        this.videoRecvJitter = videoRecvJitter;
    }

    public String getEncodeName() {
        return encodeName;
    }

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public String getDecodeName() {
        return decodeName;
    }

    public void setDecodeName(String decodeName) {
        this.decodeName = decodeName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getVideoSendDelay() {
        return videoSendDelay;
    }

    public void setVideoSendDelay(int videoSendDelay) {
        this.videoSendDelay = videoSendDelay;
    }

    public int getRcvLostNum() {
        return rcvLostNum;
    }

    public void setRcvLostNum(int rcvLostNum) {
        this.rcvLostNum = rcvLostNum;
    }

    /**
     * The SSRC is held in a signed int. If it carries an unsigned 32-bit value, values of 2^31 or
     * more read back as negative: for example, 3000000000 appears as -1294967296.
     */
    public int getDecSsrc() {
        return decSsrc;
    }

    public void setDecSsrc(int decSsrc) {
        this.decSsrc = decSsrc;
    }

    public int getVideoSendJitter() {
        return videoSendJitter;
    }

    public void setVideoSendJitter(int videoSendJitter) {
        this.videoSendJitter = videoSendJitter;
    }

    /**
     * The size is kept as a string and is never parsed, so it is not checked against width or
     * height.
     */
    public String getDecoderSize() {
        return decoderSize;
    }

    public void setDecoderSize(String decoderSize) {
        this.decoderSize = decoderSize;
    }

    public int getVideoSendBitRate() {
        return videoSendBitRate;
    }

    public void setVideoSendBitRate(int videoSendBitRate) {
        this.videoSendBitRate = videoSendBitRate;
    }

    public String getEncoderProfile() {
        return encoderProfile;
    }

    public void setEncoderProfile(String encoderProfile) {
        this.encoderProfile = encoderProfile;
    }

    public String getEncoderSize() {
        return encoderSize;
    }

    public void setEncoderSize(String encoderSize) {
        this.encoderSize = encoderSize;
    }

    /**
     * The setter stores any int, not only the value 1 that the field note gives a meaning to.
     */
    public int getIsSrtp() {
        return isSrtp;
    }

    public void setIsSrtp(int isSrtp) {
        this.isSrtp = isSrtp;
    }

    public int getVideoRecvDelay() {
        return videoRecvDelay;
    }

    public void setVideoRecvDelay(int videoRecvDelay) {
        this.videoRecvDelay = videoRecvDelay;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(int bytesSent) {
        this.bytesSent = bytesSent;
    }

    public String getDecoderProfile() {
        return decoderProfile;
    }

    public void setDecoderProfile(String decoderProfile) {
        this.decoderProfile = decoderProfile;
    }

    /**
     * name and decodeName are separate fields, and setting one does not touch the other.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Send and receive frame rates are stored separately, and neither is derived from the other or
     * from the byte counts.
     */
    public int getSendFrameRate() {
        return sendFrameRate;
    }

    public void setSendFrameRate(int sendFrameRate) {
        this.sendFrameRate = sendFrameRate;
    }

    public int getRecvFrameRate() {
        return recvFrameRate;
    }

    public void setRecvFrameRate(int recvFrameRate) {
        this.recvFrameRate = recvFrameRate;
    }

    public int getVideoRecvLossFraction() {
        return videoRecvLossFraction;
    }

    public void setVideoRecvLossFraction(int videoRecvLossFraction) {
        this.videoRecvLossFraction = videoRecvLossFraction;
    }
}

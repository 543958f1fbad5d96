/*
 * Reports statistics for one audio stream in both directions. It holds codec names for encoding
 * and decoding, byte counts, bit rates, delay, jitter and several loss measures, a
 * call-in-progress flag, an SRTP flag, a channel ID, and a nested MOS score object. It is a plain
 * holder: nothing is summed, averaged or checked, and the nested MOS object is held by reference,
 * so changes made to it after setting show through getMosResult. The no-argument constructor
 * leaves the ints at 0 and both protocol strings and mosResult null, so readers should check
 * mosResult before using its scores.
 */
package com.huawei.conflogic;

/**
 * HwmAudioStreamInfo
 */
public class HwmAudioStreamInfo {

    /**
     * 1.编码协议
     */
    private String encodeProtocol;

    /**
     * 2.接收字节
     */
    private int bytesReceived;

    /**
     * 3.发送码率
     */
    private int sendBitRate;

    /**
     * 4.接收总丢包
     */
    private int recvTotalLostPacket;

    /**
	 * 5.发送丢包率
	 */
    private int sendLossFraction;

    /**
     * 6.接收网络丢包率
     */
    private int recvNetLossFraction;

    /**
     * 7.解码协议
     */
    private String decodeProtocol;

    /**
     *8	是否在通话中
     */
    private int isCalling;

    /**
     * 9	通道id
     */
    private int channelId;

    /**
     * 10	发送延时
     */
    private int sendDelay;

    /**
	 * 11.接收丢包率
	 */
    private int recvLossFraction;

    /**
     * 12.接收抖动
     */
    private int recvJitter;

    /**
     * 13.是否加解密	
     */
    private int isSrtp;

    /**
     * 14.发送字节
     */
    private int bytesSent;

    /**
     * 15.接收延迟
     */
    private int recvDelay;

    /**
     * 16.发送抖动
     */
    private int sendJitter;

    /**
     * 17.发送网络丢包率
     */
    private int sendNetLossFraction;

    /**
     * 18.接收码率
     */
    private int recvBitRate;

    /**
     * 19.发送总丢包	
     */
    private int sendTotalLostPacket;

    /**
     * 20.接收连续丢包	
     */
    private int recvContLoss;

    /**
     * 21.mos评分
     */
    private HwmAudioChannelMosInfo mosResult;

    public HwmAudioStreamInfo() {
    }

    /**
     * Takes twenty-one positional arguments in the numbered order of the field comments: eighteen
     * ints, two Strings and the MOS object. Send and receive fields alternate irregularly, with
     * sendBitRate third and recvBitRate eighteenth, so check each position against its field.
     */
    public HwmAudioStreamInfo(String encodeProtocol, int bytesReceived,
            int sendBitRate, int recvTotalLostPacket, int sendLossFraction,
            int recvNetLossFraction, String decodeProtocol, int isCalling,
            int channelId, int sendDelay, int recvLossFraction,
            int recvJitter, int isSrtp, int bytesSent, int recvDelay,
            int sendJitter, int sendNetLossFraction, int recvBitRate,
            int sendTotalLostPacket, int recvContLoss,
            HwmAudioChannelMosInfo mosResult) {
        super();
        this.encodeProtocol = encodeProtocol;
        this.bytesReceived = bytesReceived;
        this.sendBitRate = sendBitRate;
        this.recvTotalLostPacket = recvTotalLostPacket;
        this.sendLossFraction = sendLossFraction;
        this.recvNetLossFraction = recvNetLossFraction;
        this.decodeProtocol = decodeProtocol;
        this.isCalling = isCalling;
        this.channelId = channelId;
        this.sendDelay = sendDelay;
        this.recvLossFraction = recvLossFraction;
        this.recvJitter = recvJitter;
        this.isSrtp = isSrtp;
        this.bytesSent = bytesSent;
        this.recvDelay = recvDelay;
        this.sendJitter = sendJitter;
        this.sendNetLossFraction = sendNetLossFraction;
        this.recvBitRate = recvBitRate;
        this.sendTotalLostPacket = sendTotalLostPacket;
        this.recvContLoss = recvContLoss;
        this.mosResult = mosResult;
    }

    public String getEncodeProtocol() {
        return encodeProtocol;
    }

    public void setEncodeProtocol(String encodeProtocol) {
        this.encodeProtocol = encodeProtocol;
    }

    /**
     * bytesReceived and bytesSent are 32-bit ints, which hold values only up to Integer.MAX_VALUE,
     * 2147483647. They are stored as given and not widened.
     */
    public int getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceived(int bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public int getSendBitRate() {
        return sendBitRate;
    }

    public void setSendBitRate(int sendBitRate) {
        this.sendBitRate = sendBitRate;
    }

    /**
     * The total lost-packet count and the consecutive-loss count in recvContLoss are stored as
     * separate ints; neither is computed from the other.
     */
    public int getRecvTotalLostPacket() {
        return recvTotalLostPacket;
    }

    public void setRecvTotalLostPacket(int recvTotalLostPacket) {
        this.recvTotalLostPacket = recvTotalLostPacket;
    }

    /**
     * Each direction has two loss measures, such as sendLossFraction and sendNetLossFraction. They
     * are kept as separate ints, and no relation between them is enforced.
     */
    public int getSendLossFraction() {
        return sendLossFraction;
    }

    public void setSendLossFraction(int sendLossFraction) {
        this.sendLossFraction = sendLossFraction;
    }

    public int getRecvNetLossFraction() {
        return recvNetLossFraction;
    }

    public void setRecvNetLossFraction(int recvNetLossFraction) {
        this.recvNetLossFraction = recvNetLossFraction;
    }

    /**
     * The decode protocol is kept apart from encodeProtocol, so the send and receive codecs may
     * differ.
     */
    public String getDecodeProtocol() {
        return decodeProtocol;
    }

    public void setDecodeProtocol(String decodeProtocol) {
        this.decodeProtocol = decodeProtocol;
    }

    public int getIsCalling() {
        return isCalling;
    }

    public void setIsCalling(int isCalling) {
        this.isCalling = isCalling;
    }

    /**
     * channelId is an int that identifies the stream's channel; nothing here links it to
     * mosResult.
     */
    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getSendDelay() {
        return sendDelay;
    }

    public void setSendDelay(int sendDelay) {
        this.sendDelay = sendDelay;
    }

    public int getRecvLossFraction() {
        return recvLossFraction;
    }

    public void setRecvLossFraction(int recvLossFraction) {
        this.recvLossFraction = recvLossFraction;
    }

    public int getRecvJitter() {
        return recvJitter;
    }

    public void setRecvJitter(int recvJitter) {
        this.recvJitter = recvJitter;
    }

    /**
     * isSrtp and isCalling are int flags stored without checking, so any int value is kept.
     */
    public int getIsSrtp() {
        return isSrtp;
    }

    public void setIsSrtp(int isSrtp) {
        this.isSrtp = isSrtp;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(int bytesSent) {
        this.bytesSent = bytesSent;
    }

    public int getRecvDelay() {
        return recvDelay;
    }

    public void setRecvDelay(int recvDelay) {
        this.recvDelay = recvDelay;
    }

    public int getSendJitter() {
        return sendJitter;
    }

    public void setSendJitter(int sendJitter) {
        this.sendJitter = sendJitter;
    }

    public int getSendNetLossFraction() {
        return sendNetLossFraction;
    }

    public void setSendNetLossFraction(int sendNetLossFraction) {
        this.sendNetLossFraction = sendNetLossFraction;
    }

    public int getRecvBitRate() {
        return recvBitRate;
    }

    public void setRecvBitRate(int recvBitRate) {
        this.recvBitRate = recvBitRate;
    }

    public int getSendTotalLostPacket() {
        return sendTotalLostPacket;
    }

    public void setSendTotalLostPacket(int sendTotalLostPacket) {
        this.sendTotalLostPacket = sendTotalLostPacket;
    }

    public int getRecvContLoss() {
        return recvContLoss;
    }

    public void setRecvContLoss(int recvContLoss) {
        this.recvContLoss = recvContLoss;
    }

    /**
     * Returns the same MOS object that was set, not a copy. It is null if null was passed in, or
     * if the object came from the no-argument constructor and setMosResult was never called.
     */
    public HwmAudioChannelMosInfo getMosResult() {
        return mosResult;
    }

    public void setMosResult(HwmAudioChannelMosInfo mosResult) {
        this.mosResult = mosResult;
    }
}

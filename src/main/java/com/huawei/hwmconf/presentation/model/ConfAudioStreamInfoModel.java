/*
 * Holds statistics for one audio stream: send and receive rates, packet loss, delay and jitter,
 * the encode and decode protocol names and an SRTP flag. A separate flag says whether it describes
 * the receive side. Every field has a plain getter and setter pair with no checks or derived
 * values.
 */
package com.huawei.hwmconf.presentation.model;

public class ConfAudioStreamInfoModel {
    /**
     * Nothing ties the send or receive fields to this flag; both sets can be filled whatever its
     * value.
     */
    private boolean isReceive;          //是否为接收 audio  stream
    private int ulSendBitRate;           // 每秒传输字节数
    private int ulRecvBitRate ;          // 每秒接收字节数
    /**
     * Loss, delay and jitter here are ints, so they can hold no fractional part.
     */
    private int fSendLossFraction;     /* 发送丢包率 */
    private int fRecvLossFraction;     /* 接收丢包率 */
    private int fSendDelay;             /* 发送延时 */
    private int fRecvDelay;             /* 接收延时 */
    private int fSendJitter;            /* 发送抖动值 */
    private int fRecvJitter;            /* 接收抖动值 */
    /**
     * The protocol names are free text; null until set.
     */
    private String acEncodeProtocol;            /* 编码协议*/
    private String acDecodeProtocol;            /* 解码协议*/
    private boolean bIsSRTP;                           /* 是否为SRTP */

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public int getUlSendBitRate() {
        return ulSendBitRate;
    }

    public void setUlSendBitRate(int ulSendBitRate) {
        this.ulSendBitRate = ulSendBitRate;
    }

    public int getUlRecvBitRate() {
        return ulRecvBitRate;
    }

    public void setUlRecvBitRate(int ulRecvBitRate) {
        this.ulRecvBitRate = ulRecvBitRate;
    }

    public int getfSendLossFraction() {
        return fSendLossFraction;
    }

    public void setfSendLossFraction(int fSendLossFraction) {
        this.fSendLossFraction = fSendLossFraction;
    }

    public int getfRecvLossFraction() {
        return fRecvLossFraction;
    }

    public void setfRecvLossFraction(int fRecvLossFraction) {
        this.fRecvLossFraction = fRecvLossFraction;
    }

    public int getfSendDelay() {
        return fSendDelay;
    }

    public void setfSendDelay(int fSendDelay) {
        this.fSendDelay = fSendDelay;
    }

    public int getfRecvDelay() {
        return fRecvDelay;
    }

    public void setfRecvDelay(int fRecvDelay) {
        this.fRecvDelay = fRecvDelay;
    }

    public int getfSendJitter() {
        return fSendJitter;
    }

    public void setfSendJitter(int fSendJitter) {
        this.fSendJitter = fSendJitter;
    }

    public int getfRecvJitter() {
        return fRecvJitter;
    }

    public void setfRecvJitter(int fRecvJitter) {
        this.fRecvJitter = fRecvJitter;
    }

    public String getAcEncodeProtocol() {
        return acEncodeProtocol;
    }

    public void setAcEncodeProtocol(String acEncodeProtocol) {
        this.acEncodeProtocol = acEncodeProtocol;
    }

    public String getAcDecodeProtocol() {
        return acDecodeProtocol;
    }

    public void setAcDecodeProtocol(String acDecodeProtocol) {
        this.acDecodeProtocol = acDecodeProtocol;
    }

    /**
     * This boolean getter is named with get rather than is, so code reading it must call
     * getbIsSRTP.
     */
    public boolean getbIsSRTP() {
        return bIsSRTP;
    }

    public void setbIsSRTP(boolean bIsSRTP) {
        this.bIsSRTP = bIsSRTP;
    }
}

/*
 * Holds statistics for one video stream: names, codec names and profiles, encode and decode sizes,
 * bandwidth, decoder SSRC, send and receive bit rates, delay, jitter, frame rates, loss and an
 * SRTP flag. A separate flag marks the receive side. Every field has a plain getter and setter
 * with no validation, and accessors do not follow field order.
 */
package com.huawei.hwmconf.presentation.model;

public class ConfVideoStreamInfoModel {
    /**
     * The flag does not clear or guard the other fields; send and receive values can both be
     * filled whatever it says.
     */
    private boolean isReceive; //是否为接收 video stream
    /**
     * Names, codec names, profiles and sizes are free-form strings, null until set.
     */
    private String name;               /* 名称 */
    private String acEncodeName;        /* 编码名称*/
    private String acDecodeName;        /* 解码名称*/
    private int    ulBandwidth;                /* 带宽*/
    /**
     * An RTP SSRC is 32 bits, and a Java int is signed, so an SSRC of 2^31 or more reads as
     * negative here. Compare values as bit patterns, not by signed order.
     */
    private int    ulDecSsrc;                           /*解码的SSRC标识*/
    private String acEncoderProfile;           /* 编码Profile */
    private String acDecoderProfile;           /* 解码Profile */
    /**
     * Sizes are text, not numbers, so callers split or parse them to get width and height.
     */
    private String acEncoderSize;            /* 编码分辨率 */
    private String acDecoderSize;            /* 解码分辨率 */
    /**
     * This field's comment states bits per second, while the audio model's rate comments state
     * bytes, so check units before comparing the two.
     */
    private int ulVideoSendBitRate;          /* 每秒传输比特数*/
    private int ulVideoRecvBitRate;          /* 每秒接收比特数*/
    /**
     * Delay and jitter are ints, so any fractional value from the source must already be rounded
     * or scaled when set.
     */
    private int  fVideoSendDelay;            /* 发送平均延时*/
    private int  fVideoRecvDelay;            /*接收平均延时*/
    private int  fVideoSendJitter;           /*发送平均抖动延时*/
    private int  fVideoRecvJitter;           /*接收平均抖动延时*/
    /**
     * Frame rates are ints here, while the shared-content model keeps its frame rate as a string.
     */
    private int ulSendFrameRate;            /* 发送帧速率*/
    private int ulRecvFrameRate ;            /* 接收帧速率*/
    private boolean bIsSRTP;                          /* 是否为SRTP */
    /**
     * Loss values are ints with no range check, so any scaling is up to whoever sets them.
     */
    private int fVideoSendLossFraction;     /* 发送丢包率 */
    private int fVideoRecvLossFraction;     /* 接收丢包率 */


    public int getUlVideoSendBitRate() {
        return ulVideoSendBitRate;
    }

    public void setUlVideoSendBitRate(int ulVideoSendBitRate) {
        this.ulVideoSendBitRate = ulVideoSendBitRate;
    }

    public int getUlVideoRecvBitRate() {
        return ulVideoRecvBitRate;
    }

    public void setUlVideoRecvBitRate(int ulVideoRecvBitRate) {
        this.ulVideoRecvBitRate = ulVideoRecvBitRate;
    }

    public int getfVideoSendDelay() {
        return fVideoSendDelay;
    }

    public void setfVideoSendDelay(int fVideoSendDelay) {
        this.fVideoSendDelay = fVideoSendDelay;
    }

    public int getfVideoRecvDelay() {
        return fVideoRecvDelay;
    }

    public void setfVideoRecvDelay(int fVideoRecvDelay) {
        this.fVideoRecvDelay = fVideoRecvDelay;
    }

    public int getfVideoSendJitter() {
        return fVideoSendJitter;
    }

    public void setfVideoSendJitter(int fVideoSendJitter) {
        this.fVideoSendJitter = fVideoSendJitter;
    }

    public int getfVideoRecvJitter() {
        return fVideoRecvJitter;
    }

    public void setfVideoRecvJitter(int fVideoRecvJitter) {
        this.fVideoRecvJitter = fVideoRecvJitter;
    }

    public int getUlSendFrameRate() {
        return ulSendFrameRate;
    }

    public void setUlSendFrameRate(int ulSendFrameRate) {
        this.ulSendFrameRate = ulSendFrameRate;
    }

    public int getUlRecvFrameRate() {
        return ulRecvFrameRate;
    }

    public void setUlRecvFrameRate(int ulRecvFrameRate) {
        this.ulRecvFrameRate = ulRecvFrameRate;
    }

    /**
     * The boolean getter is named getbIsSRTP rather than with an is prefix, so callers must use
     * this exact name.
     */
    public boolean getbIsSRTP() {
        return bIsSRTP;
    }

    public void setbIsSRTP(boolean bIsSRTP) {
        this.bIsSRTP = bIsSRTP;
    }

    public int getfVideoSendLossFraction() {
        return fVideoSendLossFraction;
    }

    public void setfVideoSendLossFraction(int fVideoSendLossFraction) {
        this.fVideoSendLossFraction = fVideoSendLossFraction;
    }

    public int getfVideoRecvLossFraction() {
        return fVideoRecvLossFraction;
    }

    public void setfVideoRecvLossFraction(int fVideoRecvLossFraction) {
        this.fVideoRecvLossFraction = fVideoRecvLossFraction;
    }

    public String getAcEncodeName() {
        return acEncodeName;
    }

    public void setAcEncodeName(String acEncodeName) {
        this.acEncodeName = acEncodeName;
    }

    public String getAcDecodeName() {
        return acDecodeName;
    }

    public void setAcDecodeName(String acDecodeName) {
        this.acDecodeName = acDecodeName;
    }

    public int getUlBandwidth() {
        return ulBandwidth;
    }

    public void setUlBandwidth(int ulBandwidth) {
        this.ulBandwidth = ulBandwidth;
    }

    public int getUlDecSsrc() {
        return ulDecSsrc;
    }

    public void setUlDecSsrc(int ulDecSsrc) {
        this.ulDecSsrc = ulDecSsrc;
    }

    public String getAcDecoderProfile() {
        return acDecoderProfile;
    }

    public void setAcDecoderProfile(String acDecoderProfile) {
        this.acDecoderProfile = acDecoderProfile;
    }

    public String getAcEncoderProfile() {
        return acEncoderProfile;
    }

    public void setAcEncoderProfile(String acEncoderProfile) {
        this.acEncoderProfile = acEncoderProfile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAcDecoderSize() {
        return acDecoderSize;
    }

    public void setAcDecoderSize(String acDecoderSize) {
        this.acDecoderSize = acDecoderSize;
    }

    public String getAcEncoderSize() {
        return acEncoderSize;
    }

    public void setAcEncoderSize(String acEncoderSize) {
        this.acEncoderSize = acEncoderSize;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }
}

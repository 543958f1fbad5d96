/*
 * Holds MOS voice-quality scores for one audio channel in both directions. For send and receive
 * there are float scores for the current, average, minimum and maximum values, plus one validity
 * flag per direction and a reserved int. Nothing is computed: values are stored as supplied, so a
 * minimum above a maximum is not detected. Check a direction's flag before using its scores, since
 * a direction marked not valid may carry whatever numbers were passed in.
 */
package com.huawei.conflogic;

/**
 * HwmAudioChannelMosInfo
 */
public class HwmAudioChannelMosInfo {
    /**
     *   1:接收MOS最大值
     */
    private float recvMaxMosQ;

    /**
     * 2:发送MOS最大值 
     */
    private float sendMaxMosQ;

    /**
     * 3:接收MOS最小值
     */
    private float recvMinMosQ;

    /**
     * 4.预留字段
     */
    private int resv;

    /**
     * 5:发送通道的 MOS是否有效	
     */
    private int sendMosValidFlag;

    /**
     * 6.发送MOS平均值
     */
    private float sendAverageMosQ;

    /**
     * 7:接收MOS当前值
     */
    private float recvCurMosQ;

    /**
     * 8:接收通道的 MOS是否有效	
     */
    private int recvMosValidFlag;

    /**
     * 9:接收MOS平均值
     */
    private float recvAverageMosQ;

    /**
     * 10.发送MOS当前值
     */
    private float sendCurMosQ;

    /**
     * 11:发送MOS最小值
     */
    private float sendMinMosQ;

    public HwmAudioChannelMosInfo() {
    }

    /**
     * Parameters follow the order in which the fields are declared, which mixes directions and
     * statistics, for example recvMaxMosQ, sendMaxMosQ, recvMinMosQ. Eight of the eleven are
     * floats, so transposed scores compile without warning.
     */
    public HwmAudioChannelMosInfo(float recvMaxMosQ, float sendMaxMosQ,
            float recvMinMosQ, int resv, int sendMosValidFlag,
            float sendAverageMosQ, float recvCurMosQ, int recvMosValidFlag,
            float recvAverageMosQ, float sendCurMosQ, float sendMinMosQ) {
        super();
        this.recvMaxMosQ = recvMaxMosQ;
        this.sendMaxMosQ = sendMaxMosQ;
        this.recvMinMosQ = recvMinMosQ;
        this.resv = resv;
        this.sendMosValidFlag = sendMosValidFlag;
        this.sendAverageMosQ = sendAverageMosQ;
        this.recvCurMosQ = recvCurMosQ;
        this.recvMosValidFlag = recvMosValidFlag;
        this.recvAverageMosQ = recvAverageMosQ;
        this.sendCurMosQ = sendCurMosQ;
        this.sendMinMosQ = sendMinMosQ;
    }

    public float getRecvMaxMosQ() {
        return recvMaxMosQ;
    }

    public void setRecvMaxMosQ(float recvMaxMosQ) {
        this.recvMaxMosQ = recvMaxMosQ;
    }

    public float getSendMaxMosQ() {
        return sendMaxMosQ;
    }

    public void setSendMaxMosQ(float sendMaxMosQ) {
        this.sendMaxMosQ = sendMaxMosQ;
    }

    public float getRecvMinMosQ() {
        return recvMinMosQ;
    }

    public void setRecvMinMosQ(float recvMinMosQ) {
        this.recvMinMosQ = recvMinMosQ;
    }

    /**
     * resv is a reserved slot that passes through the constructor and its accessors; no other
     * member here uses it.
     */
    public int getResv() {
        return resv;
    }

    public void setResv(int resv) {
        this.resv = resv;
    }

    /**
     * sendMosValidFlag says whether the send-side scores are meaningful. It is not tied to them in
     * code, so a score can be set while the flag says invalid.
     */
    public int getSendMosValidFlag() {
        return sendMosValidFlag;
    }

    public void setSendMosValidFlag(int sendMosValidFlag) {
        this.sendMosValidFlag = sendMosValidFlag;
    }

    public float getSendAverageMosQ() {
        return sendAverageMosQ;
    }

    public void setSendAverageMosQ(float sendAverageMosQ) {
        this.sendAverageMosQ = sendAverageMosQ;
    }

    public float getRecvCurMosQ() {
        return recvCurMosQ;
    }

    public void setRecvCurMosQ(float recvCurMosQ) {
        this.recvCurMosQ = recvCurMosQ;
    }

    /**
     * The receive-side counterpart of sendMosValidFlag, covering the four receive scores.
     */
    public int getRecvMosValidFlag() {
        return recvMosValidFlag;
    }

    public void setRecvMosValidFlag(int recvMosValidFlag) {
        this.recvMosValidFlag = recvMosValidFlag;
    }

    public float getRecvAverageMosQ() {
        return recvAverageMosQ;
    }

    public void setRecvAverageMosQ(float recvAverageMosQ) {
        this.recvAverageMosQ = recvAverageMosQ;
    }

    public float getSendCurMosQ() {
        return sendCurMosQ;
    }

    public void setSendCurMosQ(float sendCurMosQ) {
        this.sendCurMosQ = sendCurMosQ;
    }

    public float getSendMinMosQ() {
        return sendMinMosQ;
    }

    public void setSendMinMosQ(float sendMinMosQ) {
        this.sendMinMosQ = sendMinMosQ;
    }

}

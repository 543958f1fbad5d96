/*
 * Stores one call account's registration details as a mutable bean. Most values are ints, the
 * registered address is a String, and the registration state is kept as the int from an
 * HwmRegisterStateType. It has the same fields and constructor order as HwmCallAccountType, but
 * neither class refers to the other, so values must be copied between them field by field. Some
 * accessor names differ between the two; for example, this class has getDeregInfo and
 * getReasoncode where the other has getDeRegInfo and getReasonCode.
 */
package com.huawei.conflogic;

public class HwmCallAccountInfo
{
    private int serverIndex;
    private int retryCountBeforeSucc;
    /**
     * Held as an int, so only values within int range fit and any leading zeros are lost.
     */
    private int telNum;
    private int deRegInfo;
    private int userNum;
    private int server;
    private int nonStdReason;
    private String registedAddress;
    private int reasonCode;
    private int sipAccountID;
    private int regState;
    /**
     * Leaves all ints at 0 and registedAddress at null; regState reads 0 until setRegState is
     * called.
     */
    public HwmCallAccountInfo()
    {
    }
    public HwmCallAccountInfo(int serverIndex,
                              int retryCountBeforeSucc,
                              int telNum,
                              int deRegInfo,
                              int userNum,
                              int server,
                              int nonStdReason,
                              String registedAddress,
                              int reasonCode,
                              int sipAccountID,
                              HwmRegisterStateType regState)
    {
        this.serverIndex = serverIndex;
        this.retryCountBeforeSucc = retryCountBeforeSucc;
        this.telNum = telNum;
        this.deRegInfo = deRegInfo;
        this.userNum = userNum;
        this.server = server;
        this.nonStdReason = nonStdReason;
        this.registedAddress = registedAddress;
        this.reasonCode = reasonCode;
        this.sipAccountID = sipAccountID;
        // A null regState throws NullPointerException here, so no instance is produced.
        this.regState = regState.getIndex();
    }

    public int getServerIndex() {
        return serverIndex;
    }

    public void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
    }

    public int getRetryCountBeforeSucc() {
        return retryCountBeforeSucc;
    }

    public void setRetryCountBeforeSucc(int retryCountBeforeSucc) {
        this.retryCountBeforeSucc = retryCountBeforeSucc;
    }

    public int getTelNum() {
        return telNum;
    }

    public void setTelNum(int telNum) {
        this.telNum = telNum;
    }

    public int getDeregInfo() {
        return deRegInfo;
    }

    public void setDeregInfo(int deRegInfo) {
        this.deRegInfo = deRegInfo;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getServer() {
        return server;
    }

    public void setServer(int server) {
        this.server = server;
    }

    public int getNonStdReason() {
        return nonStdReason;
    }

    public void setNonStdReason(int nonStdReason) {
        this.nonStdReason = nonStdReason;
    }

    public String getRegistedAddress() {
        return registedAddress;
    }

    public void setRegistedAddress(String registedAddress) {
        this.registedAddress = registedAddress;
    }

    public int getReasoncode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getSipAccountId() {
        return sipAccountID;
    }

    public void setSipSccountId(int sipAccountID) {
        this.sipAccountID = sipAccountID;
    }

    /**
     * Returns the stored int code, not an HwmRegisterStateType.
     */
    public int getRegState() {
        return regState;
    }

    /**
     * Throws NullPointerException on null before assigning, leaving the old state code in place.
     */
    public void setRegState(HwmRegisterStateType regState) {
        this.regState = regState.getIndex();
    }
}

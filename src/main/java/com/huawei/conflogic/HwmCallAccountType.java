/*
 * Holds the same registration fields as HwmCallAccountInfo: ints for the server index, retry
 * count, user number and reason codes, a String address, and a state stored as the int from an
 * HwmRegisterStateType. Here the accessor names follow the field names exactly, for example
 * getDeRegInfo, getReasonCode and getSipAccountID. All values except the state are stored exactly
 * as given, with no range checks.
 */
package com.huawei.conflogic;

public class HwmCallAccountType
{
    private int serverIndex;
    private int retryCountBeforeSucc;
    /**
     * An int field, so a number longer than ten digits or one with a leading zero cannot be held
     * as written.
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
     * Leaves every int at 0 and registedAddress at null.
     */
    public HwmCallAccountType()
    {
    }
    public HwmCallAccountType(int serverIndex,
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
        // Calling getIndex() on a null regState throws NullPointerException, so no instance is
        // produced.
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

    public int getDeRegInfo() {
        return deRegInfo;
    }

    public void setDeRegInfo(int deRegInfo) {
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

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getSipAccountID() {
        return sipAccountID;
    }

    public void setSipAccountID(int sipAccountID) {
        this.sipAccountID = sipAccountID;
    }

    /**
     * Yields the int code, not the HwmRegisterStateType constant.
     */
    public int getRegState() {
        return regState;
    }

    /**
     * Throws NullPointerException for null before the field changes, so the earlier code is kept.
     */
    public void setRegState(HwmRegisterStateType regState) {
        this.regState = regState.getIndex();
    }
}

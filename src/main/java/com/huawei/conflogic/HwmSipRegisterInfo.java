/*
 * Mutable holder that groups the inputs for a SIP registration: account, SIP, network and call
 * parameter objects, plus the SIP account name, password and impi strings. Values are only stored
 * and returned. Nothing is checked, copied or derived, so callers fill it through the
 * seven-argument constructor or the setters before passing it on.
 */
package com.huawei.conflogic;

public class HwmSipRegisterInfo {
    private HwmSipAccountParam account;
    private HwmSipSipParam sip;
    private HwmSipNetWorkParam network;
    private String sipAccount;
    private String sipPassword;
    private HwmSipCallParam call;
    private String sipImpi;

    public HwmSipRegisterInfo() {
    }

    /**
     * Assigns all seven fields as given and keeps null arguments as null. The parameter objects
     * are stored by reference, so later changes made to them through another reference show
     * through this holder.
     */
    public HwmSipRegisterInfo(HwmSipAccountParam account, HwmSipSipParam sip, HwmSipNetWorkParam network, String sipAccount, String sipPassword, HwmSipCallParam call, String sipImpi) {
        this.account = account;
        this.sip = sip;
        this.network = network;
        this.sipAccount = sipAccount;
        this.sipPassword = sipPassword;
        this.call = call;
        this.sipImpi = sipImpi;
    }

    public HwmSipAccountParam getAccount() {
        return this.account;
    }

    public void setAccount(HwmSipAccountParam account) {
        this.account = account;
    }

    public HwmSipSipParam getSip() {
        return this.sip;
    }

    public void setSip(HwmSipSipParam sip) {
        this.sip = sip;
    }

    public HwmSipNetWorkParam getNetwork() {
        return this.network;
    }

    public void setNetwork(HwmSipNetWorkParam network) {
        this.network = network;
    }

    public String getSipAccount() {
        return this.sipAccount;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public String getSipPassword() {
        return this.sipPassword;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public HwmSipCallParam getCall() {
        return this.call;
    }

    public void setCall(HwmSipCallParam call) {
        this.call = call;
    }

    public String getSipImpi() {
        return this.sipImpi;
    }

    public void setSipImpi(String sipImpi) {
        this.sipImpi = sipImpi;
    }

}

/*
 * Mutable bag of five int switches. Each has a plain getter and setter that store the value
 * unchecked, so any integer is kept as given, not just 0 or 1.
 */
package com.huawei.conflogic;

/**
 * Extra settings of a created, booked or modified conference (notifications, guest password, terminals).
 */
public class HwmExtraConfigInfo {
    /**
     * All five fields start at 0 until set, so a fresh instance reports every switch as zero.
     */
    private int isSendNotify;
    private int isSendSms;
    private int isSendCalendarNotify;
    private int isGuestFreePwd;
    private int supportTerminal;

    public int getIsSendNotify() {
        return isSendNotify;
    }

    public void setIsSendNotify(int isSendNotify) {
        this.isSendNotify = isSendNotify;
    }

    public int getIsSendSms() {
        return isSendSms;
    }

    public void setIsSendSms(int isSendSms) {
        this.isSendSms = isSendSms;
    }

    public int getIsSendCalendarNotify() {
        return isSendCalendarNotify;
    }

    public void setIsSendCalendarNotify(int isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
    }

    public int getIsGuestFreePwd() {
        return isGuestFreePwd;
    }

    public void setIsGuestFreePwd(int isGuestFreePwd) {
        this.isGuestFreePwd = isGuestFreePwd;
    }

    public int getSupportTerminal() {
        return supportTerminal;
    }

    public void setSupportTerminal(int supportTerminal) {
        this.supportTerminal = supportTerminal;
    }
}

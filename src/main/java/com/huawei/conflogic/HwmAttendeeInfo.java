/*
 * Plain mutable holder for one attendee. String fields are stored as given. Role and type are set
 * from HwmConfRole and HwmAttendeeType but kept and returned as the enums' getIndex numbers.
 */
package com.huawei.conflogic;

/**
 * Attendee of a conference as the conference engine exchanges it; enums are kept as their index.
 */
public class HwmAttendeeInfo {
    private String acountId;
    private String appId;
    private String thirdAccount;
    private String userUuid;
    private String name;
    private String number;
    private String email;
    private String sms;
    /**
     * isAutoInvite and isMute are plain ints with no range check; their setters store any value.
     */
    private int isAutoInvite;
    private int isMute;
    private int role;
    private int type;

    public String getAcountId() {
        return acountId;
    }

    public void setAcountId(String acountId) {
        this.acountId = acountId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public int getIsAutoInvite() {
        return isAutoInvite;
    }

    public void setIsAutoInvite(int isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getRole() {
        return role;
    }

    /**
     * role must not be null, because getIndex is called on it directly. The getter returns the
     * int, so writing needs the enum while reading gives a number.
     */
    public void setRole(HwmConfRole role) {
        this.role = role.getIndex();
    }

    public int getType() {
        return type;
    }

    /**
     * Works like setRole: a non-null HwmAttendeeType is reduced to its index, and getType returns
     * that int.
     */
    public void setType(HwmAttendeeType type) {
        this.type = type.getIndex();
    }
}

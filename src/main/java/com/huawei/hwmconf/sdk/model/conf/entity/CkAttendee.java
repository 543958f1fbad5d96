/*
 * Holds one booked attendee's account, contact details, invite and mute flags, role and type for
 * reading only. Nothing in the class writes the fields, so an instance made with new keeps null
 * strings and zero ints.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Attendee record of a conference booking as the server keeps it (role 0 is an attendee).
 */
public class CkAttendee {
    private String acountId;
    private String name;
    private String number;
    private String email;
    private String sms;
    private int isAutoInvite;
    private int isMute;
    private int role;
    private int type;

    public String getAcountId() {
        return acountId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getEmail() {
        return email;
    }

    public String getSms() {
        return sms;
    }

    public int getIsAutoInvite() {
        return isAutoInvite;
    }

    public int getIsMute() {
        return isMute;
    }

    public int getRole() {
        return role;
    }

    public int getType() {
        return type;
    }
}

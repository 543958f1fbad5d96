/*
 * Data carrier for the details of one VMR: its id, name, user name and account, conference id,
 * guest and chairman URLs and passwords, conference right, party limit, status and a without-host
 * switch. It does nothing beyond storing and returning these thirteen values. Any consistency
 * between them, such as the conference id belonging to the same room, is up to whoever fills it.
 */
package com.huawei.conflogic;

public class HwmSpecifyVmrInfo {
    private String userName;
    private String guestUrl;
    private String name;
    /**
     * Chairman and guest passwords are held as plain strings and returned unchanged by their
     * getters.
     */
    private String chairmanPwd;
    private int conferenceRight;
    /**
     * Stored as given; nothing here rejects zero or negative counts.
     */
    private int maxParties;
    private String userAccount;
    private String guestPwd;
    private String chairmanUrl;
    /**
     * Status code kept as a raw int; this class maps it to no named states.
     */
    private int vmrStatus;
    private String vmrId;
    /**
     * An int switch rather than a boolean; any value passes through unchanged.
     */
    private int withoutHostEnable;
    private String confId;

    public HwmSpecifyVmrInfo() {
    }

    /**
     * Takes all thirteen fields by position. Many neighbours share a type (chairmanPwd,
     * conferenceRight and maxParties, or guestPwd then chairmanUrl), so a swapped argument
     * compiles silently and only shows up later as wrong data.
     */
    public HwmSpecifyVmrInfo(String userName, String guestUrl, String name, String chairmanPwd, int conferenceRight, int maxParties, String userAccount, String guestPwd, String chairmanUrl, int vmrStatus, String vmrId, int withoutHostEnable, String confId) {
        this.userName = userName;
        this.guestUrl = guestUrl;
        this.name = name;
        this.chairmanPwd = chairmanPwd;
        this.conferenceRight = conferenceRight;
        this.maxParties = maxParties;
        this.userAccount = userAccount;
        this.guestPwd = guestPwd;
        this.chairmanUrl = chairmanUrl;
        this.vmrStatus = vmrStatus;
        this.vmrId = vmrId;
        this.withoutHostEnable = withoutHostEnable;
        this.confId = confId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGuestUrl() {
        return this.guestUrl;
    }

    public void setGuestUrl(String guestUrl) {
        this.guestUrl = guestUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChairmanPwd() {
        return this.chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public int getConferenceRight() {
        return this.conferenceRight;
    }

    public void setConferenceRight(int conferenceRight) {
        this.conferenceRight = conferenceRight;
    }

    public int getMaxParties() {
        return this.maxParties;
    }

    public void setMaxParties(int maxParties) {
        this.maxParties = maxParties;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getGuestPwd() {
        return this.guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public String getChairmanUrl() {
        return this.chairmanUrl;
    }

    public void setChairmanUrl(String chairmanUrl) {
        this.chairmanUrl = chairmanUrl;
    }

    public int getVmrStatus() {
        return this.vmrStatus;
    }

    public void setVmrStatus(int vmrStatus) {
        this.vmrStatus = vmrStatus;
    }

    public String getVmrId() {
        return this.vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getWithoutHostEnable() {
        return this.withoutHostEnable;
    }

    public void setWithoutHostEnable(int withoutHostEnable) {
        this.withoutHostEnable = withoutHostEnable;
    }

    public String getConfId() {
        return this.confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

}

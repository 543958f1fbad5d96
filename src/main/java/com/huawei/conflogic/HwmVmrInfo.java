/*
 * Carries the details of one virtual meeting room: name, owner, status, access number, passwords,
 * join URLs, participant limit, rights, default call type, the running conference id and a list of
 * specified rooms. Every field is set by the 19-argument constructor or its own setter and read
 * back unchanged, and no value is validated or derived. The specified-room count and the
 * specified-room list are separate fields, and the class does not keep them in step.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmVmrInfo {

    /* 用户显示名称 */
    private String userName;

    /* 创建虚拟会议室/周期虚拟会议室时的指定虚拟会议室 */
    private List<HwmSpecifyVmrInfo> specVmrInfo;

    /* 来宾加入会议URL */
    private String guestUrl;

    /* 虚拟会议室名称 */
    private String name;

    /* 主持人密码 */
    private String chairmanPwd;

    /* 描述 */
    private String description;

    /* 默认入会类型 */
    private int siteCallType;
    /**
     * The user account is held apart from owner and userName, and the class links none of the
     * three.
     */
    private String userAccount;

    /* 会议权限 */
    private int conferenceRight;

    /* 最大与会方数量 */
    private int maxParties;

    /* 创建虚拟会议室/周期虚拟会议室时的指定虚拟会议室的虚拟会议室个数 */
    private int specVmrNum;

    /* 来宾密码 */
    private String guestPwd;

    /* 所有者Id,即拥有者的用户账号 */
    private String owner;

    /* 接入码 (格式: 区号 + 接入码，中间用-隔开) */
    private String accessNumber;

    /* 虚拟会议主持人URL */
    private String chairmanUrl;

    /* VMR状态：<br>1：VMR有效，会议没有进行<br>2：会议进行中<br>3：VMR失效 */
    private int vmrStatus;

    /* 虚拟会议室ID。<br> 注意: 此ID不是会议ID */
    private String vmrId;

    /* 主持人不在线就开始会议 0不允许 1允许. */
    private int withoutHostEnable;

    /* 会议ID */
    private String confId;

    // constructor
    public HwmVmrInfo() {
    }

    /**
     * Argument order follows field order. Many adjacent String parameters, such as guestPwd, owner
     * and accessNumber, compile in any order, so a swap would pass without error.
     */
    public HwmVmrInfo(String userName, List<HwmSpecifyVmrInfo> specVmrInfo, String guestUrl, String name,
            String chairmanPwd, String description, int siteCallType, String userAccount, int conferenceRight,
            int maxParties, int specVmrNum, String guestPwd, String owner, String accessNumber, String chairmanUrl,
            int vmrStatus, String vmrId, int withoutHostEnable, String confId) {
        this.userName = userName;
        // The list is stored by reference and may be null. Its size is never compared with
        // specVmrNum.
        this.specVmrInfo = specVmrInfo;
        this.guestUrl = guestUrl;
        this.name = name;
        this.chairmanPwd = chairmanPwd;
        this.description = description;
        this.siteCallType = siteCallType;
        this.userAccount = userAccount;
        this.conferenceRight = conferenceRight;
        this.maxParties = maxParties;
        this.specVmrNum = specVmrNum;
        this.guestPwd = guestPwd;
        this.owner = owner;
        this.accessNumber = accessNumber;
        this.chairmanUrl = chairmanUrl;
        this.vmrStatus = vmrStatus;
        this.vmrId = vmrId;
        this.withoutHostEnable = withoutHostEnable;
        this.confId = confId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<HwmSpecifyVmrInfo> getSpecVmrInfo() {
        return specVmrInfo;
    }

    public void setSpecVmrInfo(List<HwmSpecifyVmrInfo> specVmrInfo) {
        this.specVmrInfo = specVmrInfo;
    }

    public String getGuestUrl() {
        return guestUrl;
    }

    public void setGuestUrl(String guestUrl) {
        this.guestUrl = guestUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSiteCallType() {
        return siteCallType;
    }

    public void setSiteCallType(int siteCallType) {
        this.siteCallType = siteCallType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getConferenceRight() {
        return conferenceRight;
    }

    public void setConferenceRight(int conferenceRight) {
        this.conferenceRight = conferenceRight;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public void setMaxParties(int maxParties) {
        this.maxParties = maxParties;
    }

    public int getSpecVmrNum() {
        return specVmrNum;
    }

    /**
     * Setting this count does not resize or check specVmrInfo. For example, a list of three rooms
     * with specVmrNum set to 2 is stored exactly as given.
     */
    public void setSpecVmrNum(int specVmrNum) {
        this.specVmrNum = specVmrNum;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * The string is stored without parsing, so the hyphenated format is not checked.
     */
    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getChairmanUrl() {
        return chairmanUrl;
    }

    public void setChairmanUrl(String chairmanUrl) {
        this.chairmanUrl = chairmanUrl;
    }

    /**
     * Returns the raw code as stored. The setter does not reject values outside the three
     * documented ones.
     */
    public int getVmrStatus() {
        return vmrStatus;
    }

    public void setVmrStatus(int vmrStatus) {
        this.vmrStatus = vmrStatus;
    }

    /**
     * This is the room id, which is different from confId. Code that needs the running conference
     * must call getConfId instead.
     */
    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getWithoutHostEnable() {
        return withoutHostEnable;
    }

    /**
     * The setter stores any int, not only the documented 0 and 1.
     */
    public void setWithoutHostEnable(int withoutHostEnable) {
        this.withoutHostEnable = withoutHostEnable;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}

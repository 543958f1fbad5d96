/*
 * Holds the details shown while waiting to join a conference: its id, subject, schedule times,
 * server time, scheduler, audience access, state flags, the user's role and a cover page URI. The
 * class has only the implicit no-argument constructor, so every field starts at null or 0 and is
 * filled one setter at a time. Getters return the values exactly as stored, with no conversion or
 * checking.
 */
package com.huawei.conflogic;

public class HwmConfWaitInfo {
    private String confId;
    private String confSubject;
    private String startTime;
    private String endTime;
    /**
     * Kept as a String, like startTime and endTime; this class never parses or compares these
     * times, so any ordering between them is left to callers.
     */
    private String serverCurrentTime;
    private String scheduler;
    private String audienceJoinUri;  //观众加入uri
    private String audiencePwd;      //观众入会密码
    /**
     * Defaults to 0 until setConferenceState runs, so a fresh object reports the state coded 0
     * even when no state has been received.
     */
    private int conferenceState;      //会议状态，（0：即时会议启动中 ；1：等待开始；2：结束时间延长中；3：等待开始等待状态无法操作；4：开会状态）
    private int allowAudience;        //是否允许观众入会
    private int isPause;              //视频是否暂停
    private int isWebinar;            //是否网络研讨会
    /**
     * Also defaults to 0 until setRole is called, and setRole stores any int without checking it
     * against the listed codes.
     */
    private int role;                 //用户身份，会议创建者：1，主持人：2，与会者：3，观众：5
    private String coverPageUri;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerCurrentTime() {
        return serverCurrentTime;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    public String getScheduler() {
        return scheduler;
    }

    public void setScheduler(String scheduler) {
        this.scheduler = scheduler;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public int getConferenceState() {
        return conferenceState;
    }

    public void setConferenceState(int conferenceState) {
        this.conferenceState = conferenceState;
    }

    public int getAllowAudience() {
        return allowAudience;
    }

    public void setAllowAudience(int allowAudience) {
        this.allowAudience = allowAudience;
    }

    public int getIsPause() {
        return isPause;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    public void setIsWebinar(int isWebinar) {
        this.isWebinar = isWebinar;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }


    public String getCoverPageUri() {
        return coverPageUri;
    }

    public void setCoverPageUri(String coverPageUri) {
        this.coverPageUri = coverPageUri;
    }
}

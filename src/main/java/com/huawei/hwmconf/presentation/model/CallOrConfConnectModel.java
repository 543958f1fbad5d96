/*
 * Holds the subject, the video-or-voice flag and the in-conference flag for a call or conference
 * being connected; the constructor sets all three at once, and the setters can change them later.
 */
package com.huawei.hwmconf.presentation.model;

public class CallOrConfConnectModel {
    /*用户主题信息（通话或会议入会）,默认为空*/
    private String subject;

    /*通话是否为视频,为false时是语音通话*/
    private boolean isVideo;

    /*当前是否正在会议中,true:会议中；false:非会议中*/
    private boolean isConf;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isConf() {
        return isConf;
    }

    public void setConf(boolean conf) {
        isConf = conf;
    }

    /**
     * This is the only constructor, so there is no no-argument form and every instance must supply
     * all three values.
     */
    public CallOrConfConnectModel(String subject, boolean isVideo, boolean isConf) {
        this.subject = subject;
        this.isVideo = isVideo;
        this.isConf = isConf;
    }
}

package com.huawei.hwmconf.presentation.model;

/**
 * A pending incoming call or conference: its subject, whether it is video and whether it is a
 * conference rather than a call.
 */
public class InComingCallModel {
    private String subject;
    private boolean isVideo;
    /**
     * false means a point-to-point call.
     */
    private boolean isConf;

    /**
     * All fields are fixed here, and there are no setters.
     */
    public InComingCallModel(String subject, boolean isVideo, boolean isConf) {
        this.subject = subject;
        this.isVideo = isVideo;
        this.isConf = isConf;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isConf() {
        return isConf;
    }
}

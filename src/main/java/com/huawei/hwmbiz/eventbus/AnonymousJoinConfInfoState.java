/*
 * Carries a conference id with whether the camera and microphone should be on when joining
 * anonymously, all fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class AnonymousJoinConfInfoState {
    private String confId;
    private boolean openCam;
    private boolean openMic;

    public AnonymousJoinConfInfoState(String confId, boolean openCam, boolean openMic) {
        this.confId = confId;
        this.openCam = openCam;
        this.openMic = openMic;
    }

    public String getConfId() {
        return confId;
    }

    public boolean isOpenCam() {
        return openCam;
    }

    public boolean isOpenMic() {
        return openMic;
    }
}

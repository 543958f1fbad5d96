/*
 * Carries a watch indication: an ssrc, a number and a conference name, plus a participant id.
 */
package com.huawei.conflogic;

public class HwmSvcWatchInd {
    /**
     * Reachable only through its setter and getter, because neither constructor assigns it.
     */
    private String participantId;
    private int ssrc;
    private String number;
    private String confName;

    public HwmSvcWatchInd() {
    }

    /**
     * Sets only three fields; participantId stays null until setParticipantId is called.
     */
    public HwmSvcWatchInd(int ssrc, String number, String confName) {
        this.ssrc = ssrc;
        this.number = number;
        this.confName = confName;
    }

    public int getSsrc() {
        return this.ssrc;
    }

    public void setSsrc(int ssrc) {
        this.ssrc = ssrc;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getConfName() {
        return this.confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getParticipantId() {
        return this.participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

}

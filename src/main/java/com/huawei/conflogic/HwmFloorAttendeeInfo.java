/*
 * Holds a list of speaker entries together with a separate speaker count.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmFloorAttendeeInfo {
    private List<HwmSpeakerInfo> speakers;
    private int numOfSpeaker;

    public HwmFloorAttendeeInfo() {
    }

    /**
     * numOfSpeaker is kept apart from speakers.size() and nothing keeps the two equal, so a caller
     * that changes the list must update the count itself.
     */
    public HwmFloorAttendeeInfo(List<HwmSpeakerInfo> speakers, int numOfSpeaker) {
        this.speakers = speakers;
        this.numOfSpeaker = numOfSpeaker;
    }

    public List<HwmSpeakerInfo> getSpeakers() {
        return speakers;
    }

    public void setSpeakers(List<HwmSpeakerInfo> speakers) {
        this.speakers = speakers;
    }

    public int getNumOfSpeaker() {
        return numOfSpeaker;
    }

    public void setNumOfSpeaker(int numOfSpeaker) {
        this.numOfSpeaker = numOfSpeaker;
    }
}

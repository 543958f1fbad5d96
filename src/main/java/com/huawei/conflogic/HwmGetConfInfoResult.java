/*
 * Holds one conference's details together with its attendee list and a separate attendee count.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmGetConfInfoResult {
    /**
     * The count is its own int, not computed from attendee, so setAttendee leaves it unchanged and
     * the two can disagree.
     */
    private int numOfAddendee;
    private HwmConfListInfo confListInfo;
    private List<HwmAttendeeInfo> attendee;

    public HwmGetConfInfoResult() {
    }

    public HwmGetConfInfoResult(int numOfAddendee, HwmConfListInfo confListInfo, List<HwmAttendeeInfo> attendee) {
        this.numOfAddendee = numOfAddendee;
        this.confListInfo = confListInfo;
        this.attendee = attendee;
    }

    public int getNumOfAddendee() {
        return numOfAddendee;
    }

    public void setNumOfAddendee(int numOfAddendee) {
        this.numOfAddendee = numOfAddendee;
    }

    public HwmConfListInfo getConfListInfo() {
        return confListInfo;
    }

    public void setConfListInfo(HwmConfListInfo confListInfo) {
        this.confListInfo = confListInfo;
    }

    /**
     * Returns the stored list reference, so the caller's changes show up in this object.
     */
    public List<HwmAttendeeInfo> getAttendee() {
        return attendee;
    }

    public void setAttendee(List<HwmAttendeeInfo> attendee) {
        this.attendee = attendee;
    }
}

/*
 * Bundles a list of attendee records with a separate attendee count, used for adding people to a
 * conference.
 */
package com.huawei.conflogic;

import java.util.List;

/**
 * HwmAddAttendeeInfo
 */
public class HwmAddAttendeeInfo {
    
	/**
	 * 与会人员信息列表
	 */
	private List<HwmAttendeeInfo> attendeeInfo;
	
	/**
	 * 与会人员数量
	 */
	private int numOfAttendee;

    public HwmAddAttendeeInfo() {
    }
    
    /**
     * The list reference is stored as passed, not copied, and numOfAttendee is not derived from
     * it. Callers keep the two consistent, for example a list of three entries with a count of 3.
     */
    public HwmAddAttendeeInfo(List<HwmAttendeeInfo> attendeeInfo, int numOfAttendee) {
		super();
		this.attendeeInfo = attendeeInfo;
		this.numOfAttendee = numOfAttendee;
	}

	public List<HwmAttendeeInfo> getAttendeeInfo() {
		return attendeeInfo;
	}

	public void setAttendeeInfo(List<HwmAttendeeInfo> attendeeInfo) {
		this.attendeeInfo = attendeeInfo;
	}

	public int getNumOfAttendee() {
		return numOfAttendee;
	}

	public void setNumOfAttendee(int numOfAttendee) {
		this.numOfAttendee = numOfAttendee;
	}
}

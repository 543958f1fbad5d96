package com.huawei.hwmconf.presentation.model;

import java.util.List;

/**
 * One page of the gallery view: its page number and the attendees shown on it.
 */
public class GalleryVideoPagerEntity {
    private int pagerNo;
    private List<ConfAttendeeEntity> attendeeList;

    public GalleryVideoPagerEntity(int pagerNo, List<ConfAttendeeEntity> attendeeList) {
        this.pagerNo = pagerNo;
        // The list is stored as passed, not copied, so later changes to it show on the page.
        this.attendeeList = attendeeList;
    }

    public int getPagerNo() {
        return pagerNo;
    }

    public List<ConfAttendeeEntity> getAttendeeList() {
        return attendeeList;
    }
}

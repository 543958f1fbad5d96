package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmconf.sdk.model.conf.entity.CkAttendee;

import java.util.List;

/**
 * Create-conference request parsed from the web page's JSON: media type (1 video), whether to
 * record, the members and the group uri.
 */
public class JsCreateConfModel {
    /**
     * 1 means video. The fields have no setters and get their values from the page's JSON.
     */
    private int mediaType;
    private boolean enableRecord;
    private List<CkAttendee> memberList;
    private String groupUri;

    public int getMediaType() {
        return mediaType;
    }

    public boolean isEnableRecord() {
        return enableRecord;
    }

    public List<CkAttendee> getMemberList() {
        return memberList;
    }

    public String getGroupUri() {
        return groupUri;
    }
}

/*
 * Collects the settings for creating a conference: subject, conference type, whether a password is
 * needed, the mic, camera and recording switches, and the invitee list. Setters chain by returning
 * this instance. Two invitee lists sit side by side, the current AttendeeModel list and a
 * deprecated HwmAttendeeInfo list. Each is stored and returned as given, and neither is converted
 * into the other.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

import java.util.List;

public class CreateConfParam {
    private String subject;
    /**
     * Defaults to CONF_AUDIO (id 0), so the type is never null unless setConfType(null) is called.
     */
    private ConfType confType = ConfType.CONF_AUDIO;
    /**
     * Written out as false; the three switches below also default to false, so mic, camera and
     * recording start off.
     */
    private boolean needPassword = false;
    private boolean isMicOn;
    private boolean isCameraOn;
    private boolean isRecordOn;
    /**
     * Stored by reference, so later changes to the caller's list show through getAttendeeMembers.
     */
    private List<AttendeeModel> attendeeMembers;
    @Deprecated
    private List<HwmAttendeeInfo> members;

    public List<AttendeeModel> getAttendeeMembers() {
        return attendeeMembers;
    }

    public ConfType getConfType() {
        return confType;
    }
    public boolean isMicOn() {
        return isMicOn;
    }

    @Deprecated
    public List<HwmAttendeeInfo> getMembers() {
        return members;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isCameraOn() {
        return isCameraOn;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    public CreateConfParam setAttendeeMembers(List<AttendeeModel> attendeeMembers) {
        this.attendeeMembers = attendeeMembers;
        return this;
    }

    public CreateConfParam setCameraOn(boolean cameraOn) {
        this.isCameraOn = cameraOn;
        return this;
    }

    public CreateConfParam setConfType(ConfType confType) {
        this.confType = confType;
        return this;
    }

    @Deprecated
    public CreateConfParam setMembers(List<HwmAttendeeInfo> members) {
        this.members = members;
        return this;
    }

    public CreateConfParam setMicOn(boolean micOn) {
        this.isMicOn = micOn;
        return this;
    }

    public CreateConfParam setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
        return this;
    }

    public CreateConfParam setRecordOn(boolean recordOn) {
        this.isRecordOn = recordOn;
        return this;
    }

    public CreateConfParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }
}

/*
 * Groups the values describing a conference to open into one object: ID, subject, mic and camera
 * choices, video flag, role and type. It has only getters and setters.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;

public class ConfRouterParam {
    /**
     * 会议号
     */
    private String confId;

    /**
     * 会议主题
     */
    private String subject;

    /**
     * 是否开启mic
     */
    private boolean isOpenMic;

    /**
     * 是否开启Camera
     */
    private boolean isOpenCamera;

    /**
     * 是否是视频会议
     */
    private boolean isVideo;

    /**
     * 会议角色
     */
    private ConfRole confRole;

    /**
     * 会议类型
     */
    private ConfType confType;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public void setOpenMic(boolean openMic) {
        isOpenMic = openMic;
    }

    /**
     * Kept separate from the video flag; this class does not link the two, so each must be set on
     * its own.
     */
    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        isOpenCamera = openCamera;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * The role is an enum reference that is null until set, so readers must allow for null.
     */
    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    /**
     * Like the role, the type is null on a new object; there is no default conference type.
     */
    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }
}

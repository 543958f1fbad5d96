/*
 * Holds the values reported after joining: whether video is used, the local role, the conference
 * type and the server type, each set and read independently with no checks.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmbiz.login.model.ConfServerType;

/**
 * 入会返回结果
 *
 */
public class JoinConfReturnParam
{
    /**
     * Defaults to false, and the three object fields stay null until their setters run, so readers
     * must handle unset values.
     */
    private boolean isVideo;
    private ConfRole confRole;
    private ConfType confType;
    private ConfServerType confServerType;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
    }
}

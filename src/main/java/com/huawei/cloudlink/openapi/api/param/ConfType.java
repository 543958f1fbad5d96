/*
 * Enumerates four conference kinds, each pairing a numeric id from 0 to 3, in declaration order,
 * with a Chinese description.
 */
package com.huawei.cloudlink.openapi.api.param;

public enum ConfType {
    CONF_AUDIO(0, "语音会议"),         //语音会议
    CONF_VIDEO(1, "视频会议"),         //视频会议
    CONF_AUDIO_AND_DATA(2, "语音数据会议"),     //语音+数据会议
    CONF_VIDEO_AND_DATA(3, "视频数据会议"),     //视频+数据混合会议
    /**
     * The lone semicolon closes the constant list so the fields and constructor can follow.
     */
    ;
    private String description;
    private int id;

    ConfType(int id, String description){
        this.id = id;
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    public int getId() {
        return id;
    }
}

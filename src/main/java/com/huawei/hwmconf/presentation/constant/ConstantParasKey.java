/*
 * Holds five string key constants for video, camera, microphone, conference ID and subject
 * parameters.
 */
package com.huawei.hwmconf.presentation.constant;

public class ConstantParasKey {
    public static final String IS_VIDEO = "isVideo";
    public static final String IS_OPEN_CAMERA = "isOpenCamera";
    public static final String IS_OPEN_MIC = "isOpenMic";
    public static final String CONFID = "confId";
    public static final String SUBJECT = "subject";
}

/*
 * Notification whose Param is empty, holding no fields of its own.
 */
package com.huawei.conflogic;

public class HwmConfOnVoiceDetectNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }
}

/*
 * Payload for onCallIncommingNotify: an HwmBasicNotifyInfo reference plus an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnCallIncommingNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public HwmBasicNotifyInfo callBasicInfo;
        public int result;
    }
}

/*
 * Notification whose Param holds six ints: duration, callId, isNeedLeaveConf, isNeedReEnterConf,
 * leaveMode and inviteMode, each zero until set.
 */
package com.huawei.conflogic;

public class HwmConfOnMediaNoStreamNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int duration;
        public int callId;
        public int isNeedLeaveConf;
        public int isNeedReEnterConf;
        public int leaveMode;
        public int inviteMode;
    }
}

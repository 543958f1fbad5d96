/*
 * Notification whose Param holds eight ints: result, role, isVideoConf, isPause, confServerType,
 * allowAudience, isWebinar and callId, each zero until set.
 */
package com.huawei.conflogic;

public class HwmConfOnOnekeyJoinConfNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int role;
        public int  isVideoConf;
        public int isPause;
        public int confServerType;
        public int  allowAudience;
        public int  isWebinar;
        public int callId;
    }
}

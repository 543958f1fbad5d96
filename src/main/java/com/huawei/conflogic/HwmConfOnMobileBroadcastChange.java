/*
 * Notification whose Param pairs an int isBroadCast with a single HwmParticipantInfo held in
 * broadCastList.
 */
package com.huawei.conflogic;

public class HwmConfOnMobileBroadcastChange extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int isBroadCast;
        public HwmParticipantInfo broadCastList;
    }
}

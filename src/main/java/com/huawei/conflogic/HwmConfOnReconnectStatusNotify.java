/*
 * Notification whose Param holds four ints: reconnectStatus, type, isOpenMic and isOpenCam, each
 * defaulting to zero.
 */
package com.huawei.conflogic;

public class HwmConfOnReconnectStatusNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int  reconnectStatus;
        public int  type;
        public int  isOpenMic;
        public int  isOpenCam;
    }
}

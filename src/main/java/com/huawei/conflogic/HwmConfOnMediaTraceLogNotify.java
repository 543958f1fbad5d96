/*
 * Notification whose Param carries one String logTracePath, null until assigned.
 */
package com.huawei.conflogic;

public class HwmConfOnMediaTraceLogNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param{
        public String logTracePath;
    }

}

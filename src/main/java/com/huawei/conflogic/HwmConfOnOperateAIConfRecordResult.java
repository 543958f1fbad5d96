/*
 * Notification whose Param carries an int result and an int isOpen value.
 */
package com.huawei.conflogic;

public class HwmConfOnOperateAIConfRecordResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isOpen;
    }
}

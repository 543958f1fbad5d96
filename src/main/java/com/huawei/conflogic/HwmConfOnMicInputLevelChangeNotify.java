/*
 * Notification whose Param carries a single int micLevel value.
 */
package com.huawei.conflogic;

public class HwmConfOnMicInputLevelChangeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int micLevel;
    }
}

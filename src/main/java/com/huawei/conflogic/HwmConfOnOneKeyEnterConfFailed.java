/*
 * Notification whose Param pairs an int reasonCode with a String reasonText.
 */
package com.huawei.conflogic;

public class HwmConfOnOneKeyEnterConfFailed extends HwmConfNotifyBase{
    public Param param;

    public static class Param{
        public int reasonCode;
        public String reasonText;
    }
}

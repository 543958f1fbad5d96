/*
 * Notification whose Param carries result and isMute, both stored as ints.
 */
package com.huawei.conflogic;

public class HwmConfOnMuteChatResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isMute;
    }
}

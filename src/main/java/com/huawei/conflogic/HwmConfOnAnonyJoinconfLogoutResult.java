/*
 * Payload for onAnonyJoinconfLogoutResult, carrying a single int result field.
 */
package com.huawei.conflogic;

public class HwmConfOnAnonyJoinconfLogoutResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}

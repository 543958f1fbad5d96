/*
 * Notification whose Param carries an int result with an int isAllow value.
 */
package com.huawei.conflogic;

public class HwmConfOnModifyUnmuteNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isAllow;
    }
}

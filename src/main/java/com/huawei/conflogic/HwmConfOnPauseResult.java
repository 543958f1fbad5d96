/*
 * Notification whose Param carries an int result together with int isPause.
 */
package com.huawei.conflogic;

public class HwmConfOnPauseResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isPause;
    }
}

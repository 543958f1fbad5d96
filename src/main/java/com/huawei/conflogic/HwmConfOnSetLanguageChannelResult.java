/*
 * Notification whose Param carries an int result and an int isInterpreter value.
 */
package com.huawei.conflogic;

public class HwmConfOnSetLanguageChannelResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isInterpreter;
    }
}

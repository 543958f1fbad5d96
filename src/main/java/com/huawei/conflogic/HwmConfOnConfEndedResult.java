/*
 * Payload for onConfEndedResult, carrying a single int result field.
 */
package com.huawei.conflogic;

public class HwmConfOnConfEndedResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}

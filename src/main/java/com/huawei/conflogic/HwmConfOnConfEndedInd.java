/*
 * Payload for onConfEndedInd: a reasonText string next to an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnConfEndedInd extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public String reasonText;
        public int result;
    }
}

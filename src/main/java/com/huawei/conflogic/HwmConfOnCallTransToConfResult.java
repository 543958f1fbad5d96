/*
 * Payload for onCallTransToConfResult, with one int result field.
 */
package com.huawei.conflogic;

public class HwmConfOnCallTransToConfResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}

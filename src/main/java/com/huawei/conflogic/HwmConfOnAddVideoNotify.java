/*
 * Payload for onAddVideoNotify; its Param holds just an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnAddVideoNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}

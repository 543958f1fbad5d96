/*
 * Payload for onDecodeSuccessNotify, carrying a single int, mediaType.
 */
package com.huawei.conflogic;

public class HwmConfOnDecodeSuccessNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int mediaType;
    }
}

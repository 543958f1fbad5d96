/*
 * Payload for onCreateVideoPreviewWndNotify, holding a single int, isVideoConf.
 */
package com.huawei.conflogic;

public class HwmConfOnCreateVideoPreviewWndNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param{
        public int isVideoConf;
    }
}

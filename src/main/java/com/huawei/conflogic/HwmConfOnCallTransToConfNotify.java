/*
 * Payload for onCallTransToConfNotify: an HwmConfInfo reference and two ints, isCallTransConf and
 * isInitiator.
 */
package com.huawei.conflogic;

public class HwmConfOnCallTransToConfNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public HwmConfInfo confInfo;
        public int isCallTransConf;
        public int isInitiator;
    }
}

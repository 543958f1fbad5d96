/*
 * Payload for onAllowAudienceSpeakResult, with the same isAllow and result ints as the join
 * variant.
 */
package com.huawei.conflogic;

public class HwmConfOnAllowAudienceSpeakResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int isAllow;
        public int result;
    }
}

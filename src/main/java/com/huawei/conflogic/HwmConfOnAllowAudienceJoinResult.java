/*
 * Payload for onAllowAudienceJoinResult: an int isAllow plus an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnAllowAudienceJoinResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int isAllow;
        public int result;
    }
}

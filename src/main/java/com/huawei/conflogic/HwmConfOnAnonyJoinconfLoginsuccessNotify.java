/*
 * Payload for onAnonyJoinconfLoginsuccessNotify, bundling seven int fields and one coverPageUri
 * string; unset ints read as 0 and the string as null.
 */
package com.huawei.conflogic;

public class HwmConfOnAnonyJoinconfLoginsuccessNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int allowAudience;
        public int code;
        public int conferenceState;
        public String coverPageUri;
        public int isPause;
        public int isVideoConf;
        public int isWebinar;
        public int role;
    }
}

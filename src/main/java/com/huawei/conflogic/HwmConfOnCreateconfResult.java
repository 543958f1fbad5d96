/*
 * Payload for onCreateconfResult: ten string fields such as confId, confPwd and confStartTime,
 * plus the ints mediaType and result. Strings that are never set read as null and ints as 0.
 */
package com.huawei.conflogic;

public class HwmConfOnCreateconfResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public String confAccessNum;
        public String confChairPwd;
        public String confEndTime;
        public String confGuestUri;
        public String confId;
        public String confPwd;
        public String confScheduserName;
        public String confStartTime;
        public String confSubject;
        public int mediaType;
        public int result;
        public String vmrConferenceId;
    }
}

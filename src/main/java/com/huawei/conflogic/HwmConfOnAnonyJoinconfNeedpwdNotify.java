/*
 * Payload for onAnonyJoinconfNeedpwdNotify; its Param holds one int, needPwd.
 */
package com.huawei.conflogic;

public class HwmConfOnAnonyJoinconfNeedpwdNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int needPwd;
    }
}

/*
 * Notification whose nested Param holds one int named result.
 */
package com.huawei.conflogic;

public class HwmConfOnRequestVerifyCodeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}

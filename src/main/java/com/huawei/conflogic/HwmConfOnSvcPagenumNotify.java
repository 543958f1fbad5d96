/*
 * Notification whose Param holds two ints, pageCount and shortPage.
 */
package com.huawei.conflogic;

public class HwmConfOnSvcPagenumNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int pageCount;
        public int shortPage;
    }
}

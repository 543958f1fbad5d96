/*
 * Notification whose Param holds an int siteCount and a List<HwmSvcWatchInd> siteList.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfOnMobileWatchInd extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int siteCount;
        public List<HwmSvcWatchInd> siteList;
    }
}

/*
 * Notification whose Param holds a List of HwmSvcSiteName entries in siteNameInfoList.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfOnSetSiteNameNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public List<HwmSvcSiteName> siteNameInfoList;
    }
}

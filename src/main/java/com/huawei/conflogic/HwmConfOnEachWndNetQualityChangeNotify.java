/*
 * Notification whose Param wraps one HwmSvcShowLevelParam object in its levelParam field.
 */
package com.huawei.conflogic;

public class HwmConfOnEachWndNetQualityChangeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmSvcShowLevelParam levelParam;
    }
}

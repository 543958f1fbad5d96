/*
 * Notification whose Param pairs an int callId with an int netLevel value.
 */
package com.huawei.conflogic;

public class HwmConfOnLocalNetQualityChangeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int callId;
        public int netLevel;
    }
}

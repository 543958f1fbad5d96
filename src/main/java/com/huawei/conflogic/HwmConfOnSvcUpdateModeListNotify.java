/*
 * Notification whose Param holds a List of boxed Integer values in availableMode.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfOnSvcUpdateModeListNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public List<Integer> availableMode;
    }
}

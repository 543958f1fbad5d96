/*
 * Payload for onChangeVmrInfoResult; its Param has a single int result.
 */
package com.huawei.conflogic;

public class HwmConfOnChangeVmrInfoResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}

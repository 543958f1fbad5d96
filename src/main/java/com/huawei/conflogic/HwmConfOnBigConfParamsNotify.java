/*
 * Payload for onBigConfParamsNotify: an HwmConfBigParamInfo reference alongside an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnBigConfParamsNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public HwmConfBigParamInfo bigParam;
        public int result;
    }
}

/*
 * Payload for onConfPairCancelNotify, with one int result in its Param.
 */
package com.huawei.conflogic;

public class HwmConfOnConfPairCancelNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param{
        public int result;
    }
}

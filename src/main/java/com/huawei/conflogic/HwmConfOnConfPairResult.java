/*
 * Payload for onConfPairResult, holding two ints, errCode and result.
 */
package com.huawei.conflogic;

public class HwmConfOnConfPairResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param{
        public int errCode;
        public int result;
    }
}

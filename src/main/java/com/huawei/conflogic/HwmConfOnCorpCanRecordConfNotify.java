/*
 * Payload for onCorpCanRecordConfNotify; its Param holds one int, canRecord.
 */
package com.huawei.conflogic;

public class HwmConfOnCorpCanRecordConfNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param{
        public int canRecord;
    }
}

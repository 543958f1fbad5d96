package com.huawei.conflogic;

/**
 * Sent when a conference ends; tells whether the local user is chairman and a recording exists.
 */
public class HwmConfOnRecordWhenEndConf extends HwmConfNotifyBase {
    /**
     * Null until set, so readers must check it before using the flags.
     */
    public Param param;

    public static class Param {
        /**
         * Both flags are ints rather than booleans and default to 0.
         */
        public int isChairMan;
        public int haveRecord;
    }
}

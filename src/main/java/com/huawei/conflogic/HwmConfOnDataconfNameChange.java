/*
 * Payload for onDataconfNameChange, holding five int fields, among them isChairMan, isCreator and
 * recordType.
 */
package com.huawei.conflogic;

public class HwmConfOnDataconfNameChange extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int hasCreator;
        public int haveRecord;
        public int isChairMan;
        public int isCreator;
        public int recordType;
    }
}

/*
 * Payload for onConfServerTypeNotify, carrying one int, confServerType.
 */
package com.huawei.conflogic;

public class HwmConfOnConfServerTypeNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param{
        public int confServerType;
    }
}

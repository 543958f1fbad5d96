/*
 * Payload for onConfStateInfoNotify, wrapping a single HwmConfStateInfo reference.
 */
package com.huawei.conflogic;

public class HwmConfOnConfStateInfoNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param{
        public HwmConfStateInfo stateInfo;
    }
}

/*
 * Payload for onDataconfJoinresult; its Param declares no fields at all.
 */
package com.huawei.conflogic;

public class HwmConfOnDataconfJoinresult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {

    }
}

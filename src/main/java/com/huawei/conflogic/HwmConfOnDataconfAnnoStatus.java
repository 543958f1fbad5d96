/*
 * Payload for onDataconfAnnoStatus, whose Param is empty and carries no data.
 */
package com.huawei.conflogic;

public class HwmConfOnDataconfAnnoStatus extends HwmConfNotifyBase {

    public Param param;

    public static class Param {

    }
}

/*
 * Payload shared by onBookconfResult and onBookconfCtdResult: a confId string and an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnBookconfResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public String confId;
        public int result;
    }
}

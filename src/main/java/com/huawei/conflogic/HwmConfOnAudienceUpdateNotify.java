/*
 * Payload for onAudienceUpdateNotify, holding a List of HwmAudienceInfo that is null until
 * assigned.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfOnAudienceUpdateNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public List<HwmAudienceInfo> audienceList;
    }
}

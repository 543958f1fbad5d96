/*
 * Copies conference details from the engine's two result shapes into a new ConfInfo. The create
 * result exposes public fields and fills a subset of ConfInfo. The detail result exposes getters
 * and also carries audience access, webinar and server type data.
 */
package com.huawei.hwmconf.sdk.util;

import com.huawei.conflogic.HwmConfListInfo;
import com.huawei.conflogic.HwmConfOnCreateconfResult;
import com.huawei.conflogic.HwmGetConfInfoResult;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;

/**
 * Builds the SDK's ConfInfo from the engine's create result and detail query result.
 */
public final class ConfInfoTransfer {
    private ConfInfoTransfer() {
    }

    /**
     * A null param gives null. The conference type, audience fields and server type are not set
     * here, so they keep ConfInfo's defaults.
     */
    public static ConfInfo buildConfInfo(HwmConfOnCreateconfResult.Param param) {
        if (param == null) {
            return null;
        }
        ConfInfo confInfo = new ConfInfo();
        confInfo.setConfId(param.confId);
        confInfo.setVmrConferenceId(param.vmrConferenceId);
        confInfo.setConfSubject(param.confSubject);
        confInfo.setConfPwd(param.confPwd);
        confInfo.setConfChairPwd(param.confChairPwd);
        confInfo.setConfGuestUri(param.confGuestUri);
        confInfo.setConfAccessNum(param.confAccessNum);
        confInfo.setConfStartTime(param.confStartTime);
        confInfo.setConfEndTime(param.confEndTime);
        confInfo.setConfScheduserName(param.confScheduserName);
        confInfo.setMediaType(param.mediaType);
        return confInfo;
    }

    /**
     * Null when the result carries no conference info.
     */
    public static ConfInfo buildConfInfo(HwmGetConfInfoResult result) {
        // Both a null result and a result without list info give null.
        HwmConfListInfo listInfo = result == null ? null : result.getConfListInfo();
        if (listInfo == null) {
            return null;
        }
        ConfInfo confInfo = new ConfInfo();
        confInfo.setConfId(listInfo.getConfId());
        confInfo.setVmrConferenceId(listInfo.getVmrConferenceId());
        confInfo.setConfSubject(listInfo.getConfSubject());
        // The engine's general, chairman and guest-join fields map to the conference password,
        // chair password and guest URI.
        confInfo.setConfPwd(listInfo.getGeneralPwd());
        confInfo.setConfChairPwd(listInfo.getChairmanPwd());
        confInfo.setConfGuestUri(listInfo.getGuestJoinUri());
        confInfo.setConfAccessNum(listInfo.getAccessNumber());
        confInfo.setConfStartTime(listInfo.getStartTime());
        confInfo.setConfEndTime(listInfo.getEndTime());
        confInfo.setConfScheduserName(listInfo.getScheduserName());
        confInfo.setAudienceJoinUri(listInfo.getAudienceJoinUri());
        confInfo.setAudienceJoinPwd(listInfo.getAudiencePwd());
        confInfo.setMediaType(listInfo.getMediaType());
        // Only 1 marks a webinar; 0 and any other value give NORMAL.
        confInfo.setConfType(listInfo.getIsWebinar() == 1 ? ConfType.WEBINAR : ConfType.NORMAL);
        confInfo.setConfServerType(ConfServerType.valueOf(listInfo.getConfServerType()));
        return confInfo;
    }
}

package com.huawei.hwmconf.presentation.mapper;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ConfInfoModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Copies the conference details the in-meeting screen shows from the SDK's ConfInfo; the lock
 * state comes from ConfUIConfig. Null input gives null.
 */
public class ConfInfoMapper {

    public ConfInfoModel transform(ConfInfo confInfo) {
        if (confInfo == null) {
            return null;
        }
        ConfInfoModel model = new ConfInfoModel();
        model.setConfId(confInfo.getConfId());
        model.setConfSubject(confInfo.getConfSubject());
        model.setConfGuestPwd(confInfo.getConfPwd());
        model.setConfChairPwd(confInfo.getConfChairPwd());
        model.setAudiencePwd(confInfo.getAudienceJoinPwd());
        model.setConfLocked(ConfUIConfig.getInstance().isConfLocked());
        return model;
    }
}

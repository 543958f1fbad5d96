package com.huawei.hwmconf.presentation.mapper;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ConfInfoModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Copies the conference details the in-meeting screen shows from the SDK's ConfInfo; the lock
 * state comes from ConfUIConfig. Before the SDK has conference details (null input) the model is
 * empty, and callers fill in what they know, such as the id being joined.
 */
public class ConfInfoMapper {

    public ConfInfoModel transform(ConfInfo confInfo) {
        ConfInfoModel model = new ConfInfoModel();
        // Set before the null check, so even an empty model carries the lock state.
        model.setConfLocked(ConfUIConfig.getInstance().isConfLocked());
        if (confInfo == null) {
            return model;
        }
        model.setConfId(confInfo.getConfId());
        model.setConfSubject(confInfo.getConfSubject());
        // The SDK's conference password is shown as the guest password.
        model.setConfGuestPwd(confInfo.getConfPwd());
        model.setConfChairPwd(confInfo.getConfChairPwd());
        model.setAudiencePwd(confInfo.getAudienceJoinPwd());
        return model;
    }
}

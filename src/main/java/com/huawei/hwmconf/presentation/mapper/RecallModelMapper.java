/*
 * Copies access number, conference ID, password and video flag from an SDK ReCallInfo into a new
 * RecallModel.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.hwmconf.presentation.model.RecallModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;

public class RecallModelMapper {

    /**
     * ReCallInfo转为RecallModel
     *
     * @param info 回呼信息
     * @return RecallModel
     */
    public RecallModel transform(ReCallInfo info) {
        // Null input yields null, not an empty model, so callers must check the result.
        if (info == null) {
            return null;
        }
        RecallModel recallModel = new RecallModel();
        recallModel.setConfAccessNum(info.getConfAccessNum());
        recallModel.setConfId(info.getConfId());
        recallModel.setConfPwd(info.getConfPwd());
        recallModel.setVideo(info.isVideo());
        return recallModel;
    }
}

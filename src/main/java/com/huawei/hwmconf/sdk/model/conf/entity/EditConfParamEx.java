package com.huawei.hwmconf.sdk.model.conf.entity;

import com.google.gson.Gson;
import com.huawei.conflogic.HwmModifyConfInfo;

/**
 * Parameters of a conference edit: the booking parameters plus the id of the conference changed.
 */
public class EditConfParamEx extends BookConfParamEx {
    /**
     * A single shared Gson instance; Gson can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    private String confId;

    public String getConfId() {
        return confId;
    }

    /**
     * Returns this so calls can be chained.
     */
    public EditConfParamEx setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * Built like a booking, whose fields a modify request shares, plus the conference id.
     */
    public static HwmModifyConfInfo transform(EditConfParamEx param) {
        // The JSON round trip copies only the fields whose names match between the booking result
        // and HwmModifyConfInfo. Other fields keep their defaults.
        HwmModifyConfInfo modifyConfInfo = GSON.fromJson(GSON.toJson(BookConfParamEx.transform(param)),
            HwmModifyConfInfo.class);
        // The id is set after the conversion, so the copied fields cannot overwrite it.
        modifyConfInfo.setConfid(param.getConfId());
        return modifyConfInfo;
    }
}

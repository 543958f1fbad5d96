/*
 * Wraps a single Mobile, the nested object Item returns from getNumberInfo, with a setter and a
 * getter.
 */
package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

public class NumberInfo extends BaseModel {
    private Mobile mobile;

    public void setMobile(Mobile mobile) {
        this.mobile = mobile;
    }

    public Mobile getMobile() {
        return mobile;
    }
}

/*
 * Getter-only pair of a number string and a type string, kept in a list by Item.
 */
package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

public class PhoneNumbers extends BaseModel {
    private String number;
    private String type;

    public String getNumber(){
        return number;
    }

    public String getType(){
        return type;
    }
}

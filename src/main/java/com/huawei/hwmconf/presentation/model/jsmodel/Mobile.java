/*
 * Getter-only holder of a number string and an int selection flag, reached from Item through
 * NumberInfo.
 */
package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

public class Mobile extends BaseModel {
    private String number;
    private int isSelected;

    public String getNumber(){
        return number;
    }

    public int getIsSelected(){
        return isSelected;
    }
}

/*
 * Holds one entry's display data for reading only: a display name, pinyin, an id, an int selection
 * flag, an expanded flag, a list of typed phone numbers, a NumberInfo that wraps a Mobile, a push
 * count, and a number with its name. The class has no setters, so each field keeps its Java
 * default (null, 0 or false) unless something outside this class fills it.
 */
package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

import java.util.List;

public class Item extends BaseModel {
    private boolean isExpanded;
    private String displayName;
    /**
     * Selection is an int, not a boolean, as in Mobile and RawData, and getIsSelected returns the
     * stored value unchanged.
     */
    private int isSelected;
    private int id;
    private String pinyin;

    private List<PhoneNumbers> phoneNumbers;

    private NumberInfo numberInfo;
    private String number;
    private int pushCount;

    private String numberName;

    public String getDisplayName() {
        return displayName;
    }

    public List<PhoneNumbers> getPhoneNumbers() {
        return phoneNumbers;
    }

    public int getId() {
        return id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public boolean getIsExpanded() {
        return isExpanded;
    }

    public NumberInfo getNumberInfo() {
        return numberInfo;
    }

    public String getNumber() {
        return number;
    }

    public int getPushCount() {
        return pushCount;
    }

    public String getNumberName() {
        return numberName;
    }
}

package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

/**
 * One contact picked on the web contact page, as formatted by the page: name, number, account and
 * email. Filled by Gson.
 */
public class FormatedData extends BaseModel {
    /**
     * Filled by Gson from the page's JSON. There are no setters, so a field absent from the JSON
     * stays null.
     */
    private String name;
    private String number;
    private String account;
    private String email;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAccount() {
        return account;
    }

    public String getEmail() {
        return email;
    }
}

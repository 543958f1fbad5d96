/*
 * Own directory record that adds setters for name and show_account.
 */
package com.huawei.hwmbiz.contact.cache.model;

import org.json.JSONObject;

/**
 * The logged-in user's own directory record.
 */
public class MyInfoModel extends CorporateContactInfoModel {
    public MyInfoModel() {
        super();
    }

    public MyInfoModel(JSONObject json) {
        super(json);
    }

    /**
     * Writes into the inherited JSONObject through put, so a JSONException is logged rather than
     * thrown.
     */
    public void setName(String name) {
        put("name", name);
    }

    public void setShow_account(String showAccount) {
        put("show_account", showAccount);
    }
}

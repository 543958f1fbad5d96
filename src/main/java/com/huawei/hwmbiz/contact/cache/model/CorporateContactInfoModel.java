/*
 * Wraps one directory record's JSONObject. Getters read fields by key with optString, setters
 * write through put, and compareTo sorts by name, then by account.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user of the enterprise directory, kept as the JSON record the server sent. Ordered by name,
 * then account.
 */
public class CorporateContactInfoModel implements Comparable<CorporateContactInfoModel> {
    private static final String TAG = CorporateContactInfoModel.class.getSimpleName();

    /**
     * Kind of directory entry, from the record's "type".
     */
    public enum Type {
        NORMAL_USER,
        HW_VISION_MEMBER
    }

    /**
     * Never null, because the constructor swaps a null argument for an empty object, so every
     * getter returns "" for a missing key; subclasses write into this same object.
     */
    protected final JSONObject json;

    public CorporateContactInfoModel() {
        this(new JSONObject());
    }

    public CorporateContactInfoModel(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    protected void put(String key, String value) {
        // A JSONException, for example from a null key, is logged and the value is dropped.
        try {
            json.put(key, value);
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    public JSONObject getJSON() {
        return json;
    }

    public String getString() {
        return json.toString();
    }

    public String getAccount() {
        return json.optString("account");
    }

    public void setAccount(String account) {
        put("account", account);
    }

    public String getName() {
        return json.optString("name");
    }

    public String getShow_account() {
        return json.optString("show_account");
    }

    public String getEmail() {
        return json.optString("email");
    }

    public String getMobile() {
        return json.optString("mobile");
    }

    public String getBind_no() {
        return json.optString("bind_no");
    }

    public String getShort_phone() {
        return json.optString("short_phone");
    }

    public String getOffice_phone2() {
        return json.optString("office_phone2");
    }

    public Type getType() {
        // The "type" value is compared with the constant's name, ignoring case; any other value,
        // or no value, gives NORMAL_USER.
        return Type.HW_VISION_MEMBER.name().equalsIgnoreCase(json.optString("type")) ? Type.HW_VISION_MEMBER
            : Type.NORMAL_USER;
    }

    @Override
    public int compareTo(CorporateContactInfoModel other) {
        // String.compareTo is case-sensitive; two users both named "Li" are ordered by account
        // instead.
        int byName = getName().compareTo(other.getName());
        return byName != 0 ? byName : getAccount().compareTo(other.getAccount());
    }
}

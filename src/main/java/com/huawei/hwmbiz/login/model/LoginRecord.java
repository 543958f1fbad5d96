/*
 * Wraps one JSON object from a login-info query result and reads its fields by fixed keys. The
 * record is a live view of that object, not a copy. newArray turns the result's list into records,
 * and newInstance takes the first record or falls back to an empty one. Missing keys read as 0, ""
 * or false through the opt getters.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored login: account, encrypted password with its random and IV, refresh token and the
 * auto-login flag. Read from and written to the login-info table as JSON with the keys below.
 */
public class LoginRecord {
    private static final String TAG = LoginRecord.class.getSimpleName();

    /**
     * Starts empty. newArray swaps in the parsed object, so this record shares it with the
     * result's array.
     */
    private JSONObject data = new JSONObject();

    public static LoginRecord newInstance(TupResult result) {
        List<LoginRecord> records = newArray(result);
        // With no records, this gives a record whose getters return 0, "" or false, never null.
        return records.isEmpty() ? new LoginRecord() : records.get(0);
    }

    /**
     * The records of the "_logininfolist" array of the result's param, in stored order.
     */
    public static List<LoginRecord> newArray(TupResult result) {
        List<LoginRecord> records = new ArrayList<>();
        JSONObject param = result == null ? null : result.getParam();
        JSONArray list = param == null ? null : param.optJSONArray("_logininfolist");
        if (list == null) {
            return records;
        }
        for (int i = 0; i < list.length(); i++) {
            // Entries that are not objects are skipped, so a record's position in the list can
            // differ from its index in the JSON array.
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                LoginRecord record = new LoginRecord();
                record.data = item;
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Returns the live object, so the caller's changes show up in the getters and in the result's
     * array.
     */
    public JSONObject toJsonObject() {
        return data;
    }

    public int getId() {
        return data.optInt("id");
    }

    public String getAccount() {
        return data.optString("account");
    }

    public String getDisplayAccount() {
        return data.optString("displayaccount");
    }

    public String getEncryptPassword() {
        return data.optString("userpwd");
    }

    public String getStrUserRandom() {
        return data.optString("userrandom");
    }

    public String getIV() {
        return data.optString("useriv");
    }

    public String getRefreshToken() {
        return data.optString("refreshToken");
    }

    public boolean isIsAutoLogin() {
        return data.optBoolean("isautologin");
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        try {
            // The key is a non-null literal, so put does not throw here; the catch only satisfies
            // the checked exception.
            data.put("isautologin", isAutoLogin);
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
    }
}

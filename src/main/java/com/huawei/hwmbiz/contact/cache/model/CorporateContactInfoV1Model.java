package com.huawei.hwmbiz.contact.cache.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A directory record of the older lookup API: the user record with a "statusCode", 0 when the
 * user was found.
 */
public class CorporateContactInfoV1Model {
    private final JSONObject json;
    private final int statusCode;

    public CorporateContactInfoV1Model(JSONObject json) throws JSONException {
        this.json = json;
        // A record without statusCode counts as found (0). A statusCode that is not a number
        // throws JSONException.
        this.statusCode = json.has("statusCode") ? json.getInt("statusCode") : 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public CorporateContactInfoModel toCorporateContactInfoModel() {
        // The new model shares this JSON object rather than a copy.
        return new CorporateContactInfoModel(json);
    }
}

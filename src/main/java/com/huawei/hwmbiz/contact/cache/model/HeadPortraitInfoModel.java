/*
 * Plain avatar record with string fields, each starting as "", which getJSON turns into a
 * JSONObject for storage or for getString.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact's avatar: user uuid, the server's tags of the three sizes, and the local file.
 */
public class HeadPortraitInfoModel {
    private static final String TAG = HeadPortraitInfoModel.class.getSimpleName();

    /**
     * Because of these "" defaults, a new model still gives getJSON all five keys.
     */
    private String uuid = "";
    private String etagLarge = "";
    private String etagMiddle = "";
    private String etagSmall = "";
    private String path = "";

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEtagLarge() {
        return etagLarge;
    }

    public void setEtagLarge(String etagLarge) {
        this.etagLarge = etagLarge;
    }

    public String getEtagMiddle() {
        return etagMiddle;
    }

    public void setEtagMiddle(String etagMiddle) {
        this.etagMiddle = etagMiddle;
    }

    public String getEtagSmall() {
        return etagSmall;
    }

    public void setEtagSmall(String etagSmall) {
        this.etagSmall = etagSmall;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public JSONObject getJSON() {
        // A new object is built on every call, so changes made to it do not reach this model.
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", uuid).put("etagLarge", etagLarge).put("etagMiddle", etagMiddle)
                .put("etagSmall", etagSmall).put("path", path);
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
        return json;
    }

    public String getString() {
        return getJSON().toString();
    }
}

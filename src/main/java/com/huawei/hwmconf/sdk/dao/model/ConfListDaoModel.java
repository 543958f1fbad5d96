/*
 * Converts the recent-conference list between ConfInfoDaoModel objects and JSON. toJSONArray
 * writes each entry as an object with confSubject and confId, and newInstance reads a config query
 * result back into the list.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently joined conferences, stored as a JSON array under the "confInfoList" config key.
 */
public class ConfListDaoModel {
    private static final String TAG = ConfListDaoModel.class.getSimpleName();

    private List<ConfInfoDaoModel> confInfoDaoModels = new ArrayList<>();

    public List<ConfInfoDaoModel> getConfInfoDaoModels() {
        return confInfoDaoModels;
    }

    public void setConfInfoDaoModels(List<ConfInfoDaoModel> confInfoDaoModels) {
        // Stores the given list as is; toJSONArray reads whatever it holds.
        this.confInfoDaoModels = confInfoDaoModels;
    }

    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        try {
            for (ConfInfoDaoModel model : confInfoDaoModels) {
                // A JSONException stops the loop, and the array returned then holds only the
                // entries put before it.
                array.put(new JSONObject().put("confSubject", model.getConfSubject()).put("confId", model.getConfId()));
            }
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
        return array;
    }

    /**
     * Reads the stored value of a user or system config query; a missing or unreadable value gives
     * an empty list.
     */
    public static ConfListDaoModel newInstance(TupResult result) {
        ConfListDaoModel model = new ConfListDaoModel();
        JSONObject param = result == null ? null : result.getParam();
        if (param == null) {
            return model;
        }
        // The user list is read when its key is present at all; if that key holds no array, the
        // system list is not tried and the result is empty.
        JSONArray list = param.has("_userconfiglist") ? param.optJSONArray("_userconfiglist")
            : param.optJSONArray("_sysconfiglist");
        // Only the first config item is read.
        JSONObject item = list == null ? null : list.optJSONObject(0);
        if (item == null) {
            return model;
        }
        try {
            // The list is stored as a JSON string in "strvalue"; a missing value falls back to
            // "[]" and gives an empty list.
            JSONArray stored = new JSONArray(item.optString("strvalue", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                // An element that is not an object throws, and the catch keeps the entries parsed
                // before it.
                JSONObject conf = stored.getJSONObject(i);
                // optString turns a missing field into an empty string, not null.
                model.confInfoDaoModels.add(new ConfInfoDaoModel(conf.optString("confSubject"), conf.optString("confId")));
            }
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
        return model;
    }
}

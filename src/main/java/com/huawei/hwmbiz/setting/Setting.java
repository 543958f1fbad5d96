/*
 * Exposes one shared DBPrivateConfigApi that keeps private settings in the current user's
 * database. Each operation first waits for the user uuid from LoginInfoCache and then opens that
 * user's PrivateDB, so no database work starts before a uuid is emitted. Saving flattens the
 * model's map into strkey and strvalue objects. Querying rebuilds a model from the
 * "_userconfiglist" array.
 */
package com.huawei.hwmbiz.setting;

import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Storage of the setting layer: the private config lives in the logged-in user's private
 * database, one user-config entry per key.
 */
public class Setting {
    /**
     * A single anonymous instance with no fields, created once when the class loads and shared by
     * all callers.
     */
    private static final DBPrivateConfigApi DB_PRIVATE_CONFIG_API = new DBPrivateConfigApi() {
        @Override
        public Observable<Boolean> deleteAllPrivateConfig() {
            // Emits true once the delete result arrives. A failure in the uuid lookup or in the
            // delete reaches the subscriber as an error.
            return LoginInfoCache.getInstance(Login.getApplication()).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(Login.getApplication(), uuid).delUserConfig(3, ""))
                    .map(result -> true);
        }

        @Override
        public Observable<Boolean> savePrivateConfig(PrivateConfigModel configInfo) {
            // The array is built as soon as the method is called, before anyone subscribes, so
            // later changes to configInfo are not saved.
            JSONArray array = new JSONArray();
            for (Map.Entry<String, String> item : configInfo.getItems().entrySet()) {
                try {
                    // Each map entry becomes one object. A null map value drops the strvalue key
                    // from that object, because put with null removes the mapping.
                    array.put(new JSONObject().put("strkey", item.getKey()).put("strvalue", item.getValue()));
                } catch (org.json.JSONException e) {
                    // Ends the method with an error Observable before the uuid lookup or any
                    // database write.
                    return Observable.error(e);
                }
            }
            // An empty map still reaches addUserConfigList, as an empty array.
            return LoginInfoCache.getInstance(Login.getApplication()).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(Login.getApplication(), uuid).addUserConfigList(array))
                    .map(result -> true);
        }

        @Override
        public Observable<PrivateConfigModel> queryPrivateConfig() {
            return LoginInfoCache.getInstance(Login.getApplication()).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(Login.getApplication(), uuid).queryUserConfig(3, ""))
                    .map(result -> {
                        PrivateConfigModel model = new PrivateConfigModel();
                        JSONObject param = result.getParam();
                        // A missing param or list gives an empty model rather than an error.
                        JSONArray list = param == null ? null : param.optJSONArray("_userconfiglist");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject item = list.optJSONObject(i);
                            // Entries with an empty or missing strkey are dropped, and a missing
                            // strvalue becomes "".
                            if (item != null && !TextUtils.isEmpty(item.optString("strkey"))) {
                                model.setConfigItem(item.optString("strkey"), item.optString("strvalue"));
                            }
                        }
                        return model;
                    });
        }
    };

    public static DBPrivateConfigApi getDbPrivateConfigApi() {
        return DB_PRIVATE_CONFIG_API;
    }
}

package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmbiz.setting.api.PublicConfigApi;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

import io.reactivex.Observable;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings shared by all users of the device, kept in the public system-config table.
 */
public class PublicConfigImpl implements PublicConfigApi {
    private static final String AUTO_COLLECT_LOG_USER = "isAutoCollectLogUser";

    private final Application application;

    public PublicConfigImpl(Application application) {
        this.application = application;
    }

    public static synchronized PublicConfigImpl getInstance(Application application) {
        // Instances are obtained through ApiFactory rather than by calling the constructor
        // directly.
        return ApiFactory.getInstance().getApiInstance(PublicConfigImpl.class, application, false);
    }

    /**
     * Turns the conference camera off when the server does not allow it; emits whether it did.
     */
    @Override
    public Observable<Boolean> updateDbCamera() {
        // Only a stored "0" or "false" (any case) turns the camera off. An empty value, meaning
        // nothing is stored, leaves the setting alone and emits false.
        return querySysConfig(DBConfigItem.IS_CAMERA_ALLOWED.getKey()).flatMap(value -> isDisallowed(value)
                ? ConfSysDaoImpl.getInstance(application).setIsTurnOnCamera("false") : Observable.just(false));
    }

    /**
     * Turns the conference microphone off when the server does not allow it; emits whether it did.
     */
    @Override
    public Observable<Boolean> updateDbMic() {
        // Same rule as the camera: only "0" or "false" turns the microphone off.
        return querySysConfig(DBConfigItem.IS_MICROPHONE_ALLOWED.getKey()).flatMap(value -> isDisallowed(value)
                ? ConfSysDaoImpl.getInstance(application).setIsTurnOnMic("false") : Observable.just(false));
    }

    /**
     * The host's site type decides; without one the saved app edition, and without that the
     * system locale (zh_CN is the Chinese site).
     */
    @Override
    public boolean isChinaSite() {
        if (Login.getSiteType() != null) {
            return Login.getSiteType() == SiteType.SITE_TYPE_HEC_CN;
        }
        String edition = PreferenceUtils.read("mjet_preferences", "app_edition", "", application);
        if (!TextUtils.isEmpty(edition)) {
            // Either the HEC_CN description or the literal "China" counts as the Chinese site. Any
            // other non-empty edition means not China, and the locale is never consulted.
            return SiteType.SITE_TYPE_HEC_CN.getDescription().equals(edition) || "China".equals(edition);
        }
        // Whole locale strings are compared, so only exactly "zh_CN" matches; "zh" or "zh_TW" do
        // not.
        return Locale.SIMPLIFIED_CHINESE.toString().equals(LanguageUtil.getSystemLocale(application).toString());
    }

    @Override
    public Observable<Boolean> setAutoCollectLogUser(boolean saveWorkerNumber) {
        // Stored as "true" or "false". Any result the write emits maps to true; its content is not
        // checked.
        return PublicDB.getInstance(application).addSysConfig(AUTO_COLLECT_LOG_USER, String.valueOf(saveWorkerNumber))
                .map(result -> true);
    }

    @Override
    public Observable<Boolean> isAutoCollectLogUser() {
        // parseBoolean reads an unset flag ("") as false; only "true" in any case reads as true.
        return querySysConfig(AUTO_COLLECT_LOG_USER).map(Boolean::parseBoolean);
    }

    private static boolean isDisallowed(String value) {
        return "0".equals(value) || "false".equalsIgnoreCase(value);
    }

    /**
     * The stored value of key, or "" when there is none.
     */
    private Observable<String> querySysConfig(String key) {
        return PublicDB.getInstance(application).querySysConfig(1, key).map(PublicConfigImpl::firstValue);
    }

    private static String firstValue(TupResult result) {
        JSONObject param = result == null ? null : result.getParam();
        JSONArray list = param == null ? null : param.optJSONArray("_sysconfiglist");
        JSONObject item = list == null ? null : list.optJSONObject(0);
        // Only the first list entry is read. A missing result, param, list, entry or strvalue all
        // give "".
        return item == null ? "" : item.optString("strvalue");
    }
}

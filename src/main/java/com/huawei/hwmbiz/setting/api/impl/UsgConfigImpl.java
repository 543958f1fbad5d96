/*
 * Turns a server configuration object into key/value items, filters them and stores them.
 * dealWithUsgConfig flattens the JSON object into an array of {strkey, strvalue} items and hands
 * it to dealWithConfigItem, which routes each item by its key. Camera and microphone permission
 * keys go to the public system-config table through saveSysConfig. Keys accepted by
 * checkIsKeyValid are queued, and the experience-conference ID is encrypted by
 * dealExperienceConfIdValue and appended to the queue, which is then written in one call to the
 * private config API. The getters read single values back from PrivateConfigCache, and all methods
 * share the static mApplication set by the constructor.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.content.Context;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmbiz.setting.cache.PrivateConfigCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * USG配置
 *
 */
public class UsgConfigImpl implements UsgConfigApi {
    private static final String TAG = UsgConfigImpl.class.getSimpleName();
    /**
     * Static, so every instance and every method uses the Application passed to the most recently
     * constructed instance; it has to be set before any Observable built here is subscribed.
     */
    private static Application mApplication;

    public UsgConfigImpl(Application application) {
        mApplication = application;
    }

    /**
     * Obtains the instance through ApiFactory instead of calling the constructor directly, passing
     * the Application along for construction.
     */
    public static UsgConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(UsgConfigImpl.class, application, false);
    }

    /**
     * Nothing runs until subscription. On subscribe each top-level key becomes one item, so
     * {"Device.UICfg.A":"1"} becomes [{"strkey":"Device.UICfg.A","strvalue":"1"}], and the result
     * of dealWithConfigItem is forwarded. The emitter receives one onNext or one onError, and no
     * onComplete is sent.
     */
    @Override
    public Observable<Boolean> dealWithUsgConfig(final JSONObject usgConfigs) {
        // usgConfigs is dereferenced here at call time, so a null argument throws before any
        // Observable exists, not through onError.
        HCLog.i(TAG, "dealWithUsgConfig, data length=" + usgConfigs.length());
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    JSONArray usgConfigItems = new JSONArray();
                    Iterator iterator = usgConfigs.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // getString returns the value as text. A JSONException from here or from
                        // put is caught below and turned into an IllegalArgumentException on the
                        // emitter.
                        String value = usgConfigs.getString(key);
                        JSONObject usgConfig = new JSONObject();
                        usgConfig.put("strkey", key);
                        usgConfig.put("strvalue", value);
                        usgConfigItems.put(usgConfig);
                    }
                    // Runs the routing on the sub-thread scheduler and relays both its value and
                    // its error to the outer emitter.
                    dealWithConfigItem(usgConfigItems)
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                emitter.onNext(aBoolean);
                            }
                        }, throwable -> {
                            emitter.onError(throwable);
                            HCLog.e(TAG, "dealWithUsgConfig , error=" + throwable.toString());
                        });
                } catch (JSONException e) {
                    HCLog.e(TAG, "dealWithServerConfig failed, error=" + e);
                    emitter.onError(new IllegalArgumentException("dealWithServerConfig failed, error=" + e));
                }
            }
        });

    }

    /**
     * Whitelist of keys that may be written to private config: any key starting with Device.UICfg
     * or Device.NetworkCfg, plus the listed DBConfigItem keys. The experience-conference ID key
     * also matches the prefix, but dealWithConfigItem intercepts it before this check runs.
     */
    private boolean checkIsKeyValid(String strkey) {
        if ((strkey.startsWith("Device.UICfg") || strkey.startsWith("Device.NetworkCfg"))
                || DBConfigItem.START_SHARE_BFCP.getKey().equals(strkey)
                || DBConfigItem.IS_ENABLE_EXPERIENCE_CONF.getKey().equals(strkey)
                || DBConfigItem.EXPERIENCE_CONF_ID.getKey().equals(strkey)
                || DBConfigItem.SCREAM_DETECTION.getKey().equals(strkey)
                || DBConfigItem.EXPERIENCE_CONF_IIMES.getKey().equals(strkey)
                || DBConfigItem.IS_ENABLE_HISTORY_CONF_LIST.getKey().equals(strkey)
                || DBConfigItem.ACTIVATION_APPLY_ADDRESS.getKey().equals(strkey)
                || DBConfigItem.IS_LOCK_SHARE_ALLOWED.getKey().equals(strkey)
                || DBConfigItem.IM_LIMIT_TEXT.getKey().equals(strkey)
                || DBConfigItem.FEEDBACK_TO_OPS_ADDRESS.getKey().equals(strkey)) {
            return true;
        }
        return false;
    }

    /**
     * Expects one {strkey, strvalue} item whose value has the form "<confid>*<secret>". It emits
     * "" when the object is empty, when it has no strvalue, or when the value does not split into
     * exactly two parts with a non-empty second part. Otherwise it emits the JSON string built
     * from the encryption result.
     */
    private Observable<String> dealExperienceConfIdValue(final JSONObject strValue) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (strValue.length() <= 0) {
                    HCLog.i(TAG, "[dealExperienceConfIdValue] length = 0;");
                    emitter.onNext("");
                    return;
                } else if ((strValue.length() > 0 && !strValue.has("strvalue"))) {
                    HCLog.i(TAG, "[dealExperienceConfIdValue] empty strvalue");
                    emitter.onNext("");
                    return;
                }
                String confidValue = strValue.getString("strvalue");
                if (confidValue.length() > 0) {
                    // Splits on a literal '*'. "123*abc" gives ["123","abc"] and is encrypted.
                    // "123*" gives ["123"] because split drops trailing empty strings, and "1*2*3"
                    // gives three parts; both of these fall through to "".
                    String[] array = confidValue.split("[*]");
                    if (array != null && array.length == 2 && array[1].length() > 0) {
                        // Only the part after '*' is encrypted. The part before it goes into the
                        // result unchanged under "confid", beside cipher, salt and useriv taken
                        // from the ProxyPassword.
                        KmcManager.getInstance(mApplication).encryptPassword(array[1]).map(
                                new Function<ProxyPassword, String>() {
                                    @Override
                                    public String apply(ProxyPassword proxyPassword) throws Exception {
                                        JSONObject json = new JSONObject();
                                        json.put("cipher", proxyPassword.getCiperPassword());
                                        json.put("salt", proxyPassword.getRandom());
                                        json.put("confid", array[0]);
                                        json.put("useriv", proxyPassword.getIV());
                                        return json.toString();
                                    }
                                }).subscribe(emitter::onNext, emitter::onError);
                        // Returns so that the fallback "" below is not emitted as well as the
                        // encrypted value.
                        return;
                    }
                }
                emitter.onNext("");
            }
        });
    }

    /**
     * Routes each item and ends with one write through PrivateConfigImpl.setConfigArray, whose
     * Boolean is the emitted result. For an empty array nothing is queued and the experience entry
     * resolves to "", so the written array holds only {EXPERIENCE_CONF_INFO key: ""}.
     */
    public Observable<Boolean> dealWithConfigItem(JSONArray configArray) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws JSONException {
                // Only null is rejected here; an empty array goes on to the write described above.
                if (configArray == null) {
                    emitter.onError(new IllegalArgumentException(
                            "dealWithConfigItem param is null or length is 0 "));
                    return;
                }
                JSONArray arrayQueue = new JSONArray();
                // Starts as an empty object, so dealExperienceConfIdValue runs even when no
                // experience-ID item arrived, and it yields "" in that case.
                JSONObject strExpConfValue = new JSONObject();
                for (int i = 0; i < configArray.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object, and
                    // Observable.create delivers that exception as onError.
                    JSONObject item = configArray.getJSONObject(i);
                    // Items that lack strkey or strvalue, or hold JSON null there, are skipped
                    // without a log line.
                    if (item != null && item.has("strkey")
                            && !item.isNull("strkey") && item.has("strvalue")
                            && !item.isNull("strvalue")) {
                        String strKey = item.getString("strkey");
                        String strValue = item.getString("strvalue");
                        // 体验会议ID单独处理,加密后保存
                        if (strKey.equals("Device.UICfg.Conf.ExperienceConferenceID")) {
                            // If the experience-ID key appears more than once, the last item wins.
                            strExpConfValue = item;
                            continue;
                        } else if (strKey.equals(DBConfigItem.IS_CAMERA_ALLOWED.getKey()) || strKey.equals(DBConfigItem.IS_MICROPHONE_ALLOWED.getKey())) {
                            // Camera and microphone keys bypass private config and go to PublicDB.
                            // The save is subscribed without waiting, so its outcome does not
                            // change the emitted result.
                            saveSysConfig(strKey, strValue).subscribe();
                            continue;
                        } else if (checkIsKeyValid(strKey)) {
                            arrayQueue.put(item);
                        } else {
                            // Keys outside the whitelist are dropped.
                            HCLog.i(TAG, "dealWithConfigItem run else");
                            continue;
                        }
                    }

                }
                PrivateConfigApi localInstance = PrivateConfigImpl.getInstance(mApplication);
                if (strExpConfValue != null) {
                    dealExperienceConfIdValue(strExpConfValue).map(new Function<String, JSONArray>() {
                        @Override
                        public JSONArray apply(String strValue) throws JSONException {
                            JSONObject expConfObject = new JSONObject();
                            // Unlike the queued {strkey, strvalue} items, this entry uses the
                            // config key itself as the property name and holds the encrypted JSON
                            // string as its value.
                            expConfObject.put(DBConfigItem.EXPERIENCE_CONF_INFO.getKey(), strValue);
                            arrayQueue.put(expConfObject);
                            return arrayQueue;
                        }
                    }).flatMap(new Function<JSONArray, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(JSONArray jsonArray) {
                            // Writes arrayQueue, the same array the map step appended to, so the
                            // queued items and the experience entry go out in a single call.
                            return localInstance.setConfigArray(arrayQueue);
                        }
                    }).subscribe(emitter::onNext, emitter::onError);
                }
            }
        });
    }

    /**
     * This getter and the ones below only read from PrivateConfigCache, which emits "" for string
     * keys and 0 for int keys when no config model is loaded.
     */
    @Override
    public Observable<String> getChineseHelpUrl() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.CHINESE_HELP_URL.getKey());
    }

    @Override
    public Observable<String> getOtherLanguageHelpUrl() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.OTHER_LANGUAGES_HELP_URL.getKey());
    }

    @Override
    public Observable<Integer> getMediaTraceLogUpload() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.IS_COLLECT_MEDIA_LOG.getKey());
    }

    @Override
    public Observable<String> getOutgoingShowNumber() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.OUT_GOING_SHOWNUMBER.getKey());
    }

    @Override
    public Observable<String> getActivationApplyAddr() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.ACTIVATION_APPLY_ADDRESS.getKey());
    }

    @Override
    public Observable<Integer> isLockShareAllowed() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.IS_LOCK_SHARE_ALLOWED.getKey());
    }

    @Override
    public Observable<String> getInternetServer() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.INTERNET_SERVER_ADDRESS.getKey());
    }

    @Override
    public Observable<String> getMiddleServer() {
        return PrivateConfigCache.getInstance(mApplication)
            .getStringValue(DBConfigItem.MIDDLE_SERVER_ADDRESS.getKey());
    }

    @Override
    public Observable<String> getCastHelpDetailUrl() {
        return PrivateConfigCache.getInstance(mApplication)
            .getStringValue(DBConfigItem.CAST_HELP_DETAIL_URL.getKey());
    }

    @Override
    public Observable<Integer> getImTextLimit() {
        return PrivateConfigCache.getInstance(mApplication)
            .getIntValue(DBConfigItem.IM_LIMIT_TEXT.getKey());
    }

    @Override
    public Observable<String> getOpsAddress() {
        return PrivateConfigCache.getInstance(mApplication)
            .getStringValue(DBConfigItem.FEEDBACK_TO_OPS_ADDRESS.getKey());
    }

    @Override
    public Observable<Integer> getFreePersonConfResources() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.FREE_PERSON_MAX_PARTICIPANTS.getKey());
    }

    @Override
    public Observable<Integer> getFreeEnterpriseConfResources() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.FREE_ENTERPRISE_MAX_PARTICIPANTS.getKey());
    }

    @Override
    public Observable<Integer> getFreePersonSingleConfDuration() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.FREE_PERSON_SINGLE_CONF_DURATION.getKey());
    }

    @Override
    public Observable<Integer> getFreeEnterpriseSingleConfDuration() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.FREE_ENTERPRISE_SINGLE_CONF_DURATION.getKey());
    }

    /**
     * Chooses the address by the selected language tag. "zh-CN" picks PRICE_ADDRESS_CN and "en-US"
     * picks PRICE_ADDRESS_EN; any other tag, such as "fr-FR", falls back to the CN address.
     */
    @Override
    public Observable<String> getPriceAddress(Context context) {
        if (LanguageUtil.getSelectedLanguage(context).equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag())) {
            return PrivateConfigCache.getInstance(mApplication)
                    .getStringValue(DBConfigItem.PRICE_ADDRESS_CN.getKey());
        } else if (LanguageUtil.getSelectedLanguage(context).equals(Locale.US.toLanguageTag())) {
            return PrivateConfigCache.getInstance(mApplication)
                    .getStringValue(DBConfigItem.PRICE_ADDRESS_EN.getKey());
        } else {
            return PrivateConfigCache.getInstance(mApplication)
                    .getStringValue(DBConfigItem.PRICE_ADDRESS_CN.getKey());
        }
    }

    @Override
    public Observable<Integer> getFreeEnterpriseAccountExpireMonth() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.FREE_ENTERPRISE_ACCOUT_EXPIRE_MONTH.getKey());
    }

    /**
     * Emits onNext with true on success or false on failure and never calls onError, so a failed
     * write does not break the caller's chain.
     */
    private Observable<Boolean> saveSysConfig(String key, String value) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                PublicDB.getInstance(mApplication).addSysConfig(key, value).subscribe(action -> {
                    HCLog.d(TAG, "addSysConfig succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "addSysConfig failed.");
                    emitter.onNext(false);
                });
            }
        });
    }

}

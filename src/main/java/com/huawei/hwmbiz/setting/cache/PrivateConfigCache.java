/*
 * Caches the private configuration model read from the database and offers typed reads and writes
 * on it. AbsCache drives loading: forceLoad queries the model, and beforeSetNewCacheData runs
 * before each new model is stored, posting a sticky event when the receive-mobile-message flag is
 * first seen or changes. Every setter takes the model from getCacheDataAsyncBlock, changes it and
 * saves the whole model back. Every async getter reads the same model and falls back to a default
 * when none is loaded.
 */
package com.huawei.hwmbiz.setting.cache;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.IsReceiveMobileMessageState;
import com.huawei.hwmbiz.setting.Setting;
import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateConfigCache extends AbsCache<PrivateConfigModel> {
    private static final String TAG = PrivateConfigCache.class.getSimpleName();
    private final Application application;

    /**
     * 获取缓存实例对象
     *
     * @param application app
     * @return PrivateConfigCache
     */
    public static synchronized PrivateConfigCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(PrivateConfigCache.class, application);
    }

    public PrivateConfigCache(Application application) {
        super("loadPrivateConfig");
        this.application = application;
    }

    @Override
    protected Observable<PrivateConfigModel> forceLoad() {
        return Setting.getDbPrivateConfigApi().queryPrivateConfig();
    }

    /**
     * With nothing cached yet, any non-null new model posts its current flag; after that, only a
     * changed flag posts. Because the event is sticky, EventBus subscribers that register later
     * still get the last state. Each non-null new model also has is_show_not_wifi_remind set to
     * true before it is stored.
     */
    @Override
    protected void beforeSetNewCacheData(PrivateConfigModel newData) {
        if (getCacheData() == null && newData != null) {
            HCLog.e(TAG, "IsReceiveMobileMessage: " + newData.getBooleanValue("is_receive_mobile_message"));
            EventBus.getDefault().postSticky(
                new IsReceiveMobileMessageState(newData.getBooleanValue("is_receive_mobile_message")));
        } else if (newData != null && newData.getBooleanValue("is_receive_mobile_message") != (getCacheData()
                .getBooleanValue("is_receive_mobile_message"))) {
            EventBus.getDefault().postSticky(
                new IsReceiveMobileMessageState(newData.getBooleanValue("is_receive_mobile_message")));
        }
        if (newData != null) {
            newData.setBooleanValue("is_show_not_wifi_remind", true);
        } else {
            HCLog.e(TAG, "newData is null");
        }
    }

    /**
     * Applies every complete {strkey, strvalue} item to the loaded model and saves once at the
     * end. For [{"strkey":"a","strvalue":"1"},{"strkey":"b"}] only a is set, because the second
     * item lacks strvalue and is skipped. Emits false without saving when no model is loaded.
     */
    public Observable<Boolean> setConfigArray(JSONArray array) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap((Function<PrivateConfigModel, Observable<Boolean>>) localConfigModel -> {
            if (localConfigModel != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    if (item == null
                            || !item.has("strkey")
                            || item.isNull("strkey")
                            || !item.has("strvalue")
                            || item.isNull("strvalue")) {
                        continue;
                    }
                    String strKey = item.getString("strkey");
                    String strValue = item.getString("strvalue");
                    localConfigModel.setConfigItem(strKey, strValue);

                }
                return Setting.getDbPrivateConfigApi().savePrivateConfig(localConfigModel);
            } else {
                return Observable.just(false);
            }
        });
    }

    /**
     * Changes one key on the loaded model and saves the whole model; emits false without saving
     * when no model is loaded. setIntValue below works the same way.
     */
    public Observable<Boolean> setStringValue(final String key, final String value) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap((Function<PrivateConfigModel, Observable<Boolean>>) privateConfigModel -> {
            if (privateConfigModel != null) {
                privateConfigModel.setStringValue(key, value);
                return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
            } else {
                return Observable.just(false);
            }
        });
    }

    public Observable<Boolean> setIntValue(final String key, final int value) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap((Function<PrivateConfigModel, Observable<Boolean>>) privateConfigModel -> {
            if (privateConfigModel != null) {
                privateConfigModel.setIntValue(key, value);
                return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
            } else {
                return Observable.just(false);
            }
        });
    }

    /**
     * Unlike the other setters this one has no subscribeOn, so the load and the save start on the
     * subscribing thread.
     */
    public Observable<Boolean> setBooleanValue(final String key, final boolean value) {
        return getCacheDataAsyncBlock()
                .flatMap((Function<PrivateConfigModel, Observable<Boolean>>) privateConfigModel -> {
            if (privateConfigModel != null) {
                privateConfigModel.setBooleanValue(key, value);
                return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
            } else {
                return Observable.just(false);
            }
        });
    }

    /**
     * Emits false when no model is loaded. A load error is only logged, and the returned
     * Observable then emits nothing further.
     */
    public Observable<Boolean> getBooleanValue(final String key) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(localConfigModel -> {
                    if (localConfigModel == null) {
                        emitter.onNext(false);
                    } else {
                        emitter.onNext(localConfigModel.getBooleanValue(key));
                    }
                }, error -> {
                    HCLog.e(TAG, error.toString());
                });
            }
        });
    }

    /**
     * Emits 0 when no model is loaded; a load error is only logged and nothing is emitted.
     */
    public Observable<Integer> getIntValue(final String key) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(localConfigModel -> {
                    if (localConfigModel == null) {
                        emitter.onNext(0);
                    } else {
                        emitter.onNext(localConfigModel.getIntValue(key));
                    }
                }, error -> {
                    HCLog.e(TAG, error.toString());
                });
            }
        });
    }

    /**
     * Emits "" when no model is loaded; a load error is only logged and nothing is emitted.
     */
    public Observable<String> getStringValue(final String key) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(localConfigModel -> {
                    if (localConfigModel == null) {
                        emitter.onNext("");
                    } else {
                        emitter.onNext(localConfigModel.getStringValue(key));
                    }
                }, error -> {
                    HCLog.e(TAG, error.toString());
                });
            }
        });
    }

    /**
     * Reads synchronously from whatever is already cached and does not trigger a load, so it
     * returns false until a model has been loaded.
     */
    public Boolean getBooleanValueSync(String key) {
        PrivateConfigModel localConfigModel = getCacheData();
        if (localConfigModel == null) {
            return false;
        }
        Boolean temp = localConfigModel.getBooleanValue(key);
        getBooleanValue(key);

        return temp;
    }
}

/*
 * Reads and writes app-wide settings in PublicDB's system config table, each method wrapping one
 * or two PublicDB calls in an Observable.create that relays the outcome to its subscriber. Save
 * and set methods call addSysConfig under a fixed key and emit true on success and false on
 * failure. Most readers call querySysConfig and take the "strvalue" of the first entry in the
 * "_sysconfiglist" array inside the result's "param" object, falling back to an empty string. The
 * camera and microphone readers zip a corporate key with a user key and let the user value
 * override. Nothing runs until the returned Observable is subscribed, and each subscription issues
 * a fresh database call.
 */
package com.huawei.hwmconf.sdk.dao.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * system-defined data access object(DAO) implementation class.
 */
public class ConfSysDaoImpl implements ConfSysDaoApi {
    private static final String TAG = ConfSysDaoImpl.class.getSimpleName();

    /**
     * Context handed to PublicDB.getInstance and LoginInfoCache.getInstance on every call; it is
     * set once, by the private constructor.
     */
    private Application mApplication;

    private ConfSysDaoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Instances come through ApiFactory, with the class and application passed in, rather than
     * through the private constructor; the method is synchronized on the class object.
     */
    public static synchronized ConfSysDaoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(
                ConfSysDaoImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel model) {
        // The model is serialised with toJSONArray and stored as text under "confInfoList", the
        // key queryConfList reads back. A failed write is emitted as false, so the subscriber gets
        // a Boolean outcome rather than onError.
        return Observable.create(emitter ->
            PublicDB.getInstance(mApplication)
                    .addSysConfig("confInfoList", model.toJSONArray().toString())
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, "saveConfList succeed.");
                        emitter.onNext(true);
                    }, tupException -> {
                        HCLog.e(TAG, "saveConfList failed.");
                        emitter.onNext(false);
                    })
        );
    }

    @Override
    public Observable<Boolean> saveNickName(String nickName) {
        // Stored under "noLoginNickName", the key getNickName reads.
        return Observable.create(emitter ->
            PublicDB.getInstance(mApplication).addSysConfig("noLoginNickName", nickName)
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "saveNickName succeed.");
                    emitter.onNext(true);
                }, tupException -> {
                    HCLog.e(TAG, "saveNickName failed.");
                    emitter.onNext(false);
                })
        );
    }

    @Override
    public Observable<String> getNickName() {
        // Emits the first stored "strvalue" for "noLoginNickName", or an empty string when nothing
        // is stored.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).querySysConfig(1,
            "noLoginNickName").subscribe(tupResult -> {
                HCLog.i(TAG, " queryConfList String.valueOf(tupResult.getParam() " + tupResult.getParam());
                // For a param of {"_retlen":1,"_sysconfiglist":[{"strvalue":"abc"}]} this emits
                // "abc"; with "_retlen" 0 or an empty list it emits "". The JSON calls are not
                // caught here, so a JSONException is routed by RxJava to the error consumer below,
                // which only logs it.
                JSONObject jsonObject = tupResult.getJSONObject("param");
                String strValue = "";
                if (jsonObject.optInt("_retlen") > 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("_sysconfiglist");
                    if (jsonArray.length() > 0) {
                        strValue = jsonArray.getJSONObject(0).optString("strvalue");
                    }
                }
                emitter.onNext(strValue);
            }, e -> {
                HCLog.e(TAG, e.toString());
            })
        );
    }

    @Override
    public Observable<Boolean> deleteConfList() {
        // The delete is chained after getUserUuidBlock through flatMap, so it runs only once that
        // lookup emits, and a failure in either step reaches the subscriber as onError.
        return Observable.create(emitter ->
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(new Function<String, Observable<TupResult>>() {
                    @Override
                    public Observable<TupResult> apply(String userId) {
                        return PublicDB.getInstance(mApplication)
                            .deleteSysConfig(1, "confInfoList");
                    }
                })
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "deleteConfList succeed.");
                    // Success is judged by the result code: getResult() of 1 emits true, and any
                    // other code, such as 0, emits false.
                    emitter.onNext(tupResult.getResult() == 1);
                }, exception -> {
                    HCLog.e(TAG, "deleteConfList failed: " + exception.toString());
                    emitter.onError(exception);
                })
        );
    }

    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        // Parsing is left to ConfListDaoModel.newInstance. A query error is logged and forwarded.
        return Observable.create(emitter ->
            PublicDB.getInstance(mApplication).querySysConfig(1, "confInfoList")
                .subscribe(tupResult -> {
                    HCLog.i(TAG, " queryConfList String.valueOf(tupResult.getParam() " + tupResult.getParam());
                    // Each query result becomes one ConfListDaoModel, so the subscriber receives
                    // one model per PublicDB emission.
                    emitter.onNext(ConfListDaoModel.newInstance(tupResult));
                }, e -> {
                    HCLog.e(TAG, e.toString());
                    emitter.onError(e);
                })
        );
    }

    @Override
    public Observable<Boolean> savePhoneNumber(String phoneNumber) {
        // Stored under "phoneNumber", the key getPhoneNumber reads; a failed write is emitted as
        // false.
        return Observable.create(emitter ->
            PublicDB.getInstance(mApplication)
                .addSysConfig("phoneNumber", phoneNumber)
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "savePhoneNumber succeed.");
                    emitter.onNext(true);
                }, tupException -> {
                    HCLog.e(TAG, "savePhoneNumber failed.");
                    emitter.onNext(false);
                })
        );
    }

    @Override
    public Observable<String> getPhoneNumber() {
        // Extracts the value the same way as getNickName but catches JSON errors locally; they are
        // logged and no value is emitted for that result. The else branches log why an empty
        // string is being returned.
        return Observable.create(emitter ->
                PublicDB.getInstance(mApplication).querySysConfig(1, "phoneNumber")
                        .subscribe(tupResult -> {
                            try {
                                JSONObject jsonObject = tupResult.getJSONObject("param");
                                String strValue = "";
                                int _retlen = jsonObject.optInt("_retlen");
                                if (_retlen > 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("_sysconfiglist");
                                    if (jsonArray.length() > 0) {
                                        strValue = jsonArray.getJSONObject(0).optString("strvalue");
                                    } else {
                                        HCLog.i(TAG, " _sysconfiglist length less than 0");
                                    }
                                } else {
                                    HCLog.i(TAG, " getPhoneNumber _retlen: " + _retlen);
                                }
                                emitter.onNext(strValue);
                            } catch (JSONException e) {
                                HCLog.e(TAG, e.toString());
                            }
                        }, e -> {
                            HCLog.e(TAG, e.toString());
                        })
        );
    }

    @Override
    public Observable<Boolean> saveCountryCode(String countryCode) {
        // Stored under "countryCode", the key getCountryCode reads; a failed write is emitted as
        // false.
        return Observable.create(emitter ->
                PublicDB.getInstance(mApplication)
                        .addSysConfig("countryCode", countryCode)
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, "saveCountryCode succeed.");
                            emitter.onNext(true);
                        }, tupException -> {
                            HCLog.e(TAG, "saveCountryCode failed.");
                            emitter.onNext(false);
                        })
        );
    }

    @Override
    public Observable<String> getCountryCode() {
        // Logs the raw param before parsing, then follows getPhoneNumber, emitting "" when
        // "_retlen" is not positive or the list is empty.
        return Observable.create(emitter ->
                PublicDB.getInstance(mApplication).querySysConfig(1, "countryCode")
                        .subscribe(tupResult -> {
                            try {
                                HCLog.i(TAG, " getCountryCode result: " + tupResult.getParam());
                                JSONObject jsonObject = tupResult.getJSONObject("param");
                                String strValue = "";
                                int _retlen = jsonObject.optInt("_retlen");
                                if (_retlen > 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("_sysconfiglist");
                                    if (jsonArray.length() > 0) {
                                        strValue = jsonArray.getJSONObject(0).optString("strvalue");
                                    } else {
                                        HCLog.i(TAG, " _sysconfiglist length less than 0");
                                    }
                                } else {
                                    HCLog.i(TAG, " getCountryCode _retlen: " + _retlen);
                                }
                                emitter.onNext(strValue);
                            } catch (JSONException e) {
                                HCLog.e(TAG, e.toString());
                            }
                        }, e -> {
                            HCLog.e(TAG, e.toString());
                        })
        );
    }

    @Override
    public Observable<Boolean> setIsTurnOnCamera(String value) {
        // Writes the user-level camera switch under IS_TURN_ON_CAMERA. isTurnOnCamera acts only on
        // "1" and "0", so any other string leaves the corporate value in effect.
        return Observable.create(emitter ->
            PublicDB.getInstance(mApplication)
                    .addSysConfig(DBConfigItem.IS_TURN_ON_CAMERA.getKey(), value)
                    .subscribe(tupResult -> {
                        HCLog.d(TAG, "saveTurnOnCamera succeed.");
                        emitter.onNext(true);
                    }, tupException -> {
                        HCLog.e(TAG, "saveTurnOnCamera failed.");
                        emitter.onNext(false);
                    })
        );
    }

    @Override
    public Observable<Boolean> isTurnOnCamera() {
        // Queries the corporate switch (IS_CAMERA_ALLOWED) and the user switch
        // (IS_TURN_ON_CAMERA); zip pairs their results, so the combiner runs once for each pair of
        // emissions.
        return Observable.create(emitter ->
            Observable.zip(
                PublicDB.getInstance(mApplication)
                        .querySysConfig(1,
                                DBConfigItem.IS_CAMERA_ALLOWED.getKey()),
                PublicDB.getInstance(mApplication)
                        .querySysConfig(1,
                                DBConfigItem.IS_TURN_ON_CAMERA.getKey()),
                (switchSetByCorp, switchSetByUser) -> {
                // If either result is null, the camera defaults to off.
                if (switchSetByCorp == null || switchSetByUser == null) {
                    HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                    return false;
                }
                // Off unless a stored "1" turns it on.
                boolean isTurnOnCamera = false;
                try {
                    JSONObject jSONObject = switchSetByCorp.getJSONObject("param");
                    String corpValue = "";
                    int _retlen = jSONObject.optInt("_retlen");
                    if (_retlen > 0) {
                        JSONArray jSONArray = jSONObject.getJSONArray("_sysconfiglist");
                        if (jSONArray.length() > 0) {
                            corpValue = jSONArray.getJSONObject(0).optString("strvalue");
                        }
                    }
                    // Only "1" and "0" change the flag; an unset or unexpected corporate value
                    // keeps the default.
                    if ("1".equals(corpValue)) {
                        isTurnOnCamera = true;
                    } else if ("0".equals(corpValue)) {
                        isTurnOnCamera = false;
                    } else {
                        HCLog.d(TAG, "CorpSetting cameraSwitch not set");
                    }

                    // the user's own setting overrides the corporate one
                    jSONObject = switchSetByUser.getJSONObject("param");
                    String userValue = "";
                    if (jSONObject.optInt("_retlen") > 0) {
                        JSONArray jSONArray = jSONObject.getJSONArray("_sysconfiglist");
                        if (jSONArray.length() > 0) {
                            userValue = jSONArray.getJSONObject(0).optString("strvalue");
                        }
                    }

                    // Worked cases: corporate "0" with user "1" gives true; corporate "1" with the
                    // user unset gives true; both unset gives false.
                    if ("1".equals(userValue)) {
                        isTurnOnCamera = true;
                    } else if ("0".equals(userValue)) {
                        isTurnOnCamera = false;
                    } else {
                        HCLog.d(TAG, "UserSetting cameraSwitch not set");
                    }
                } catch (JSONException e) {
                    // A JSONException stops parsing and returns whatever the flag held at that
                    // point; for example, corporate "1" followed by a failing user object returns
                    // true.
                    HCLog.e(TAG, "isTurnOnCamera : e" + e.toString());
                }
                return isTurnOnCamera;
            }).subscribe(tupResult -> {
                emitter.onNext(tupResult);
            }, tupException -> {
                emitter.onError(tupException);
            }, () -> {
                emitter.onComplete();
            })
        );
    }

    @Override
    public Observable<Boolean> setIsTurnOnMic(String value) {
        // User-level microphone switch under IS_TURN_ON_MIC, read back by isTurnOnMic, which
        // honours only "1" and "0"; a failed write is emitted as false.
        return Observable.create(emitter ->
                PublicDB.getInstance(mApplication)
                        .addSysConfig(DBConfigItem.IS_TURN_ON_MIC.getKey(), value)
                        .subscribe(tupResult -> {
                            HCLog.d(TAG, "saveTurnOnMic succeed.");
                            emitter.onNext(true);
                        }, tupException -> {
                            HCLog.e(TAG, "saveTurnOnMic failed.");
                            emitter.onNext(false);
                        })
        );
    }

    @Override
    public Observable<Boolean> isTurnOnMic() {
        // Works like isTurnOnCamera, but with the IS_MICROPHONE_ALLOWED and IS_TURN_ON_MIC keys,
        // and the microphone defaults to on.
        return Observable.create(emitter ->
            Observable.zip(
                PublicDB.getInstance(mApplication)
                        .querySysConfig(1,
                                DBConfigItem.IS_MICROPHONE_ALLOWED.getKey()),
                PublicDB.getInstance(mApplication)
                        .querySysConfig(1,
                                DBConfigItem.IS_TURN_ON_MIC.getKey()),
                (switchSetByCorp, switchSetByUser) -> {
                // Null results give true, the opposite of the camera default.
                if (switchSetByCorp == null || switchSetByUser == null) {
                    HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                    return true;
                }

                boolean isTurnOnMic = true;
                try {
                    JSONObject jSONObject = switchSetByCorp.getJSONObject("param");
                    String corpValue = "";
                    if (jSONObject.optInt("_retlen") > 0) {
                        JSONArray jSONArray = jSONObject.getJSONArray("_sysconfiglist");
                        if (jSONArray.length() > 0) {
                            corpValue = jSONArray.getJSONObject(0).optString("strvalue");
                        }
                    }
                    // Worked cases: both unset gives true; corporate "0" with the user unset gives
                    // false; corporate "0" with user "1" gives true.
                    if ("1".equals(corpValue)) {
                        isTurnOnMic = true;
                    } else if ("0".equals(corpValue)) {
                        isTurnOnMic = false;
                    } else {
                        HCLog.d(TAG, "CorpSetting micSwitch not set");
                    }

                    // the user's own setting overrides the corporate one
                    jSONObject = switchSetByUser.getJSONObject("param");
                    String userValue = "";
                    if (jSONObject.optInt("_retlen") > 0) {
                        JSONArray jSONArray = jSONObject.getJSONArray("_sysconfiglist");
                        if (jSONArray.length() > 0) {
                            userValue = jSONArray.getJSONObject(0).optString("strvalue");
                        }
                    }
                    if ("1".equals(userValue)) {
                        isTurnOnMic = true;
                    } else if ("0".equals(userValue)) {
                        isTurnOnMic = false;
                    } else {
                        HCLog.d(TAG, "UserSetting micSwitch not set");
                    }
                } catch (JSONException e) {
                    // On a JSONException the value decided so far is returned, for example false
                    // after a corporate "0".
                    HCLog.e(TAG, "isTurnOnMic : e" + e.toString());
                }
                return isTurnOnMic;
            }).subscribe(tupResult -> {
                emitter.onNext(tupResult);
            }, tupException -> {
                emitter.onError(tupException);
            }, () -> {
                emitter.onComplete();
            })
        );
    }

    @Override
    public Observable<Boolean> saveSBCAddress(String SBCAddress) {
        // Stored under "SBCAddress", the key getSBCAddress reads; a failed write is emitted as
        // false.
        return Observable.create(emitter ->
                PublicDB.getInstance(mApplication).addSysConfig("SBCAddress", SBCAddress)
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, "saveSBCAddress succeed.");
                            emitter.onNext(true);
                        }, tupException -> {
                            HCLog.e(TAG, "saveSBCAddress failed.");
                            emitter.onNext(false);
                        })
        );
    }

    @Override
    public Observable<String> getSBCAddress() {
        // Emits the stored address, or "" when none is stored; JSON errors are logged and nothing
        // is emitted for that result.
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "SBCAddress")
                .subscribe(tupResult -> {
                    try {
                        JSONObject jsonObject = tupResult.getJSONObject("param");
                        String strValue = "";
                        if (jsonObject.optInt("_retlen") > 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("_sysconfiglist");
                            if (jsonArray.length() > 0) {
                                strValue = jsonArray.getJSONObject(0).optString("strvalue");
                            }
                        }
                        HCLog.i(TAG, "getSBCAddress : " + strValue);
                        emitter.onNext(strValue);
                    } catch (JSONException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }, e -> {
                    HCLog.e(TAG, e.toString());
                }));
    }

    @Override
    public Observable<Boolean> setShowTrialVersionDialog(boolean isShowTrialVersionDialog) {
        // The boolean is stored as the text "true" or "false", which isShowTrialVersionDialog
        // parses back with Boolean.parseBoolean.
        return Observable.create(emitter ->
            PublicDB.getInstance(mApplication)
                    .addSysConfig(DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey(),
                            String.valueOf(isShowTrialVersionDialog))
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, "setShowTrialVersionDialog succeed.");
                        emitter.onNext(true);
                    }, tupException -> {
                        HCLog.e(TAG, "setShowTrialVersionDialog failed.");
                        emitter.onNext(false);
                    })
        );
    }

    @Override
    public Observable<Boolean> isShowTrialVersionDialog() {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey())
                .subscribe(tupResult -> {
                    try {
                        JSONObject jsonObject = tupResult.getJSONObject("param");
                        String strValue = "";
                        if (jsonObject.optInt("_retlen") > 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("_sysconfiglist");
                            if (jsonArray.length() > 0) {
                                strValue = jsonArray.getJSONObject(0).optString("strvalue");
                            }
                        }
                        HCLog.i(TAG, "isShowTrialVersionDialog : " + strValue);
                        // no stored value means the dialog has not been dismissed yet
                        if (TextUtils.isEmpty(strValue)) {
                            emitter.onNext(true);
                        } else {
                            // Boolean.parseBoolean accepts only "true", ignoring case, so a stored
                            // "false" or any other text, such as "1", yields false.
                            emitter.onNext(Boolean.parseBoolean(strValue));
                        }
                    } catch (JSONException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }, e -> {
                    HCLog.e(TAG, e.toString());
                }));
    }
}

/*
 * Wraps PublicDB's system-config and login-info tables as Observables. It covers saving and
 * querying settings, querying, deleting and saving login records, and clearing the auto-login flag
 * on a list of records. Each method subscribes to a PublicDB call inside Observable.create and
 * passes on the mapped result. Errors from those inner calls are only logged; argument checks in
 * saveLoginSettings and saveLoginRecord(JSONObject) do report onError. LoginInfoImpl relies on
 * queryAllLoginRecord and saveLoginRecord(JSONObject) when it stores a login result.
 */
package com.huawei.hwmbiz.login.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.LoginSettingApi;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginSettingImpl implements LoginSettingApi {
    private static final String TAG = LoginSettingImpl.class.getSimpleName();

    private Application mApplication;

    public static synchronized LoginSettingApi getInstance(Application application) {
        // Passes true to ApiFactory, where LoginInfoImpl.getInstance passes false.
        return ApiFactory.getInstance().getApiInstance(LoginSettingImpl.class, application, true);
    }

    public LoginSettingImpl(Application application) {
        mApplication = application;
    }

    @Override
    public Observable<Boolean> saveLoginSettings(JSONArray loginSettings) {

        return Observable.create(emitter -> {
            // An empty array is an error here, whereas LoginInfoImpl.saveLoginInfo treats it as
            // success.
            if (loginSettings == null || loginSettings.length() == 0) {
                emitter.onError(new IllegalArgumentException("param loginSettings is null or length is 0 "));
                return;
            }
            Observable.<JSONObject>create(e -> {
                for (int i = 0; i < loginSettings.length(); i++) {
                    e.onNext(loginSettings.getJSONObject(i));
                }
            })
                    .flatMap(json -> PublicDB.getInstance(mApplication).addSysConfig(json.getString("key"), json.getString("value")))
                    .buffer(loginSettings.length())
                    .subscribe(list -> emitter.onNext(true), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<TupResult> queryLoginSetting(String settingName) {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication)
                    .querySysConfig(1, settingName)
                    .subscribe(result -> emitter.onNext(result), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<LoginSetting> queryAllLoginSetting() {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication)
                    .querySysConfig(3, "")
                    .subscribe(result -> emitter.onNext(LoginSetting.newInstance(result, mApplication)), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<LoginRecord> queryLoginRecord(String Account) {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication)
                    .querylogininfo(2, Account)
                    .subscribe(result -> emitter.onNext(LoginRecord.newInstance(result)), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<List<LoginRecord>> queryAllLoginRecord() {

        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication)
                    .querylogininfo(8, "")
                    .subscribe(result -> emitter.onNext(LoginRecord.newArray(result)), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<Boolean> deleteLoginRecord(String displayName) {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication)
                    .deleteLogininfo(1, displayName)
                    .subscribe(result -> emitter.onNext(true), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<Boolean> saveLoginRecord(LoginRecord loginRecord) {
        return Observable.create(emitter -> {
            // A null record counts as success; this is the only branch in the class that also
            // completes the emitter.
            if (loginRecord == null) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            PublicDB.getInstance(mApplication).addLoginInfo(loginRecord.toJsonObject())
                    .subscribe(result -> emitter.onNext(true), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<Boolean> saveLoginRecord(JSONObject loginSetting) {

        return Observable.create(emitter -> {
            if (loginSetting == null) {
                emitter.onError(new IllegalArgumentException("param loginRecord is null"));
                return;
            }
            PublicDB.getInstance(mApplication).addLoginInfo(loginSetting)
                    .subscribe(result -> emitter.onNext(result.getResult() == 1), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<Boolean> cancelAutoLogin(List<LoginRecord> loginRecords) {
        // A null or empty list yields false at once, without touching the database.
        if (loginRecords == null || loginRecords.size() == 0) {
            return Observable.just(false);
        }
        // The caller's record objects are changed in place when this method is called, before
        // anyone subscribes.
        for (LoginRecord loginRecord : loginRecords) {
            loginRecord.setIsAutoLogin(false);
        }
        return Observable.create(emitter -> {
            if (loginRecords.size() > 0) {
                // fromArray emits the whole list as one item, and fromIterable then splits it so
                // that each record is saved separately.
                Observable.fromArray(loginRecords)
                        .flatMap(Observable::fromIterable)
                        .flatMap(this::saveLoginRecord)
                        .buffer(loginRecords.size())
                        .subscribe(list -> {
                            // ANDs every save result; for example, [true, false, true] gives
                            // false.
                            boolean result = true;
                            for (boolean subResult : list) {
                                result = result && subResult;
                            }
                            emitter.onNext(result);
                        }, e -> HCLog.e(TAG, e.toString()));
            } else {
                emitter.onNext(true);
            }
        });
    }

    @Override
    public Observable bulkPutLoginSetting() {
        return null;
    }

    @Override
    public Observable queryLoginRecordList() {
        return null;
    }

    @Override
    public Observable saveEncryptValue() {
        return null;
    }
}

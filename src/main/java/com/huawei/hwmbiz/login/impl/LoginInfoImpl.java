/*
 * Persists login data through PublicDB and turns it into Observables. saveLoginInfo stores the
 * user's UUID and then each setting under a UUID-prefixed key, and queryAllLoginInfo reads that
 * UUID back before loading every config entry into a LoginInfoModel. saveLoginResult runs after a
 * login: it looks up existing records through LoginSettingImpl, reuses the record id for the same
 * displayed account, encrypts the password with KmcManager, saves the record and then updates the
 * mjet_preferences flags. Each method builds a nested chain inside Observable.create, and that
 * chain's result drives the outer emitter.
 */
package com.huawei.hwmbiz.login.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.LoginInfoApi;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginInfoImpl implements LoginInfoApi {

    private static final String TAG = LoginInfoImpl.class.getSimpleName();

    private Application mApplication;

    /**
     * Delegates to ApiFactory with this class and the application; synchronized so concurrent
     * callers are serialized.
     */
    public static synchronized LoginInfoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(LoginInfoImpl.class, application, false);
    }

    public LoginInfoImpl(Application application) {
        mApplication = application;
    }

    @Override
    public Observable<Boolean> saveLoginInfo(String userUUID, JSONArray loginSetting) {

        return Observable.create(emitter -> {
            // When Login.isSaveLoginInfo() is false, success is reported and nothing is written.
            if (!Login.isSaveLoginInfo()) {
                HCLog.i(TAG, "not save login info.");
                emitter.onNext(true);
                return;
            }
            // An empty or null array also reports success, and the UUID is not stored either.
            if (loginSetting == null || loginSetting.length() == 0) {
                emitter.onNext(true);
                return;
            }
            // The UUID is written first, then each setting under "<uuid>_<key>"; for example, UUID
            // "u1" with {"key":"lang","value":"en"} is stored as "u1_lang" = "en".
            PublicDB.getInstance(mApplication).addSysConfig("userUuid", userUUID)
                    .flatMap(tupResult -> {
                        return Observable.<JSONObject>create(e -> {
                            // getJSONObject throws if an element is not an object; create routes
                            // that to the error handler below, which only logs it.
                            for (int i = 0; i < loginSetting.length(); i++) {
                                e.onNext(loginSetting.getJSONObject(i));
                            }
                        });
                    })
                    .flatMap(json -> PublicDB.getInstance(mApplication).addSysConfig(userUUID + "_" + json.getString("key"), json.getString("value")))
                    .buffer(loginSetting.length())
                    .subscribe(list -> emitter.onNext(true), e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<LoginInfoModel> queryAllLoginInfo() {

        return Observable.create(emitter -> {
            HCLog.i(TAG, "[queryAllLoginInfo] start");
            if (!Login.isSaveLoginInfo()) {
                HCLog.i(TAG, "not save login info.");
                emitter.onNext(new LoginInfoModel());
                return;
            }
            // A one-element array lets the lambda store the UUID for use in the later subscribe
            // step.
            String[] uuid = {""};
            PublicDB.getInstance(mApplication).querySysConfig(1,
                    "userUuid")
                    .flatMap(tupResult -> {
                        HCLog.i(TAG, "[queryAllLoginInfo] querySysConfig ");
                        uuid[0] = LoginInfoModel.fetchUuidFromJson(tupResult);
                        // This second query runs only after the UUID query has emitted, so uuid[0]
                        // is filled before newInstance uses it.
                        return PublicDB.getInstance(mApplication).querySysConfig(3, "");
                    })
                    .subscribe(result -> {
                        HCLog.i(TAG, "[queryAllLoginInfo] success " + result);
                        emitter.onNext(LoginInfoModel.newInstance(uuid[0], result));
                    }, e -> HCLog.e(TAG, e.toString()));
        });
    }

    @Override
    public Observable<Boolean> deleteAllLoginInfo() {

        return Observable.create(emitter -> {
            HCLog.i(TAG, "[queryAllLoginInfo] start");
            // Unlike the other methods, a failed delete is reported as false instead of being left
            // unanswered.
            PublicDB.getInstance(mApplication).deleteSysConfig(3, "")
                    .subscribe(result -> {
                        HCLog.i(TAG, "[deleteAllLoginInfo] deleteSysConfig success. ");
                        emitter.onNext(true);
                    }, error -> {
                        HCLog.i(TAG, "[deleteAllLoginInfo] deleteSysConfig failed:" + error.toString());
                        emitter.onNext(false);
                    });
        });
    }

    @Override
    public Observable<Boolean> saveLoginResult(String account, String password, LoginResult loginResult) {
        // Thread hops: the record list is handled on the main thread, encryption output and JSON
        // building on a sub thread, preferences on the main thread, and the result on a sub
        // thread.
        return Observable.create(emitter -> {
            // Holds the reused record id across flatMap steps, because only the encryption result
            // travels down the chain.
            final int[] oldId = new int[1];
            LoginSettingImpl.getInstance(mApplication)
                    .queryAllLoginRecord()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(loginrecords -> {
                        // An empty list is only logged; findOldId then yields 0 and the save
                        // continues.
                        if (loginrecords.isEmpty()) {
                            HCLog.e(TAG, "loginRecords isEmpty");
                        }
                        return loginrecords;
                    })
                    .map(loginRecords -> findOldId(loginRecords, account))
                    .flatMap(id -> {
                        oldId[0] = id;
                        // The encryption result supplies the cipher text, random and IV that are
                        // written into the record below.
                        return KmcManager.getInstance(mApplication).encryptPassword(password);
                    })
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(encodeString -> {
                        // save login user info
                        JSONObject data = new JSONObject()
                                .put("id", oldId[0])//用户索引:0，倒序，数字
                                .put("displayaccount", account) // 显示的登录账号, String
                                .put("account", loginResult.getUserUuid())// 用户账号 ：变为UserUuid,String
                                .put("tenantcn", "") // 租户名:中文名称, String
                                .put("tenanten", "")// 租户名:英文名称, String
                                .put("thirdaccount", "")// 第三方管理员账号，String
                                .put("tenantid", "")// 租户ID:数值，本地存储，String
                                .put("thirdcertype", false)// 是否第三方证书登录: 本地存储，Boolean
                                .put("userpwd", encodeString.getCiperPassword())// 用户密码密文，String
                                .put("isrememberpwd", true)// 记录密码标识：设置为true，Boolean
                                .put("isautologin", true)// 自动登录标识:设置为true，Boolean
                                .put("userrandom", encodeString.getRandom())// 用户密码random，String
                                .put("isMaxhubWorkplace", false)// 是否为maxhub工作空间登录：本地存储为false，Boolean
                                .put("timestamp", String.valueOf(System.currentTimeMillis()))   // 应该是登录的时间
                                .put("maxhubMiddleEndAddress", "") // maxhub中间站serverAddress
                                .put("setPasswordToken", "")  // setPasswordToken
                                .put("useriv", encodeString.getIV())  // userIv,String
                                .put("refreshToken", loginResult.getRefreshToken()); // refreshToken
                        // saveLoginRecord(JSONObject) emits true only when PublicDB returns result
                        // 1; the next step logs that value and returns true either way.
                        return LoginSettingImpl.getInstance(mApplication).saveLoginRecord(data);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(isSuccess -> {
                        String firstLoginAccount = PreferenceUtils.read("mjet_preferences", LauncherConstant.LOGININFO_FIRSTLOGINACCOUNT, "", mApplication);
                        HCLog.i(TAG, "<login> save loginrecord: " + isSuccess + ", isFirstLoginAccount: " + firstLoginAccount);
                        // firstLoginAccount is written only while it is empty, so the first
                        // account ever saved keeps that slot.
                        if (StringUtil.isEmpty(firstLoginAccount)) {
                            PreferenceUtils.save("mjet_preferences", LauncherConstant.LOGININFO_FIRSTLOGINACCOUNT, account, mApplication);
                        }
                        // Unlike firstLoginAccount, the IM flag is overwritten on every saved
                        // login.
                        PreferenceUtils.save("mjet_preferences", LauncherConstant.LOGININFO_LASTLOGINHASIM, loginResult.isHasIm(), mApplication);
                        return true;
                    })
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(success -> {
                        HCLog.i(TAG, "<login> login success");
                        emitter.onNext(true);
                    }, e -> {
                        HCLog.e(TAG, "[LoginHandler]: " + e.toString());
                        // Errors from any earlier step reach the caller through onError here
                        // rather than only being logged.
                        emitter.onError(e);
                    });
        });
    }

    /**
     * Returns the id of the first record whose displayed account equals the given account, else 0.
     * A null account or list gives 0. For example, records {id 2, "a1"} and {id 5, "b2"} with
     * account "b2" give 5, and with "c3" give 0.
     */
    private int findOldId(List<LoginRecord> loginRecords, String account) {
        int oldId = 0;
        if (account == null) {
            return 0;
        }
        if (loginRecords != null) {
            for (LoginRecord loginRecord : loginRecords) {
                // 新增登录账号是也的登录信息一致，复用老的ID
                if (account.equals(loginRecord.getDisplayAccount())) {
                    oldId = loginRecord.getId();
                    break;
                }
            }
        }
        return oldId;
    }
}

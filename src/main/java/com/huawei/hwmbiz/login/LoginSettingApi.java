/*
 * Reactive contract for stored login records and login settings. Records can be queried one by one
 * or all together, saved from a model or from raw JSON, deleted by account, or have auto-login
 * cancelled. Settings are saved in bulk from a JSON array, queried whole or by key.
 */
package com.huawei.hwmbiz.login;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface LoginSettingApi {
    /**
     * 查询LoginRecord列表
     */
    Observable<List<LoginRecord>> queryAllLoginRecord();


    /**
     * @apiNote 保存login_setting数据
     */
    Observable<Boolean> saveLoginSettings(JSONArray loginSettingArray);

    /**
     * @apiNote 查询login_setting数据
     */
    Observable<LoginSetting> queryAllLoginSetting();

    /**
     * 保存登录账号信息，登录成功后调用
     */
    Observable<Boolean> saveLoginRecord(LoginRecord loginRecord);

    /**
     * 保存登录账号信息
     */
    Observable<Boolean> saveLoginRecord(JSONObject loginAccountInfoObject);

    /**
     * 查询账号信息，根据账号查询
     */
    Observable<LoginRecord> queryLoginRecord(String loginAccount);


    /**取消自动登录
     */
    Observable<Boolean> cancelAutoLogin(List<LoginRecord> loginAccountList);



    /**
     * 查询账号列表信息
     */
    Observable queryLoginRecordList();


    /**
     * @apiNote 存储字符串，加密
     */
    Observable saveEncryptValue();

    /**
     * A single-key lookup emits a TupResult rather than a typed setting value, so callers must
     * read the value out of that result themselves.
     */
    Observable<TupResult> queryLoginSetting(String key);

    /**
     * This method, queryLoginRecordList and saveEncryptValue return raw Observables, so the
     * emitted type is not fixed by this contract and callers must cast.
     */
    Observable bulkPutLoginSetting();

    /**
     * 删除一条登录记录
     */
    Observable<Boolean> deleteLoginRecord(String loginAccount);

}

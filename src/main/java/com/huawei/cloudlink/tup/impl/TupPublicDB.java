/*
 * Sends shared, not per-account, database commands on module MODULE_DB, the same number
 * TupPrivateDB uses. It covers the database and log paths, the salt key, public database init,
 * system configuration entries, stored login info and shutting the database layer down. Each
 * method returns the Observable from request.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.model.TupResult;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * Requests to the TUP database module for the public database.
 */
public class TupPublicDB extends TupApiBase {
    /**
     * Package-private so TupPrivateDB can hand the same module number to its base class.
     */
    static final int MODULE_DB = 80;
    /**
     * Eagerly created singleton. The private constructor makes this the only instance, and
     * getInstance does not go through ApiFactory.
     */
    private static final TupPublicDB INSTANCE = new TupPublicDB();

    private TupPublicDB() {
        super(MODULE_DB);
    }

    public static TupPublicDB getInstance() {
        return INSTANCE;
    }

    public Observable<TupResult> initDBPath(String dbPath, String dbLogPath) {
        return request("tup_sqlite_init_path", json("dbPath", dbPath, "logPath", dbLogPath));
    }

    public Observable<TupResult> getDbSaltKey() {
        // No parameters are needed, so null is passed; uninitSQliteDB does the same.
        return request("tup_sqlite_get_salt_key", null);
    }

    public Observable<TupResult> setDbSaltKey(String dbRandom, String secRandom, String secValue) {
        // All three values go out under lowercase keys: dbrandom, secrandom and secvalue.
        return request("tup_sqlite_set_salt_key", json("dbrandom", dbRandom, "secrandom", secRandom, "secvalue", secValue));
    }

    public Observable<TupResult> initPublicDB(String appPath) {
        return request("tup_sqlite_init_public_db", json("appPath", appPath));
    }

    public Observable<TupResult> addSysConfig(String key, String value) {
        return request("tup_sqlite_add_sys_config", json("key", key, "value", value));
    }

    public Observable<TupResult> querySysConfig(int searchType, String key) {
        return request("tup_sqlite_query_sys_config", json("searchType", searchType, "key", key));
    }

    public Observable<TupResult> deleteSysConfig(int deleteType, String key) {
        return request("tup_sqlite_del_sys_config", json("deleteType", deleteType, "key", key));
    }

    public Observable<TupResult> addLoginInfo(JSONObject loginInfo) {
        return request("tup_sqlite_add_login_info", loginInfo);
    }

    public Observable<TupResult> querylogininfo(int searchType, String account) {
        return request("tup_sqlite_query_login_info", json("searchType", searchType, "account", account));
    }

    public Observable<TupResult> deleteLogininfo(int deleteType, String account) {
        return request("tup_sqlite_del_login_info", json("deleteType", deleteType, "account", account));
    }

    public Observable<TupResult> uninitSQliteDB() {
        return request("tup_sqlite_uninit", null);
    }
}

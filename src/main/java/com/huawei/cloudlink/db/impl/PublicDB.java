/*
 * Process-wide singleton over TupPublicDB. Each config and login-info operation is the matching
 * TupPublicDB observable chained behind getInitPublicDbObservable, so the operation is subscribed
 * only after init emits. uninitSQliteDB is not chained this way. It calls releaseLock for each
 * result it emits.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.cloudlink.tup.model.TupResult;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * Public database operations; each one waits for the public database initialisation first.
 */
public class PublicDB extends AbsPublicDB {
    private static PublicDB instance;

    private PublicDB(Application application) {
        super(application);
    }

    /**
     * synchronized, so concurrent first calls create a single instance; the application passed to
     * any later call is ignored.
     */
    public static synchronized PublicDB getInstance(Application application) {
        if (instance == null) {
            instance = new PublicDB(application);
        }
        return instance;
    }

    private Observable<TupResult> afterInit(Observable<TupResult> operation) {
        // The operation is subscribed once for each value init emits. If init fails, the error
        // reaches the subscriber and the operation is never subscribed.
        return getInitPublicDbObservable().flatMap(inited -> operation);
    }

    public Observable<TupResult> addSysConfig(String key, String value) {
        return afterInit(TupPublicDB.getInstance().addSysConfig(key, value));
    }

    public Observable<TupResult> querySysConfig(int searchType, String key) {
        return afterInit(TupPublicDB.getInstance().querySysConfig(searchType, key));
    }

    public Observable<TupResult> deleteSysConfig(int deleteType, String key) {
        return afterInit(TupPublicDB.getInstance().deleteSysConfig(deleteType, key));
    }

    public Observable<TupResult> addLoginInfo(JSONObject loginInfo) {
        return afterInit(TupPublicDB.getInstance().addLoginInfo(loginInfo));
    }

    public Observable<TupResult> querylogininfo(int searchType, String account) {
        return afterInit(TupPublicDB.getInstance().querylogininfo(searchType, account));
    }

    public Observable<TupResult> deleteLogininfo(int deleteType, String account) {
        return afterInit(TupPublicDB.getInstance().deleteLogininfo(deleteType, account));
    }

    /**
     * Closes the database; the next operation initialises it again.
     */
    public Observable<TupResult> uninitSQliteDB() {
        // Not gated by afterInit, so it runs even while the database was never initialised.
        return TupPublicDB.getInstance().uninitSQliteDB().doOnNext(result -> releaseLock());
    }
}

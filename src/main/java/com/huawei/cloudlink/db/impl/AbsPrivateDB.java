/*
 * Builds, once per instance, a cold Observable that initialises the per-account private database
 * through TupPrivateDB and then posts a sticky IsPrivateDbInitState event. Observable.create runs
 * its body on every subscription, so each subscriber re-enters the AtomicSyncLock check: one that
 * gets the lock drives initialisation, and one that does not is answered with true through the
 * lock without starting it again. checkInitPrivateDb subscribes only to start that work and log
 * the outcome, and subclasses chain their operations after getInitPrivateDbObservable.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.eventbus.IsPrivateDbInitState;
import com.huawei.cloudlink.tup.impl.TupPrivateDB;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class AbsPrivateDB {
    static final String TAG = AbsPrivateDB.class.getSimpleName();

    AtomicSyncLock initPrivateDbLock = new AtomicSyncLock("initPrivateDb");

    private String uuid;

    Observable<Boolean> initPrivateDbObservable;

    public Observable<Boolean> getInitPrivateDbObservable() {
        return initPrivateDbObservable;
    }

    public void checkInitPrivateDb() {
        initPrivateDbObservable.subscribe(
            aBoolean -> HCLog.i(TAG, "init private success: " + aBoolean),
            throwable -> HCLog.e(TAG, throwable.toString()));
    }

    public Application application;

    public AbsPrivateDB(Application application, String account) {
        super();
        this.application = application;
        // The account is later passed to TupPrivateDB.initPrivateDB and must have at least three
        // characters, because the log line in initPrivateDb takes its last three; a shorter value
        // makes substring throw, which Observable.create delivers to the subscriber as an error.
        this.uuid = account;
        initPrivateDbObservable = initPrivateDb();
    }

    /**
     * 初始化私有数据库
     */
    private Observable<Boolean> initPrivateDb() {
        return Observable.create(observableEmitter -> {
            HCLog.i(TAG, "<initPrivateDb>0: start , uuid " + StringUtil.formatString(uuid));
            if (initPrivateDbLock.shouldDoAndTryLockWhenAction()) {
                HCLog.i(TAG, "<initPrivateDb>1 initPrivateDB start "
                    + StringUtil.formatString(uuid.substring(uuid.length() - 3)));
                TupPrivateDB.getInstance().initPrivateDB(uuid).subscribe(
                    tupResult -> {
                        HCLog.i(TAG, "isInitPirvateDB success");

                        initPrivateDbLock.onNext(observableEmitter, true);
                        EventBus.getDefault().postSticky(new IsPrivateDbInitState(true));
                    },
                    throwable -> {
                        HCLog.e(TAG, "<initPrivateDb>10 error : " + throwable.toString());
                        initPrivateDbLock.onError(observableEmitter, throwable);
                    });
            }
            else {
                HCLog.i(TAG, "<initPrivateDb>3: already inited");
                initPrivateDbLock.onNext(observableEmitter, true);
            }
        });
    }
}

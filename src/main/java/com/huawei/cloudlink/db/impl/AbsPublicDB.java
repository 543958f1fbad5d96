/*
 * Initialises the shared public database as one RxJava chain: set the database and log paths,
 * start KMC, read the stored salt value, recover it or create a new one, then open the database.
 * The chain runs inside a cold Observable guarded by an AtomicSyncLock, so only a subscriber that
 * gets the lock does the work, while the others receive true through the lock. releaseLock swaps
 * in a fresh lock so that a later subscription repeats initialisation. The steps share state
 * through DBConfig.Temp: hasDecrypt tells the chain whether a usable salt was found, and dbrandom
 * and secrandom carry values between the steps of initDbRandm.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.db.eventbus.IsPublicDbInitState;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class AbsPublicDB {

    static final String TAG = AbsPublicDB.class.getSimpleName();

    AtomicSyncLock initPublicDbLock = new AtomicSyncLock("initPublicDb");

    Observable<Boolean> initPublicDbObservable;

    public Observable<Boolean> getInitPublicDbObservable() {
        return initPublicDbObservable;
    }

    public void checkInitPublicDb(){
        initPublicDbObservable.subscribe(aBoolean -> {
            HCLog.i(TAG, "init public success: "+ aBoolean);
        });
    }

    public Application application;

    public AbsPublicDB(Application application) {
        super();
        this.application = application;
        initPublicDbObservable = initPublicDb();
    }

    /**
     * Tries to unlock the current lock and installs a new one; initPublicDb reads the field each
     * time a subscriber arrives, so the next subscription finds an unlocked lock and runs the
     * whole chain again.
     */
    public void releaseLock(){
        if (initPublicDbLock != null) {
            initPublicDbLock.tryUnlock();
            initPublicDbLock = null;
        }
        HCLog.i(TAG, "<initPublicDb> ---- : releaseLock ======");
        initPublicDbLock = new AtomicSyncLock("initPublicDb");

    }

    /**
     * 初始化公有数据库
     */
    private Observable<Boolean> initPublicDb() {
        return Observable.create(observableEmitter -> {
            HCLog.i(TAG, "<initPublicDb>0: check start ======" + toString());
            if (initPublicDbLock.shouldDoAndTryLockWhenAction()) {
                HCLog.i(TAG, "<initPublicDb>4 initPublicDB start");
                // Each flatMap waits for the previous TUP call to emit before starting the next,
                // so KMC starts only after the paths are set, and the salt is read only after KMC
                // is running.
                TupPublicDB.getInstance()
                    .initDBPath(DBConfig.getDbPath(application), DBConfig.getDbLogPath(application))
                    .flatMap(tupResult -> KmcManager.getInstance(application).startKmc())
                    .flatMap(tupResult -> {
                        return TupPublicDB.getInstance().getDbSaltKey();
                    })
                    .flatMap(tupResult -> {
                        // Reset on every run so that a value left from an earlier initialisation
                        // cannot skip salt generation; the two helpers below set it to true when
                        // they take up the stored value.
                        DBConfig.Temp.hasDecrypt = false;
                        if (tupResult != null && tupResult.getParam() != null
                                && tupResult.getParam().has("secvalue") && !TextUtils.isEmpty(tupResult.getParam().getString("secvalue"))) {
                            String localrandom = tupResult.getParam().getString("secvalue");
                            // Stored values longer than 60 characters are treated as the two-part
                            // form that initDbRandm writes, and are decrypted; shorter non-empty
                            // values are encrypted and stored again. A value of exactly 60
                            // characters, like a missing or empty one, falls through to the empty
                            // result and leaves hasDecrypt false, so a new random is generated.
                            if (localrandom.length() > 60) {
                                return oldDbRandomLarge60(localrandom);
                            } else if (localrandom.length() < 60 && localrandom.length() > 0) {
                                return oldDbRandomSmall60(localrandom);
                            }
                        }
                        return Observable
                                .create(observableEmitter1 -> observableEmitter1.onNext(TupResult.newInstance("{}")));

                    })
                    .flatMap(tupResult -> {
                        if (!DBConfig.Temp.hasDecrypt) {
                            return initDbRandm();
                        }
                        return Observable
                            .create(observableEmitter1 -> observableEmitter1.onNext(TupResult.newInstance("{}")));

                    })
                    .flatMap(tupResult -> {
                        return TupPublicDB.getInstance().initPublicDB(DBConfig.getDbPath(application));
                    })
                    .subscribe(
                        tupResult -> {
                            // Emits true to this subscriber through the lock, then posts the
                            // sticky event so that EventBus listeners registering later still
                            // receive the ready state.
                            initPublicDbLock.onNext(observableEmitter, true);
                            EventBus.getDefault().postSticky(new IsPublicDbInitState(true));
                        },
                        throwable -> {
                            initPublicDbLock.onError(observableEmitter, throwable);
                            HCLog.e(TAG, "<initPublicDb>10 error : " + throwable.toString());
                        });
            }
            else {
                HCLog.i(TAG, "<initPublicDb>3: already inited");
                initPublicDbLock.onNext(observableEmitter, true);
            }
        });
    }

    private Observable<TupResult> oldDbRandomLarge60(String localrandom) {
        return Observable.create(observableEmitter -> {
            // Splits on a literal pipe (the regex is escaped) and needs exactly two parts; for a
            // stored value "C|R", C is decrypted through KMC and R is passed on as the second salt
            // argument. Any other number of parts emits the empty result and leaves hasDecrypt
            // false.
            String[] splittmp = localrandom.split("\\|");
            String logindbrandom = splittmp[0];
            String logindbrandomsec = "";
            if (splittmp.length != 2) {
                HCLog.i(TAG, "local random length is not 2");
                observableEmitter.onNext(TupResult.newInstance("{}"));
                return;
            } else {
                logindbrandomsec = splittmp[1];
            }

            String finalLogindbrandomsec = logindbrandomsec;
            TupKmc.getInstance().decryptKMC(logindbrandom)
                .flatMap(tupResult -> {
                    // When PlainText is non-empty, the decrypted value, the second part and the
                    // whole stored string are written back with setDbSaltKey; a failed decrypt
                    // emits the empty result, so initDbRandm then replaces the salt.
                    if (tupResult != null && tupResult.getParam() != null && tupResult.getParam().has("PlainText") && !TextUtils.isEmpty(tupResult.getParam().getString("PlainText"))) {
                        HCLog.i(TAG, "[decrypt] localrandom success ");
                        DBConfig.Temp.hasDecrypt = true;
                        return TupPublicDB.getInstance()
                            .setDbSaltKey(tupResult.getParam().getString("PlainText"), finalLogindbrandomsec, localrandom);
                    }
                    else {
                        HCLog.i(TAG, "[decrypt] localrandom fail");
                        return Observable.create(observableEmitter1 -> observableEmitter1.onNext(TupResult.newInstance("{}")));
                    }
                }).subscribe(
                tupResult ->  observableEmitter.onNext(tupResult),
                throwable -> observableEmitter.onError(throwable));
        });
    }


    private Observable<TupResult> oldDbRandomSmall60(String localrandom) {
        return Observable.create(observableEmitter -> {
            HCLog.i(TAG, "local random length less than 60");
            TupKmc.getInstance().encryptKmc(localrandom)
                    .flatMap(tupResult -> {
                        // hasDecrypt is set before the result is checked, so this path skips
                        // initDbRandm whether or not setDbSaltKey is called.
                        DBConfig.Temp.hasDecrypt = true;
                        if (tupResult != null && tupResult.getParam() != null && tupResult.has("CiperText")) {
                            return TupPublicDB.getInstance()
                                    .setDbSaltKey(localrandom, "",
                                            tupResult.getParam().getString("tupResult"));
                        } else {
                            return Observable.create(observableEmitter1 -> observableEmitter1
                                    .onNext(TupResult.newInstance("{}")));
                        }

                    })
                    .subscribe(tupResult -> observableEmitter.onNext(tupResult),
                            throwable -> observableEmitter.onError(throwable));
        });
    }


    /**
     * Creates a new salt from two getRealRandom(16) calls: the first value is KMC-encrypted, and
     * the stored form is that ciphertext, a pipe and the second value, which is the two-part form
     * oldDbRandomLarge60 splits on a later start. For ciphertext C and second random R, it calls
     * setDbSaltKey(first random, R, "C|R").
     */
    private Observable<TupResult> initDbRandm() {
        return Observable.create(observableEmitter ->
                TupKmc.getInstance().getRealRandom(16)
                    .flatMap(tupResult -> {
                        if (tupResult != null && tupResult.getResult() == 0 && tupResult.getParam().has("realrandom")) {
                            DBConfig.Temp.dbrandom = tupResult.getParam().getString("realrandom");
                            return TupKmc.getInstance()
                                    .encryptKmc(tupResult.getParam().getString("realrandom"));
                        } else {
                            // If the first random cannot be obtained, an empty string goes into
                            // dbrandom and is encrypted instead, and the chain continues.
                            DBConfig.Temp.dbrandom = "";
                            return TupKmc.getInstance().encryptKmc("");
                        }
                    })
                    .flatMap(tupResult ->{
                        DBConfig.Temp.secrandom = tupResult;
                        return TupKmc.getInstance().getRealRandom(16);
                    })
                    .flatMap(tupResult -> {
                        HCLog.i(TAG, "initial dbrandwom ");
                        // setDbSaltKey runs only when the second random succeeded and the stored
                        // encryption result carries CiperText; otherwise the empty result is
                        // emitted and no salt is written.
                        if (tupResult != null && tupResult.getResult() == 0 && tupResult.getParam().has("realrandom")
                                && DBConfig.Temp.secrandom != null
                                && DBConfig.Temp.secrandom.getParam() != null && DBConfig.Temp.secrandom.getParam().has("CiperText")) {
                            return TupPublicDB.getInstance()
                                    .setDbSaltKey(DBConfig.Temp.dbrandom, tupResult.getParam().getString("realrandom"),
                                            DBConfig.Temp.secrandom.getParam().getString("CiperText") + "|"
                                                    + tupResult.getParam().getString("realrandom"));
                        } else {
                            return Observable.create(observableEmitter1 -> observableEmitter1
                                    .onNext(TupResult.newInstance("{}")));
                        }
                    }).subscribe(tupResult -> observableEmitter.onNext(tupResult),
                        throwable -> observableEmitter.onError(throwable)));
    }
}

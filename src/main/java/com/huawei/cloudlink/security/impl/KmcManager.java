/*
 * Implements the KMC key operations as RxJava chains over the TupKmc singleton, which takes KMC
 * store paths built from KmcConfig and reports native results as TupResult JSON params. updateKmc
 * does a one-time key move: it opens the store under the APK path, decrypts the p4bfcp.txt shipped
 * in assets, stops KMC, reopens the default store, encrypts the same plaintext again, writes
 * p4bfcp.txt and stops KMC once more. The plaintext passes between those stages through the static
 * KmcConfig.Temp.sKmcPlaintext. decryptPassword and encryptPassword both derive a 32-length key
 * from a salt and an IV that is stored KMC-encrypted, then call decrypt or encrypt.
 */
package com.huawei.cloudlink.security.impl;

import android.app.Application;

import com.huawei.cloudlink.security.KmcApi;
import com.huawei.cloudlink.security.KmcConfig;
import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.io.File;

import org.json.JSONObject;

/**
 * Class responsible for KMC operations
 */
public class KmcManager implements KmcApi {
    static final String TAG = KmcManager.class.getSimpleName();
    /**
     * Source for every KmcConfig path lookup and asset read in this class.
     */
    private final Application application;

    /**
     * Obtains the instance through ApiFactory, passing the application that the constructor needs;
     * synchronized so concurrent callers enter one at a time.
     */
    public static synchronized KmcApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(KmcManager.class, application, true);
    }

    public KmcManager(Application application) {
        this.application = application;
    }

    @Override
    public Observable<TupResult> startKmc() {
        // Opens the store in the default KMC directory, with the main file and its backup side by
        // side, e.g. <kmcPath>/kmcStore.dat and <kmcPath>/kmcStore_bak.dat.
        return TupKmc.getInstance().startKmc(KmcConfig.getKmcLogPath(application), KmcConfig.getKmcPath(application) + "/kmcStore.dat",
                KmcConfig.getKmcPath(application) + "/kmcStore_bak.dat");
    }

    @Override
    public Observable<TupResult> startKmc(String defaultKmcPath) {
        // Same as startKmc() but with a caller-given directory; "/" is appended here, so the
        // argument should not end in a separator. updateKmc uses this with
        // KmcConfig.getKmcApkPath.
        return TupKmc.getInstance().startKmc(KmcConfig.getKmcLogPath(application), defaultKmcPath + "/kmcStore.dat",
                defaultKmcPath + "/kmcStore_bak.dat");
    }

    @Override
    public Observable<Boolean> updateKmc() {
        return Observable.create(emitter -> {
            // An existing p4bfcp.txt in the KMC directory means the move is already done, so true
            // is emitted and the whole chain below is skipped.
            if (FileUtil.isFileExist(KmcConfig.getKmcPath(application) + "/p4bfcp.txt")) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            //启动KMC
            Observable.just(KmcConfig.getKmcApkPath(application))
                    .flatMap(this::startKmc)
                    //读取KMC秘钥并调用lKmc->Decrypt接口解密
                    .flatMap(startKmcResult -> {
                        // The cipher key from assets is decrypted with the store just opened from
                        // the APK path, before any stop or restart.
                        String oldKey = FileUtil.readAssetsFileContent(application, "p4bfcp.txt");
                        return TupKmc.getInstance().decryptKMC(oldKey);
                    }).map(result -> {
                // A missing result, param or PlainText leaves the shared plaintext empty rather
                // than failing; the empty value later stops the file write.
                if (result != null && result.getParam() != null && result.getParam().has("PlainText")) {
                    KmcConfig.Temp.sKmcPlaintext = result.getParam().getString("PlainText");
                } else {
                    KmcConfig.Temp.sKmcPlaintext = "";
                }
                return KmcConfig.Temp.sKmcPlaintext;
            }).flatMap(s -> TupKmc.getInstance().stopKmc())
                    //启动KMC
                    .flatMap(stopKmcResult -> startKmc())
                    //调用lKmc->Encrypt接口加密明文秘钥
                    .flatMap(startResult -> TupKmc.getInstance().encryptKmc(KmcConfig.Temp.sKmcPlaintext))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .map(encryptKmcResult -> {
                        // "CiperText" is spelled as the native result uses it; without that key,
                        // or with an empty plaintext, nothing is written and the chain still reports true.
                        if (encryptKmcResult != null && encryptKmcResult.getParam() != null && encryptKmcResult.getParam().has("CiperText")
                                && !KmcConfig.Temp.sKmcPlaintext.isEmpty()) {
                            String cipherText = encryptKmcResult.getParam().getString("CiperText");
                            // This is the same file the early check in updateKmc tests, so after
                            // one successful write, later calls return at once.
                            String newKeyPath = KmcConfig.getKmcPath(application) + File.separator + "p4bfcp.txt";
                            File filePa4 = new File(newKeyPath);
                            if (filePa4.exists()) {
                                filePa4.deleteOnExit();
                            }
                            //保存密文秘钥到p4bfcp.txt文件
                            FileUtil.writeStringToFile(KmcConfig.getKmcPath(application), "p4bfcp.txt", cipherText);
                        }
                        // The value is discarded; the next stage only needs an emission to stop
                        // KMC.
                        return "";
                    })
                    .flatMap(s -> TupKmc.getInstance().stopKmc())
                    .subscribe(kmcResult -> {
                        // True is emitted only once the second stopKmc result arrives.
                        emitter.onNext(true);
                        emitter.onComplete();
                    }, throwable -> {
                        // Any stage failure, including a failed asset read or a JSON getString
                        // error, ends the outer Observable with onError.
                        HCLog.i(TAG, throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<String> decryptPassword(String oldPassword, String salt, String encodedIV) {
        // encodedIV is KMC cipher text; decryptKMC recovers the plain IV that then feeds key
        // derivation.
        return Observable.create(emitter -> TupKmc.getInstance().decryptKMC(encodedIV).flatMap(iv -> {
            if (iv != null && iv.getParam() != null && iv.getParam().has("PlainText")) {
                HCLog.i(TAG, "<encryptPassword> iv exist!");
                // The salt length is passed as saltLen and 32 as derivedKeyLen, e.g. a 16-char
                // salt gives getDeriveKey(salt, 16, 32, iv).
                return TupKmc.getInstance().getDeriveKey(salt, salt.length(), 32, iv.getParam().getString("PlainText"));
            }
            HCLog.i(TAG, "<encryptPassword> no iv!");
            // Without a recovered IV the overload taking no initial vector is used.
            return TupKmc.getInstance().getDeriveKey(salt, salt.length(), 32);
        }).flatMap(deriveKey -> {
            JSONObject deriveKeyParam = deriveKey.getParam();
            if (deriveKeyParam != null && deriveKeyParam.has("derivedkey")) {
                HCLog.i(TAG, "<encryptPassword> derive key created");
                String derivedkey = deriveKeyParam.getString("derivedkey");
                // The salt is passed as decrypt's initialVector argument, matching
                // encryptPassword, which passes the salt to encrypt in the same place.
                return TupKmc.getInstance().decrypt(oldPassword.toString(), derivedkey, salt);
            }
            // No derived key means the chain fails and the error reaches subscribers.
            return Observable.error(new IllegalStateException("no derived key"));
        }).subscribe(resultProxyPwd -> {
            // A missing or JSON-null PlainText emits "" instead of an error, so callers must treat
            // an empty string as a failed decryption.
            if (resultProxyPwd == null || resultProxyPwd.getParam() == null || !resultProxyPwd.getParam().has("PlainText") ||
                    resultProxyPwd.getParam().isNull("PlainText")) {
                HCLog.i(TAG, "<encryptPassword> pwd decrypt fail");
                emitter.onNext("");
            } else {
                HCLog.i(TAG, "<encryptPassword> pwd decrypt succeed");
                emitter.onNext(resultProxyPwd.getParam().getString("PlainText"));
            }
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
            emitter.onError(throwable);
        }));
    }

    @Override
    public Observable<ProxyPassword> encryptPassword(String plaintext){
        return Observable.create(emitter -> {
            // These holders are filled inside lambdas; encTupResult is a one-element array so the
            // encrypt result can be read after the later encryptKmc stage.
            StringBuffer salt = new StringBuffer();
            StringBuffer encodedIv = new StringBuffer();
            final TupResult[] encTupResult = new TupResult[1];

            // Two 16-length random values are fetched in order: the first becomes the IV, the
            // second the salt.
            TupKmc.getInstance().getRealRandom(16).flatMap(result -> {
                if (null != result && 0 == result.getResult() && result.getParam().has("realrandom")) {
                    // When the first request fails, encodedIv stays empty and the chain goes on.
                    encodedIv.append(result.getParam().getString("realrandom"));
                }
                return TupKmc.getInstance().getRealRandom(16);
            }).flatMap(res -> {
                if (null != res && 0 == res.getResult() && res.getParam().has("realrandom")) {
                    salt.append(res.getParam().getString("realrandom"));
                    // Uses the same 32 length and argument order as decryptPassword, so the same
                    // salt and IV reproduce the key there.
                    return TupKmc.getInstance().getDeriveKey(salt.toString(), salt.length(), 32, encodedIv.toString());
                } else {
                    // When the salt request fails, an empty salt of length 0 and no IV are used,
                    // and the emitted salt is empty.
                    return TupKmc.getInstance().getDeriveKey("", 0,32);
                }
            }).flatMap(dkey -> TupKmc.getInstance().encrypt(plaintext, dkey.getParam().getString("derivedkey"), salt.toString()))
                    .flatMap(pwd -> {
                        encTupResult[0] = pwd;
                        // Only the IV goes through KMC encryption; its cipher text is what
                        // decryptPassword later takes as encodedIV.
                        return TupKmc.getInstance().encryptKmc(encodedIv.toString());
                    })
                    .subscribe(kmcResult -> {
                        String iv = "";
                        if (null != kmcResult && null != kmcResult.getParam() && kmcResult.getParam().has("CiperText")) {
                            iv = kmcResult.getParam().getString("CiperText");
                        }
                        // The KMC result key is read as "CiperText" but the encrypt result key as
                        // "CipherText". Without CipherText an empty ProxyPassword is emitted
                        // rather than an error.
                        if (null != encTupResult[0] && null != encTupResult[0].getParam() && encTupResult[0].getParam().has("CipherText") && !encTupResult[0].getParam().isNull("CipherText")) {
                            emitter.onNext(ProxyPassword.newInstance(encTupResult[0].getParam().getString("CipherText"), salt.toString(), iv));
                        } else {
                            emitter.onNext(ProxyPassword.emptyInstance());
                        }
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }
}

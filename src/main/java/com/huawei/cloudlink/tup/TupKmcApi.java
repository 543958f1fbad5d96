package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.annotation.HookNotNeeded;

import io.reactivex.Observable;

/**
 * Each call returns the native result wrapped in TupResult; keys such as PlainText, CiperText,
 * realrandom and derivedkey are read from its param by callers.
 */
public interface TupKmcApi {
    /**
     * startKmc
     *
     * @param kmcLogPath logPath
     * @param kmcStorePath storePath
     * @param kmcStoreBakPath backupPath
     * @return Observable TupResult
     */
    Observable<TupResult> startKmc(String  kmcLogPath , String  kmcStorePath, String  kmcStoreBakPath);

    /**
     * stopKmc
     *
     * @return Observable TupResult
     */
    Observable<TupResult> stopKmc();

    /**
     * encryptKmc
     *
     * @param plaintextFactorKey plaintext factor key
     * @return Observable TupResult
     */
    Observable<TupResult> encryptKmc(String plaintextFactorKey );

    /**
     * decrypt KMC
     *
     * @param cipherFactorKey cipher factor key
     * @return Observable TupResult
     */
    @HookDisable
    Observable<TupResult> decryptKMC(String cipherFactorKey);

    /**
     * getRealRandom
     *
     * @param  length length
     * @return Observable TupResult
     */
    Observable<TupResult> getRealRandom(int  length);

    /**
     * getDeriveKey
     *
     * @param passWord password
     * @param saltLen Length
     * @param derivedKeyLen Length
     * @param initialVector Vector
     * @return Observable TupResult
     */
    Observable<TupResult> getDeriveKey(String passWord, int saltLen, int derivedKeyLen, String initialVector);

    /**
     * getDeriveKey
     *
     * @param passWord password
     * @param saltLen Length
     * @param derivedKeyLen Length
     * @return Observable TupResult
     */
    Observable<TupResult> getDeriveKey(String passWord, int saltLen, int derivedKeyLen);

    /**
     * encrypt
     *
     * @param  plainText plainText
     * @param derivedKey dKey
     * @param  initialVector initialVector
     * @return Observable TupResult
     */
    Observable<TupResult> encrypt(@HookNotNeeded String  plainText, String derivedKey, String initialVector);

    /**
     * decrypt
     *
     * @param  cipherText cipherText
     * @param derivedKey dKey
     * @param  initialVector initialVector
     * @return Observable TupResult
     */
    Observable<TupResult> decrypt(String  cipherText, String derivedKey, String initialVector);
}

/*
 * Wraps key management commands as TUP requests under module MODULE_KMC. Each method names one
 * command and packs its arguments into a JSON object with json, and the caller subscribes to the
 * returned Observable for the reply. Start and stop take no arguments and pass null as the
 * parameters.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupKmcApi;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

/**
 * Key management requests to the TUP security module.
 */
public class TupKmc extends TupApiBase implements TupKmcApi {
    private static final int MODULE_KMC = 70;

    TupKmc() {
        super(MODULE_KMC);
    }

    public static TupKmcApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupKmc.class, true);
    }

    @Override
    public Observable<TupResult> startKmc(String kmcLogPath, String kmcStorePath, String kmcStoreBakPath) {
        return request("tup_kmc_start", json("logPath", kmcLogPath, "storePath", kmcStorePath, "storeBakPath", kmcStoreBakPath));
    }

    @Override
    public Observable<TupResult> stopKmc() {
        return request("tup_kmc_stop", null);
    }

    @Override
    public Observable<TupResult> encryptKmc(String plaintextFactorKey) {
        return request("tup_kmc_encrypt", json("PlainText", plaintextFactorKey));
    }

    @Override
    public Observable<TupResult> decryptKMC(String cipherFactorKey) {
        return request("tup_kmc_decrypt", json("CipherText", cipherFactorKey));
    }

    @Override
    public Observable<TupResult> getRealRandom(int length) {
        return request("tup_kmc_get_real_random", json("length", length));
    }

    @Override
    public Observable<TupResult> getDeriveKey(String passWord, int saltLen, int derivedKeyLen, String initialVector) {
        // Both getDeriveKey overloads send the same command. This one adds the initial vector
        // under "iv", while the shorter overload leaves that key out of the request entirely.
        return request("tup_kmc_get_derive_key", json("password", passWord, "saltLen", saltLen,
            "derivedKeyLen", derivedKeyLen, "iv", initialVector));
    }

    @Override
    public Observable<TupResult> getDeriveKey(String passWord, int saltLen, int derivedKeyLen) {
        return request("tup_kmc_get_derive_key", json("password", passWord, "saltLen", saltLen,
            "derivedKeyLen", derivedKeyLen));
    }

    @Override
    public Observable<TupResult> encrypt(String plainText, String derivedKey, String initialVector) {
        // Keys are sent exactly as written, with PlainText capitalised beside lowercase derivedkey
        // and iv. Changing a key's spelling or case changes what the command receives.
        return request("tup_kmc_aes_encrypt", json("PlainText", plainText, "derivedkey", derivedKey, "iv", initialVector));
    }

    @Override
    public Observable<TupResult> decrypt(String cipherText, String derivedKey, String initialVector) {
        return request("tup_kmc_aes_decrypt", json("CipherText", cipherText, "derivedkey", derivedKey, "iv", initialVector));
    }
}

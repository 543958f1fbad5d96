package com.huawei.cloudlink.security;

import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.cloudlink.tup.model.TupResult;

import io.reactivex.Observable;

/**
 * KmcApi
 */
public interface KmcApi {

    /**
     * 启动KMC
     *
     * @return Observable TupResult
     */
    Observable<TupResult> startKmc();

    /**
     * 启动KMC
     *
     * @param kmcPath kmc路径
     * @return Observable TupResult
     */
    Observable<TupResult> startKmc(String kmcPath);

    /**
     * 升级KMC
     *
     * @return Observable Boolean
     */
    Observable<Boolean> updateKmc();

    /**
     * decryptPassword
     *
     * @param oldPassword password
     * @param salt salt
     * @param encodedIV iv
     * @return Observable String
     */
    Observable<String> decryptPassword(String oldPassword, String salt, String encodedIV);

    /**
     * encryptPassword
     *
     * @param plainText password
     * @return Observable ProxyPassword
     */
    Observable<ProxyPassword> encryptPassword(String plainText);
}

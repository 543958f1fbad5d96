/*
 * Tracks whether the privacy agreement is signed and current, records acceptance or refusal with
 * optional upload, fetches the latest version, and gives per-language policy and service URLs.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.login.model.PrivacyModel;

import io.reactivex.Observable;

/**
 * 隐私协议
 */
public interface PrivacyApi {

    //是否已经同意
    boolean isSign();

    //本地是否最新版本(本地是否需要更新)
    boolean isSignLatest();

    //同意
    void sign(boolean upload);

    //不同意
    void refuseSign(boolean upload );

    //获取
    Observable<PrivacyModel> getLatestVersion();

    //上传
    Observable<String> uploadSignVersion(String versionNum, boolean isAccept);

    String getPrivacyUrl(String language);
    String getServiceUrl(String language);
}

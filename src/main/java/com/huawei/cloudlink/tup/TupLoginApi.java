package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;

import io.reactivex.Observable;

public interface TupLoginApi {
    /**
     * download apk
     *
     * @param savePath       apk save path
     * @param url            download url
     * @param overwrite      need delete old file
     * @param connectTimeout connect Timeout
     */
    Observable<TupResult> downloadUpgradeFile(String savePath, String url, boolean overwrite, long connectTimeout);

    /**
     * Request timeout is given in timeoutTime.
     */
    Observable<TupResult> queryVersionInfo(String queryUrl, int businessType, String clientVer, String clientType, String clientVerCode, int timeoutTime);

    Observable<TupResult> getUploadInfo(String uploadUrl, int fileType, int businessType, String uid, String savePath, int timeoutTime);

    Observable<TupResult> registerServerCollectLog();
}

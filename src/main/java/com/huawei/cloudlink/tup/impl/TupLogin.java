/*
 * Issues login module requests (module MODULE_LOGIN) for upgrade checks, upgrade file downloads,
 * upload address lookup and registering server log collection. Each method builds a JSON parameter
 * object and returns the Observable from request. Only the download passes an extra notify code,
 * DOWNLOAD_PROGRESS_NOTIFY, to that call.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupLoginApi;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

/**
 * Requests to the TUP login module: upgrade queries and downloads, log upload addresses.
 */
public class TupLogin extends TupApiBase implements TupLoginApi {
    private static final int MODULE_LOGIN = 10;
    private static final int DOWNLOAD_PROGRESS_NOTIFY = 360488;

    TupLogin() {
        super(MODULE_LOGIN);
    }

    public static TupLogin getInstance() {
        // TupIm, TupKmc and TupPrivateDB pass true here and return their interface type. This
        // lookup passes false and returns the concrete TupLogin type.
        return ApiFactory.getInstance().getApiInstance(TupLogin.class, false);
    }

    /**
     * Emits the progress notifies, then the final result notify.
     */
    @Override
    public Observable<TupResult> downloadUpgradeFile(String savePath, String url, boolean overwrite, long connectTimeout) {
        return request("tup_login_download_upgrade_file", json("savePath", savePath, "url", url,
            "overwrite", overwrite, "connectTimeout", connectTimeout), DOWNLOAD_PROGRESS_NOTIFY);
    }

    @Override
    public Observable<TupResult> queryVersionInfo(String queryUrl, int businessType, String clientVer,
        String clientType, String clientVerCode, int timeoutTime) {
        // The timeoutTime argument goes out under the key "timeout", here and in getUploadInfo
        // alike.
        return request("tup_login_query_version_info", json("queryUrl", queryUrl, "businessType", businessType,
            "clientVer", clientVer, "clientType", clientType, "clientVerCode", clientVerCode, "timeout", timeoutTime));
    }

    @Override
    public Observable<TupResult> getUploadInfo(String uploadUrl, int fileType, int businessType, String uid,
        String savePath, int timeoutTime) {
        return request("tup_login_get_upload_info", json("uploadUrl", uploadUrl, "fileType", fileType,
            "businessType", businessType, "uid", uid, "savePath", savePath, "timeout", timeoutTime));
    }

    @Override
    public Observable<TupResult> registerServerCollectLog() {
        return request("tup_login_register_server_collect_log", null);
    }
}

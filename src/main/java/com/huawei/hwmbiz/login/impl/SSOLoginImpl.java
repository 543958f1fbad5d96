/*
 * Asks the server for SSO authorization info for an account given either as a company domain or as
 * a user name. The server address comes from LoginSettingCache, and buildUrl adds it to a fixed
 * REST path. A response with returnCode "0" yields its "data" string; every other outcome is
 * turned into a BizException. The account is checked before any cache read or network request.
 */
package com.huawei.hwmbiz.login.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.login.SSOLoginApi;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.SSOLoginType;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;

public class SSOLoginImpl implements SSOLoginApi {
    private static final String TAG = SSOLoginImpl.class.getSimpleName();

    /**
     * Ends with '?' so that buildUrl can append the query parameters directly.
     */
    private static final String ssoLoginPath = "/rest/usg/sso/v1/auth/authorizeInfo?";

    private Application mApplication;

    public static synchronized SSOLoginApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(SSOLoginImpl.class, application, true);
    }

    public SSOLoginImpl(Application application) {
        this.mApplication = application;
    }

    @Override
    public Observable<String> ssoLoginRequest(String account, SSOLoginType type) {
        return Observable.create(emitter -> {
            // An empty or null account fails with an argument error before any cache read or
            // request.
            if (TextUtils.isEmpty(account)) {
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            // The request is built only once the cache emits its data, which holds the server
            // address.
            LoginSettingCache.getInstance(mApplication)
                    .getCacheDataAsyncBlock()
                    .subscribe(cacheData -> RxHttp.get(buildUrl(cacheData.getServerAddress(), account, type)).asString().subscribe(string -> {
                        HCLog.i(TAG, "sso login return");
                        JSONObject jsonObject = new JSONObject(string);
                        // A response without returnCode is treated as an unknown server error.
                        if (!jsonObject.has("returnCode")) {
                            emitter.onError(new BizException(Error.Common_Api_ServerUnknowError));
                            return;
                        }
                        String code = jsonObject.getString("returnCode");
                        if ("0".equals(code)) {
                            String returnMessage = jsonObject.getString("data");
                            emitter.onNext(returnMessage);
                        } else if ("206010023".equals(code)) {
                            emitter.onError(new BizException(Error.Login_SSOLogin_RequestUrlNoSupport));
                        } else {
                            emitter.onError(new BizException(Error.Common_Api_ServerUnknowError));
                        }
                    }, e -> {
                        HCLog.e(TAG, "sso login error :" + e.toString());
                        // Network failures and a body that cannot be parsed as JSON (the parse
                        // exception is raised inside onNext) both end up here as the generic
                        // server error.
                        emitter.onError(new BizException(Error.Common_Api_ServerUnknowError));
                    }), e -> HCLog.e(TAG, e.toString()));
        });
    }

    /**
     * For a company-domain login the account fills domain and username stays blank; for any other
     * type it is the reverse. clientType=1 is always appended. For example, a domain account
     * "corp" produces "?domain=corp&username=&clientType=1" after the path.
     */
    private String buildUrl(String serverAddr, String account, SSOLoginType loginType) {
        StringBuilder stringBuilder = new StringBuilder();

        if (loginType == SSOLoginType.ssoLoginTypeCompanyDomain) {
            stringBuilder.append("https://");
            stringBuilder.append(serverAddr);
            stringBuilder.append(ssoLoginPath);
            stringBuilder.append("domain=").append(account).append("&username=&clientType=1");
        } else {
            stringBuilder.append("https://");
            stringBuilder.append(serverAddr);
            stringBuilder.append(ssoLoginPath);
            stringBuilder.append("domain=&username=").append(account).append("&clientType=1");
        }
        return stringBuilder.toString();
    }
}

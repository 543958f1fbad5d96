/*
 * Validates the conference ID (digits only) and the random value (letters or digits only), then
 * reads the cached login setting and sends a GET to that server's anonymous auth endpoint, with
 * the random value as the X-Password header and the conference ID as a query parameter. The JSON
 * reply must carry a non-empty siteUrl and random; these and the optional idPrefix go to a
 * LinkJoinConfAction, which receives the same join parameters and callback and runs the join.
 * Every failure reaches the callback through onFailed on the main thread, and a server error code
 * with the expected prefix is turned into a specific Error.
 */
package com.huawei.cloudlink.openapi.api.action;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmconf.presentation.interactor.JoinConfInteractor;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * 访问认证动作类
 *
 */
public class AnonymousAuthAction implements IAction {

    private static final String TAG = JoinConfAction.class.getSimpleName();

    /**
     * The two placeholders are filled in order with the server address and the server port from
     * LoginSetting.
     */
    private String authUrlFormat = "https://%s:%s/v1/mmc/management/conferences/anonymous/auth";

    private JoinConfParam joinParam;

    /**
     * 加入会议回调接口
     */
    private HwmCancelableCallBack<Void> callback;

    /**
     * The callback may be null; each notification path checks for that before posting to the main
     * thread.
     */
    public AnonymousAuthAction(JoinConfParam joinParam, JoinConfInteractor interactor, HwmCancelableCallBack<Void> callback) {
        this.joinParam = joinParam;
        this.callback = callback;
    }


    @Override
    public void actionPerformed() {
        HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(joinParam.getConfId()));
        // The checks run in order, so the first failure wins: ID "12a3" is rejected before the
        // random value is looked at.
        if (!StringUtil.onlyContainNum(joinParam.getConfId())) {
            HCLog.i(TAG, "confId contain other character");
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(this::notifyIdNotNumeric);
            }
        } else if (!StringUtil.onlyContainNumOrLetter(joinParam.getRandom())) {
            HCLog.i(TAG, "random contains illegal character!");
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(this::notifyRandomIllegal);
            }
        } else {
            // The cache emits a LoginSetting, flatMap turns it into the HTTP request, and the
            // reply is handled on the main thread. In RxJava 2 an exception thrown by the success
            // handler, such as a JSONException from parsing, is passed to the error handler, so
            // both network and parse failures end in handleAuthError.
            LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .flatMap(this::requestAnonymousAuth)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuthResponse, this::handleAuthError);
        }
    }

    private void notifyRandomIllegal() {
        callback.onFailed(Error.Common_Api_ArgsError.getCode(), "Random只能由字母或数字组成！");
    }

    private void notifyIdNotNumeric() {
        callback.onFailed(Error.Common_Api_ArgsError.getCode(), "会议id只能由数字组成！");
    }

    private ObservableSource<String> requestAnonymousAuth(LoginSetting loginSetting) throws Exception {
        return RxHttp.get(String.format(authUrlFormat, loginSetting.getServerAddress(), loginSetting.getServerPort()))
            .setHeader("X-Password", joinParam.getRandom())
            .setHeader("Content-Type", "application/json")
            .add("conferenceID", joinParam.getConfId())
            .asString();
    }

    private void onAuthResponse(String body) throws Exception {
        parseAndJoin(body);
    }

    private void handleAuthError(Throwable throwable) throws Exception {
        HCLog.e(TAG, throwable.toString());
        resolveServerError(throwable);
    }

    /**
     * Only an HttpStatusCodeException whose error code starts with "MMC.1" yields a specific
     * Error, and the first five characters are cut before the lookup, e.g. "MMC.1xyz" gives "xyz".
     * Any other throwable leaves error null, which notifyServerError reports as an unknown server
     * error with an empty message.
     */
    private void resolveServerError(Throwable throwable) {
        Error error = null;
        if (throwable instanceof HttpStatusCodeException) {
            HttpStatusCodeException statusCodeException = (HttpStatusCodeException) throwable;
            if (!TextUtils.isEmpty(statusCodeException.getErrorCode()) && statusCodeException.getErrorCode().startsWith("MMC.1")) {
                ServerException serverException = new ServerException(statusCodeException.getErrorCode().substring(5));
                error = serverException.getError();
            }
        }
        if (callback != null) {
            // The lambda needs an effectively final copy, because error may be reassigned above.
            Error finalError = error;
            HwmContext.getInstance().runOnMainThread(() -> notifyServerError(finalError));
        }
    }

    private void notifyServerError(Error error) {
        if (error == null) {
            callback.onFailed(Error.Common_Api_ServerUnknowError.getCode(), "");
        } else {
            callback.onFailed(error.getCode(), error.getMessage());
        }
    }

    /**
     * Both random and siteUrl must be non-empty, while idPrefix may stay null. The fourth argument
     * is true when no user is logged in.
     */
    private void parseAndJoin(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        AuthInfo authInfo = parseAuthInfo(jsonObject);
        if (TextUtils.isEmpty(authInfo.random) || TextUtils.isEmpty(authInfo.siteUrl)) {
            HCLog.e(TAG, "cannot get random and siteUrl!");
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(this::notifyQueryFailed);
            }
        } else {
            LinkJoinConfAction linkJoinConfAction = new LinkJoinConfAction(authInfo.siteUrl, authInfo.random, authInfo.idPrefix, !LoginStatusCache.isLogin(), joinParam, callback);
            linkJoinConfAction.actionPerformed();
        }
    }

    private void notifyQueryFailed() {
        callback.onFailed(Error.Common_Api_ServerUnknowError.getCode(), "查询链接入会参数失败！");
    }

    /**
     * Keys that are absent leave their field null. Null and empty values are both rejected later
     * by TextUtils.isEmpty.
     */
    private AuthInfo parseAuthInfo(JSONObject jsonObject) {
        AuthInfo result = new AuthInfo();
        if (jsonObject.has("siteUrl")) {
            result.siteUrl = jsonObject.optString("siteUrl", "");
        }
        if (jsonObject.has("random")) {
            result.random = jsonObject.optString("random", "");
        }
        if (jsonObject.has("idPrefix")) {
            result.idPrefix = jsonObject.optString("idPrefix", "");
        }
        return result;
    }


    /**
     * Holds the three values read from the auth reply; each is null until its key is found.
     */
    private static class AuthInfo {
        String random = null;

        String siteUrl = null;

        String idPrefix = null;
    }
}

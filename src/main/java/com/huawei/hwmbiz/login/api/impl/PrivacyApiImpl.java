/*
 * Manages the user's privacy-statement agreement: it fetches the latest statement version from the
 * privacy server, records signing or refusal, and uploads the decision. All state lives in the
 * mjet_preferences store. getLatestVersion saves the statement URLs and the newest version under
 * privacy_not_sign_version. sign copies that value into privacy_version and resets
 * PRIVACY_IS_UPLOAD. uploadSignVersion posts the decision and then sets PRIVACY_IS_UPLOAD, so the
 * same sign is not sent twice. The UI language is fixed in the constructor and selects which
 * stored URL the getters return and the Accept-Language of the upload.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.nio.charset.Charset;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;

public class PrivacyApiImpl implements PrivacyApi {
    final private static String TAG = PrivacyApiImpl.class.getSimpleName();
    /**
     * Set once in the constructor, so a later locale change is not picked up by the URL getters or
     * the upload language.
     */
    private boolean isChinese;
    private Application mApplication;
    /**
     * Device identifier sent as X-Request-ID on both requests and as deviceId in the sign body.
     */
    private String androidId;
    /**
     * Language whose code goes into Accept-Language and into the tracking args of the sign upload.
     */
    private PrivacyModel.LanguageType language;
    /**
     * Working field that sign, refuseSign and isSignLatest refresh from preferences before each
     * use.
     */
    private String notSignPrivacyVersion;

    public PrivacyApiImpl(Application application) {
        this.mApplication = application;
        this.androidId = DeviceUtil.getAndroidId(mApplication);
        Locale currentLocal = LanguageUtil.getSelectedLocale(mApplication);
        // Compares the string forms of the locales, so only an exact zh_CN match counts as
        // Chinese; zh_TW or plain zh select English.
        isChinese = currentLocal.toString().equals(Locale.SIMPLIFIED_CHINESE.toString());
        // initialize default language type
        this.language = isChinese ? PrivacyModel.LanguageType.Chinese : PrivacyModel.LanguageType.English;
    }

    /**
     * Delegates to ApiFactory, keyed by this class; the method is synchronized on the class.
     */
    public static synchronized PrivacyApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(PrivacyApiImpl.class, application, true);
    }

    /**
     * get the privacy model from privacy server
     */
    @Override
    public Observable<PrivacyModel> getLatestVersion() {
        // Every outcome, failures included, is emitted through onNext as a PrivacyModel. Errors
        // travel as a message string inside the model, never through onError.
        return Observable.create((ObservableOnSubscribe<PrivacyModel>)
                emitter -> LoginSettingCache.getInstance(mApplication)
                        .getCacheDataAsyncBlock()
                        .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(loginSetting -> {
                            if (loginSetting != null) {
                                String url = String.format("https://%s:%s/v1/usg/acs/privacy/latestversion",
                                        loginSetting.getServerAddress(),
                                        loginSetting.getServerPort());
                                // A GET request carrying the device id header and privacyType 0 as
                                // a parameter; the string body is parsed as JSON below.
                                RxHttp
                                        .get(url)
                                        .addHeader("X-Request-ID", androidId)
                                        .add("privacyType", 0)
                                        .asString()
                                        .subscribe(s -> {
                                            try {
                                                JSONObject object = new JSONObject(s);
                                                // A body without version is reported as a response
                                                // error, and no stored preference is touched.
                                                if (!object.has("version")) {
                                                    emitter.onNext(new PrivacyModel("response error"));
                                                } else {
                                                    // update new version
                                                    PrivacyModel privacyModel;
                                                    // getString throws JSONException when any of the
                                                    // four URL keys is missing. In that case the
                                                    // exception text is emitted and none of the values
                                                    // is saved, because every read happens before the
                                                    // first save.
                                                    String version = object.getString("version");
                                                    String serviceProtocolUrl = object.getString("serviceProtocolUrl");
                                                    String serviceProtocolUrlEn = object.getString("serviceProtocolUrlEn");
                                                    String privacyFileUrl = object.getString("privacyFileUrl");
                                                    String privacyFileUrlEn = object.getString("privacyFileUrlEn");
                                                    HCLog.i(TAG, "getLatestVersion" + version);

                                                    // The URLs are stored per language, so getPrivacyUrl
                                                    // and getServiceUrl can return them later without a
                                                    // network call.
                                                    PreferenceUtils.asyncSave("mjet_preferences", "service_url_ch"
                                                            , serviceProtocolUrl, mApplication);
                                                    PreferenceUtils.asyncSave("mjet_preferences", "service_url_en"
                                                            , serviceProtocolUrlEn, mApplication);
                                                    PreferenceUtils.asyncSave("mjet_preferences", "privacy_url_ch"
                                                            , privacyFileUrl, mApplication);
                                                    PreferenceUtils.asyncSave("mjet_preferences", "privacy_url_en"
                                                            , privacyFileUrlEn, mApplication);

                                                    // Built from the same five values that were just
                                                    // stored.
                                                    privacyModel = new PrivacyModel(version
                                                            , serviceProtocolUrl
                                                            , serviceProtocolUrlEn
                                                            , privacyFileUrl
                                                            , privacyFileUrlEn);
                                                    // update latest version not sign
                                                    PreferenceUtils.asyncSave("mjet_preferences", "privacy_not_sign_version"
                                                            , version, mApplication);
                                                    // The fetched version only becomes pending here. It
                                                    // turns into the signed version when sign is called,
                                                    // and isSignLatest compares against it.
                                                    emitter.onNext(privacyModel);
                                                }
                                            } catch (JSONException e) {
                                                // Invalid JSON or a missing URL key ends here, with
                                                // the exception text as the model's message.
                                                emitter.onNext(new PrivacyModel(e.toString()));
                                            }
                                        }, throwable -> emitter.onNext(new PrivacyModel(throwable.toString())));
                            } else {
                                // Without login settings no request is made.
                                HCLog.i(TAG, "loginSetting is null");
                                emitter.onNext(new PrivacyModel("loginSetting is null"));
                            }
                        }, throwable -> emitter.onNext(new PrivacyModel(throwable.toString())))
        );
    }

    /**
     * upload sign info to privacy server
     *
     * @param version:    sign version
     * @param acceptSign: true - accept / false - reject
     */
    @Override
    public Observable<String> uploadSignVersion(String version, boolean acceptSign) {
        // read current version
        String signVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", mApplication);
        // read whether the sign has already been uploaded
        boolean isUpload = PreferenceUtils.read("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        HCLog.i(TAG, "[uploadSignVersion] signVersion" + signVersion);
        HCLog.i(TAG, "[uploadSignVersion] uploadVersion" + version);

        // signVersion and isUpload were read when uploadSignVersion was called, not on
        // subscription, so the skip check uses call-time values.
        return Observable.create((ObservableOnSubscribe<String>)
                emitter -> {
                    // Nothing is uploaded when no version was ever signed or the current sign was
                    // already uploaded; the emitter completes without a value in that case.
                    if (TextUtils.isEmpty(signVersion) || isUpload) {
                        // nothing signed yet or already uploaded
                        emitter.onComplete();
                        return;
                    }
                    // The request waits for contact request data, which supplies the host, port
                    // and token of the sign endpoint; a failure there goes straight to onError.
                    ContactRequestDepency
                            .waitContactRequestDepency(mApplication)
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .subscribe(requestDepency -> {
                                // The port is formatted with %d, so getPort must return an integer
                                // type or String.format throws.
                                String url = String.format("https://%s:%d/v1/usg/acs/privacy/sign",
                                        requestDepency.getHost(), requestDepency.getPort());
                                // The posted decision uses the version and acceptSign passed in;
                                // the stored signVersion only decides whether an upload happens.
                                // The stored token is Base64 text, decoded without line wrapping
                                // and read as UTF-8 to form X-Auth-Token.
                                RxHttp.postJson(url)
                                        .setJsonParams(
                                                new JSONObject()
                                                        .put("deviceId", androidId)
                                                        .put("version", version)
                                                        .put("acceptSign", acceptSign)
                                                        .put("privacyType", 0)
                                                        .toString()
                                        )
                                        .addHeader("X-Auth-Token", new String(Base64.decode(requestDepency.getToken(), Base64.NO_WRAP), Charset.forName("utf-8")))
                                        .addHeader("X-Request-ID", androidId)
                                        .addHeader("Accept-Language", language.getLanguage())
                                        .addHeader("Content-Type", "application/json")
                                        .addHeader("User-Agent", "welink-mobile")
                                        .asString()
                                        .subscribe(s -> {
                                            HCLog.i(TAG, "[uploadSignVersion] succeed.");
                                            // Only a non-null response marks the sign as uploaded.
                                            // This save is synchronous, so a later call reads true
                                            // and skips the upload.
                                            if (s != null) {
                                                PreferenceUtils.save("mjet_preferences", "PRIVACY_IS_UPLOAD", true, mApplication);
                                            }
                                            // 隐私接口调用情况上报ut
                                            HwmUtilSpecialParam param = new HwmUtilSpecialParam();
                                            // Tracked as an API event with arg2 success after any
                                            // response, null or not.
                                            param.setEventId(UTEventIdEnum.UT_API.getEventId());
                                            param.setArg1("ut_event_common_upload_privacy_sign");
                                            param.setArg2("success");
                                            JSONObject params = new JSONObject();
                                            try {
                                                // acceptSign is tracked as 1 or 0. On a
                                                // JSONException the fields already put are kept and
                                                // the event is still sent.
                                                params.put("acceptSign", acceptSign ? 1 : 0);
                                                params.put("version", version);
                                                params.put("languageType", language.getLanguage());
                                            } catch (JSONException e) {
                                                HCLog.e(TAG, "[uploadSignVersion]: " + e.toString());
                                            }
                                            param.setArgs(params.toString());
                                            CommonUtil.getInst().UTAddUserTrack(param);
                                            // On success the response is emitted; on failure a
                                            // tracking event is sent and the error is passed to
                                            // the emitter.
                                            emitter.onNext(s);
                                        }, throwable -> {
                                            // Failures are tracked with arg2 fail and the same
                                            // JSON fields, then passed to onError, where sign and
                                            // refuseSign log them.
                                            HCLog.i(TAG, "[uploadSignVersion] fail " + throwable.toString());
                                            HwmUtilSpecialParam param = new HwmUtilSpecialParam();
                                            param.setEventId(UTEventIdEnum.UT_API.getEventId());
                                            param.setArg1("ut_event_common_upload_privacy_sign");
                                            param.setArg2("fail");
                                            JSONObject params = new JSONObject();
                                            try {
                                                params.put("acceptSign", acceptSign ? 1 : 0);
                                                params.put("version", version);
                                                params.put("languageType", language.getLanguage());
                                            } catch (JSONException e) {
                                                HCLog.e(TAG, "[uploadSignVersion]: " + e.toString());
                                            }
                                            param.setArgs(params.toString());
                                            CommonUtil.getInst().UTAddUserTrack(param);
                                            emitter.onError(throwable);
                                        });
                            }, emitter::onError);
                });
    }

    /**
     * sign current version, then isSign will return true
     *
     * @param needUpload: upload sign info to privacy server
     */
    @Override
    public void sign(boolean needUpload) {
        HCLog.i(TAG, "sign accept");
        // update sign version
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        // The pending version becomes the signed one. An empty string is stored if
        // getLatestVersion never saved a version.
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_version", notSignPrivacyVersion, mApplication);
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_is_sign", true, mApplication);
        // Resetting the upload flag makes the new sign eligible for upload.
        PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        if (needUpload) {
            // Uploads the version just read, with acceptSign true; the outcome is only logged.
            uploadSignVersion(notSignPrivacyVersion, true).subscribe(s -> HCLog.e(TAG, "[uploadSignVersion] success: "),
                    throwable -> HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString()));
        } else {
            HCLog.i(TAG, "not need Upload");
        }
    }

    /**
     * reject current version
     *
     * @param needUpload: upload sign info to privacy server
     */
    @Override
    public void refuseSign(boolean needUpload) {
        HCLog.i(TAG, "sign refuse");
        // Refusal leaves privacy_version and privacy_is_sign unchanged; only the upload flag is
        // reset.
        PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        if (needUpload) {
            // Sent with acceptSign false. uploadSignVersion still skips it when no version was
            // ever signed, so a refusal before any sign is not posted.
            uploadSignVersion(notSignPrivacyVersion, false).subscribe(s -> HCLog.e(TAG, "[uploadSignVersion] success: "),
                    throwable -> HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString()));
        } else {
            HCLog.i(TAG, "not need Upload");
        }
    }

    /**
     * get privacy data privacy url
     */
    @Override
    public String getPrivacyUrl(String defaultValue) {
        // read from local
        return PreferenceUtils.read("mjet_preferences", isChinese ? "privacy_url_ch"
                        : "privacy_url_en",
                defaultValue, mApplication);
    }

    /**
     * get privacy data service url
     */
    @Override
    public String getServiceUrl(String defaultValue) {
        // read from local
        return PreferenceUtils.read("mjet_preferences", isChinese ? "service_url_ch"
                        : "service_url_en",
                defaultValue, mApplication);
    }

    /**
     * whether a version has been signed
     */
    @Override
    public boolean isSign() {
        // Set to true by sign and never cleared in this class, so it stays true after refuseSign.
        return PreferenceUtils.read("mjet_preferences", "privacy_is_sign", false, mApplication);
    }

    /**
     * isSign latest version true or false
     * <p>
     * compares the signed version with the latest fetched version; does not call getLatestVersion
     */
    @Override
    public boolean isSignLatest() {
        // Reads the version most recently fetched by getLatestVersion.
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        // read local privacy version
        String localVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", mApplication);
        // Example: signed 3 and fetched 3 gives true, while signed 3 and fetched 4 gives false. An
        // empty signed version gives false even when nothing was fetched.
        return !TextUtils.isEmpty(localVersion) && localVersion.equals(notSignPrivacyVersion);
    }

}

/*
 * Checks a version server for a newer app build, then downloads, verifies and installs it, and
 * reports state through EventBus events and RxJava Observables. Both checkUpgrade and
 * downloadUpgradeFileAgain go through queryUpgradeInfo. That method takes the server address, port
 * and uuid from the login caches and passes them to queryVersionInfo, which follows one redirect
 * if the server asks for it. downloadUpgradeFile consumes the TupLogin download stream: progress
 * notifications become sticky percentage events, and the final notification leads to verification,
 * user tracking and install in doUserTrackdownloadUpgradeFile. A static isDownloading flag, shared
 * across instances, is true while a download is running. All work starts only when a returned
 * Observable is subscribed.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupLoginApi;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.eventbus.UpgradeProgressState;
import com.huawei.hwmbiz.eventbus.UpgradeState;
import com.huawei.hwmbiz.eventbus.UpgradeStatusState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.login.api.UpgradeApi;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.UpgradeInfoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeImpl implements UpgradeApi
{
    private static final String TAG = UpgradeImpl.class.getSimpleName();
    
    /**
     * Platform identifier sent with every version query.
     */
    private static final String UPGRADE_PLATFORM = "cloudlink-android";
    
    /**
     * Server result code meaning the query must be repeated against the redirect_url inside
     * query_version_result.
     */
    private static final int QUERY_UPGRADE_INFO_REDIRECT = 38;
    
    /**
     * Notify codes from TupResult.getNotify that tell a download progress update apart from the
     * final download result.
     */
    private static final int DOWNLOAD_PROGRESS_NOTIFY_CODE = 360488;
    
    private static final int DOWNLOAD_RESULT_NOTIFY_CODE = 360489;
    
    /**
     * Static, so every instance sees the same value. It is set at the start of a download and
     * cleared on the final notification or on a stream error.
     */
    private static boolean isDownloading;

    private Application mApplication;

    /**
     * Synchronized on the class and delegated to ApiFactory, so callers share whatever instance
     * the factory hands out for this class and application.
     */
    public static synchronized UpgradeApi getInstance(Application application)
    {
        return ApiFactory.getInstance().getApiInstance(UpgradeImpl.class, application, true);
    }

    public UpgradeImpl(Application application)
    {
        mApplication = application;
    }

    @Override
    public boolean isDownloading()
    {
        return isDownloading;
    }

    /**
     * Wraps queryUpgradeInfo. Each result is also posted as a sticky UpgradeState, so subscribers
     * that register later still receive the latest check. Any query failure reaches the caller
     * only as BizException Upgrade_Query_Error.
     */
    @Override
    public Observable<UpgradeInfoModel> checkUpgrade(final boolean... withBusinessCheck)
    {
        HCLog.i(TAG, "checkUpgrade: start");
        return Observable.create(emitter -> {
            Observable<UpgradeInfoModel> observable = queryUpgradeInfo();
            observable.subscribe(result -> {
                // Absent varargs count as true. For example, checkUpgrade() posts true and
                // checkUpgrade(false) posts false.
                EventBus.getDefault().postSticky(new UpgradeState(result,
                    withBusinessCheck.length == 0 || withBusinessCheck[0]));
                emitter.onNext(result);
            }, e -> {
                HCLog.e(TAG, "checkUpgrade error:" + e.toString());
                emitter.onError(new BizException(Error.Upgrade_Query_Error));
            });
        });
    }

    /**
     * Emits one UpgradeInfoModel per query. Setters are applied only when the server reports a
     * newer version, so callers tell "upgrade available" apart by the download URL.
     */
    private Observable<UpgradeInfoModel> queryUpgradeInfo()
    {
        HCLog.i(TAG, "queryUpgradeInfo: start");
        // An array lets the zip lambda hand values to the flatMap lambda. The zip callback fills
        // it before flatMap runs, so the order of these steps matters.
        final String[] paramsStrs = new String[3];
        final String versionName = DeviceUtil.getVersionName(mApplication.getApplicationContext());
        Observable<UpgradeInfoModel> observable = Observable.create(emitter -> {
            // Waits for both the login settings and the uuid. The Boolean is only a completion
            // signal.
            Observable<Boolean> paramsObservables = Observable.zip(
                LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock(),
                LoginInfoCache.getInstance(mApplication).getUUid(),
                (setting, uuid) -> {
                    paramsStrs[0] = setting.getServerAddress();
                    paramsStrs[1] = setting.getServerPort();
                    paramsStrs[2] = uuid;
                    return true;
                });
            paramsObservables.flatMap(observer -> {
                // A missing or non-numeric port string makes parseInt throw, and the port stays 0.
                // For example, "abc" gives 0.
                int port = 0;
                try
                {
                    port = Integer.parseInt(paramsStrs[1]);
                }
                catch(NumberFormatException e)
                {
                    HCLog.e(TAG, " NumberFormatException " + e.toString());
                }
                return queryVersionInfo(paramsStrs[0], port, paramsStrs[2], UPGRADE_PLATFORM, versionName, 2);
            }).subscribe(result -> {
                // The model is filled only when result is 0, query_version_result exists,
                // is_consistent is absent or 0, and upgrading_version compares higher. If
                // upgrading_version is missing, getString throws and RxJava routes the exception
                // to the error callback below.
                UpgradeInfoModel model = new UpgradeInfoModel();
                // 服务端返回的查询结果
                if (result.has("result") && result.getInt("result") == 0)
                {
                    if(result.has("query_version_result"))
                    {
                        JSONObject jobj = result.getJSONObject("query_version_result");
                        // 判断是否是最新版本
                        if(!jobj.has("is_consistent")|| jobj.getInt("is_consistent") == 0)
                        {
                            // 判断是否是高版本
                            if(isHighVersion(versionName, jobj.getString("upgrading_version")))
                            {
                                // The opt getters yield "" or 0 for missing keys. The trial flag
                                // is true only when is_trial_version is exactly 1.
                                model.setDownloadUrl(jobj.optString("version_path"));
                                model.setDownloadVersion(jobj.optString("upgrading_version"));
                                model.setWhatsNewCHN(jobj.optString("version_description"));
                                model.setWhatsNewENG(jobj.optString("version_descriptionEn"));
                                model.setIsForceUpdate(jobj.optInt("is_force_upgrade"));
                                model.setTrialVersion(jobj.optInt("is_trial_version") == 1);
                            }
                        }
                        else
                        {
                            HCLog.i(TAG, "queryUpgradeInfo: queryVersionInfo result is consistent");
                        }
                    }
                }
                HCLog.i(TAG, model.toString());
                emitter.onNext(model);
            }, e -> {
                emitter.onError(e);
            });
        });
        return observable;
    }

    /**
     * Rejects an empty address, version or platform before any network call, although an empty
     * token is passed through. A non-redirect reply is emitted directly; a redirect reply triggers
     * one more query against the redirect host, and that second reply is emitted without checking
     * for another redirect.
     */
    private Observable<JSONObject> queryVersionInfo(String serverAddress, int serverPort, final String token, final String platform,
                                                  final String versionNum, int count)
    {
        HCLog.i(TAG, "queryVersionInfo: start");
        Observable<JSONObject> versionInfoObservable = Observable.create(emitter -> {
            if(TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(versionNum) || TextUtils.isEmpty(platform))
            {
                emitter.onError(new IllegalArgumentException("queryVersionInfo: param is null"));
                return;
            }
            final TupLoginApi tupLoginApi = TupLogin.getInstance();
            Observable<String> redirectObservable = tupLoginApi.queryVersionInfo(serverAddress, serverPort, token, platform,
                                                        versionNum, count).map(result ->{
                JSONObject jsonObject = result.getParam();
                // -1 is the default so that a reply without a result field can never match the
                // redirect code.
                int errorCode = -1;
                if(jsonObject.has("result"))
                {
                    errorCode = jsonObject.getInt("result");
                }
                if(errorCode == QUERY_UPGRADE_INFO_REDIRECT && jsonObject.has("query_version_result")
                    && jsonObject.getJSONObject("query_version_result").has("redirect_url")
                    && !TextUtils.isEmpty(jsonObject.getJSONObject("query_version_result").getString("redirect_url")))
                {
                    // The redirect URL flows on to the filter below. Every other reply is emitted
                    // right here, and the "" it returns is dropped by that filter.
                    return jsonObject.getJSONObject("query_version_result").getString("redirect_url");
                }
                else
                {
                    emitter.onNext(jsonObject);
                    return "";
                }
            });
            redirectObservable.filter(url -> !TextUtils.isEmpty(url)).flatMap(redirectUrl -> {
                URI uri = URI.create(redirectUrl);
                return tupLoginApi.queryVersionInfo(uri.getHost(), uri.getPort(), token, platform, versionNum, count);
            }).subscribe(result -> {
                emitter.onNext(result.getParam());
            }, emitter::onError);
        });
        return versionInfoObservable;
    }

    /**
     * Queries again and resumes the download from any partial file (isContinue is true). An empty
     * download URL posts progress -1 and completes without emitting.
     */
    @Override
    public Observable<Boolean> downloadUpgradeFileAgain()
    {
        HCLog.i(TAG, "downloadUpgradeFileAgain: start");
        return Observable.create(emitter -> {
            Observable<Boolean> downloadUpgradeFileObservable =
                queryUpgradeInfo().filter(upgradeInfoModel -> {
                    if(!upgradeInfoModel.getDownloadUrl().equals(""))
                    {
                        return true;
                    }
                    else
                    {
                        EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                        emitter.onComplete();
                        return false;
                    }
                }).flatMap(upgradeInfoModel -> {
                    // Records a user-track event with the installed and target versions before the
                    // download starts.
                    HwmUtilSpecialParam param = new HwmUtilSpecialParam();
                    param.setEventId(UTEventIdEnum.UT_UI.getEventId());
                    param.setArg1("ut_event_common_upgrade");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("oldVersion", DeviceUtil.getVersionName(mApplication.getApplicationContext()));
                    jsonObject.put("currentVersion", upgradeInfoModel.getDownloadVersion());
                    param.setArgs(jsonObject.toString());
                    CommonUtil.getInst().UTAddUserTrack(param);
                    return downloadUpgradeFile(upgradeInfoModel.getDownloadUrl(), true);
                });
            downloadUpgradeFileObservable.subscribe(result -> {
                emitter.onNext(result);
            }, error ->{
                HCLog.e(TAG, "downloadUpgradeFileAgain error:" + error.toString());
                // Every failure, including download errors, is collapsed into BizException
                // Upgrade_Download_Error.
                emitter.onError(new BizException(Error.Upgrade_Download_Error));
            }, () -> {
                HCLog.i(TAG, "downloadUpgradeFileAgain complete");
            });
        });
    }

    /**
     * Adds diagnostic fields to arg that compare the downloaded APK with the running app: size,
     * signature hash, package name, version and SDK levels. A missing file is recorded as fileSize
     * -1. On a JSONException the fields already written are kept and the error is only logged.
     */
    private void buildApkCheckParams(JSONObject arg, String apkPath)
    {
        if (arg == null || apkPath == null)
        {
            return;
        }
        File file = new File(apkPath);
        try
        {
            if (file.exists())
            {
                arg.put("fileSize", file.length());
            }
            else
            {
                arg.put("fileSize", -1);
            }
            arg.put("apk_sha256", DeviceUtil.getApkSigInfo(apkPath));
            arg.put("origin_sha256", DeviceUtil.getSignSHA256(mApplication));
            PackageInfo packageInfoFromApk = DeviceUtil.getPackageInfoFromApk(mApplication, apkPath);
            if (packageInfoFromApk != null)
            {
                arg.put("apk_packageName", packageInfoFromApk.packageName);
                arg.put("origin_packageName", mApplication.getPackageName());
                
                arg.put("apk_version", packageInfoFromApk.versionName);
                arg.put("origin_version", DeviceUtil.getVersionName(mApplication));
                
                ApplicationInfo applicationInfo = DeviceUtil.getApplicationInfoFromApk(mApplication, apkPath);
                if (applicationInfo != null)
                {
                    arg.put("apk_targetSdkVersion", applicationInfo.targetSdkVersion);
                    arg.put("origin_targetSdkVersion", mApplication.getApplicationInfo().targetSdkVersion);
                    // ApplicationInfo.minSdkVersion exists only from Android N (API 24), so older
                    // devices skip these two fields.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        arg.put("apk_minSdkVersion", applicationInfo.minSdkVersion);
                        arg.put("origin_minSdkVersion", mApplication.getApplicationInfo().minSdkVersion);
                    }
                }
            }
            else
            {
                arg.put("apk_package", "fail to get packageInfo");
            }
        }
        catch (JSONException e)
        {
            HCLog.e(TAG, "[buildApkCheckParams] " + e.getMessage());
        }
    }

    /**
     * Verifies the downloaded APK and finishes the user-track event started in
     * downloadUpgradeFile. The emitter may be null, and every emit is guarded for that. On success
     * it emits true, then starts the install. On failure it emits false and then the error, posts
     * progress -1 as a sticky event and posts status 1000.
     */
    private void doUserTrackdownloadUpgradeFile(String eventName, long startTime, String apkPath, String downloadUrl, ObservableEmitter<Boolean> emitter, CommonUtil util)
            throws JSONException
    {
        HwmUtilSpecialParam param = new HwmUtilSpecialParam();
        param.setEventId(UTEventIdEnum.UT_UI.getEventId());
        // Elapsed milliseconds since the event start, covering both the download and the
        // verification.
        param.setArg3(Long.toString(System.currentTimeMillis() - startTime));
        param.setArg1(eventName);
        JSONObject arg = new JSONObject();
        arg.put("downloadUrl", downloadUrl);
        if (DeviceUtil.verifyApk(mApplication, apkPath))
        {
            if (emitter != null)
            {
                emitter.onNext(true);
            }
            param.setArg2("success");
            arg.put("description", "apk verify success");
            buildApkCheckParams(arg, apkPath);
            param.setArgs(arg.toString());
            // The event name's length is passed alongside the name, matching the UTStartEvent call
            // in downloadUpgradeFile.
            util.UTFinishEvent(eventName, eventName.length(), param);
            // Install runs only after the success result has been emitted and the event has been
            // finished.
            DeviceUtil.installApk(mApplication, apkPath);
        }
        else
        {
            if (emitter != null)
            {
                emitter.onNext(false);
            }
            param.setArg2("failed");
            arg.put("description", "apk verify failed");
            buildApkCheckParams(arg, apkPath);
            param.setArgs(arg.toString());
            util.UTFinishEvent(eventName, eventName.length(), param);
            EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
            if (emitter != null)
            {
                emitter.onError(new BizException(Error.UPGRADE_APK_INVALID));
            }
            // Posted as a non-sticky event, so only subscribers registered at this moment receive
            // it.
            EventBus.getDefault().post(new UpgradeStatusState(1000));
        }
    }

    /**
     * Streams download notifications from TupLogin. An empty URL fails fast with
     * Upgrade_Download_Illegal_Argument, before the flag is set.
     */
    @Override
    public Observable<Boolean> downloadUpgradeFile(final String downloadUrl, final boolean isContinue)
    {
        HCLog.i(TAG, "downloadUpgradeFile: start");
        return Observable.create(emitter -> {
            if (downloadUrl.equals(""))
            {
                HCLog.e(TAG, "downloadUpgradeFile: downloadUrl is null");
                emitter.onError(new BizException(Error.Upgrade_Download_Illegal_Argument));
                return;
            }
            isDownloading = true;
            String upgradePath = FileUtil.getUpgradePath(mApplication);
            final String pathTemp = downloadUrl.replaceAll("//", "/");
            final String apkPath = upgradePath + "/" + pathTemp.substring(pathTemp.lastIndexOf("/") + 1);
            long startDownloadPos = 0;
            boolean newIsContinue = false;
            
            // A download resumes only when a non-empty partial file already exists. Otherwise it
            // starts from offset 0 with continue set to false.
            if (isContinue)
            {
                startDownloadPos = FileUtil.getFileSize(apkPath);
                HCLog.i(TAG, "downloadUpgradeFile: keep download, file size= " + startDownloadPos);
                if (startDownloadPos > 0)
                {
                    newIsContinue = true;
                }
            }
            TupLoginApi tupLoginApi = TupLogin.getInstance();
            final CommonUtil cloudLinkCommonUtil = CommonUtil.getInst();
            final String eventName = "ut_event_android_upgrade_verify";
            // The event is started before the download so that doUserTrackdownloadUpgradeFile can
            // finish it with the total elapsed time.
            cloudLinkCommonUtil.UTStartEvent(eventName, eventName.length());
            final long startTime = System.currentTimeMillis();
            Observable<TupResult> observable = tupLoginApi.downloadUpgradeFile(downloadUrl, upgradePath, newIsContinue,
                startDownloadPos);
            observable.subscribe(downloadResult -> {
                // The final notification always clears the flag. A missing or non-zero result
                // posts progress -1 and emits false without an error.
                if (downloadResult.getNotify() == DOWNLOAD_RESULT_NOTIFY_CODE)
                {
                    isDownloading = false;
                    if (!downloadResult.getParam().has("result") || downloadResult.getParam().getInt("result") != 0)
                    {
                        HCLog.i(TAG, "downloadUpgradeFile: failed");
                        EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                        emitter.onNext(false);
                    }
                    else
                    {
                        HCLog.i(TAG, "downloadUpgradeFile: start install new version, apk path = " + apkPath);
                        doUserTrackdownloadUpgradeFile(eventName,
                            startTime,
                            apkPath,
                            downloadUrl,
                            emitter,
                            cloudLinkCommonUtil);
                    }
                }
                else if (downloadResult.getNotify() == DOWNLOAD_PROGRESS_NOTIFY_CODE
                    && downloadResult.getParam().has("progress_info")
                    && downloadResult.getParam().getJSONObject("progress_info").has("cur_file_size")
                    && downloadResult.getParam().getJSONObject("progress_info").has("total_file_size"))
                {
                    // Progress notifications without both sizes are ignored.
                    double totalSize =
                        downloadResult.getParam().getJSONObject("progress_info").getDouble("total_file_size");
                    double curSize =
                        downloadResult.getParam().getJSONObject("progress_info").getInt("cur_file_size");
                    int percent = 0;
                    if (totalSize > 0 && curSize > 0)
                    {
                        // Integer percent, truncated. For example, 512 of 2048 bytes gives 25. It
                        // stays 0 unless both sizes are positive.
                        percent = new Double((curSize / totalSize * 100)).intValue();
                    }
                    HCLog.i(TAG,
                        "downloadUpgradeFile: curSize=" + curSize + ", totalSize=" + totalSize + ", percent="
                            + percent);
                    EventBus.getDefault().postSticky(new UpgradeProgressState(percent));
                }
            }, e -> {
                HCLog.e(TAG, "downloadUpgradeFile error:" + e.toString());
                // Clears the flag so that isDownloading does not stay true after a failed stream.
                isDownloading = false;
                emitter.onError(new BizException(Error.Upgrade_Download_Error));
            });
        });
    }

    /**
     * Compares dot-separated numeric segments from left to right, treating a missing segment as 0.
     * For example, "1.2" against "1.2.1" is true, "1.10" against "1.9" is false, and "1.2" against
     * "1.2.0" ends the loop and returns false. Empty or identical strings, or any non-numeric
     * segment, also return false.
     */
    private boolean isHighVersion(String currentVersion, String downloadVersion)
    {
        if(currentVersion.equals("") || downloadVersion.equals(""))
        {
            HCLog.i(TAG, "isHighVersion: same version");
            return false;
        }
        if(currentVersion.equals(downloadVersion))
        {
            HCLog.i(TAG, "isHighVersion: same version");
            return false;
        }
        String regex = "[.]";
        String[] curVer = currentVersion.split(regex);
        String[] forUpdateVer = downloadVersion.split(regex);
        int count = Math.max(curVer.length, forUpdateVer.length);
        try
        {
            for (int i = 0; i < count; i++)
            {
                int newVerTemp = 0;
                int oldVerTemp = 0;
                if (i < forUpdateVer.length)
                {
                    newVerTemp = Integer.parseInt(forUpdateVer[i]);
                }
                if (i < curVer.length)
                {
                    oldVerTemp = Integer.parseInt(curVer[i]);
                }
                if (newVerTemp > oldVerTemp)
                {
                    return true;
                }
                else if (newVerTemp < oldVerTemp)
                {
                    return false;
                }
            }
            return false;
        }
        catch (NumberFormatException e)
        {
            HCLog.e(TAG, "NumberFormatException : " + e.toString());
        }
        return false;
    }
}

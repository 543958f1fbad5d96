/*
 * Packs user feedback (description text, copied screenshots and, when asked, application logs)
 * into a timestamped zip and uploads it. The upload is either a multipart POST to an ops server
 * when one is configured, or a request for upload info through TupLogin followed by an HTTP PUT to
 * the URL it returns. Feedback and crash uploads build their zip through createFeedbackZip, which
 * stages files in a feedback/ folder, zips that folder into outputFile/ and then deletes it.
 * Several helpers block their thread on a CountDownLatch while cached login data is read. Progress
 * goes out as FeedbackProgressState events on EventBus, and outcomes are recorded as user-track
 * events.
 */
package com.huawei.hwmbiz.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.FeedbackProgressState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.feedback.model.FeedbackDTO;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;
import com.huawei.hwmbiz.feedback.model.ImportantLogEnum;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.ShareUtil;
import com.huawei.hwmlogger.HCLog;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Holds only the application and the output folder path. The staging folder and the log.zip it
 * writes are fixed paths, so two submissions running at the same time would use the same feedback/
 * staging folder.
 */
public class FeedbackApiImpl implements FeedbackApi {

    /**
     * Upper bound on the files with a dataconf name prefix that cutDataConfLog adds in quick mode.
     * Files whose names contain the oper_0 or agent_0 markers are added beyond this bound.
     */
    private static final int COUNT_MAX = 10;

    /**
     * Age limit for log files in milliseconds: 1296000000 ms is 15 days. deleteExpiredLog deletes
     * any file whose last-modified time lies further back than this.
     */
    private static final long TIME_MILLISECOND_THRESHOLD = 1296000000L;

    /**
     * Largest accepted feedback zip: 50 * 1024 * 1024 = 52428800 bytes. createFeedbackZip rejects
     * and deletes a bigger zip before any upload is tried.
     */
    private static final long MAX_PACKAGE_SIZE = 50 * 1024 * 1024;

    static final String TAG = FeedbackApiImpl.class.getSimpleName();

    private Application mApplication;

    /**
     * Folder for finished archives. Feedback, media-trace and crash zips are written here, and
     * uploadCrashLog clears old crash archives from it.
     */
    private String outputFilePath;

    public FeedbackApiImpl(Application application) {
        mApplication = application;
        // Computed once with a trailing slash, so later code builds zip paths by plain string
        // concatenation.
        outputFilePath = FileUtil.getExternalFilesDir(mApplication) + "/outputFile/";
    }

    public synchronized static FeedbackApi getInstance(Application application) {
        // Creation is handed to ApiFactory with this class and the application. The method is
        // synchronized on the class, so concurrent calls are serialized here.
        return ApiFactory.getInstance().getApiInstance(FeedbackApiImpl.class, application, true);
    }

    /**
     * 创建反馈zip包, 包含用户描述、图片以及(需要时)日志压缩包。
     *
     * @return 反馈压缩包路径
     */
    private Observable<String> createFeedbackZip(FeedbackModel feedbackModel, boolean isQuickFeedback) {
        // Description, images and the log flag are read when the Observable is built, not when it
        // is subscribed. Keyword and anonymity are read later, during zipping. The images list
        // must be non-null, because size() is called on it.
        String userDesc = feedbackModel.optUserDesc();
        String feedbackDesc = feedbackModel.getFeedbackDesc();
        List<String> imagesPathList = feedbackModel.optImagesPath();
        boolean isNeedUploadLog = feedbackModel.isNeedUploadLog();
        // Runs on whichever thread subscribes, and the work includes file copies, log compression
        // and the blocking lookup in getLogShowName. submitFeedback, submitFeedbackToOBS and
        // submitEmailFeedback subscribe it on the sub-thread scheduler. Success calls only onNext
        // with the zip path. Each failure ends with onError carrying its own Error code.
        return Observable.create(emitter -> {
            HCLog.i(TAG, "createFeedbackZip start. feedbackModel:" + feedbackModel.toString());
            // 用户没有输入描述也没有截图且不需要上传日志则不能提交反馈
            if (imagesPathList.size() == 0 && TextUtils.isEmpty(userDesc) && !isNeedUploadLog) {
                // The emptiness check uses the user description, but the text written to
                // feedback.txt comes from getFeedbackDesc. submitForwardlyFeedback fills that
                // field with the description plus phone and account lines.
                HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_ContentEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_ContentEmpty));
                return;
            }

            // Staging folder shared by every call. createFeedbackFile deletes and recreates it
            // before writing.
            String feedbackFileDir = FileUtil.getExternalFilesDir(mApplication) + "/feedback/";
            // 放入用户反馈
            if (!createFeedbackFile(feedbackDesc, imagesPathList, feedbackFileDir)) {
                HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_FeedbackFileCreateFailed.toString());
                emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCreateFailed));
                return;
            }
            // 处理log
            if (isNeedUploadLog) {
                // 放入log
                if (!handleLog(feedbackFileDir, isQuickFeedback)) {
                    HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_HandleLogFailed.toString());
                    emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_HandleLogFailed));
                    return;
                }
                // handleLog leaves log.zip in the log folder after copying it into the staging
                // folder. zip is a kept suffix in getValidSuffix, so the pruning passes would not
                // remove it; it is deleted here once the copy exists.
                File logPathFile = new File(Foundation.getLogger().getLogPath() + "log.zip");
                logPathFile.delete();
            } else {
                HCLog.i(TAG, "createFeedbackZip no need uploadLog");
            }

            // 打包feedback文件
            String feedbackZipPath = compressFeedbackFile(feedbackFileDir, feedbackModel.getKeyword(),
                feedbackModel.isAnonymous());
            // The staging folder is deleted whether compression succeeded or not. An empty path
            // from compressFeedbackFile is the only failure signal.
            FileUtil.deleteAllFiles(new File(feedbackFileDir));
            if (TextUtils.isEmpty(feedbackZipPath)) {
                HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed.toString());
                emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                return;
            }

            // 校验压缩包大小
            long fileSize = FileUtil.getFileSize(feedbackZipPath);
            // Example: a 60 MiB zip (62914560 bytes) exceeds 52428800. The caller gets
            // ZipSizeExceedLimit, a failure user-track event is sent and the zip is deleted. The
            // error is emitted before the tracking and cleanup run.
            if (fileSize > MAX_PACKAGE_SIZE) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipSizeExceedLimit.toString());
                BizException e = new BizException(Error.Feedback_UploadFeedbackZip_ZipSizeExceedLimit);
                emitter.onError(e);
                UTHandleFailure(feedbackModel, !feedbackModel.optImagesPath().isEmpty(), e);
                FileUtil.deleteFile(feedbackZipPath);
                return;
            }
            // Only the file name after the last separator is logged, not the full path.
            HCLog.i(TAG, "createFeedbackZip success:"
                + feedbackZipPath.substring(feedbackZipPath.lastIndexOf(File.separator) + 1));
            emitter.onNext(feedbackZipPath);
        });
    }

    /**
     * 使用系统邮件分享
     */
    private Observable<Boolean> sendLogZipByEmail(String zipPath, Context context, String email) {
        // Emits the boolean returned by ShareUtil.shareToMailWithFile and never completes. The
        // second argument is the email followed directly by the device model, " Android " and the
        // OS release; for model M and release R the text ends in "M Android R".
        return Observable
                .create(emitter -> emitter.onNext(ShareUtil.shareToMailWithFile(email, email + Build.MODEL
                    + " Android " + Build.VERSION.RELEASE, context, zipPath)));
    }

    /**
     * 生成反馈文件.
     */
    private String compressFeedbackFile(String rootCompressedDirPath, String keyword, boolean isAnonymous) {
        // The whole staging folder is passed as the only entry to compressFiles. "" is returned on
        // failure so that createFeedbackZip can test the result with TextUtils.isEmpty.
        HCLog.i(TAG, "feedbackFile compress start");
        String feedbackZipShowName = buildActiveFeedbackFileName(keyword, isAnonymous);
        String compressedFilePath = outputFilePath + feedbackZipShowName;
        List<String> listDirs = new ArrayList<>();
        listDirs.add(rootCompressedDirPath);
        boolean isCompressSuccess = FileUtil.compressFiles(listDirs, outputFilePath, feedbackZipShowName);
        if (!isCompressSuccess) {
            HCLog.e(TAG, "compress file failed");
            return "";
        }
        return compressedFilePath;
    }

    /**
     * 防止用户反馈文件和log文件名发生冲突，生成压缩文件的名称以 显示名称_时间.zip 的方式命名.
     */
    private String buildActiveFeedbackFileName(String keyword, boolean isAnonymous) {
        // Example: show name "axxc" with keyword k gives "axxc_k_yyyy_MM_dd_HH_mm_ss.zip",
        // formatted in the device's default locale. The resolution is one second, so two zips made
        // in the same second for the same name get the same file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String time = sdf.format(calendar.getTime());
        String logShowName = getLogShowName(keyword, isAnonymous);
        return logShowName + "_" + time + ".zip";
    }

    /**
     * 获取日志中显示的名称.
     */
    private String getLogShowName(String keyword, boolean isAnonymous) {
        // Blocks the calling thread until the login state has been read, followed by the cached
        // user info or the conference nickname depending on that state. Results land in
        // one-element arrays because lambdas can only capture effectively final variables. If a
        // read fails or a wait is interrupted, the fields stay "" and the anonymous names are
        // used.
        HCLog.i(TAG, "[getLogShowName] start.");
        String[] shareAccount = {""};
        String[] nickOrAccount = {""};
        String[] nickOrName = {""};
        CountDownLatch getMyInfo = new CountDownLatch(1);
        LoginInfoCache.getInstance(mApplication).isUserLogin()
                .subscribe(isLogin -> {
                    // The inner latch keeps this subscriber waiting until the nested lookup
                    // finishes, so getMyInfo is counted down only after the name fields are set.
                    // Each branch, including the error callbacks and the logged-out non-anonymous
                    // case, counts it down once.
                    CountDownLatch getMyInfoBuff =  new CountDownLatch(1);
                    if (isLogin && !isAnonymous) {
                        // 获取当前用户信息
                        MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock().subscribe(myInfoModel -> {
                            if (myInfoModel != null && !TextUtils.isEmpty(myInfoModel.getShow_account())) {
                                // All whitespace is stripped so the name can sit inside a file
                                // name. The account is stored only when show_account is non-empty.
                                shareAccount[0] = myInfoModel.getShow_account().replaceAll("\\s*", "");
                                nickOrAccount[0] = myInfoModel.getAccount();
                            }
                            getMyInfoBuff.countDown();
                        }, error -> {
                            HCLog.e(TAG, "[getLogShowName] get my info failed:" + error.toString());
                            getMyInfoBuff.countDown();
                        });
                    } else {
                       // Only anonymous submissions use the device nickname, with the Bluetooth
                       // adapter name as fallback. A logged-out, non-anonymous caller gets no name
                       // at all and ends with Anonymous_.
                       if (isAnonymous) {
                           ConfSysDaoImpl.getInstance(mApplication).getNickName().subscribe(nickName -> {
                               if (TextUtils.isEmpty(nickName)) {
                                   nickOrName[0] = getBluetoothName()
                                       .replaceAll("\\s*", "");
                               } else {
                                   nickOrName[0] = nickName.replaceAll("\\s*", "");
                               }
                               getMyInfoBuff.countDown();
                           }, error -> {
                               HCLog.e(TAG, "[getLogShowName] getNickName failed: " + error.toString());
                               getMyInfoBuff.countDown();
                           });
                       } else {
                           getMyInfoBuff.countDown();
                       }
                    }
                    try {
                        getMyInfoBuff.await();
                    } catch (InterruptedException e) {
                        HCLog.e(TAG, "[getLogShowName] await exception:" + e.toString());
                    }
                    getMyInfo.countDown();
                }, e -> {
                    HCLog.e(TAG, e.toString());
                    getMyInfo.countDown();
                });
        try {
            getMyInfo.await();
        } catch (InterruptedException e) {
            HCLog.e(TAG, "[getLogShowName] await exception:" + e.toString());
        }
        // Priority is the masked show account, then the account, then the nickname, then the
        // literal Anonymous_. The account is only stored together with show_account, so the
        // account branch is reached only when show_account held nothing but whitespace.
        if (!TextUtils.isEmpty(keyword)) {
            if (!TextUtils.isEmpty(shareAccount[0])) {
                // 展示名字脱敏&拼接关键字
                return hideNameMiddlePart(shareAccount[0]) + "_" + keyword;
            } else if (!TextUtils.isEmpty(nickOrAccount[0])) {
                // 展示登录账号&拼接关键字
                return nickOrAccount[0] + "_" + keyword;
            } else {
                // 匿名(展示昵称或匿名&拼接关键字)
                if (!TextUtils.isEmpty(nickOrName[0])) {
                    return nickOrName[0] + "_" + keyword;
                }
                return "Anonymous_" + keyword;
            }
        } else {
            if (!TextUtils.isEmpty(shareAccount[0])) {
                // 展示名字脱敏
                return hideNameMiddlePart(shareAccount[0]);
            } else if (!TextUtils.isEmpty(nickOrAccount[0])) {
                // 展示登录账号
                return nickOrAccount[0];
            } else {
                // 匿名(展示昵称或匿名)
                if (!TextUtils.isEmpty(nickOrName[0])) {
                    return nickOrName[0];
                }
                // With no keyword the anonymous name keeps its trailing underscore, so
                // buildActiveFeedbackFileName yields "Anonymous__" followed by the timestamp.
                return "Anonymous_";
            }
        }
    }

    /**
     * 脱敏名字(保留首尾各约25%, 四舍五入, 中间替换为x; 两位及以下的名字保留首字符并接x).
     *
     * @param nickName - 原名字
     * @return 脱敏后的名字
     */
    private String hideNameMiddlePart(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return "";
        }
        int nameLength = nickName.length();
        if (nameLength <= 2) {
            return nickName.substring(0, 1) + "x";
        }
        // Math.round on a float rounds halves up. Length 10 gives cut round(2.5)=3, end 7 and 4
        // hidden characters, so "abcdefghij" becomes "abcxxxxhij". Length 5 gives cut
        // round(1.25)=1, so "abcde" becomes "axxxe". Length 3 gives cut 1, so "abc" becomes "axc".
        int cutLength = Math.round(nameLength * 1f / 4);
        int endLength = nameLength - cutLength;
        int hideNameLength = endLength - cutLength;
        StringBuilder starStr = new StringBuilder();
        for (int i = 0; i < hideNameLength; i++) {
            starStr.append("x");
        }
        String resultStr = nickName.substring(0, cutLength) + starStr + nickName.substring(endLength, nameLength);
        return resultStr;
    }

    /**
     * 上传压缩包.
     */
    private Observable<Boolean> uploadFeedbackZip(TupResult tupResult, String feedbackZipPath) {
        // Expects a tupResult that passed getUploadInfo's checks, since upload_info_result is read
        // here without a null test. Errors before the PUT, an empty path or a path that is not a
        // file, are reported with their own codes.
        HCLog.i(TAG, "uploadFeedbackZip start");
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(feedbackZipPath)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipPathEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
                return;
            }
            if (!FileUtil.isFile(feedbackZipPath)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipNotValid.toString());
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipNotValid));
                return;
            }

            // Three fields of upload_info_result are used: the PUT target URL, the Authorization
            // value and the Date value. All three are sent as given.
            JSONObject uploadParams = tupResult.getParam().optJSONObject("upload_info_result");

            // The file is streamed as a PUT with a zip content type and a private ACL header,
            // subscribed on the sub-thread scheduler.
            RxHttp.putStream(uploadParams.optString("upload_server_url"))
                    .addHeader("Content-Type", "application/zip")
                    .addHeader("x-obs-acl", "private")
                    .addHeader("Authorization", uploadParams.optString("string_to_sign"))
                    .addHeader("Date", uploadParams.optString("date_str"))
                    .add("file_path", new File(feedbackZipPath))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .asUpload(progress -> {
                        // Progress of -1, or any value of 100 or more, counts as finished. Success
                        // is emitted and the emitter completed at that point, before the server's
                        // response arrives.
                        int process = progress.getProgress();
                        HCLog.i(TAG, "feedback data uploading...process:" + process + "%");
                        if (process == -1 || process >= 100) {
                            process = 100;
                        }
                        if (process == 100) {
                            HCLog.i(TAG, "uploadFeedbackZip success");
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                        // Events are posted sticky, so a subscriber that registers after the
                        // upload started still receives the latest percentage.
                        EventBus.getDefault().postSticky(new FeedbackProgressState(process));
                    }).subscribe(response -> {
                FileUtil.deleteFiles(FileUtil.getFileByPath(Foundation.getLogger().getLogPath() + "fr_exception"));
                FileUtil.deleteFile(feedbackZipPath);
            }, throwable -> {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString() + "     reason: "
                    + throwable.toString());
                // The zip is deleted on both success and failure, so a retry has to rebuild it.
                FileUtil.deleteFile(feedbackZipPath);
                // After onComplete the RxJava create emitter reports itself disposed. An error
                // arriving after progress reached 100 is therefore only logged, not delivered.
                if (!emitter.isDisposed()) {
                    emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed));
                }
            });
        });

    }

    @Override
    public Observable<Boolean> submitQuickFeedback(String keyword, String caseId) {
        HCLog.i(TAG, "submitQuickFeedback start.");
        // The model is built from keyword and caseId with the constructor's boolean flag set. It
        // is then sent through the upload-info route; the ops POST is not used here.
        FeedbackModel model = new FeedbackModel(keyword, caseId, true);
        return submitFeedbackToOBS(model);
    }

    @Override
    public Observable<Boolean> submitForwardlyFeedback(FeedbackModel feedbackModel) {
        HCLog.i(TAG, "submitForwardlyFeedback start.");
        return Observable.create(emitter -> {
            // Fails fast with Common_Network_Disconnected when offline, before any zip work
            // starts.
            if (!DeviceUtil.isNetworkConnected(mApplication)) {
                HCLog.e(TAG, Error.Common_Network_Disconnected.toString());
                emitter.onError(new BizException(Error.Common_Network_Disconnected));
                return;
            }
            final String[] shareAccount = {""};
            final String[] name = {""};
            // Resolves who is submitting, then overwrites the model's feedback description before
            // passing the model to submitFeedback, so the caller's model is changed.
            LoginInfoCache.getInstance(mApplication).isUserLogin().flatMap(isLogin -> {
                if (isLogin && !feedbackModel.isAnonymous()) {
                    // 获取当前用户信息
                    return MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                } else {
                    // Anonymous or logged-out users get a placeholder whose show_account is the
                    // marker "Anonymous". The description step tests that marker to pick the
                    // device name instead.
                    MyInfoModel myInfoModel = new MyInfoModel();
                    myInfoModel.setShow_account("Anonymous");
                    return Observable.just(myInfoModel);
                }
            }).flatMap(myInfoModel -> {
                shareAccount[0] = myInfoModel.getShow_account();
                return ConfSysDaoImpl.getInstance(mApplication).getNickName();
            }).flatMap(nickName -> {
                if (TextUtils.isEmpty(nickName)) {
                    name[0] = getBluetoothName();
                } else {
                    name[0] = nickName;
                }
                // Example: description d, phone p and account a give the lines "d", "Feedback
                // phone:p" and "Feedback account:a". An anonymous user shows the nickname or
                // Bluetooth name on the last line. createFeedbackFile later turns each \n into
                // \r\n.
                String feedbackDesc = feedbackModel.optUserDesc()
                        + "\n" + "Feedback phone:" + feedbackModel.getPhone()
                        + "\n" + "Feedback account:" + ("Anonymous".equals(shareAccount[0]) ? name[0]
                        : shareAccount[0]);
                feedbackModel.setFeedbackDesc(feedbackDesc);
                return submitFeedback(feedbackModel);
            }).subscribe(emitter::onNext, emitter::onError);
        });
    }

    @Override
    public Observable<Boolean> submitEmailFeedback(Activity activity, String email) {
        HCLog.i(TAG, "submitEmailFeedback start.");
        // The model is built with the single-boolean constructor and zipped in quick mode. If logs
        // are included, only the selected important, rtc and dataconf files go in. The result is
        // whatever the mail share call returns; nothing is uploaded.
        FeedbackModel emailModel = new FeedbackModel(true);
        return createFeedbackZip(emailModel, true)
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(path -> sendLogZipByEmail(path, activity, email));
    }

    private Observable<Boolean> submitFeedback(FeedbackModel feedbackModel) {
        // Steps run in order: build the zip, resolve user info, nickname and ops address, then
        // wait for the contact request token. With an ops address it POSTs the zip plus a JSON
        // FeedbackDTO as a multipart form; without one it uses getUploadInfo and
        // uploadFeedbackZip. Intermediate results are kept in one-element arrays shared across the
        // lambdas.
        HCLog.i(TAG, "[submitFeedback] start.");
        return Observable.create(emitter -> {
            final String[] feedbackFilePath = new String[1];
            // Image presence is captured now for the user-track events sent after the upload.
            boolean hasImg = !feedbackModel.optImagesPath().isEmpty();
            final MyInfoModel[] myInfoModel = new MyInfoModel[1];
            final String[] opsAddress = new String[1];

            createFeedbackZip(feedbackModel, false).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(feedbackZipPath -> {
                        feedbackFilePath[0] = feedbackZipPath;
                        // Login state is not checked here: any non-anonymous model reads the
                        // cached user info.
                        if (!feedbackModel.isAnonymous()) {
                            // 获取当前用户信息
                            return MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                        } else {
                            MyInfoModel myInfoModel1 = new MyInfoModel();
                            myInfoModel1.setShow_account("Anonymous");
                            return Observable.just(myInfoModel1);
                        }
                    }).flatMap(myInfo -> {
                        myInfoModel[0] = myInfo;
                        return ConfSysDaoImpl.getInstance(mApplication).getNickName();
                    }).flatMap(nickName -> {
                        // The "Anonymous" marker decides whether the DTO's name becomes the
                        // nickname or the Bluetooth name. A user who is not anonymous keeps the
                        // name from the cache.
                        if (myInfoModel[0].getShow_account().equals("Anonymous")) {
                            String name;
                            if (TextUtils.isEmpty(nickName)) {
                                name = getBluetoothName();
                            } else {
                                name = nickName;
                            }
                            myInfoModel[0].setName(name);
                        }
                        // 获取OPS地址
                        return UsgConfigImpl.getInstance(mApplication).getOpsAddress();
                    }).flatMap(opsAddr -> {
                        // Keeps only the text after the last slash. "a/b/c" gives "c". A value
                        // with no slash, or one ending in a slash, leaves opsAddress[0] null,
                        // which selects the upload-info route below.
                        int index = opsAddr.lastIndexOf("/");
                        if (index >= 0 && (index + 1) < opsAddr.length()) {
                            opsAddress[0] = opsAddr.substring(index + 1);
                        }
                        HCLog.i(TAG, "ops addr is empty:" + TextUtils.isEmpty(opsAddress[0]));
                        // Emits the token whose getToken and getPort feed the ops request. It is
                        // awaited even when the upload-info route is taken.
                        return ContactRequestDepency.waitContactRequestDepency(mApplication);
                    }).subscribe(token -> {
                        FeedbackDTO feedbackDTO = new FeedbackDTO();
                        FeedbackDTO.Description description =
                                new FeedbackDTO.Description("用户主动反馈", feedbackModel.optUserDesc());
                        feedbackDTO.setDescription(description);

                        FeedbackDTO.TerminalInfo terminalInfo = new FeedbackDTO.TerminalInfo("SOFT", Build.MODEL);
                        feedbackDTO.setTerminalInfo(terminalInfo);

                        FeedbackDTO.UserInfo userInfo =
                                new FeedbackDTO.UserInfo(myInfoModel[0].getName(),
                                        myInfoModel[0].getAccount(),
                                        feedbackModel.getPhone(),
                                        myInfoModel[0].getEmail());
                        feedbackDTO.setUserInfo(userInfo);
                        // 如果部署OPS则请求OPS反馈接口，请求失败后不再次尝试
                        if (!TextUtils.isEmpty(opsAddress[0])) {
                            // Watchdog: the first check runs after 15 s, then one every 10 s. If
                            // progress has not moved since the last check and is below 100, the
                            // upload fails with Common_Network_Disconnected. Example: progress 40
                            // at 15 s and still 40 at 25 s fails at the 25 s check. With no
                            // progress callback at all it fails at 15 s.
                            Timer timer = new Timer();
                            // The arrays let the TimerTask and the progress callback share these
                            // values across threads.
                            final int[] lastProgress = {0};
                            final int[] currentProgress = {0};
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    HCLog.i(TAG, "[submitFeedback] timer lastProgress:" + lastProgress[0]);
                                    HCLog.i(TAG, "[submitFeedback] timer currentProgress:" + currentProgress[0]);
                                    if (lastProgress[0] == currentProgress[0] && currentProgress[0] != 100) {
                                        HCLog.e(TAG, "[submitFeedback] timer timeout.");
                                        timer.cancel();
                                        emitter.onError(new BizException(Error.Common_Network_Disconnected));
                                        emitter.onComplete();
                                    } else {
                                        lastProgress[0] = currentProgress[0];
                                        if (lastProgress[0] == 100) {
                                            HCLog.i(TAG, "[submitFeedback] upload completed. cancel timer.");
                                            timer.cancel();
                                        }
                                    }
                                }
                            }, 15000, 10000);

                            // Host comes from opsAddress and the port from the token. X-Auth-Token
                            // carries the token decoded from Base64 and read as UTF-8.
                            RxHttp.postForm(String.format("https://%s:%d/v1/ops/das/feedback", opsAddress[0],
                                    token.getPort()))
                                    .addHeader("X-Auth-Token", new String(Base64.decode(token.getToken(),
                                            Base64.DEFAULT), "UTF-8"))
                                    .addHeader("Content-Type", "multipart/form-data")
                                    .add("feedbackDTO", new Gson().toJson(feedbackDTO))
                                    .add("file", new File(feedbackFilePath[0]))
                                    .setMultiForm()
                                    .asUpload(progress -> {
                                        // Progress of -1 or above 100 is stored as 100, which
                                        // stops the watchdog at its next check. Unlike
                                        // uploadFeedbackZip, success is signalled only when the
                                        // response arrives, and the events here are not sticky.
                                        currentProgress[0] = progress.getProgress();
                                        HCLog.i(TAG, "[submitFeedback] feedback data uploading...process:"
                                                + currentProgress[0] + "%");
                                        if (currentProgress[0] == -1 || currentProgress[0] > 100) {
                                            currentProgress[0] = 100;
                                        }
                                        if (currentProgress[0] == 100) {
                                            HCLog.i(TAG, "[submitFeedback] uploadFeedbackZip success");
                                        }
                                        EventBus.getDefault().post(new FeedbackProgressState(currentProgress[0]));
                                    }).subscribe(response -> {
                                        // The watchdog is cancelled before success is emitted.
                                        // Then the fr_exception logs and the zip are removed and a
                                        // success event is tracked.
                                        timer.cancel();
                                        emitter.onNext(true);
                                        FileUtil.deleteFiles(FileUtil.getFileByPath(Foundation.getLogger().getLogPath() +
                                                "fr_exception"));
                                        FileUtil.deleteFile(feedbackFilePath[0]);
                                        UTHandleSuccess(feedbackModel, hasImg);
                            }, throwable -> {
                                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString()
                                                + "     reason: " + throwable.toString());
                                FileUtil.deleteFile(feedbackFilePath[0]);
                                UTHandleFailure(feedbackModel, hasImg, throwable);
                                timer.cancel();
                                // Cleanup, tracking and timer cancel run before this check. They
                                // happen even when the emitter was already ended by the watchdog
                                // or disposed by the caller.
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                // Error mapping: the server error code OPS.231000005 becomes
                                // UpToMaxUploadError, a socket timeout becomes
                                // Common_Network_Disconnected, and any other HTTP status error or
                                // throwable becomes FeedbackZipUploadFailed.
                                if (throwable instanceof HttpStatusCodeException) {
                                    String errorCode = ((HttpStatusCodeException) throwable).getErrorCode();
                                    if (errorCode.equals("OPS.231000005")) {
                                        HCLog.i(TAG, Error.Feedback_GetUploadInfo_UpToMaxUploadError.toString());
                                        emitter.onError(new BizException(Error.Feedback_GetUploadInfo_UpToMaxUploadError));
                                    } else {
                                        emitter.onError(
                                            new BizException(Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed));
                                    }
                                    //异常为网络超时
                                } else if (throwable instanceof SocketTimeoutException) {
                                    emitter.onError(new BizException(Error.Common_Network_Disconnected));
                                } else {
                                    emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed));
                                }
                            });
                        } else {
                            // 上传日志到OBS
                            getUploadInfo(feedbackFilePath[0]).flatMap(tupResult -> uploadFeedbackZip(tupResult,
                                feedbackFilePath[0]))
                                .subscribe(result -> {
                                HCLog.i(TAG, "submitFeedback success.");
                                FileUtil.deleteFile(feedbackFilePath[0]);
                                UTHandleSuccess(feedbackModel, hasImg);
                                emitter.onNext(result);
                            }, throwable -> {
                                HCLog.i(TAG, "submitFeedback failed.");
                                FileUtil.deleteFile(feedbackFilePath[0]);
                                UTHandleFailure(feedbackModel, hasImg, throwable);
                                emitter.onError(throwable);
                            });
                        }

                    }, throwable -> {
                        // Failures before the upload, such as zip creation or the user lookups,
                        // are forwarded without a tracking event.
                        HCLog.e(TAG, "submitFeedback failed:" + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    /**
     * Records a failed submission as a ut_event_common_submit_feedback event. The reason is the
     * throwable's toString, added next to the flags, description text and phone. A JSONException
     * is only logged, and the event is still sent with whatever keys were added.
     */
    private void UTHandleFailure(FeedbackModel feedbackModel, boolean hasImg, Throwable throwable) {
        // UT 埋点
        HwmUtilSpecialParam utSpecialParam = new HwmUtilSpecialParam();
        utSpecialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
        utSpecialParam.setArg1("ut_event_common_submit_feedback");

        JSONObject args = new JSONObject();
        try {
            args.put("isUploadLog", feedbackModel.isNeedUploadLog());
            args.put("content", feedbackModel.optUserDesc());
            args.put("has_pic", hasImg);
            args.put("phone", feedbackModel.getPhone());
            args.put("result", "failed");
            // 失败原因
            args.put("reason", throwable.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[submitFeedback]: " + e.toString());
        }
        utSpecialParam.setArgs(args.toString());
        CommonUtil.getInst().UTAddUserTrack(utSpecialParam);
    }

    private void UTHandleSuccess(FeedbackModel feedbackModel, boolean hasImg) {
        // Same event name and keys as UTHandleFailure, but with result success and no reason key.
        HwmUtilSpecialParam utSpecialParam = new HwmUtilSpecialParam();
        utSpecialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
        utSpecialParam.setArg1("ut_event_common_submit_feedback");
        JSONObject args = new JSONObject();
        try {
            args.put("isUploadLog", feedbackModel.isNeedUploadLog());
            args.put("content", feedbackModel.optUserDesc());
            args.put("has_pic", hasImg);
            args.put("phone", feedbackModel.getPhone());
            args.put("result", "success");
        } catch (JSONException e) {
            HCLog.e(TAG, "[submitFeedback]: " + e.toString());
        }
        utSpecialParam.setArgs(args.toString());
        CommonUtil.getInst().UTAddUserTrack(utSpecialParam);
    }

    /**
     * 一句话反馈.
     */
    private Observable<Boolean> submitFeedbackToOBS(FeedbackModel feedbackModel) {
        // Quick route: the zip is built in quick mode, upload info is fetched for it and the file
        // is PUT. There is no ops check. Success and failure both delete the zip and send a
        // ut_event_common_quick_submit event carrying the model's keyword.
        HCLog.i(TAG, "submitFeedbackToOBS start.");
        return Observable.create(emitter -> {
            final String[] feedbackFilePath = new String[1];
            createFeedbackZip(feedbackModel, true).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(feedbackZipPath -> {
                        // The path is kept for the later upload and for cleanup, because
                        // getUploadInfo emits only the TupResult.
                        feedbackFilePath[0] = feedbackZipPath;
                        return getUploadInfo(feedbackZipPath);
                    }).flatMap(tupResult -> uploadFeedbackZip(tupResult, feedbackFilePath[0]))
                    .subscribe(result -> {
                        FileUtil.deleteFile(feedbackFilePath[0]);
                        // UT埋点
                        HwmUtilSpecialParam utSpecialParam = new HwmUtilSpecialParam();
                        utSpecialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
                        utSpecialParam.setArg1("ut_event_common_quick_submit");

                        JSONObject args = new JSONObject();
                        try {
                            args.put("keyword", feedbackModel.getKeyword());
                            args.put("result", "success");
                        } catch (JSONException e) {
                            HCLog.e(TAG, "[submitFeedback]: " + e.toString());
                        }
                        utSpecialParam.setArgs(args.toString());
                        CommonUtil.getInst().UTAddUserTrack(utSpecialParam);

                        emitter.onNext(result);
                    }, throwable -> {
                        FileUtil.deleteFile(feedbackFilePath[0]);

                        HwmUtilSpecialParam utSpecialParam = new HwmUtilSpecialParam();
                        utSpecialParam.setEventId(UTEventIdEnum.UT_UI.getEventId());
                        utSpecialParam.setArg1("ut_event_common_quick_submit");

                        JSONObject args = new JSONObject();
                        try {
                            args.put("keyword", feedbackModel.getKeyword());
                            args.put("result", "failed");
                            // 失败原因
                            args.put("reason", throwable.toString());
                        } catch (JSONException e) {
                            HCLog.e(TAG, "[submitFeedback]: " + e.toString());
                        }
                        utSpecialParam.setArgs(args.toString());
                        CommonUtil.getInst().UTAddUserTrack(utSpecialParam);

                        emitter.onError(throwable);
                    });
        });
    }

    // 获取上传链接
    private Observable<TupResult> getUploadInfo(String feedbackZipPath) {
        // Login state and uuid are read synchronously when this method is called, before the
        // returned Observable is subscribed. On subscribe it loads login settings and asks
        // TupLogin for upload info for the zip's file name. Each error calls emitter.onError and
        // returns Observable.empty(), so the final subscriber receives nothing further.
        HCLog.i(TAG, "getUploadInfo start");
        // proxyAuth becomes 1 only when proxy support is set and the proxy address ends with the
        // fixed domain suffix. isSameCloud marks that the redirect branch was taken.
        int[] proxyAuth = {0};
        boolean[] isSameCloud = {false};
        String[] uuid = {""};

        final boolean[] isLogin = new boolean[1];
        CountDownLatch conditionUUid = new CountDownLatch(1);
        // This blocks the calling thread until the login state, and the uuid when logged in, have
        // been read, or until reading them fails.
        LoginInfoCache.getInstance(mApplication).isUserLogin().subscribe(bLogin -> {
                isLogin[0] = bLogin;
                if (bLogin) {
                    CountDownLatch isUUidSet = new CountDownLatch(1);
                    LoginInfoCache.getInstance(mApplication).getUUid().subscribe(sUUid -> {
                        uuid[0] = sUUid;
                        isUUidSet.countDown();
                    }, e -> {
                        HCLog.e(TAG, e.toString());
                        isUUidSet.countDown();
                    });
                    // If await is interrupted, the InterruptedException leaves this lambda. RxJava
                    // routes it to the error callback below, which still counts conditionUUid
                    // down.
                    isUUidSet.await();
                } else {
                    HCLog.i(TAG, "getUploadInfo user has not login");
                }
                conditionUUid.countDown();
            }, e -> {
                HCLog.e(TAG, e.toString());
                conditionUUid.countDown();
            });
        try{
            // If interrupted, the method goes on with whatever was read; by default that is logged
            // out with an empty uuid.
            conditionUUid.await();
        } catch (InterruptedException e) {
            HCLog.e(TAG, "[getUploadInfo] await exception:" + e.toString());
        }
        return Observable.create(emitter -> {
            LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock().flatMap(loginSetting -> {
                String isSupportProxy = loginSetting.getIsSupportProxy();
                String proxyAddress = loginSetting.getProxyAddress();
                if (TextUtils.isEmpty(isSupportProxy) || TextUtils.isEmpty(proxyAddress) || !proxyAddress.endsWith(
                        "meeting.example")) {
                    HCLog.i(TAG, "getUploadInfo check proxy fileType set default");
                } else {
                    proxyAuth[0] = 1;
                }

                String serverAddress = loginSetting.getServerAddress();
                String port = loginSetting.getServerPort();
                // An empty or unparsable port becomes 0 after logging, rather than failing the
                // request.
                int portValue = 0;
                try {
                    portValue = Integer.parseInt(port);
                } catch (NumberFormatException e) {
                    HCLog.e(TAG, "parseInt failed NumberFormatException " + e.toString());
                }
                // Only the file name of the trimmed path is sent, not the path itself. Login state
                // is passed as 1 or 0.
                TupLogin tupLogin = TupLogin.getInstance();
                return tupLogin
                    .getUploadInfo(new File(feedbackZipPath.trim()).getName(), proxyAuth[0], isLogin[0] ? 1 : 0, uuid[0],
                        serverAddress, portValue);
            }).flatMap(tupResult -> {
                /**
                *无效结果抛 Feedback_GetUploadInfo_TupResultEmpty
                * 非正常结果抛 Feedback_GetUploadInfo_TupResultError
                **/
                if (tupResult == null) {
                    HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultEmpty.toString());
                    emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupResultEmpty));
                    return Observable.empty();
                }
                // Two result levels are checked: getResult() for the call itself, then the result
                // field inside the param JSON.
                if (tupResult.getResult() != 0) {
                    HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultError.toString());
                    emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupResultError));
                    return Observable.empty();
                }

                /**
                *若无 result 字段则抛 Feedback_GetUploadInfo_TupParamResultEmpty
                **/
                JSONObject paramJson = tupResult.getParam();
                if (paramJson == null) {
                    HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamEmpty.toString());
                    emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamEmpty));
                    return Observable.empty();
                }
                if (!paramJson.has("result")) {
                    HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamResultEmpty.toString());
                    emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamResultEmpty));
                    return Observable.empty();
                }
                int result = paramJson.optInt("result");

                /**
                 *无 upload_info_result 字段抛 Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty
                 **/
                if (!paramJson.has("upload_info_result")) {
                    HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty.toString());
                    emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty));
                    return Observable.empty();
                }

                JSONObject uploadInfo = paramJson.optJSONObject("upload_info_result");
                /**
                 *收到 result 为 38 时，解析 upload_info_result 中 redirect_url，向重定向地址重新获取上传信息
                 **/
                if (result == 38 && uploadInfo.has("redirect_url")) {
                    isSameCloud[0] = true;
                    String redirectUrl = uploadInfo.optString("redirect_url");
                    if (TextUtils.isEmpty(redirectUrl)) {
                        HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamRedirectUrlEmpty.toString());
                        emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamRedirectUrlEmpty));
                        return Observable.empty();
                    }
                    // The string is split on '|' into four patterns, each searched on its own and
                    // recorded by its full match or "". Index 0 matches the https scheme, 1 a
                    // colon directly before a dotted IPv4 address, 2 a host of dot-separated
                    // labels, 3 runs of colon plus digits. Example: host a.b followed by :8443
                    // gives "a.b" at index 2 and ":8443" at index 3.
                    String regex =
                            "(https\\:\\/\\/)|:(\\d+\\.\\d+\\.\\d+\\.\\d+)|((?:[0-9a-zA-Z\\u4E00-\\u9FA5" +
                                    "\\uF900-\\uFA2D]+[.])+[0-9a-zA-Z\\u4E00-\\u9FA5\\uF900-\\uFA2D]+)|(?:\\:" +
                                    "(\\d+))+";
                    List<String> stringList = Arrays.asList(regex.split("\\|"));
                    List<String> parseResult = new ArrayList<>();
                    for (String str : stringList) {
                        Pattern pattern = Pattern.compile(str);
                        Matcher matcher = pattern.matcher(redirectUrl);
                        if (matcher.find()) {
                            parseResult.add(matcher.group());
                        } else {
                            parseResult.add("");
                        }
                    }
                    // substring(1) drops the leading colon, so ":8443" becomes port 8443. No port
                    // in the URL, or one that fails to parse, ends as 0.
                    String redirectPort = "0";
                    if (!TextUtils.isEmpty(parseResult.get(3))) {
                        redirectPort = parseResult.get(3).substring(1);
                    }
                    int port = 0;
                    try {
                        port = Integer.parseInt(redirectPort);
                    } catch (NumberFormatException e) {
                        HCLog.e(TAG, "parseInt failed exception " + e.toString());
                    }
                    TupLogin tupLogin = TupLogin.getInstance();
                    // When pattern 1 matched, its full match is passed as the address; otherwise
                    // the host from pattern 2 is used.
                    String loginServerAddr =
                        TextUtils.isEmpty(parseResult.get(1)) ? parseResult.get(2) : parseResult.get(1);
                    return tupLogin
                        .getUploadInfo(new File(feedbackZipPath.trim()).getName(), proxyAuth[0], isLogin[0] ? 1 : 0,
                            uuid[0], loginServerAddr, port);
                } else {
                    // 该账号上传次数已达最大值
                    if (result == 60) {
                        HCLog.e(TAG, Error.Feedback_GetUploadInfo_UpToMaxUploadError.toString());
                        emitter.onError(new BizException(Error.Feedback_GetUploadInfo_UpToMaxUploadError));
                        return Observable.empty();
                    } else if (result != 0) {
                        HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamResultError.toString());
                        emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamResultError));
                        return Observable.empty();
                    }
                }

                // Only a result of 0 on the first request reaches here. A result of 38 without
                // redirect_url falls into the non-zero error.
                return Observable.just(tupResult);
            }).subscribe(tupResult -> {
                // Only the redirected result needs these checks, since a direct result already
                // passed the same ones in the flatMap. The result is emitted with onNext only,
                // without onComplete.
                if (isSameCloud[0]) {
                    {
                        if (tupResult == null) {
                            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultEmpty.toString());
                            emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupResultEmpty));
                            return;
                        }

                        if (tupResult.getParam() == null) {
                            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamEmpty.toString());
                            emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamEmpty));
                            return;
                        }

                        if (tupResult.getParam().optJSONObject("upload_info_result") == null) {
                            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty.toString());
                            emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty));
                            return;
                        }
                    }
                }

                HCLog.i(TAG, "getUploadInfo success");
                emitter.onNext(tupResult);
            }, e -> {
                HCLog.e(TAG, "[getUploadInfo] failed:" + e.toString());
                emitter.onError(e);
            });
        });

    }

    private boolean createFeedbackFile(String feedbackDesc, List<String> imagePath, String feedbackFileDir) {
        // Deletes and recreates the staging folder, then writes feedbackDesc to feedback.txt with
        // each \n turned into \r\n. Each image is copied under its own file name, so images with
        // the same name from different folders share one target path. Only RuntimeException is
        // caught, and it is reported as false.
        HCLog.i(TAG, "createFeedbackFile start");
        try {
            FileUtil.deleteDirOrFile(feedbackFileDir);
            FileUtil.creatDir(feedbackFileDir);
            if (!TextUtils.isEmpty(feedbackDesc)) {
                String formatFb = feedbackDesc.replaceAll("\\n", "\r\n");
                HCLog.i(TAG, "createFeedbackFile write feedbackDesc");
                FileUtil.writeStringToFile(feedbackFileDir, "feedback.txt", formatFb);
            } else {
                HCLog.i(TAG, "createFeedbackFile feedbackDesc is null");
            }
            if (imagePath.size() != 0) {
                HCLog.i(TAG, "createFeedbackFile copy image");
                for (String path : imagePath) {
                    File imgFile = new File(path);
                    String target =
                            feedbackFileDir + imgFile.getName();
                    FileUtil.copyFile(path, target);
                }
            }
            return true;
        } catch (RuntimeException e) {
            HCLog.e(TAG, "zipFeedbackFile makeDir exception = " + e);
            return false;
        }
    }

    private List<String> checkLogsDir(String logDirPath, boolean shouldCutImportantLog) {
        // Prunes the live log folder in both modes: files older than 15 days and files whose
        // suffix is not kept are deleted in place. Quick mode returns the selected files plus the
        // rtc folder path; otherwise the list holds the whole log folder. An IOException from the
        // expiry pass skips the remaining steps and returns an empty list.
        List<String> dirs = new LinkedList<>();
        try {
            deleteExpiredLog(logDirPath);
            Set<String> validSuffix = getValidSuffix();
            deleteInvalidFile(logDirPath, validSuffix);
            if (shouldCutImportantLog) {
                cutImportantLog(logDirPath, dirs);
                dirs.add(logDirPath + "rtc");
                // 截取dataconf日志
                cutDataConfLog(logDirPath, dirs);
            } else {
                dirs.add(logDirPath);
            }
        } catch (IOException e) {
            HCLog.e(TAG, e.toString());
        }
        return dirs;
    }

    private void cutDataConfLog(String logDirPath, List<String> dirs) {
        // Files of the dataconf folder are sorted by last-modified time, oldest first. The first
        // COUNT_MAX files whose names start with dataconf are added, plus any file whose name
        // contains either marker. Example: with 12 dataconf files, the 10 oldest go in and the 2
        // newest only if they carry a marker. An IOException only logs.
        String dataconfLogPath = logDirPath + "dataconf";
        try {
            Map<String, Long> allFile = FileUtil.getFilesPathAndModifyTime(dataconfLogPath, new HashMap<>());
            Set<Map.Entry<String, Long>> allFileSet = allFile.entrySet();
            LinkedList<Map.Entry<String, Long>> allFileList = new LinkedList<>(allFileSet);

            // Orders by modify time ascending, like Long.compare. Equal times keep their map
            // iteration order, since Collections.sort is stable.
            Collections.sort(allFileList, (entry, entry1) -> {
                if (entry.getValue() > entry1.getValue()) {
                    return 1;
                } else if (entry.getValue() < entry1.getValue()) {
                    return -1;
                } else {
                    return 0;
                }
            });

            int count = 0;
            for (Map.Entry<String, Long> entry : allFileList) {
                String filePath = entry.getKey();
                String fileName = new File(filePath).getName();
                if (fileName.startsWith("dataconf") && count < COUNT_MAX) {
                    dirs.add(filePath);
                    count++;
                } else {
                    if (fileName.contains("dataconf_oper_0") || fileName.contains("dataconf_agent_0")) {
                        dirs.add(filePath);
                    }
                }
            }
        } catch (IOException e) {
            HCLog.e(TAG, "[cutDataConfLog]: "+ e.toString());
        }
    }

    private void cutImportantLog(String logDirPath, List<String> dirs) {
        // Looks only at direct children of the log folder and keeps those whose name equals an
        // ImportantLogEnum log name exactly. A null from listFiles, for example when the folder is
        // missing, adds nothing.
        List<File> files = new ArrayList<>();
        File[] listFiles = new File(logDirPath).listFiles();
        if (listFiles == null) {
            return;
        }
        File[] fileList = listFiles;
        for (File file : fileList) {
            String fileName = file.getName();
            boolean isImportantFile = false;
            for (ImportantLogEnum importantLogEnum : ImportantLogEnum.values()) {
                if (fileName != null && fileName.equals(importantLogEnum.getLogName())) {
                    isImportantFile = true;
                }
            }
            if (isImportantFile) {
                files.add(file);
            }
        }
        for (File f : files) {
            dirs.add(f.getPath());
        }
    }

    private void deleteExpiredLog(String logDirPath) throws IOException {
        // Example: a file last modified 16 days ago has an interval of 1382400000 ms, above the
        // limit, and is deleted. One modified 14 days ago is kept. The current time is read again
        // for each file.
        HCLog.i(TAG, "deleteExpiredLog start");
        Map<String, Long> mapFiles = FileUtil.getFilesPathAndModifyTime(logDirPath, new HashMap<>());
        Set<Map.Entry<String, Long>> mapSet = mapFiles.entrySet();
        for (Map.Entry<String, Long> entry : mapSet) {
            Long modifyTime = entry.getValue();
            long internal = Calendar.getInstance().getTimeInMillis() - modifyTime;
            if (internal > TIME_MILLISECOND_THRESHOLD) {
                HCLog.i(TAG, "deleteExpiredLog, file path = " + entry.getKey() + ", interval = " + internal);
                FileUtil.deleteFile(new File(entry.getKey()));
            } else {
                HCLog.i(TAG, "deleteExpiredLog, internal < limit");
            }
        }
    }

    private void deleteInvalidFile(String originDirPath, Set<String> validFileSuffix) {
        // Breadth-first walk that uses the list as a queue: subfolders are appended and visited
        // later, and files are judged by the text after their last dot. Example: "a.log_bak" keeps
        // "log_bak" and "trace.bin" is deleted. A name without a dot, like "core", is compared
        // whole and deleted.
        List<File> dirs = new ArrayList<>();
        File originDir = new File(originDirPath);
        dirs.add(originDir);
        while (!dirs.isEmpty()) {
            File[] files = dirs.get(0).listFiles();
            dirs.remove(0);
            if (files == null) {
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    dirs.add(f);
                } else {
                    String filename = f.getName();
                    String fileSuffix = filename.substring(filename.lastIndexOf(".") + 1);
                    if (!validFileSuffix.contains(fileSuffix)) {
                        HCLog.i(TAG, "filterFileSuffix find invalid suffix, filename = " + filename);
                        FileUtil.deleteFile(f);
                    }
                }
            }
        }
    }

    private boolean handleLog(String feedbackFolderPath, boolean isQuickFeedback) {
        // Produces log.zip inside the log folder and copies it into the staging folder; the result
        // of the copy is returned. An empty log path returns false at once.
        HCLog.i(TAG, "checkLogsDir start");
        String originLogDir = Foundation.getLogger().getLogPath();
        if (TextUtils.isEmpty(originLogDir)) {
            return false;
        }
        // Called in both modes so that the pruning always runs. The returned list is used only in
        // quick mode, and an empty list makes quick mode fail.
        List<String> resultList = checkLogsDir(originLogDir, isQuickFeedback);

        HCLog.i(TAG, "log compress start");
        String logZipName = "log.zip";
        String logZipPath = originLogDir + logZipName;
        boolean isCompress = false;
        if (!isQuickFeedback) {
            // 复制媒体信息轨迹日志到logs目录，跟随logs目录下的其他日志一起压缩
            if (new File(originLogDir + "../MediaTrace").exists()) {
                FileUtil.copyDir(originLogDir + "../MediaTrace", originLogDir + "MediaTrace");
            }
            // Packs the whole log folder, including the copied MediaTrace folder and any files
            // kept by the suffix filter.
            isCompress = FileUtil.compress(originLogDir, logZipPath);
        } else if (resultList != null && !resultList.isEmpty()) {
            isCompress = FileUtil.compressFiles(resultList, originLogDir, logZipName);
        }

        if (!isCompress) {
            HCLog.e(TAG, "log compress failed");
            return false;
        }
        String target = feedbackFolderPath + logZipName;
        // log.zip stays in the log folder; createFeedbackZip deletes it after this returns true.
        return FileUtil.copyFile(logZipPath, target);
    }

    private Set<String> getValidSuffix() {
        // 日志处理过程中保留的文件后缀名，其他后缀的文件会被删除
        Set<String> validFileSuffix = new HashSet<>();
        // Compared case-sensitively against the text after the last dot, so a "LOG" or
        // "keystorebak" suffix would be deleted.
        validFileSuffix.add("log");
        validFileSuffix.add("log_bak");
        validFileSuffix.add("txt");
        validFileSuffix.add("ini");
        validFileSuffix.add("zip");
        validFileSuffix.add("dmp");
        validFileSuffix.add("exc");
        validFileSuffix.add("idx");
        validFileSuffix.add("keystore");
        validFileSuffix.add("keystoreBak");
        return validFileSuffix;
    }

    @Override
    public Observable<Boolean> uploadMediaTraceLog(List<String> pathList) {
        // Zips the caller's paths directly, without createFeedbackZip or its size check. The name
        // is prefix_MediaTrace_yyyyMMdd_HHmmss.zip, where prefix comes from getLogShowName with no
        // keyword and anonymity off. getLogShowName and getUploadInfo's login reads block the
        // subscribing thread, since subscribeOn is applied only after getUploadInfo is called.
        return Observable.create(emitter -> {
            if (pathList == null || pathList.isEmpty()) {
                HCLog.e(TAG, "uploadMediaTraceLog param is null or empty");
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            HCLog.i(TAG, "uploadMediaTraceLog start, pathList=" + pathList);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            String time = sdf.format(calendar.getTime());
            String prefix = getLogShowName(null, false);
            String fileName = prefix + "_MediaTrace_" + time + ".zip";
            // On compress failure the same FeedbackFileCompressFailed code as the feedback path is
            // used. uploadFeedbackZip deletes the zip after the PUT succeeds or fails.
            if (FileUtil.compressFiles(pathList, outputFilePath, fileName)) {
                String filePath = outputFilePath + fileName;
                getUploadInfo(filePath).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(tupResult -> uploadFeedbackZip(tupResult, filePath))
                        .subscribe(result -> emitter.onNext(result), throwable -> emitter.onError(throwable));
            } else {
                emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
            }
        });

    }

    @Override
    public Observable<Boolean> uploadCrashLog(List<String> pathList, String crashZipName) {
        // Runs at call time, not on subscribe. Earlier crash archives in the output folder,
        // matched by two fixed substrings in the name, are deleted before the Observable exists.
        File fileDir = new File(outputFilePath);
        if (fileDir.exists()) {
            File[] files = fileDir.listFiles();
            for (File file : files) {
                if (file.isFile() && file.getName().contains("crash") && file.getName().contains("huaweimeeting")) {
                    file.delete();
                }
            }
        }
        return Observable.create(emitter -> {
            if (pathList == null || pathList.isEmpty()) {
                emitter.onError(new IllegalArgumentException("pathList is null"));
                return;
            }

            // 自动回捞日志
            String[] feedbackZipPath = new String[1];
            String[] zipPath = new String[1];
            // pathList must be mutable, because the new feedback zip path is appended to it. The
            // caller's list changes, and a fixed-size list would throw on add. No subscribeOn is
            // applied, so the zip is built on the subscribing thread.
            createFeedbackZip(new FeedbackModel(true), true)
                    .flatMap(path -> {
                        feedbackZipPath[0] = path;
                        pathList.add(path);
                        if (FileUtil.compressFiles(pathList, outputFilePath, crashZipName)) {
                            zipPath[0] = outputFilePath + crashZipName;
                        } else {
                            HCLog.e(TAG, "[uploadCrashLog] compress failed");
                            // The error ends the chain and is reported once by the subscriber
                            // below.
                            return Observable.<TupResult>error(
                                new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                        }

                        // The combined archive is crashZipName in the output folder, and
                        // uploadFeedbackZip deletes it after the PUT. The inner feedback zip is
                        // deleted by both callbacks below.
                        return getUploadInfo(zipPath[0]);
                    })
                    .flatMap(tupResult -> uploadFeedbackZip(tupResult, zipPath[0]))
                    .subscribe(result -> {
                        HCLog.i(TAG, "[uploadCrashLog] success:" + String.valueOf(result));
                        FileUtil.deleteFile(feedbackZipPath[0]);
                        emitter.onNext(result);
                    }, throwable -> {
                        HCLog.e(TAG, "[uploadCrashLog] error:" + throwable.toString());
                        FileUtil.deleteFile(feedbackZipPath[0]);
                        emitter.onError(throwable);
                    });
        });

    }

    /**
     * The Bluetooth adapter's name, or "" on a device without Bluetooth.
     */
    private static String getBluetoothName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null ? adapter.getName() : "";
    }
}

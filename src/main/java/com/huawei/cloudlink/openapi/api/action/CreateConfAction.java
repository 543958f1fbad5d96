/*
 * Creates an instant conference when the action runs, passing through a chain of asynchronous
 * checks before anything is sent. actionPerformed checks the network type. preCheck then asks for
 * audio permission, or audio and camera permission, and checkSip runs the SIP check.
 * createConfWithUserInfo gets the caller's identity from the login token or from the cached user
 * info, and buildAndCreateConf builds a HwmCreateConfInfo with the caller added as chairman.
 * createConf submits it. The request settings and the result callback are fields set by the
 * constructor and read at every step. Denial, a refused network check and load errors end with
 * onCancel, SIP and creation errors end with onFailed, and a success opens the conference screen
 * before onSuccess.
 */
package com.huawei.cloudlink.openapi.api.action;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmCameraDeviceSet;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.conflogic.HwmEncryptMode;
import com.huawei.conflogic.HwmExtraConfigInfo;
import com.huawei.conflogic.HwmLanguageType;
import com.huawei.conflogic.HwmMediaxConfType;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.api.HuaweiAuthTokenParam;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.util.TimeZoneUtil;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmAttendeeInfoExt;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CreateConfAction implements IAction {
    private static final String TAG = CreateConfAction.class.getSimpleName();
    /**
     * Request settings read throughout the flow. Its subject, mic, camera and record flags are
     * read again after creation, when the conference screen opens.
     */
    CreateConfParam confParam;
    /**
     * Receives the created ConfInfo through onSuccess, or is told of the outcome through onCancel
     * or onFailed.
     */
    HwmCancelableCallBack<ConfInfo> callback;

    public CreateConfAction(CreateConfParam confParam, HwmCancelableCallBack<ConfInfo> callback) {
        this.confParam = confParam;
        this.callback = callback;
    }

    private void preCheck(CreateConfParam confParam, HwmCancelableCallBack<ConfInfo> callback) {
        HCLog.i(TAG, " preCheck ");
        // Only the two video types also need the camera. For example, CONF_AUDIO_AND_DATA asks
        // only for AUDIO_PERMISSION.
        String permission = confParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA
                || confParam.getConfType() == ConfType.CONF_VIDEO
                ? "AUDIO_AND_CAMERA_PERMISSION" : "AUDIO_PERMISSION";

        if (!PermissionUtil.hasPermission(permission)) {
            // The request is made against the current activity with request code 0. A grant
            // continues to the SIP check, and a denial posts onCancel to the main thread.
            PermissionUtil.requestPermission(HCActivityManager.getInstance().getCurrentActivity(),
                    permission, 0, new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            HCLog.i(TAG, " checkSip ");
                            checkSip(confParam, callback);
                        }

                        @Override
                        public void onDeny() {
                            HCLog.w(TAG, "deny permission: " + permission);
                            HwmContext.getInstance().runOnMainThread(callback::onCancel);
                        }
                    });
        } else {
            checkSip(confParam, callback);
        }
    }

    /**
     * Entry point of the flow. The network result is observed on the main thread, so the
     * permission request and the later steps start from the UI thread.
     */
    @Override
    public void actionPerformed() {
        // An error from the network check is logged and ends the flow with onCancel.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(HCActivityManager.getInstance().getCurrentActivity())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> onNetworkChecked(aBoolean),
                e -> {
                    onCreateError(e);
                    callback.onCancel();
                });
    }

    private static void onCreateError(Throwable e) throws Exception {
        HCLog.e(TAG, "create conf failed: " + e.toString());
    }

    private void onNetworkChecked(Boolean aBoolean) throws Exception {
        // A null result is treated like a refusal, and the flow ends with onCancel.
        if (aBoolean == null || !aBoolean) {
            HCLog.i(TAG, "create conf canceled.");
            callback.onCancel();
        } else {
            preCheck(confParam, callback);
        }
    }

    private void checkSip(CreateConfParam confParam, HwmCancelableCallBack<ConfInfo> callback) {
        HCLog.i(TAG, " checkSip ");
        // A SIP success goes straight on to loading user info with no thread switch. A failure is
        // posted to the main thread before onFailed is called.
        PreMeetingCheck.getInstance().checkSip(HWMBizSdk.getApplication(), new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer object) {
                createConfWithUserInfo(confParam, callback);
            }

            @Override
            public void onFailed(int errorCode, String description) {
                HwmContext.getInstance().runOnMainThread(() -> failCallback(callback, errorCode, description));
            }

            private void failCallback(HwmCancelableCallBack callback, int errorCode, String description) {
                callback.onFailed(errorCode, description);
            }
        });
    }

    private void createConfWithUserInfo(CreateConfParam param, HwmCancelableCallBack<ConfInfo> callback) {
        // This variant takes the account and nick name from the HuaweiAuthTokenParam login. Email,
        // bound number and mobile are passed as null.
        if (Login.isIsWelinkcVersion()) {
            if (LoginStatusCache.getsLoginAccountInfo() instanceof HuaweiAuthTokenParam) {
                HuaweiAuthTokenParam authTokenParam = (HuaweiAuthTokenParam) LoginStatusCache.getsLoginAccountInfo();
                buildAndCreateConf(authTokenParam.getUserId(), null, authTokenParam.getNickName(), null, null);
            }
        } else {
            // Otherwise the user's own info is loaded from the cache and observed on the main
            // thread. An error is logged and cancels the flow.
            MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myInfoModel -> onMyInfoLoaded(myInfoModel), e -> {
                        onMyInfoError(e);
                        callback.onCancel();
                    });
        }
    }

    /**
     * Maps the cached profile onto the chairman's account, email, name, number and SMS fields, in
     * that order.
     */
    private void onMyInfoLoaded(MyInfoModel myInfoModel) throws Exception {
        buildAndCreateConf(myInfoModel.getAccount(), myInfoModel.getEmail(), myInfoModel.getName(),
                myInfoModel.getBind_no(), myInfoModel.getMobile());
    }

    /**
     * Logs a failure to load the user info. The caller then ends the flow with onCancel.
     */
    private static void onMyInfoError(Throwable e) throws Exception {
        HCLog.e(TAG, e.toString());
    }

    private void buildAndCreateConf(String account, String email, String name, String bind_no,
                                    String mobile) {
        HCLog.i(TAG, " actionCreateConf get myInfo success ");
        HwmCreateConfInfo hwmCreateConfInfo = new HwmCreateConfInfo();
        HwmExtraConfigInfo hwmExtraConfigInfo = new HwmExtraConfigInfo();
        // Both meeting notices and SMS notices are turned off.
        hwmExtraConfigInfo.setIsSendNotify(0);
        hwmExtraConfigInfo.setIsSendSms(0);
        // The flag is the inverse of needPassword: needPassword true gives 0, and false gives 1.
        hwmExtraConfigInfo.setIsGuestFreePwd(confParam.isNeedPassword() ? 0 : 1);

        hwmCreateConfInfo.setExConfigInfo(hwmExtraConfigInfo);
        hwmCreateConfInfo.setConfEncryptMode(HwmEncryptMode.ENCRYPT_MODE_AUTO);
        hwmCreateConfInfo.setGroupUri("");
        // This is a "closed" flag, so micOn true gives 0.
        hwmCreateConfInfo.setIsMicClose(confParam.isMicOn() ? 0 : 1);
        // Any language starting with "zh", such as "zh-CN" or "zh_TW", maps to ZH_CN. Every other
        // language maps to EN_US.
        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
            hwmCreateConfInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_ZH_CN);
        } else {
            hwmCreateConfInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_EN_US);
        }
        // media type flags: 1 audio, 2 video, 16 data sharing
        int mediaType = 17;
        if (confParam.getConfType() == ConfType.CONF_AUDIO) {
            mediaType = 1;
        } else if (confParam.getConfType() == ConfType.CONF_AUDIO_AND_DATA) {
            mediaType = 17;
        } else if (confParam.getConfType() == ConfType.CONF_VIDEO) {
            mediaType = 2;
        } else if (confParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA) {
            mediaType = 18;
        }
        // For the four mapped types, only 2 and 18 count as video.
        boolean isVideoMedia = isVideoMedia(mediaType);

        HwmCameraDeviceSet hwmCameraDeviceSet = new HwmCameraDeviceSet();
        // The camera opens only when it is requested and the media has video. For example,
        // CONF_AUDIO with cameraOn true still gives 1, which means closed.
        hwmCameraDeviceSet.setIsCamClose(confParam.isCameraOn() ? (isVideoMedia ? 0 : 1) : 1);
        hwmCreateConfInfo.setCamDeviceSet(hwmCameraDeviceSet);

        hwmCreateConfInfo.setMediaType(mediaType);

        // Mirrors the guest-free-password flag: needPassword false gives 1.
        hwmCreateConfInfo.setNoPassword(confParam.isNeedPassword() ? 0 : 1);
        //多流开启
        hwmCreateConfInfo.setMultiStreamFlag(1);
        // Recording type is 2 when recording is on, and 0 otherwise.
        hwmCreateConfInfo.setRecordType(confParam.isRecordOn() ? 2 : 0);
        List<HwmAttendeeInfo> hwmAttendeeInfos = new ArrayList<HwmAttendeeInfo>();

        // The member list from the request is the base. Converted attendee models are appended to
        // it, and the caller is appended last.
        if (confParam.getMembers() != null) {
            hwmAttendeeInfos = confParam.getMembers();
        }

        if (confParam.getAttendeeMembers() != null) {
            for (AttendeeModel attendeeModel : confParam.getAttendeeMembers()) {
                hwmAttendeeInfos.add(attendeeModel.toHwmAttendeeInfo());
            }
        }

        // The caller joins as chairman, unmuted and not auto-invited. A null mobile becomes an
        // empty SMS value.
        HwmAttendeeInfo hwmAttendeeInfo = new HwmAttendeeInfoExt();
        hwmAttendeeInfo.setAcountId(account);
        hwmAttendeeInfo.setEmail(email);
        hwmAttendeeInfo.setIsAutoInvite(0);
        hwmAttendeeInfo.setIsMute(0);
        hwmAttendeeInfo.setName(name);
        hwmAttendeeInfo.setNumber(bind_no);
        hwmAttendeeInfo.setRole(HwmConfRole.CONF_ROLE_CHAIRMAN);
        hwmAttendeeInfo.setSms(mobile == null ? "" : mobile);
        hwmAttendeeInfo.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        // For an app-id login, the chairman also carries the app id and the third-party user id.
        if (LoginStatusCache.getsLoginAccountInfo() instanceof AppIdAuthParam) {
            AppIdAuthParam param = (AppIdAuthParam) LoginStatusCache.getsLoginAccountInfo();
            hwmAttendeeInfo.setAppId(Foundation.getAppid());
            hwmAttendeeInfo.setThirdAccount(param.getThirdUserId());
        }

        hwmAttendeeInfos.add(hwmAttendeeInfo);
        hwmCreateConfInfo.setAttendee(hwmAttendeeInfos);
        // The count comes from the final list, so it includes the chairman. For example, two
        // members plus one attendee model gives 4.
        hwmCreateConfInfo.setNumOfAttendee(hwmAttendeeInfos.size());

        hwmCreateConfInfo.setMediaxConfType(HwmMediaxConfType.MEDIAX_CONF_TYPE_PERSONAL_VMR);
        hwmCreateConfInfo.setRecordAuxStream(1);
        hwmCreateConfInfo.setSubject(confParam.getSubject());
        hwmCreateConfInfo.setCallInRestrictionType(0);
        // The default time-zone position plus one is sent as text. For example, position 0 becomes
        // "1".
        hwmCreateConfInfo.setTimeZone(TimeZoneUtil.getInstance().getDefaultTimeZonePos() + 1 + "");
        createConf(hwmCreateConfInfo, isVideoMedia);
    }

    private void createConf(HwmCreateConfInfo hwmCreateConfInfo, boolean isVideoMedia) {
        // The callback may arrive off the main thread. The failure path posts to the main thread,
        // and the success path calls back directly.
        HWMConf.getInstance().getConfSdkApi().getConfApi().createConf(hwmCreateConfInfo,
                new HwmCallback<ConfInfo>() {
                    @Override
                    public void onSuccess(final ConfInfo confInfo) {
                        // A null result is logged and ends here. The conference screen is not
                        // opened.
                        if (confInfo == null) {
                            HCLog.e(TAG, "confInfo is null");
                            return;
                        }
                        // The conference screen is opened with the request's camera and mic
                        // choices before onSuccess is delivered.
                        ConfRouter.actionStartConf(confParam.getSubject(), isVideoMedia,
                                confParam.isCameraOn(), confParam.isMicOn());
                        callback.onSuccess(confInfo);
                    }

                    @Override
                    public void onFailed(final int errorCode, final String description) {
                        HCLog.i(TAG, " handleCreateConfFailed retCode: " + errorCode);
                        // Error code 7 first triggers access-token handling on the login API. The
                        // failure is then reported as usual.
                        if (errorCode == 7) {
                            HWMBizSdk.getLoginApi().handlerAccessToken();
                        }
                        HwmContext.getInstance().runOnMainThread(() -> notifyFailure(errorCode, description));
                    }

                    private void notifyFailure(final int errorCode, final String description) {
                        callback.onFailed(errorCode, description);
                    }
                });
    }

    /**
     * Tests bits 4 and 2. For example, 18 & 2 = 2 gives true, while 17 has neither bit and gives
     * false.
     */
    public boolean isVideoMedia(int mediaType) {
        return (mediaType & 4) != 0 || (mediaType & 2) != 0;
    }

}

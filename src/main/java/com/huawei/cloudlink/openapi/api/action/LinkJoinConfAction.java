/*
 * Joins a meeting from a link (site URL plus random code) and reports the outcome through a
 * cancelable callback. actionPerformed starts a chain of steps: a network check, then a request
 * for audio, camera and phone-state permissions, then a SIP check for non-anonymous joins only.
 * After that, joinLink builds the join request, and once the cached login settings load,
 * configureAndJoin submits it. Every callback invocation happens on the main thread. The link
 * fields are cleared once they are consumed or the SIP check fails, so calling actionPerformed
 * again without new values returns at once.
 */
package com.huawei.cloudlink.openapi.api.action;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmLinkConfInfo;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.ConfRouterParam;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the link values and join options across the asynchronous steps; joinLink and
 * configureAndJoin read them.
 */
public class LinkJoinConfAction implements IAction {
    private static final String TAG = LinkJoinConfAction.class.getSimpleName();
    /**
     * Required together with randomCode; if either is empty, actionPerformed does nothing. Reset
     * to empty after joinLink copies it or after a SIP check failure.
     */
    private String siteUrl;
    private String randomCode;
    /**
     * Optional; it is copied into the request only when non-empty.
     */
    private String idPrefix;
    /**
     * Decides whether the SIP check is skipped before joining and which conference screen
     * routeToConf opens.
     */
    private boolean anonymous;
    private JoinConfParam joinParam;
    /**
     * May be null; each helper that dereferences it directly is only reached behind a null check.
     */
    private HwmCancelableCallBack<Void> callback;

    public LinkJoinConfAction(String siteUrl,
                              String random,
                              String idPrefix,
                              boolean anonymous,
                              JoinConfParam joinParam,
                              HwmCancelableCallBack<Void> callback) {
        this.siteUrl = siteUrl;
        this.randomCode = random;
        this.idPrefix = idPrefix;
        this.anonymous = anonymous;
        this.joinParam = joinParam;
        this.callback = callback;
    }

    private void notifyNetworkDisconnected() {
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Network_Disconnected.getCode(),
                com.huawei.hwmbiz.exception.Error.Common_Network_Disconnected.getMessage());
    }

    @Override
    public void actionPerformed() {
        // Both link values are required; an empty one ends the action without invoking the
        // callback.
        if (TextUtils.isEmpty(siteUrl) || TextUtils.isEmpty(randomCode)) {
            return;
        }
        // The permission prompt needs the foreground activity; without one the action stops with
        // only a log entry.
        Activity currentActivity =
                HCActivityManager.getInstance().getResumeActivity();
        if (currentActivity == null) {
            HCLog.e(TAG, " RandomLinkJoinConfAction activity is null ");
            return;
        }
        HCLog.i(TAG, " RandomLinkJoinConfAction activity: " + currentActivity);
        // The check result is observed on the main thread. An error is logged and reported to the
        // caller as a cancellation, not as a failure.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(currentActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkOk -> onNetworkChecked(currentActivity, networkOk), throwable -> {
                    onLinkJoinFailed(throwable);
                    if (callback != null) {
                        callback.onCancel();
                    }
                });
    }

    private void cancelJoin() {
        callback.onCancel();
    }

    /**
     * Used only for non-anonymous joins. On failure it passes the SIP error code with a
     * poor-network timeout message, posted to the main thread, and clears the link values.
     */
    private void checkSipThenJoin() {
        PreMeetingCheck.getInstance().checkSip(HWMBizSdk.getApplication(),
                new HwmCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        joinLink();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (callback != null) {
                            HwmContext.getInstance()
                                    .runOnMainThread(() -> reportTimeout(errorCode));
                        }
                        // Cleared whether or not a callback exists, so this instance cannot be
                        // replayed after a SIP failure.
                        siteUrl = "";
                        randomCode = "";
                        idPrefix = "";
                    }

                    private void reportTimeout(int errorCode) {
                        callback.onFailed(errorCode,
                                Utils.getApp().getString(R.string.hwmconf_poor_network_join_conf_timeout));
                    }
                });
    }

    /**
     * Camera and mic flags become 1 or 0; for example, camera on and mic off give isOpenCam 1 and
     * isOpenMic 0. Server address and port are not known yet; configureAndJoin fills them in from
     * the login settings.
     */
    private void joinLink() {
        HwmLinkConfInfo hwmLinkConfInfo = new HwmLinkConfInfo();
        hwmLinkConfInfo.setIsOpenCam(joinParam.isCameraOn() ? 1 : 0);
        hwmLinkConfInfo.setIsOpenMic(joinParam.isMicOn() ? 1 : 0);
        hwmLinkConfInfo.setNickName(joinParam.getNickname());
        // A missing CA path is sent as an empty string rather than null; verification is likewise
        // encoded as 1 or 0.
        hwmLinkConfInfo.setCaPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
        hwmLinkConfInfo.setIsVerify(Login.getServerCaHandle().isVerified() ? 1 : 0);
        hwmLinkConfInfo.setProxyAccount("");
        hwmLinkConfInfo.setProxyPassword("");
        hwmLinkConfInfo.setPlatform(2);
        hwmLinkConfInfo.setLocalIp(NetworkUtils.getIpAddress(Utils.getApp()));
        hwmLinkConfInfo.setSiteUrl(siteUrl);
        hwmLinkConfInfo.setRandom(randomCode);
        // When idPrefix is empty the request keeps whatever value HwmLinkConfInfo starts with.
        if (!TextUtils.isEmpty(idPrefix)) {
            hwmLinkConfInfo.setIdPrefix(idPrefix);
        }
        // The values already live in hwmLinkConfInfo; clearing them makes a later actionPerformed
        // on this instance return early at the emptiness check.
        siteUrl = "";
        randomCode = "";
        idPrefix = "";
        TupManager.getInstance().checkInit();
        HWMBizSdk.getLoginApi().init();
        // If loading the settings fails, onLinkJoinError only logs, so the callback is not invoked
        // on that path.
        LoginSettingCache.getInstance(Utils.getApp())
                .getCacheDataAsyncBlock()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSetting -> configureAndJoin(hwmLinkConfInfo, loginSetting),
                        LinkJoinConfAction::onLinkJoinError);
    }

    private static void onLinkJoinError(Throwable throwable) throws Exception {
        HCLog.i(TAG, " handleLinkJoinConf error ");
    }

    /**
     * A null result counts as no network; in that case the caller gets Common_Network_Disconnected
     * on the main thread.
     */
    private void onNetworkChecked(Activity currentActivity, Boolean networkOk) throws Exception {
        if (networkOk != null && networkOk) {
            checkPermissionAndJoin(currentActivity);
        } else {
            HCLog.i(TAG, "no network!");
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(this::notifyNetworkDisconnected);
            }
        }
    }

    private static void onLinkJoinFailed(Throwable throwable) throws Exception {
        HCLog.e(TAG, "link join conf failed: " + throwable.toString());
    }

    /**
     * Although three permissions are requested, only audio decides the outcome. A denial still
     * proceeds exactly like a grant when audio is already held; otherwise the caller receives
     * onCancel.
     */
    private void checkPermissionAndJoin(Activity currentActivity) {
        PermissionUtil.checkAndRequestPermission(currentActivity,
                "AUDIO_CAMERA_PHONE_STATE_PERMISSION",
                false,
                new CLPPermissionGrentListener() {

                    private void cancelOnDeny() {
                        callback.onCancel();
                    }

                    @Override
                    public void onDeny() {
                        // A camera or phone-state denial alone does not stop the join.
                        if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                            if (anonymous) {
                                joinLink();
                            } else {
                                checkSipThenJoin();
                            }
                        } else if (callback != null) {
                            HCLog.i(TAG, "user deny permission!");
                            HwmContext.getInstance().runOnMainThread(this::cancelOnDeny);
                        }
                    }

                    @Override
                    public void onGrant() {
                        if (anonymous) {
                            joinLink();
                        } else {
                            checkSipThenJoin();
                        }
                    }
                });
    }


    /**
     * Runs on the main thread inside the RxJava subscriber, so if Integer.parseInt throws on a
     * non-numeric port, the exception is routed to onLinkJoinError.
     */
    private void configureAndJoin(HwmLinkConfInfo hwmLinkConfInfo,
                                  LoginSetting loginSetting) throws Exception {
        HCLog.i(TAG, " handleLinkJoinConf loginSetting ");
        hwmLinkConfInfo.setServerPort(Integer.parseInt(loginSetting.getServerPort()));
        hwmLinkConfInfo.setServerUrl(loginSetting.getServerAddress());
        // This listener catches the anonymous-entry notification; it is removed on join success
        // or failure, or when the anonymous entry reports any result other than 0.
        SimpleConfListener listener = new SimpleConfListener() {

            @Override
            public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
                HCLog.i(TAG, " onAnonyEnterConfWithConfIdNotify result: " + param.result);
                onAnonyEnterNotify(param, this);
            }
        };
        // Registered before the join call, so an anonymous-entry notification that arrives before
        // the join result is still seen.
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(listener);
        // The phone-verification setting picks the SDK entry point: joinConfByLink when
        // verification is needed, linkJoinConf otherwise. Both callbacks then handle success and
        // failure the same way.
        if (ConfUI.getAnonymousJoinConfDifferenceHandle().isNeedPhoneVerfication()) {
            HWMConf.getInstance().getConfSdkApi().getConfApi()
                    .joinConfByLink(hwmLinkConfInfo, new HwmCallback<JoinConfReturnParam>() {

                                private void notifyFailed(int retCode, String desc) {
                                    callback.onFailed(retCode, desc);
                                }

                                @Override
                                public void onSuccess(JoinConfReturnParam param) {
                                    HCLog.i(TAG, " joinConfByLink success");
                                    onJoinResult(param, listener);
                                }

                                @Override
                                public void onFailed(int retCode, String desc) {
                                    HCLog.i(TAG, "link join conf failed: " + retCode);
                                    // The listener is detached before reporting, so it does not
                                    // outlive the failed attempt.
                                    HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(listener);
                                    if (callback != null) {
                                        HwmContext.getInstance().runOnMainThread(() -> notifyFailed(retCode, desc));
                                    }
                                }
                            }
                    );
        } else {
            HWMConf.getInstance().getConfSdkApi().getConfApi()
                    .linkJoinConf(hwmLinkConfInfo, new HwmCallback<JoinConfReturnParam>() {

                        private void notifyFailed(int retCode, String desc) {
                            callback.onFailed(retCode, desc);
                        }

                        @Override
                        public void onSuccess(JoinConfReturnParam param) {
                            HCLog.i(TAG, " linkJoinConf success");
                            onJoinResult(param, listener);
                        }

                        @Override
                        public void onFailed(int retCode, String desc) {
                            HCLog.i(TAG, " linkJoinConf retCode: " + retCode);
                            HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(listener);
                            if (callback != null) {
                                HwmContext.getInstance().runOnMainThread(() -> notifyFailed(retCode, desc));
                            }
                        }
                    }
            );
        }
    }

    /**
     * Shared success path of both join calls: detaches the anonymous-entry listener, then moves
     * reporting and navigation to the main thread.
     */
    private void onJoinResult(JoinConfReturnParam param, SimpleConfListener listener) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(listener);
        HwmContext.getInstance().runOnMainThread(() -> {
            onJoinSuccess(param);
        });
    }

    /**
     * The caller is told of success before navigation starts. Meeting id and subject are sent
     * empty; camera and mic come from joinParam, while video, type and role come from the join
     * reply.
     */
    private void onJoinSuccess(JoinConfReturnParam param) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        ConfRouterParam p = new ConfRouterParam();
        p.setConfId("");
        p.setSubject("");
        p.setOpenCamera(joinParam.isCameraOn());
        p.setOpenMic(joinParam.isMicOn());
        p.setVideo(param.isVideo());
        p.setConfType(param.getConfType());
        p.setConfRole(param.getConfRole());
        routeToConf(p);
    }

    /**
     * A result of 0 is ignored and leaves the listener attached until the join result arrives. Any
     * other result cancels the caller's callback. The two UUID errors then open the
     * phone-verification page; every other code also delivers onFailed with the result and
     * description, so the caller receives both onCancel and onFailed.
     */
    private void onAnonyEnterNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param, SimpleConfListener listener) {
        if (param.result != 0) {
            HCLog.i(TAG, "handleAnonyEnterConfWithConfIdNotify: " + param.result);
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(LinkJoinConfAction.this::cancelJoin);
            }
            if (param.result == ErrorMessageFactory.CRET_ERR_UUID_NOT_EXIST || param.result == ErrorMessageFactory.CRET_ERR_UUID_INVAILD) {
                HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(listener);
                Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
            } else {
                HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(listener);
                if (callback != null) {
                    HwmContext.getInstance()
                            .runOnMainThread(() -> onAnonyEnterFailed(param));
                }
            }
        }
    }

    private void onAnonyEnterFailed(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        callback.onFailed(param.result, param.returnDesc);
    }

    /**
     * Anonymous joins open the anonymous-join screen; all others use the one-key join route.
     */
    private void routeToConf(ConfRouterParam param) {
        if (anonymous) {
            ConfRouter.actionAnonymousJoinConf(param);
        } else {
            ConfRouter.actionJoinConfOneKey(param);
        }
    }
}

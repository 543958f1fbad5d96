/*
 * Runs a chain of asynchronous checks before placing a call: a network check on the current
 * activity, then audio (and for video, camera) permission, then SIP availability, then a contact
 * lookup that fills a PeerInfo and the shared CallRecordModel held by ConfUIConfig, and finally
 * the call. Each step starts from the callback of the one before, so the order is fixed by the
 * chain itself. The lookup tries the third-party account id first, then the dialled number, then
 * the account, and each path yields an avatar-path Observable that emits an empty string when
 * there is no avatar. The stored callback gets onCancel for no network, a failed network check or
 * a denied permission, onFailed for SIP, lookup or call-start errors, and onSuccess once the call
 * starts.
 */
package com.huawei.cloudlink.openapi.api.action;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Starts a call after checking the network, the permissions and SIP availability.
 */
public class CallStarter implements IAction {
    /**
     * Log tag shared by every log line in this class, including the static helpers.
     */
    static final String TAG = CallStarter.class.getSimpleName();

    /**
     * Source of the callee's number, uuid, account, nickname, third-party id and video flag; the
     * lookup helpers read it again for the third-party id.
     */
    CallParam callParam;

    /**
     * Receives the outcome of the whole chain; every shown path reaches it through
     * observeOn(mainThread) or runOnMainThread.
     */
    HwmCancelableCallBack<Void> callback;

    public CallStarter(CallParam callParam, HwmCancelableCallBack<Void> callback) {
        this.callParam = callParam;
        this.callback = callback;
    }

    @Override
    public void actionPerformed() {
        // The network check runs against whichever activity is in front when the action fires.
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        // observeOn moves the result to the main thread, so onNetworkChecked and the permission
        // request it may start run there.
        PreMeetingCheck.getInstance()
                .checkNetworkTypeV1(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasNetwork -> onNetworkChecked(hasNetwork),
                        throwable -> {
                            // An error from the network check is logged and then reported as a
                            // cancellation, not as a failure.
                            logStartCallFailure(throwable);
                            callback.onCancel();
                        });
    }

    private void checkSipAndStart() {
        // The Integer result is ignored: any success goes straight on to the contact lookup.
        PreMeetingCheck.getInstance().checkSip(HWMBizSdk.getApplication(), new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                lookupPeerAndStart(callParam, callback);
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                // SIP failures are posted to the main thread before the caller's callback sees the
                // error code and text.
                HwmContext.getInstance().runOnMainThread(() -> emitFailure(errorCode, errorDesc));
            }

            private void emitFailure(int errorCode, String errorDesc) {
                callback.onFailed(errorCode, errorDesc);
            }
        });
    }

    private void onNetworkChecked(Boolean hasNetwork) throws Exception {
        // A null Boolean counts as no network, so the call is cancelled.
        if (hasNetwork != null && hasNetwork) {
            checkPermissionAndStart();
        } else {
            HCLog.i(TAG, "start call canceled.");
            callback.onCancel();
        }
    }

    private void checkPermissionAndStart() {
        HCLog.i(TAG, " preCheck ");
        // A video call needs camera access as well as audio, so it asks for the combined
        // permission key.
        String permission = callParam.isVideo() ? "AUDIO_AND_CAMERA_PERMISSION" : "AUDIO_PERMISSION";
        // If the permission is already granted, the request dialog is skipped and the SIP check
        // runs at once.
        if (PermissionUtil.hasPermission(permission)) {
            checkSipAndStart();
            return;
        }
        // The request uses the activity in front at this moment, which may differ from the one
        // used for the network check.
        PermissionUtil
                .requestPermission(HCActivityManager.getInstance().getCurrentActivity(), permission, 0,
                        new CLPPermissionGrentListener() {
                            @Override
                            public void onDeny() {
                                HCLog.w(TAG, "deny permission: " + permission);
                                // A refusal is reported as a cancellation on the main thread,
                                // after a warning log.
                                HwmContext.getInstance().runOnMainThread(callback::onCancel);
                            }

                            @Override
                            public void onGrant() {
                                HCLog.i(TAG, " checkSip ");
                                // A grant takes the same path as an already-held permission.
                                checkSipAndStart();
                            }
                        });
    }

    private void lookupPeerAndStart(CallParam callParam, HwmCallback<Void> callback) {
        String number = callParam.getNumber();
        final String calleeUuid = callParam.getCalleeUuid();
        String account = callParam.getAccount();
        String nickName = callParam.getNickName();
        boolean video = callParam.isVideo();
        // peerInfo starts with the nickname and the dialled number. The lookups may later replace
        // the number with the contact's bound number and add the account and uuid.
        final PeerInfo peerInfo = new PeerInfo();
        peerInfo.setPeerName(nickName);
        peerInfo.setPeerNumber(number);

        // Branch choice, for example: a third-party id "t1" picks the third-account query even
        // when a number is set; with no id and number "8001" the number query runs; with both
        // empty the account is used.
        if (!TextUtils.isEmpty(callParam.getThirdAccountId())) {
            lookupByThirdAccount(number, nickName, calleeUuid, peerInfo, video);
        } else {
            if (!TextUtils.isEmpty(number)) {
                lookupByNumber(number, nickName, calleeUuid, peerInfo, video);
            } else {
                lookupByAccount(account, nickName, peerInfo, video);
            }
        }
    }

    private void lookupByThirdAccount(String number, String nickName, String calleeUuid, PeerInfo peerInfo,
                                      boolean video) {
        // flatMap chains the avatar download onto the contact query, so the call only starts once
        // the avatar path, or an empty string, arrives.
        CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                .queryUserDetailByThirdAccount(callParam.getThirdAccountId())
                .flatMap(detail -> resolveThirdAccountContact(peerInfo, nickName, number, calleeUuid, detail))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        avatarPath -> dispatchAfterThirdAccountLookup(peerInfo, video, avatarPath),
                        throwable -> onThirdAccountLookupError(throwable));
    }

    /**
     * Any error from the query or from resolveThirdAccountContact is logged and reported as a
     * missing contact.
     */
    private void onThirdAccountLookupError(Throwable throwable) throws Exception {
        HCLog.e(TAG, throwable.toString());
        reportFailureOnMainThread();
    }

    /**
     * Fills peerInfo and the shared call record for a callee found by third-party account id. A
     * null detail yields an empty avatar path and leaves peerInfo with the number and nickname set
     * in lookupPeerAndStart, so the call still goes ahead.
     */
    private ObservableSource<String> resolveThirdAccountContact(final PeerInfo peerInfo, String nickName, String number,
                                                        String calleeUuid, CorporateContactInfoModel detail) throws Exception {
        if (detail == null) {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(
                    TextUtils.isEmpty(nickName) ? number : nickName, number, callParam.getThirdAccountId()));
            return Observable.just("");
        }
        // The bound number from the directory replaces the dialled number as the peer number.
        peerInfo.setPeerNumber(detail.getBind_no());
        // The record name falls back from nickname to contact name to the dialled number. For
        // example, an empty nickname and an empty contact name record the number as the name.
        if (TextUtils.isEmpty(nickName)) {
            if (!TextUtils.isEmpty(detail.getName())) {
                ConfUIConfig.getInstance().setCallRecordModel(
                        new CallRecordModel(detail.getName(), number, callParam.getThirdAccountId()));
            } else {
                ConfUIConfig.getInstance()
                        .setCallRecordModel(new CallRecordModel(number, number, callParam.getThirdAccountId()));
            }
        } else {
            ConfUIConfig.getInstance()
                    .setCallRecordModel(new CallRecordModel(nickName, number, callParam.getThirdAccountId()));
        }
        // The caller-supplied uuid fills a missing contact account, so the peer can still get a
        // uuid and an avatar.
        if (StringUtil.isNotEmpty(calleeUuid) && StringUtil.isEmpty(detail.getAccount())) {
            detail.setAccount(calleeUuid);
        }
        if (StringUtil.isNotEmpty(detail.getAccount())) {
            // As in the number and account branches, the peer account here is set from the
            // contact's show_account.
            peerInfo.setPeerAccount(detail.getShow_account());
            peerInfo.setPeerUuid(detail.getAccount());
            // getCallRecordModel returns the model set a few lines above, so the uuid goes onto
            // this call's record.
            ConfUIConfig.getInstance().getCallRecordModel().setCalleeUuid(detail.getAccount());
            return downloadAvatar(detail.getAccount());
        }
        return Observable.just("");
    }

    private void dispatchAfterThirdAccountLookup(PeerInfo callInfo, boolean video, String headPortraitInfo) throws Exception {
        startCallOnMainThread(callInfo, video, headPortraitInfo);
    }

    /**
     * Unlike the other two paths, this one keeps the dialled number as the peer number.
     */
    private void lookupByNumber(String number, String nickName, String calleeUuid, PeerInfo callInfo, boolean video) {
        CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                .queryUserDetailByNumber(number)
                .flatMap(detail -> resolveNumberContact(nickName, number, calleeUuid, callInfo, detail))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        avatarPath -> dispatchAfterNumberLookup(callInfo, video, avatarPath),
                        throwable -> onNumberLookupError(throwable));
    }

    /**
     * Query or mapping errors on the number path are reported as a missing contact.
     */
    private void onNumberLookupError(Throwable throwable) throws Exception {
        HCLog.e(TAG, throwable.toString());
        reportFailureOnMainThread();
    }

    /**
     * A null detail still writes a call record that uses the nickname or the number. Only a detail
     * with an account, or one given the uuid, adds account and uuid to the peer and fetches an
     * avatar.
     */
    private static ObservableSource<String> resolveNumberContact(String nickName, String number, final String calleeUuid,
                                                         final PeerInfo callInfo, CorporateContactInfoModel detail) throws Exception {
        if (TextUtils.isEmpty(nickName)) {
            if (detail != null && !TextUtils.isEmpty(detail.getName())) {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(detail.getName(), number));
            } else {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(number, number));
            }
        } else {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(nickName, number));
        }
        // The uuid is copied in only when a contact was found and it has no account of its own.
        if (StringUtil.isNotEmpty(calleeUuid) && detail != null && StringUtil.isEmpty(detail.getAccount())) {
            detail.setAccount(calleeUuid);
        }
        if (detail != null && StringUtil.isNotEmpty(detail.getAccount())) {
            callInfo.setPeerAccount(detail.getShow_account());
            callInfo.setPeerUuid(detail.getAccount());
            ConfUIConfig.getInstance().getCallRecordModel().setCalleeUuid(detail.getAccount());
            return downloadAvatar(detail.getAccount());
        }
        return Observable.just("");
    }

    private void dispatchAfterNumberLookup(PeerInfo callInfo, boolean video, String headPortraitInfo) throws Exception {
        startCallOnMainThread(callInfo, video, headPortraitInfo);
    }

    /**
     * The query runs only for a non-empty account; otherwise this method returns without touching
     * the callback.
     */
    private void lookupByAccount(String account, String nickName, PeerInfo peerInfo, boolean video) {
        if (!TextUtils.isEmpty(account)) {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                    .queryUserDetailByAccount(account)
                    .flatMap(detail -> resolveAccountContact(peerInfo, nickName, detail))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            path -> dispatchAfterAccountLookup(peerInfo, video, path),
                            throwable -> onAccountLookupError(throwable));
        }
    }

    /**
     * Query or mapping errors on the account path are reported as a missing contact.
     */
    private void onAccountLookupError(Throwable throwable) throws Exception {
        HCLog.e(TAG, throwable.toString());
        reportFailureOnMainThread();
    }

    private static ObservableSource<String> resolveAccountContact(final PeerInfo peerInfo, String nickName,
                                                          CorporateContactInfoModel detail) throws Exception {
        // With no contact, the call record model in ConfUIConfig is not replaced here, and the
        // peer keeps only the nickname and the dialled number.
        if (detail == null) {
            return Observable.just("");
        }
        // The contact's bound number is used both as the peer number and as the number in the call
        // record.
        String phone = detail.getBind_no();
        peerInfo.setPeerNumber(phone);
        if (TextUtils.isEmpty(nickName)) {
            if (!TextUtils.isEmpty(detail.getName())) {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(detail.getName(), phone));
            } else {
                ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(phone, phone));
            }
        } else {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(nickName, phone));
        }
        if (StringUtil.isNotEmpty(detail.getAccount())) {
            peerInfo.setPeerAccount(detail.getShow_account());
            peerInfo.setPeerUuid(detail.getAccount());
            ConfUIConfig.getInstance().getCallRecordModel().setCalleeUuid(detail.getAccount());

            return downloadAvatar(detail.getAccount());
        }
        return Observable.just("");
    }

    private void dispatchAfterAccountLookup(PeerInfo callInfo, boolean video, String headPortraitInfo) throws Exception {
        startCallOnMainThread(callInfo, video, headPortraitInfo);
    }

    /**
     * The lookup subscribers already run on the main thread; this posts the start as a further
     * main-thread task.
     */
    private void startCallOnMainThread(final PeerInfo peerInfo, final boolean video, final String result) {
        HwmContext.getInstance().runOnMainThread(() -> doStartCall(peerInfo, video, result));
    }

    private void doStartCall(final PeerInfo peerInfo, final boolean video, final String avatarPath) {
        // The name is read from the call record model before the call starts, and that value is
        // later passed to the call screen.
        final String callerName = ConfUIConfig.getInstance().getCallRecordModel().getName();
        // The call API's result is ignored apart from success or failure; both outcomes are posted
        // back to the main thread.
        HWMConf.getInstance().getConfSdkApi().getCallApi().startCall(peerInfo, video, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                HwmContext.getInstance().runOnMainThread(() -> handleSuccess(video, avatarPath, callerName));
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                HwmContext.getInstance().runOnMainThread(() -> emitFailure(errorCode, errorDesc));
            }

            private void handleSuccess(boolean video, String avatarPath, String name) {
                // The caller is told of success before the ring plays and the call screen opens.
                callback.onSuccess(null);
                handleStartCallSuccess(video, avatarPath, name);
            }

            private void emitFailure(int errorCode, String errorDesc) {
                callback.onFailed(errorCode, errorDesc);
            }
        });
    }

    private static void handleStartCallSuccess(boolean video, String headPortraitPath, String name) {
        HCLog.i(TAG, " handleStartCallSuccess ");
        // Plays the ring file on stream 0, stores a non-empty avatar path on the call record, then
        // routes to the call screen with the video flag, path and name.
        MediaUtil.getInstance().playResponseRing(0, "conf_ring.wav");
        if (!TextUtils.isEmpty(headPortraitPath)) {
            ConfUIConfig.getInstance().getCallRecordModel().setAvatarPath(headPortraitPath);
        }
        ConfRouter.actionStartCall(video, headPortraitPath, name);
    }

    private static void logStartCallFailure(Throwable throwable) throws Exception {
        HCLog.e(TAG, "start call failed: " + throwable.toString());
    }

    /**
     * Every lookup error goes here, so callers get the same missing-contact code whatever the
     * cause.
     */
    private void reportFailureOnMainThread() {
        HwmContext.getInstance().runOnMainThread(() -> reportContactNotExisted());
    }

    private void reportContactNotExisted() {
        // Code and message both come from the Contact_CONTACT_NotExisted entry of the business
        // error enum.
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Contact_CONTACT_NotExisted.getCode(),
                com.huawei.hwmbiz.exception.Error.Contact_CONTACT_NotExisted.getMessage());
    }

    /**
     * The download only starts when flatMap subscribes, one download per lookup.
     */
    private static Observable<String> downloadAvatar(final String account) {
        return Observable.create(emitter -> fetchAvatar(account, emitter));
    }

    // Always emits a path; an empty string when the download fails
    private static void fetchAvatar(String account, ObservableEmitter emitter) throws Exception {
        HWMBizSdk.getHeadPortraitInfoApi()
                .downloadHeadPortrait(account)
                .subscribe(result -> emitAvatarPath(emitter, result),
                        throwable -> emitEmptyAvatar(emitter, throwable));
    }

    private static void emitAvatarPath(ObservableEmitter emitter, HeadPortraitInfoModel result) throws Exception {
        // The path of the downloaded portrait becomes the value passed on to doStartCall.
        emitter.onNext(result.getPath());
    }

    private static void emitEmptyAvatar(ObservableEmitter emitter, Throwable throwable) throws Exception {
        // The download error is dropped, and an empty path lets the call go ahead without an
        // avatar.
        emitter.onNext("");
    }
}

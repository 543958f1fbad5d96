/*
 * Bridges a hybrid web page to the conferencing SDK: it starts or joins meetings, places calls,
 * and answers status and audio-route queries. For create, join and start-call requests, a public
 * entry point first runs a network or login gate. It then asks for runtime permissions through
 * requestPermission, or goes straight to checkSip. checkSip shows the global loading dialog and,
 * once the SIP check passes, dispatches on the Type value to the matching handle* method, which
 * builds the SDK request and reports back through the page's Callback. Success and failure paths
 * each dismiss that shared loading dialog on the main thread, and a successful entry into a
 * meeting or call then requests the phone-state permission. Audio calls that the CTD configuration
 * marks with call type 1 skip this path: startCTDCall books a two-party conference instead.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmBookConfInfo;
import com.huawei.conflogic.HwmCameraDeviceSet;
import com.huawei.conflogic.HwmConfAdvanceSet;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.conflogic.HwmEncryptMode;
import com.huawei.conflogic.HwmExtraConfigInfo;
import com.huawei.conflogic.HwmJoinConfByIdParam;
import com.huawei.conflogic.HwmLanguageType;
import com.huawei.conflogic.HwmMediaxConfType;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingController;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.IBaseDailogHandle;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.model.JsCreateConfModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.model.conf.ConfService;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmAttendeeInfoExt;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfApi implements IBridgeImpl {
    /**
     * Carries the request kind through the asynchronous permission and SIP steps so checkSip knows
     * which handler to run once they succeed.
     */
    private enum Type {
        CREATECONF, STARTCALL, JOINCONF
    }

    private static final String TAG = ConfApi.class.getSimpleName();

    public static String registerName = "conf";

    /**
     * Returns silently, without touching the callback, when any argument is null or the type is
     * empty. Otherwise it asks for the permission group named by requestType, and it continues
     * into checkSip only if every permission in the group is held afterwards.
     */
    private static void requestPermission(final Activity activity, String requestType, final JSONObject params, final Callback callback, final Type type) {
        if (activity == null || TextUtils.isEmpty(requestType) || params == null || callback == null) {
            HCLog.e(TAG, "requestPermission return");
            return;
        }
        // The permission array and request code both come from the same type string, so the code
        // in onGrant identifies which group was asked for.
        final String[] permissionList = CLPermissionHelper.convertPermissionType2Perm(requestType);
        final int requestCode = CLPermissionHelper.getDefaultRequestCodeFromType(requestType);

        CLEasyPermission.with(activity).addPermissions(permissionList).setRequestCode(requestCode).request(new CLPermissionRequestListener() {
            @Override
            public void onGrant(Map<String, CLGrantResult> map, int requestCodeValue) {
                HCLog.i(TAG, "request permission on grant:" + map.toString());
                // onGrant may report a mix of granted and denied entries, so the real permission
                // state is re-read instead of trusting the map.
                if (PermissionUtil.hasPermission(requestType)) {
                    checkSip(activity, params, callback, type);
                    return;
                }
                List<String> permissions = Arrays.asList(permissionList);
                // Only a permanent denial leads to a message; an ordinary denial leaves
                // deniedMessage empty.
                boolean forceDenied = CLPermissionHelper.somePermissionPermanentlyDenied(activity, permissions);
                String deniedMessage = "";
                // 105: camera and audio request, 102: audio request
                if (requestCodeValue == 105) {
                    if (forceDenied) {
                        deniedMessage = activity.getString(R.string.hwmconf_permission_call_camera_and_audio);
                    }
                } else if (requestCodeValue == 102 && forceDenied) {
                    // The settings template is filled with the localized name of the audio
                    // permission.
                    deniedMessage = String.format(activity.getString(R.string.hwmconf_permission_go_setting3),
                            activity.getString(R.string.hwmconf_permission_audio));
                }
                // With an empty message, no dialog appears and the flow ends here without calling
                // the callback, so the page gets no reply for an ordinary denial.
                if (!TextUtils.isEmpty(deniedMessage)) {
                    IBaseDailogHandle dialog = ConfUI.getInstance().getiBaseDailogHandle();
                    // The confirm button opens this app's system details screen, the only place a
                    // permanently denied permission can still be granted.
                    dialog.twoButtonAlertDialog(null, deniedMessage, activity.getString(R.string.hwmconf_cancel_text),
                            (d, w, ww) -> d.dismiss(), activity.getString(R.string.hwmconf_confirm), (d, w, ww) -> {
                                DeviceUtil.showInstalledAppDetails(activity, activity.getPackageName());
                                d.dismiss();
                            }, activity);
                }
            }

            @Override
            public void onCancel(String s) {
                // Cancelling only logs; neither checkSip nor the callback runs.
                HCLog.w(TAG, "requestPermission onCancel");
            }
        });
    }

    /**
     * Runs the network-type check first; its Boolean result gates the permission step, after which
     * control goes either to requestPermission or directly to checkSip with Type.CREATECONF.
     */
    public static void createConf(final GalaxyHybridViewController controller, WebView webView, final JSONObject params, final Callback callback) {
        Activity activity = controller.getCurActivity();
        PreMeetingCheck.getInstance().checkNetworkTypeV1(activity).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null or false network result stops creation silently, with no callback
                    // reply.
                    if (result == null || !result) {
                        return;
                    }

                    if (!PermissionUtil.hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
                        requestPermission(controller.getCurActivity(), "AUDIO_AND_CAMERA_PERMISSION", params, callback, Type.CREATECONF);
                    } else {
                        checkSip(controller.getCurActivity(), params, callback, Type.CREATECONF);
                    }
                }, e -> HCLog.e(TAG, "create conf failed: " + e.toString()));
    }

    /**
     * The loading dialog is global and is not dismissed by touches outside it, so every later
     * success or failure branch has to call hideLoadingDialog to clear it.
     */
    private static void showLoadingDialog(Activity activity) {
        HCLog.i(TAG, " enter showLoadingDialog activity: " + activity);
        new GlobalLoadingBuilder(activity)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Dismisses through the static controller, so it needs no reference to the activity that
     * showed the dialog.
     */
    private static void hideLoadingDialog() {
        HCLog.i(TAG, " enter hideLoadingDialog ");
        GlobalLoadingController.dismissLoading();
    }

    /**
     * Shows the loading dialog only when an activity exists, then runs the SIP check against the
     * application context. On success it routes by type; STARTCALL is the one branch that does not
     * receive the activity.
     */
    private static void checkSip(final Activity activity, final JSONObject params, final Callback callback, final Type type) {
        if (activity != null) {
            showLoadingDialog(activity);
        }
        PreMeetingCheck.getInstance().checkSip(HWMBizSdk.getApplication(), new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (type == Type.CREATECONF) {
                    handleCreateConf(activity, params, callback);
                } else if (type == Type.JOINCONF) {
                    handleJoinConf(activity, params, callback);
                } else if (type == Type.STARTCALL) {
                    handleStartCall(params, callback);
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                // On failure the dialog is hidden and a network-error toast is shown only if there
                // is an activity; the page callback is not called on this path.
                if (activity != null) {
                    hideLoadingDialog();
                    ToastBuilder.getInstance()
                            .setmContextReference(activity)
                            .setmText(Utils.getApp().getString(R.string.hwmconf_network_error))
                            .setmDuration(3000)
                            .setmGravity(-1)
                            .showToast();
                }
            }
        });
    }

    /**
     * Zips the stored camera and microphone preferences so both are known before the request is
     * built. The page's JSON is mapped onto JsCreateConfModel, and an HwmCreateConfInfo is filled
     * from it. The user's profile is then awaited for the subject before doCreateConf runs.
     */
    private static void handleCreateConf(Activity activity, JSONObject params, Callback callback) {
        Observable.zip(HWMBizSdk.getConfSysDaoApi().isTurnOnCamera(), HWMBizSdk.getConfSysDaoApi().isTurnOnMic(),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isCameraOn, Boolean isMicOn) throws Exception {
                        // String.valueOf turns the JSONObject into its JSON text for Gson. A parse
                        // giving null fails the callback with an empty message and ends the chain
                        // with false.
                        JsCreateConfModel jsCreateConfModel = GsonUtil.fromJson(String.valueOf(params), JsCreateConfModel.class);
                        if (jsCreateConfModel == null) {
                            callback.applyFail("");
                            return false;
                        }
                        HwmCreateConfInfo hwmCreateConfInfo = new HwmCreateConfInfo();
                        HwmExtraConfigInfo hwmExtraConfigInfo = new HwmExtraConfigInfo();
                        hwmExtraConfigInfo.setIsGuestFreePwd(0);

                        HwmCameraDeviceSet hwmCameraDeviceSet = new HwmCameraDeviceSet();
                        // The camera starts closed and is opened only when the page asks for
                        // mediaType 1 and the camera preference is on; for example, mediaType 1
                        // with the camera preference off still gives isCameraClose 1.
                        int isCameraClose = 1;
                        if (jsCreateConfModel.getMediaType() == 1 && isCameraOn) {
                            isCameraClose = 0;
                        }
                        hwmCameraDeviceSet.setIsCamClose(isCameraClose);

                        hwmCreateConfInfo.setExConfigInfo(hwmExtraConfigInfo);
                        hwmCreateConfInfo.setCamDeviceSet(hwmCameraDeviceSet);
                        hwmCreateConfInfo.setConfEncryptMode(HwmEncryptMode.ENCRYPT_MODE_AUTO);
                        // Empty by default; it is replaced further down only when the page
                        // supplies a non-empty group URI.
                        hwmCreateConfInfo.setGroupUri("");
                        // The SDK flag is inverted relative to the preference: mic on gives 0, mic
                        // off gives 1.
                        hwmCreateConfInfo.setIsMicClose(!isMicOn ? 1 : 0);
                        // Any language code beginning with "zh", in any case, selects the Chinese
                        // conference language; every other code falls back to US English.
                        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
                            hwmCreateConfInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_ZH_CN);
                        } else {
                            hwmCreateConfInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_EN_US);
                        }
                        // This media type value is what handleCreateConfSuccess later tests bit by
                        // bit to decide whether media opens.
                        hwmCreateConfInfo.setMediaType(jsCreateConfModel.getMediaType() == 1 ? 21 : 17);
                        hwmCreateConfInfo.setNoPassword(0);
                        hwmCreateConfInfo.setMultiStreamFlag(1);
                        hwmCreateConfInfo.setRecordType(jsCreateConfModel.isEnableRecord() ? 2 : 0);
                        // Attendees and their count are set together only when a member list was
                        // sent, so the count always matches the list size.
                        if (jsCreateConfModel.getMemberList() != null) {
                            hwmCreateConfInfo.setAttendee(AttendeeModel.transformCkAttendee(jsCreateConfModel.getMemberList()));
                            hwmCreateConfInfo.setNumOfAttendee(jsCreateConfModel.getMemberList().size());
                        }
                        hwmCreateConfInfo.setMediaxConfType(HwmMediaxConfType.MEDIAX_CONF_TYPE_PERSONAL_VMR);
                        hwmCreateConfInfo.setRecordAuxStream(1);
                        if (!TextUtils.isEmpty(jsCreateConfModel.getGroupUri())) {
                            hwmCreateConfInfo.setGroupUri(jsCreateConfModel.getGroupUri());
                        }
                        // The subject needs the user's display name, so creation waits on the
                        // profile cache and runs on the main thread. A cache error reports an
                        // empty failure to the page instead.
                        MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock().observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<MyInfoModel>) myInfoModel -> {
                            hwmCreateConfInfo.setSubject(String.format(Utils.getApp().getString(R.string.hwmconf_default_subject),
                                    myInfoModel.getName()));
                            doCreateConf(hwmCreateConfInfo, activity, callback);
                        }, (Consumer<Throwable>) throwable -> {
                            HCLog.e(TAG, " createConf error ");
                            callback.applyFail("");
                        });
                        // true is returned before doCreateConf has run, so it only means the
                        // request was assembled; the zip subscriber merely logs it.
                        return true;
                    }
                }).subscribe(result -> HCLog.i(TAG, "handleCreateConf onNext"),
                        e -> HCLog.e(TAG, e != null ? e.getMessage() : "handleCreateConf error"),
                        () -> HCLog.i(TAG, "handleCreateConf onComplete"));
    }

    /**
     * Asks the SDK to create the meeting. The page callback is answered straight away in the SDK
     * callback, and the UI work (hiding the dialog, routing, showing errors) is then moved onto
     * the main thread.
     */
    private static void doCreateConf(HwmCreateConfInfo hwmCreateConfInfo, Activity activity, Callback callback) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().createConf(hwmCreateConfInfo, new HwmCallback<ConfInfo>() {
            @Override
            public void onSuccess(ConfInfo confInfo) {
                // A null ConfInfo returns here before either the callback or the UI step runs.
                if (confInfo == null) {
                    return;
                }
                callback.applySuccess();
                Observable.just(confInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> handleCreateConfSuccess(hwmCreateConfInfo), err -> HCLog.e(TAG, err.toString()));
            }

            @Override
            public void onFailed(int code, String desc) {
                callback.applyFail("");
                Observable.just(code)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> handleCreateConfFailed(activity, result), err -> HCLog.e(TAG, err.toString()));
            }
        });
    }


    /**
     * Derives isOpenMedia from bits 4 and 2 of the media type. For 21 (binary 10101), 21 & 4 = 4,
     * so it is true; for 17 (binary 10001), both 17 & 4 and 17 & 2 are 0, so it is false.
     */
    private static void handleCreateConfSuccess(HwmCreateConfInfo hwmCreateConfInfo) {
        HCLog.i(TAG, " handleCreateConfSuccess ");
        hideLoadingDialog();
        boolean isOpenMedia = ((hwmCreateConfInfo.getMediaType() & 4)
                != 0) || ((hwmCreateConfInfo.getMediaType() & 2)
                != 0);
        // Routing happens only after the loading dialog is dismissed, and the phone-state
        // permission is requested once the meeting screen has been started.
        ConfRouter.actionStartConf(hwmCreateConfInfo.getSubject(), isOpenMedia, true, true);
        checkPhoneStatePermission();
    }

    /**
     * Maps the SDK code to a localized message, falling back to the generic create-error text when
     * the factory returns an empty string, and shows it in a dismissible dialog on the given
     * activity.
     */
    private static void handleCreateConfFailed(Activity activity, int result) {
        HCLog.i(TAG, " handleCreateConfFailed result: " + result);
        hideLoadingDialog();
        String errorMsg = ErrorMessageFactory.create(Utils.getApp(), result);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = Utils.getApp().getString(R.string.hwmconf_create_error);
        }
        new BaseDialogBuilder(activity)
                .setMessage(errorMsg)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitlePosition(Gravity.CENTER)
                .addAction(Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, index) -> dialog.dismiss())
                .show();
    }

    /**
     * A call_type of 0 means an audio call. For an audio call where the CTD configuration reports
     * call type 1, startCTDCall takes over; every other call goes through the network check and
     * then the permission step. A missing call_type throws JSONException, which is only logged, so
     * the page gets no reply.
     */
    public static void startCall(final GalaxyHybridViewController controller, WebView webView, final JSONObject params, final Callback callback) {
        try {
            boolean isAudioCall = params.getInt("call_type") == 0;
            HWMBizSdk.getCtdConfigApi().getCallType().observeOn(AndroidSchedulers.mainThread()).flatMap(callType -> {
                // Example: call_type 0 with CTD call type 1 takes the CTD path, while call_type 0
                // with any other CTD value, or any video call, continues to the network check.
                boolean istDD = isAudioCall && callType == 1;
                if (istDD) {
                    startCTDCall(params, callback);
                    // An empty Observable completes without emitting, so the subscriber below,
                    // with its permission and SIP steps, never runs for CTD calls.
                    return Observable.<Boolean>empty();
                }
                return PreMeetingCheck.getInstance().checkNetworkTypeV1(controller.getCurActivity());
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result == null || !result) {
                            return;
                        }
                        // Audio calls need only the audio permission; any other call type also
                        // needs the camera.
                        final String callPermissionType = isAudioCall ? "AUDIO_PERMISSION" : "AUDIO_AND_CAMERA_PERMISSION";
                        if (!PermissionUtil.hasPermission(callPermissionType)) {
                            requestPermission(controller.getCurActivity(), callPermissionType, params, callback, Type.STARTCALL);
                        } else {
                            checkSip(controller.getCurActivity(), params, callback, Type.STARTCALL);
                        }
                    }, e -> HCLog.e(TAG, "start call failed: " + e.toString()));
        } catch (JSONException e) {
            HCLog.e(TAG, " start call error ");
        }
    }

    /**
     * Waits for the login cache to deliver before the permission step, though the login data
     * itself is not read, and runs no network-type check. The rest follows createConf with
     * Type.JOINCONF.
     */
    public static void joinConf(final GalaxyHybridViewController controller, WebView webView, final JSONObject params, final Callback callback) {
        LoginInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock().observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginInfoModel -> {
                    if (!PermissionUtil.hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
                        requestPermission(controller.getCurActivity(), "AUDIO_AND_CAMERA_PERMISSION", params, callback, Type.JOINCONF);
                    } else {
                        checkSip(controller.getCurActivity(), params, callback, Type.JOINCONF);
                    }
                }, e -> HCLog.e(TAG, e.toString()));
    }

    /**
     * Zips the camera and microphone preferences into the join request, registers a password
     * listener, and starts the join by ID. That listener stays active until doJoinConfById
     * finishes, or until the password dialog is cancelled or its retry succeeds.
     */
    private static void handleJoinConf(final Activity activity, final JSONObject params, Callback callback) {
        Observable.zip(HWMBizSdk.getConfSysDaoApi().isTurnOnCamera(), HWMBizSdk.getConfSysDaoApi().isTurnOnMic(),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isOpenCamera, Boolean isOpenMic) throws Exception {
                        try {
                            // A missing confId throws JSONException, which is caught and logged,
                            // and the method still returns true without joining.
                            String confId = params.getString("confId");
                            HwmJoinConfByIdParam hwmJoinConfByIdParam = new HwmJoinConfByIdParam();
                            HwmConfAdvanceSet hwmConfAdvanceSet = new HwmConfAdvanceSet();
                            hwmConfAdvanceSet.setIsOpenCam(isOpenCamera ? 1 : 0);
                            hwmConfAdvanceSet.setIsOpenMic(isOpenMic ? 1 : 0);
                            hwmJoinConfByIdParam.setConfId(confId);
                            hwmJoinConfByIdParam.setAdvanceSet(hwmConfAdvanceSet);
                            // Both the password-required and wrong-password notifications open the
                            // same input dialog, so a wrong password leads to a new prompt.
                            SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
                                @Override
                                public void onJoinConfNeedPwdNotify(JoinConfResult joinConfResult) {
                                    handleJoinConfNeedPwd(activity, this, isOpenCamera, isOpenMic, joinConfResult, callback);
                                }

                                @Override
                                public void onJoinConfPswErrorNotify(JoinConfResult joinConfResult) {
                                    handleJoinConfNeedPwd(activity, this, isOpenCamera, isOpenMic, joinConfResult, callback);
                                }
                            };

                            // The listener is added before joinConfById so that password
                            // notifications raised during the join attempt are received.
                            HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
                            doJoinConfById(hwmJoinConfByIdParam, confId, activity, isOpenCamera, isOpenMic, mSimpleConfListener, callback);
                            return true;
                        } catch (JSONException e) {
                            HCLog.e(TAG, " joinConf error ");
                        }
                        return true;
                    }
                }).subscribe(result -> {
            HCLog.i(TAG, "handleJoinConf");
        }, error -> {
            HCLog.e(TAG, error.toString());
        });
    }

    /**
     * On success the main thread replies to the page, hides the loading dialog, routes into the
     * meeting with the same ID and camera/mic flags, asks for phone-state access and removes the
     * password listener. On failure the listener is removed first, and error handling goes to
     * joinConfByIdOnFailed.
     */
    private static void doJoinConfById(HwmJoinConfByIdParam hwmJoinConfByIdParam, final String confId, final Activity activity,
                                       final boolean isOpenCamera, final boolean isOpenMic,
                                       final SimpleConfListener mSimpleConfListener,
                                       final Callback callback) {
        HWMConf.getInstance().getConfSdkApi().getConfApi().joinConfById(hwmJoinConfByIdParam, new HwmCallback<JoinConfReturnParam>() {
            @Override
            public void onSuccess(JoinConfReturnParam confInfo) {
                Observable.just(confInfo).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            callback.applySuccess();
                            hideLoadingDialog();
                            ConfRouter.actionJoinConfByVmr(confId, isOpenCamera, isOpenMic);
                            checkPhoneStatePermission();
                            HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
                        }, err -> HCLog.e(TAG, err.toString()));
            }

            @Override
            public void onFailed(int code, String desc) {
                HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
                joinConfByIdOnFailed(code, desc, activity, callback);
            }
        });
    }

    /**
     * Builds the dialog on the UI thread because the notification may arrive on another thread.
     * Input is numeric and masked, with a show/hide toggle. Cancel ends the attempt; confirm
     * retries the join with the typed password, using the conference ID carried by the
     * notification and the original camera/mic flags.
     */
    private static void handleJoinConfNeedPwd(Activity activity, SimpleConfListener mSimpleConfListener,
                                              boolean isOpenCamera, boolean isOpenMic, JoinConfResult joinConfResult, Callback callback) {
        activity.runOnUiThread(() -> {
            HCLog.i(TAG, " you need to input password in ConfApi ");
            String title = Utils.getApp().getString(R.string.hwmconf_join_input_pwd_title);
            String hint = Utils.getApp().getString(R.string.hwmconf_join_input_pwd_hint);
            new EditDialogBuilder(activity)
                    .setTitle(title)
                    .setHint(hint)
                    .setInputTypePassword()
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .supportShowAndHideToggle(true)
                    .addAction(Utils.getApp().getString(R.string.hwmconf_dialog_cancle_btn_str), (dialog, button, index) -> {
                        hideLoadingDialog();
                        dialog.dismiss();
                        // Posted as sticky, so an EventBus subscriber that registers later still
                        // receives this CallState.
                        EventBus.getDefault().postSticky(new CallState(true));
                        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
                    })
                    .addAction(Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, index) -> {
                        HwmJoinConfByIdParam confNoPwdParam = new HwmJoinConfByIdParam();
                        HwmConfAdvanceSet hwmConfAdvanceSet = new HwmConfAdvanceSet();
                        hwmConfAdvanceSet.setIsOpenCam(isOpenCamera ? 1 : 0);
                        hwmConfAdvanceSet.setIsOpenMic(isOpenMic ? 1 : 0);
                        confNoPwdParam.setConfId(joinConfResult.getConfId());
                        confNoPwdParam.setAdvanceSet(hwmConfAdvanceSet);
                        // The dialog passed to the action is the one EditDialogBuilder created, so
                        // the cast gives access to the typed password.
                        confNoPwdParam.setConfPwd(((EditDialog) dialog).getInput());
                        HWMConf.getInstance().getConfSdkApi().getConfApi().joinConfById(confNoPwdParam, new HwmCallback<JoinConfReturnParam>() {
                            @Override
                            public void onSuccess(JoinConfReturnParam joinConfResult1) {
                                Observable.just(joinConfResult1).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(result -> {
                                            callback.applySuccess();
                                            hideLoadingDialog();
                                            ConfRouter.actionJoinConfByVmr(joinConfResult.getConfId(), isOpenCamera, isOpenMic);
                                            checkPhoneStatePermission();
                                            HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
                                        }, err -> HCLog.e(TAG, err.toString()));
                            }

                            @Override
                            public void onFailed(int code, String desc) {
                                // On this failure path the page first receives the SDK's raw
                                // description; joinConfByIdOnFailed then reports its own message
                                // and shows the error dialog.
                                Observable.just(code).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(result -> {
                                            hideLoadingDialog();
                                            callback.applyFail(desc);
                                            joinConfByIdOnFailed(code, desc, activity, callback);
                                        }, err -> HCLog.e(TAG, err.toString()));
                            }
                        });
                        // The dialog closes as soon as the retry is sent. If the password is wrong
                        // again, the still-registered listener opens a fresh dialog.
                        dialog.dismiss();
                    })
                    .show();
        });
    }

    /**
     * The message starts as the SDK description and is replaced by the factory's localized text
     * when that is non-empty; for example, an empty factory result keeps desc. The same text goes
     * to the page and into the dialog.
     */
    private static void joinConfByIdOnFailed(int code, String desc, Activity activity, Callback callback) {
        Observable.just(code).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    String errMsg = desc;
                    hideLoadingDialog();
                    String errorMsg = ErrorMessageFactory.create(Utils.getApp(), code);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        errMsg = errorMsg;
                    }
                    callback.applyFail(errMsg);
                    new BaseDialogBuilder(activity)
                            .setMessage(errMsg)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setTitlePosition(Gravity.CENTER)
                            .addAction(Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, index) -> dialog.dismiss())
                            .show();
                    HCLog.i(TAG, "[handleJoinConf][onFailed] retCode = " + code + "[errMsg]" + errMsg);
                }, err -> HCLog.e(TAG, err.toString()));
    }

    /**
     * Wraps the avatar download so that a failure emits an empty path instead of an error, and the
     * call can still be placed without an avatar.
     */
    private static Observable<String> initHeadPortrait(String userId) {
        return Observable.create(emitter -> HWMBizSdk.getHeadPortraitInfoApi().downloadHeadPortrait(userId)
                .subscribe((Consumer<HeadPortraitInfoModel>) headPortraitInfoModel -> emitter.onNext(headPortraitInfoModel.getPath()), throwable -> emitter.onNext("")));
    }

    /**
     * Reads the callee fields with empty defaults and rejects an empty number at once. It then
     * combines the user's profile with the CTD callback number into a two-attendee booking: the
     * user as chairman on the callback number, and the callee as a normal attendee. Errors from
     * the zip are only logged.
     */
    private static void startCTDCall(final JSONObject params, final Callback callback) {
        final String number = params.optString("callee_num", "");
        final String uuid = params.optString("callee_uuid", "");
        final String name = params.optString("callee_name", "");
        if (StringUtil.isEmpty(number)) {
            callback.applyFail("invalid callee number.");
            return;
        }
        Observable.zip(MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(), HWMBizSdk.getCtdConfigApi().getCallbackNumber(), new BiFunction<MyInfoModel, String, HwmBookConfInfo>() {
            @Override
            public HwmBookConfInfo apply(MyInfoModel myInfoModel, String callbackNumber) throws Exception {
                final HwmBookConfInfo tddConfInfo = new HwmBookConfInfo();
                ArrayList<HwmAttendeeInfo> attendeeInfoList = new ArrayList<>();
                HwmAttendeeInfo hwmAttendeeInfoExt = new HwmAttendeeInfoExt();
                hwmAttendeeInfoExt.setIsAutoInvite(0);
                hwmAttendeeInfoExt.setIsMute(0);
                hwmAttendeeInfoExt.setName(name);
                hwmAttendeeInfoExt.setSms("");
                hwmAttendeeInfoExt.setNumber(number);
                hwmAttendeeInfoExt.setEmail("");
                hwmAttendeeInfoExt.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
                hwmAttendeeInfoExt.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
                hwmAttendeeInfoExt.setAcountId("");
                hwmAttendeeInfoExt.setUserUuid(uuid);
                //创建会议的用户
                HwmAttendeeInfo hwmAttendeeInfoExt1 = new HwmAttendeeInfoExt();
                hwmAttendeeInfoExt1.setIsAutoInvite(0);
                hwmAttendeeInfoExt1.setIsMute(0);
                hwmAttendeeInfoExt1.setName(myInfoModel.getName());
                hwmAttendeeInfoExt1.setSms("");
                hwmAttendeeInfoExt1.setNumber(callbackNumber);
                hwmAttendeeInfoExt1.setEmail(myInfoModel.getEmail());
                hwmAttendeeInfoExt1.setRole(HwmConfRole.CONF_ROLE_CHAIRMAN);
                hwmAttendeeInfoExt1.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
                hwmAttendeeInfoExt1.setAcountId(myInfoModel.getAccount());
                hwmAttendeeInfoExt1.setUserUuid("");
                attendeeInfoList.add(hwmAttendeeInfoExt1);
                //被创建会议的用户
                attendeeInfoList.add(hwmAttendeeInfoExt);

                // The count is fixed at 2 to match exactly the two entries added above.
                tddConfInfo.setNumOfAttendee(2);
                tddConfInfo.setAttendee(attendeeInfoList);
                return tddConfInfo;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<HwmBookConfInfo>) hwmBookConfInfo -> {
            // bookCtdConf returns a status code synchronously; only 0 is treated as success, and
            // any other value is passed to the page in the failure text.
            int result = new ConfService().bookCtdConf(hwmBookConfInfo);
            if (result != 0) {
                HCLog.i(TAG, "bookCtdConf fail,result " + result);
                callback.applyFail("bookCtdConf fail,result " + result);
            } else {
                HCLog.i(TAG, "bookCtdConf success");
                callback.applySuccess();
                String toastMsg = String.format(Utils.getApp().getString(R.string.hwmconf_ctd_callbak_toast),
                        ((HwmAttendeeInfo) hwmBookConfInfo.getAttendee().get(0)).getNumber());
                ToastBuilder.getInstance()
                        .setmContextReference(Utils.getApp())
                        .setmText(toastMsg)
                        .setmDuration(3000)
                        .showToast();
            }
        }, throwable -> {
            HCLog.e(TAG, " startCTDCall error: " + throwable.toString());
        });
    }

    /**
     * Clears the loading dialog left by checkSip, warns the user with a toast and fails the page
     * callback with a fixed message.
     */
    private static void handleNoPstn(final Callback callback) {
        hideLoadingDialog();
        ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(Utils.getApp().getString(R.string.hwmconf_corp_pstn_warn))
                .setmDuration(3000)
                .setmGravity(-1)
                .showToast();
        callback.applyFail("You have not access to pstn");
    }

    /**
     * callee_num, callee_name and call_type are required, and a missing one fails the callback
     * with the exception text; isPhoneNum is optional and defaults to false. After the PSTN check,
     * the callee is looked up by number to fill the call record, the peer identity and the avatar
     * before the SDK call starts.
     */
    private static void handleStartCall(JSONObject params, final Callback callback) {
        try {
            final String number = params.getString("callee_num");
            final String name = params.getString("callee_name");
            final int callType = params.getInt("call_type");
            boolean isPstnCall = false;
            if (params.has("isPhoneNum")){
                isPstnCall = params.getBoolean("isPhoneNum");
            }
            // PSTN calls are refused before any lookup when the corporate account has no PSTN
            // access.
            if (isPstnCall && !HWMConf.getInstance().getConfSdkApi().getCallApi().hasCorpPstn()) {
                handleNoPstn(callback);
                return;
            }
            final PeerInfo callInfo = new PeerInfo();
            callInfo.setPeerName(name);
            callInfo.setPeerNumber(number);
            HWMBizSdk.getCorporateContactInfoApi().queryUserDetailByNumber(number).flatMap(new Function<CorporateContactInfoModel, Observable<String>>() {
                @Override
                public Observable<String> apply(CorporateContactInfoModel corporateContactInfoModel) throws Exception {
                    // The record name is chosen in order: the page's name, then the directory
                    // name, then the number. For example, an empty name with no directory match
                    // gives CallRecordModel(number, number).
                    if (TextUtils.isEmpty(name)) {
                        if (corporateContactInfoModel == null || TextUtils.isEmpty(corporateContactInfoModel.getName())) {
                            CallRecordModel callRecordModel = new CallRecordModel(number, number);
                            ConfUIConfig.getInstance().setCallRecordModel(callRecordModel);
                        } else {
                            CallRecordModel callRecordModel = new CallRecordModel(corporateContactInfoModel.getName(), number);
                            ConfUIConfig.getInstance().setCallRecordModel(callRecordModel);
                        }
                    } else {
                        CallRecordModel callRecordModel = new CallRecordModel(name, number);
                        ConfUIConfig.getInstance().setCallRecordModel(callRecordModel);
                    }

                    // Only a directory entry with a non-empty account supplies the peer UUID and
                    // account and triggers the avatar download; otherwise an empty avatar path is
                    // passed on.
                    if (corporateContactInfoModel != null && StringUtil.isNotEmpty(corporateContactInfoModel.getAccount())) {
                        callInfo.setPeerUuid(corporateContactInfoModel.getAccount());
                        callInfo.setPeerAccount(corporateContactInfoModel.getShow_account());
                        return initHeadPortrait(corporateContactInfoModel.getAccount());
                    }else {
                        return Observable.just("");
                    }


                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(avatarPath -> ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                        final String nameNew = ConfUIConfig.getInstance().getCallRecordModel().getName();
                        // callType 1 is passed as the video flag, and the same test later decides
                        // which call screen handleStartCallSuccess opens.
                        HWMConf.getInstance().getConfSdkApi().getCallApi().startCall(callInfo, callType == 1, new HwmCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer result) {
                                callback.applySuccess();
                                Observable.just(result)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(result1 -> handleStartCallSuccess(callType == 1, avatarPath, nameNew), err -> HCLog.e(TAG, err.toString()));
                            }

                            @Override
                            public void onFailed(int code, String desc) {
                                // Failure only reports the SDK description and hides the loading
                                // dialog; no error dialog is shown.
                                callback.applyFail(desc);
                                Observable.just(code).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(result -> {
                                            hideLoadingDialog();
                                        }, err -> HCLog.e(TAG, err.toString()));
                            }
                        });
                    }), e -> HCLog.e(TAG, e.toString()));
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * Plays the ring tone before hiding the loading dialog and opening the call screen, then asks
     * for phone-state access.
     */
    private static void handleStartCallSuccess(boolean bVideoCall, String avatarPath, String name) {
        HCLog.i(TAG, " handleStartCallSuccess ");
        MediaUtil.getInstance().playResponseRing(0, "conf_ring.wav");
        hideLoadingDialog();
        ConfRouter.actionStartCall(bVideoCall, avatarPath, name);
        checkPhoneStatePermission();
    }

    /**
     * Answers synchronously with a one-entry map whose key is isCallExist; the request params are
     * not read.
     */
    public static void isCallExist(GalaxyHybridViewController controller, WebView webView, final JSONObject params, final Callback callback) {
        boolean isCallExist = HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist();
        Map<String, Boolean> map = new HashMap<>();
        map.put("isCallExist", isCallExist);
        callback.applySuccess(map);
    }

    /**
     * Same shape as isCallExist, but it reads the conference API, with the key isConfExist.
     */
    public static void isConfExist(GalaxyHybridViewController controller, WebView webView, final JSONObject params, final Callback callback) {
        boolean isConfExist = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist();
        Map<String, Boolean> map = new HashMap<>();
        map.put("isConfExist", isConfExist);
        callback.applySuccess(map);
    }

    /**
     * Reports true once the audio manager call returns; any exception is only logged, and the page
     * receives no reply.
     */
    public static void setAudioRouter(GalaxyHybridViewController controller, WebView webView, final JSONObject params,
                                      final Callback callback) {
        try {
            HWAudioManager.getInstance().changeAudioRouter();
            callback.applySuccess(Boolean.valueOf(true));
        } catch (Exception e) {
            HCLog.e(TAG, " setAudioRouter error ");
        }
    }

    /**
     * Returns the audio manager's integer route under the key router; an exception is only logged
     * and leaves the callback unanswered.
     */
    public static void getAudioRouter(GalaxyHybridViewController controller, WebView webView, final JSONObject params, final Callback callback) {
        try {
            int router = HWAudioManager.getInstance().getAudioRouter();
            Map<String, Integer> map = new HashMap<>();
            map.put("router", router);
            HCLog.i(TAG, " getAudioRouter router " + router);
            callback.applySuccess(map);
        } catch (Exception e) {
            HCLog.e(TAG, " getAudioRouter error ");
        }
    }

    /**
     * Runs after a meeting or call screen is opened and uses whatever activity is then on top.
     * Grant or denial is only logged, so the meeting or call already under way is never blocked by
     * it.
     */
    private static void checkPhoneStatePermission() {
        if (!PermissionUtil.hasPermission("PHONE_PERMISSION")) {
            final Activity curActivity = HCActivityManager.getInstance().getCurActivity();
            if (curActivity == null) {
                HCLog.e(TAG, "checkPhoneStatePermission CurActivity is null ");
                return;
            }
            PermissionUtil.requestPermission(curActivity, "PHONE_PERMISSION", 0, new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    HCLog.i(TAG, "grant permission: PHONE_STATE ");
                }

                @Override
                public void onDeny() {
                    HCLog.i(TAG, "deny permission: PHONE_STATE ");
                }
            });
        }
    }
}

/*
 * Joins a conference by numeric ID: it checks the ID, runs a network pre-check, makes sure the
 * audio and camera permission is held, then joins either with the account or anonymously. The
 * account path (logged in, or account info cached) first passes a SIP check and then calls
 * enterConfById. The anonymous path calls enterAnonymousConf with a model kept in a field. Before
 * each enter call confListener is registered on the conf API, so password and anonymous-enter
 * notifications that arrive during the join are turned into callback failures. Each outcome,
 * whether a join callback or a listener notification, removes that listener again. Results are
 * posted to the main thread, and success also navigates to the conference screen.
 */
package com.huawei.cloudlink.openapi.api.action;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.JoinConfInteractor;
import com.huawei.hwmconf.presentation.model.ConfRouterParam;
import com.huawei.hwmconf.presentation.model.JoinConfModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 通过会议ID入会动作类
 */
public class JoinConfAction implements IAction {
    private static final String TAG = JoinConfAction.class.getSimpleName();

    private JoinConfInteractor interactor;

    private JoinConfParam joinParam;

    private HwmCancelableCallBack<Void> callback;

    /**
     * Set only by anonymousJoinConf and read by routeToAnonymousConf, so anonymous success routing
     * depends on anonymousJoinConf having run first.
     */
    private JoinConfModel joinConfModel;

    /**
     * Result handler for the account join. It removes confListener on success and on failure, so
     * later notifications no longer reach this action. It then posts to the main thread only when
     * a callback exists.
     */
    private HwmCallback<JoinConfReturnParam> enterConfCallback = new HwmCallback<JoinConfReturnParam>() {
        @Override
        public void onSuccess(JoinConfReturnParam result) {
            interactor.getConfApi().removeListener(confListener);
            HCLog.i(TAG, " enterConfById onSuccess  ");
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(() -> routeToJoinedConf(result));
            }
        }

        @Override
        public void onFailed(int code, final String desc) {
            interactor.getConfApi().removeListener(confListener);
            HCLog.i(TAG, " enterConfById onFailed retCode: " + code + ", desc:" + desc);
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(() -> reportEnterFailure(code, desc));
            }
        }

        private void reportEnterFailure(int code, String desc) {
            callback.onFailed(code, desc);
        }

        // The caller hears of success before navigation starts. Video, role and type come from the
        // server result, while camera, mic and conference ID come from the caller's joinParam.
        private void routeToJoinedConf(JoinConfReturnParam result) {
            callback.onSuccess(null);
            ConfRouterParam routerParam = new ConfRouterParam();
            routerParam.setVideo(result.isVideo());
            routerParam.setOpenCamera(joinParam.isCameraOn());
            routerParam.setOpenMic(joinParam.isMicOn());
            routerParam.setConfId(joinParam.getConfId());
            routerParam.setConfRole(result.getConfRole());
            routerParam.setConfType(result.getConfType());
            ConfRouter.actionJoinConfById(routerParam);
        }
    };

    /**
     * Result handler for the anonymous join. It also detaches confListener first, but it routes
     * from the joinConfModel field instead of joinParam.
     */
    private HwmCallback<JoinConfReturnParam> anonymousJoinCallback = new HwmCallback<JoinConfReturnParam>() {
        @Override
        public void onSuccess(JoinConfReturnParam result) {
            HCLog.i(TAG, " anonymousJoinConf onSuccess ");
            interactor.getConfApi().removeListener(confListener);
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(() -> routeToAnonymousConf(result));
            }
        }

        @Override
        public void onFailed(int code, final String desc) {
            interactor.getConfApi().removeListener(confListener);
            HCLog.i(TAG, " anonymousJoinConf onFailed retCode: " + code + ", desc:" + desc);
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(() -> reportAnonymousFailure(code, desc));
            }
        }

        private void reportAnonymousFailure(int code, String desc) {
            callback.onFailed(code, desc);
        }

        // Reads joinConfModel, which anonymousJoinConf assigned before enterAnonymousConf was
        // called.
        private void routeToAnonymousConf(JoinConfReturnParam result) {
            callback.onSuccess(null);
            ConfRouterParam routerParam = new ConfRouterParam();
            routerParam.setConfId(joinConfModel.getConfId());
            routerParam.setOpenCamera(joinConfModel.isOpenCamera());
            routerParam.setOpenMic(joinConfModel.isOpenMic());
            routerParam.setVideo(result.isVideo());
            routerParam.setConfType(result.getConfType());
            routerParam.setConfRole(result.getConfRole());
            ConfRouter.actionAnonymousJoinConf(routerParam);
        }
    };

    /**
     * Each notification is re-emitted through Observable.just(...).observeOn(mainThread) so that
     * its handler runs on the main thread. A throwable from a handler is only logged, and the
     * caller's callback is not told.
     */
    private SimpleConfListener confListener = new SimpleConfListener() {
        @Override
        public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
            Observable.just(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAnonyEnterNotify, throwable -> logError(throwable));
        }

        @Override
        public void onAnonymousJoinConfNeedPwdNotify() {
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAnonyNeedPwd, throwable -> logAnonyNeedPwdError(throwable));
        }

        @Override
        public void onJoinConfNeedPwdNotify(JoinConfResult result) {
            Observable.just(result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleJoinNeedPwd, throwable -> logNeedPwdError(throwable));
        }

        @Override
        public void onJoinConfPswErrorNotify(JoinConfResult result) {
            Observable.just(result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePswErrorNotify, throwable -> logPswError(throwable));
        }

        private static void logError(Throwable throwable) throws Exception {
            HCLog.e(TAG, throwable.toString());
        }

        // The listener is removed whatever the result. A result of 0 is only logged. For the two
        // UUID error codes the current activity is finished and the phone verification route is
        // opened, and the callback is not called. The need-password code gives the wrong-password
        // message, and any other code gets text from ErrorMessageFactory.
        private void handleAnonyEnterNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) throws Exception {
            HCLog.i(TAG, " onAnonyEnterConfWithConfIdNotify result: " + param.result);
            Runnable notifyWrongPwd = JoinConfAction.this::notifyPwdWrong;
            Runnable notifyJoinErrorRunnable = () -> notifyAnonyEnterError(param);
            interactor.getConfApi().removeListener(confListener);
            if (param.result != 0 && callback != null) {
                if (param.result == ErrorMessageFactory.CRET_ERR_UUID_NOT_EXIST || param.result == ErrorMessageFactory.CRET_ERR_UUID_INVAILD) {
                    HCActivityManager.getInstance().getCurrentActivity().finish();
                    Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
                } else {
                    if (param.result == ErrorMessageFactory.CRET_ERR_NEED_CONF_PWD) {
                        HwmContext.getInstance().runOnMainThread(notifyWrongPwd);
                    } else {
                        HwmContext.getInstance().runOnMainThread(notifyJoinErrorRunnable);
                    }
                }
            } else {
                HCLog.i(TAG, " handleAnonyEnterConfWithConfId success");
            }
        }

        private static void logAnonyNeedPwdError(Throwable throwable) throws Exception {
            HCLog.e(TAG, "onAnonymousJoinConfNeedPwdNotify" + throwable.toString());
        }

        // The emitted Boolean is ignored; this notification is always reported as a wrong ID or
        // password.
        private void handleAnonyNeedPwd(Boolean needPwd) throws Exception {
            HCLog.i(TAG, " handleAnonyJoinConfNeedPwdNotify " + StringUtil.formatConfId(joinParam.getConfId()));
            interactor.getConfApi().removeListener(confListener);
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(JoinConfAction.this::notifyIdOrPwdError);
            }
        }

        private static void logNeedPwdError(Throwable throwable) throws Exception {
            HCLog.e(TAG, "onJoinConfNeedPwdNotify" + throwable.toString());
        }

        // An empty password means the user gave none, so they are asked for one. A non-empty
        // password that still triggers this notification is reported as an invalid ID or password.
        private void handleJoinNeedPwd(JoinConfResult result) throws Exception {
            HCLog.i(TAG, " handleJoinConfNeedPwdNotify " + StringUtil.formatConfId(result.getConfId()));
            if (TextUtils.isEmpty(joinParam.getPassword())) {
                interactor.getConfApi().removeListener(confListener);
                if (callback != null) {
                    HwmContext.getInstance().runOnMainThread(JoinConfAction.this::notifyPwdRequired);
                }
            } else {
                interactor.getConfApi().removeListener(confListener);
                if (callback != null) {
                    HwmContext.getInstance().runOnMainThread(JoinConfAction.this::notifyIdOrPwdInvalid);
                }
            }
        }

        private static void logPswError(Throwable throwable) throws Exception {
            HCLog.e(TAG, "onJoinConfPswErrorNotify" + throwable.toString());
        }

        // Reported with the result code from JoinConfResult and a fixed wrong-ID-or-password
        // message.
        private void handlePswErrorNotify(JoinConfResult result) throws Exception {
            interactor.getConfApi().removeListener(confListener);
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(() -> notifyJoinResultError(result));
            }
        }
    };

    /**
     * Only stores references; nothing is checked or started until actionPerformed runs.
     */
    public JoinConfAction(JoinConfParam joinParam, JoinConfInteractor interactor, HwmCancelableCallBack<Void> callback) {
        this.joinParam = joinParam;
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void actionPerformed() {
        HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(joinParam.getConfId()));
        // A conference ID with any non-digit character stops here, and the callback is told it
        // failed.
        if (!StringUtil.onlyContainNum(joinParam.getConfId())) {
            HCLog.i(TAG, "confId contain other character");
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(this::notifyIdNotNumeric);
            }
        } else {
            // 预检查网络
            PreMeetingCheck.getInstance().checkNetworkTypeV1(HCActivityManager.getInstance().getCurrentActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnonyPwdConfirmed, throwable -> {
                    // A failed network pre-check is logged and reported through onCancel, not
                    // onFailed.
                    logJoinError(throwable);
                    if (callback != null) {
                        callback.onCancel();
                    }
                });
        }
    }

    /**
     * Only a non-null true continues to the permission check; false or null cancels the join.
     */
    private void onAnonyPwdConfirmed(Boolean option) throws Exception {
        if (option != null && option) {
            checkPermissionAndJoin();
        } else {
            callback.onCancel();
        }
    }

    private void notifyJoinResultError(JoinConfResult result) {
        callback.onFailed(result.getResult(), "会议ID或密码错误");
    }

    private void notifyAnonyEnterError(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
        // Uses the generic join-failure text when ErrorMessageFactory has no message for this
        // code.
        String desc = ErrorMessageFactory.create(Utils.getApp(), param.result);
        if (TextUtils.isEmpty(desc)) {
            desc = Utils.getApp().getString(R.string.hwmconf_join_fail_tip);
        }
        callback.onFailed(param.result, desc);
    }

    private void notifyIdNotNumeric() {
        callback.onFailed(Error.Common_Api_ArgsError.getCode(), "会议id只能由数字组成！");
    }

    private void notifyIdOrPwdInvalid() {
        callback.onFailed(ErrorMessageFactory.CRET_CONF_ID_NOT_EXIST_OR_PWD_INCORRECT, "会议id或者密码错误");
    }

    private void notifyPwdRequired() {
        callback.onFailed(ErrorMessageFactory.LOGIN_E_ERR_NEED_PASSWORD, "请输入密码");
    }

    private static void logJoinError(Throwable throwable) throws Exception {
        HCLog.e(TAG, "join conf failed: " + throwable.toString());
    }

    private void notifyIdOrPwdError() {
        callback.onFailed(ErrorMessageFactory.LOGIN_E_ERR_NEED_PASSWORD, "会议ID或密码错误");
    }

    private void checkPermissionAndJoin() {
        // When the permission is missing it is requested from the current activity with request
        // code 0. Granting continues to checkLoginAndJoin, and denying cancels.
        if (!PermissionUtil.hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
            PermissionUtil.requestPermission(HCActivityManager.getInstance().getCurrentActivity(), "AUDIO_AND_CAMERA_PERMISSION", 0, new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    checkLoginAndJoin();
                }

                @Override
                public void onDeny() {
                    HCLog.w(TAG, "deny permission: AUDIO_AND_CAMERA_PERMISSION");
                    callback.onCancel();
                }
            });
        } else {
            checkLoginAndJoin();
        }
    }

    private void checkLoginAndJoin() {
        // Either a live login or cached account info is enough for the account path, which must
        // first pass the SIP check. A SIP failure is forwarded with its own code and text, and
        // every other case joins anonymously.
        if (LoginStatusCache.isLogin() || LoginStatusCache.hasAccountInfo()) {
            PreMeetingCheck.getInstance().checkSip(HWMBizSdk.getApplication(), new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    joinConfById(joinParam);
                }

                @Override
                public void onFailed(int retCode, String desc) {
                    HCLog.i(TAG, " checkSip onFailed retCode: " + retCode + ", desc: " + desc);
                    postFailure(retCode, desc);
                }
            });
        } else {
            anonymousJoinConf(joinParam);
        }
    }

    private void postFailure(int retCode, String desc) {
        if (callback != null) {
            HwmContext.getInstance().runOnMainThread(() -> reportFailure(retCode, desc));
        }
    }

    private void reportFailure(int retCode, String desc) {
        callback.onFailed(retCode, desc);
    }

    private void joinConfById(JoinConfParam joinParam) {
        HCLog.i(TAG, "enter joinConfById " + StringUtil.formatConfId(joinParam.getConfId()));
        // The listener is attached before enterConfById so notifications raised during the join
        // are caught. With a null interactor the method returns without joining or notifying.
        if (interactor != null) { // 监听confapi
            interactor.getConfApi().addListener(confListener);
            JoinConfModel joinConfModel = new JoinConfModel();
            // Joining by ID uses an empty access code; the ID, password and nickname come straight
            // from joinParam.
            joinConfModel.setAccessCode("");
            joinConfModel.setConfId(joinParam.getConfId());
            joinConfModel.setOpenCamera(joinParam.isCameraOn());
            joinConfModel.setOpenMic(joinParam.isMicOn());
            joinConfModel.setConfPwd(joinParam.getPassword());
            joinConfModel.setNickName(joinParam.getNickname());
            // Only a non-empty nickname is pushed to the SDK as self info. The anonymous path
            // passes the nickname only through the model.
            if (!StringUtil.isEmpty(joinParam.getNickname())) {
                TupConfSDKManager.getInstance().setSelfInfo(joinParam.getNickname());
            }
            interactor.enterConfById(joinConfModel, enterConfCallback);
        }
    }

    private void anonymousJoinConf(JoinConfParam joinParam) {
        HCLog.i(TAG, "anonymousJoinConf " + StringUtil.formatConfId(joinParam.getConfId()));
        // Kept in a field rather than a local variable, because routeToAnonymousConf reads it
        // after the join succeeds.
        joinConfModel = new JoinConfModel();
        joinConfModel.setAccessCode("");
        joinConfModel.setConfId(joinParam.getConfId());
        joinConfModel.setOpenCamera(joinParam.isCameraOn());
        joinConfModel.setOpenMic(joinParam.isMicOn());
        joinConfModel.setConfPwd(joinParam.getPassword());
        joinConfModel.setNickName(joinParam.getNickname());
        interactor.getConfApi().addListener(confListener);
        interactor.enterAnonymousConf(joinConfModel, anonymousJoinCallback);
    }

    /**
     * Carries the need-password code with the wrong-password alert text, and is used when the
     * anonymous enter result asks for a conference password.
     */
    private void notifyPwdWrong() {
        callback.onFailed(ErrorMessageFactory.CRET_ERR_NEED_CONF_PWD, Utils.getApp().getString(R.string.hwmconf_join_input_wrong_pwd_alter));
    }

}

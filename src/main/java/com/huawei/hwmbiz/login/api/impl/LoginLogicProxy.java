/*
 * Adapts the app's LoginApi onto the native LoginLogic and LoginLogicPrivate engines. Before
 * asking the engine to do anything, it stamps requests with the server CA settings and records the
 * account in LoginStatusCache. One GlobalCallback is registered with the engine on the first
 * init() call. It turns engine events into EventBus posts and cache updates. It also hands results
 * of registration, slider and password-reset requests to the HwmCallback stored in the callbacks
 * map under a fixed string key. Password-style logins go through loginV1, which first pushes the
 * cached backup domain and IP to the engine. Logout runs a chain of cleanup steps, and the
 * isInLogout flag stops status updates from being written to the cache while a logout is pending.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.eventbus.IsPublicDbInitState;
import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.impl.TupIm;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.AccountState;
import com.huawei.hwmbiz.eventbus.AiMinutesState;
import com.huawei.hwmbiz.eventbus.ChangePasswordState;
import com.huawei.hwmbiz.eventbus.ConfigChangeState;
import com.huawei.hwmbiz.eventbus.EnterprisePushMessageState;
import com.huawei.hwmbiz.eventbus.ForgetPasswordResult;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmbiz.eventbus.LoginFailState;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.QuickFeedbackState;
import com.huawei.hwmbiz.eventbus.RecordPermissionState;
import com.huawei.hwmbiz.eventbus.RegisterResult;
import com.huawei.hwmbiz.eventbus.ServerAddresState;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.eventbus.SmsPermissionState;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.login.LoginConstant;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.api.HuaweiAuthTokenParam;
import com.huawei.hwmbiz.login.api.LoginApi;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.reflect.ReflectUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import loginlogic.AccessTokenAuthorizeInfo;
import loginlogic.AppIdAuthorizeInfo;
import loginlogic.AuthorizeInfo;
import loginlogic.AuthorizeInfoEnhance;
import loginlogic.CheckSliderParam;
import loginlogic.CompletedCallback;
import loginlogic.GlobalCallback;
import loginlogic.LOGINLOGIC_E_AUTH_TYPE;
import loginlogic.LOGINLOGIC_E_CLIENT_TYPE;
import loginlogic.LOGINLOGIC_E_ERR_ID;
import loginlogic.LOGINLOGIC_E_HAS_IM;
import loginlogic.LOGINLOGIC_E_IM_STATUS;
import loginlogic.LOGINLOGIC_E_LOG_LEVEL;
import loginlogic.LOGINLOGIC_E_PUSH_USER_MESSAGE;
import loginlogic.LOGINLOGIC_E_SLIDER_CHECK_TYPE;
import loginlogic.LoginCompletedResult;
import loginlogic.LoginCorpConfig;
import loginlogic.LoginDomainIpPair;
import loginlogic.LoginLogic;
import loginlogic.LoginLogicPrivate;
import loginlogic.LoginStatusInfo;
import loginlogic.PreVerifyParam;
import loginlogic.ProxyInfo;
import loginlogic.PwdCheckVerifyCodeParam;
import loginlogic.PwdReqestVerifyCodeResult;
import loginlogic.PwdSendVerifyCodeParam;
import loginlogic.RegisterCorpParam;
import loginlogic.RegisterInfo;
import loginlogic.ReqSliderParam;
import loginlogic.ReqSliderResult;
import loginlogic.ResetPwdParam;
import loginlogic.ServerParam;
import loginlogic.UserRegParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginLogicProxy 负责与LoginLogic通信,进行SDK初始化
 */
public class LoginLogicProxy implements LoginApi {
    static final String TAG = LoginLogicProxy.class.getSimpleName();

    /**
     * Two-slot array returned by getsStartWatchServerNotifyKey. A successful logout replaces it
     * with a fresh empty array, so a caller holding the old array keeps the old reference.
     */
    private static String[] sStartWatchServerNotifyKey = new String[2];
    Application application;
    /**
     * Taken from LoginLogic.getInst() in the constructor. Most engine calls go through it; the
     * enhanced-info login and updateTerminalState use loginLogicPrivate instead.
     */
    private volatile LoginLogic loginLogic;
    /**
     * Set once inside the synchronized init() and never cleared here, so the log path and the
     * global callback are handed to the engine only once per proxy instance.
     */
    private boolean hasInited = false;
    /**
     * Becomes true after the cached backup domain and IP are first pushed to the engine.
     * onDomainIpPairChange stores new values in the settings cache but does not clear this flag,
     * so the engine is told the pair only once per instance.
     */
    private boolean hasSetDomainIpPair = false;
    /**
     * Pending asynchronous requests, keyed by a fixed name per operation. A key holds one
     * callback, so a second request with the same key before the first result arrives replaces the
     * earlier callback, and that earlier callback then receives nothing.
     */
    private Map<String, HwmCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * True only after the AuthorizeInfoEnhance overload of login. relogin uses it to choose
     * between repeating that login and rebuilding credentials from the stored login records.
     */
    private boolean isLoginByWelinkToken = false;
    /**
     * The last enhanced authorization info, kept for relogin; localIpChange rewrites its local IP
     * so a later relogin sends the current address.
     */
    private AuthorizeInfoEnhance loginInfoWithToken = null;
    private ProxyInfo proxyInfo = null;
    private LoginLogicPrivate loginLogicPrivate = LoginLogicPrivate.getInst();
    /**
     * Holds the engine callback for the login in progress. Both login paths clear it on success,
     * but it stays set after a failure.
     */
    CompletedCallback loginCallback;
    private CompletedCallback logoutCallback;
    /**
     * Set when the engine accepts registerCorp. It is sent along in EnterprisePushMessageState and
     * cleared once a join-the-corp push message arrives.
     */
    boolean isRegisterCorp = false;
    /**
     * Like hasSetDomainIpPair, but for the server address and port used by the registration and
     * password flows. subscriberServerAddressState clears it so the next request reads the
     * settings again.
     */
    private boolean hasUpdateServerAddr;
    /**
     * True from logout() until the engine reports the logout result; while it is true,
     * onLoginStatusInfoChange skips the cache and privacy updates.
     */
    private boolean isInLogout;
    /**
     * Time in milliseconds of the last handlerAccessToken call that reached the engine; 0 means no
     * call has reached it yet.
     */
    private long lastTime;

    static {
        // Runs when the class is loaded, so TupManager's initialization check happens before any
        // instance is built or any engine call is made.
        TupManager.getInstance().checkInit();
    }

    /**
     * The single engine-wide listener, registered through init(). It fans engine events out to
     * EventBus, the caches, and the per-request callbacks in the callbacks map.
     */
    private GlobalCallback globalCallback = new GlobalCallback() {

        @Override
        public void onLoginStatusInfoChange(LoginStatusInfo statusInfo) {

            if (statusInfo == null) {
                return;
            }
            HCLog.i(TAG, "onLoginStatusInfoChange " + statusInfo.getEnAccessStauts());
            // Taking the proxy's lock makes this update wait for logout() and the logout result
            // handlers, which read or write isInLogout under the same lock.
            synchronized (LoginLogicProxy.this) {
                if (!isInLogout) {
                    LoginInfoCache.getInstance(application).updateLoginInfoV1(statusInfo);
                    // Compares the privacy version reported by the server with the one stored
                    // locally. For example, stored "2" and reported "3" save "3" as
                    // privacy_not_sign_version; an empty reported version saves nothing.
                    String privacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_version",
                            "", application);
                    if (statusInfo != null && !TextUtils.isEmpty(statusInfo.getPrivacyVersion())
                            && !statusInfo.getPrivacyVersion().equals(privacyVersion)) { //要签署隐私协议，需修改签署协议的版本号
                        PreferenceUtils.asyncSave("mjet_preferences",
                                "privacy_not_sign_version", statusInfo.getPrivacyVersion(),
                                application);
                    }
                }
            }
        }
        @Override
        public void onError(LOGINLOGIC_E_ERR_ID loginlogic_e_err_id, String s) {
            HCLog.i(TAG, "on loginlogic err errorCode: " + loginlogic_e_err_id + ", s: " + s);
            // The sticky LoginFailState is posted before the record lookup, so every error reaches
            // subscribers even when no stored login record exists.
            EventBus.getDefault().postSticky(new LoginFailState(loginlogic_e_err_id));
            LoginSettingImpl.getInstance(application).queryAllLoginRecord()
                    .subscribe(responseList -> {
                        // Picks the first record flagged for auto-login, or else the last record
                        // in the list. For example, [A no, B yes, C yes] gives B, and [A no, B no]
                        // gives B as the last one.
                        LoginRecord lastLoginRecord = null;
                        if (responseList != null && responseList.size() > 0) {
                            for (int i = 0; i < responseList.size(); i++) {
                                if (responseList.get(i).isIsAutoLogin()) {
                                    lastLoginRecord = responseList.get(i);
                                    break;
                                }
                            }
                            if (lastLoginRecord == null && responseList.size() >= 1) {
                                lastLoginRecord = responseList.get(responseList.size() - 1);
                            }
                        }
                        if (lastLoginRecord == null) {
                            return;
                        }
                        // The follow-up events below are posted only when the chosen record is an
                        // auto-login record; if the fallback picked a record without the flag,
                        // nothing more is posted.
                        if (lastLoginRecord.isIsAutoLogin()) {
                            // Maps the error to one event. Need-modify-password decrypts the
                            // stored password and posts ChangePasswordState. A disabled account
                            // posts AccountState("disable"), wrong credentials post
                            // AccountOrPasswordErrorState, and a locked account posts
                            // AccountLockedState. A request timeout posts nothing, and any other
                            // error posts a sticky QuickFeedbackState carrying the engine's
                            // message.
                            if (loginlogic_e_err_id == LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_NEED_MODIFY_PASSWORD) {
                                firstLoginRequireModifyPassword();
                            } else if (loginlogic_e_err_id == LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_CORP_OR_ACCOUNT_DIACTIVE) {
                                EventBus.getDefault().post(new AccountState("disable"));
                            } else if (loginlogic_e_err_id == LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_ACCOUNT_OR_PASSWORD_ERROR) {
                                EventBus.getDefault().post(new AccountOrPasswordErrorState(true));
                            } else if (loginlogic_e_err_id == LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_ACCOUNT_LOCKED) {
                                EventBus.getDefault().post(new AccountLockedState(true));
                            } else if (loginlogic_e_err_id != LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_ACCOUNT_LOCKED
                                    && loginlogic_e_err_id != LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_REQUEST_TIMEOUT) {
                                EventBus.getDefault()
                                        .postSticky(new QuickFeedbackState(s, "login", s));
                            }
                        }
                    }, throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onKickout() {
            HCLog.i(TAG, "onKickout");
            // Kick-out is reported as two sticky events, so screens registered later still see the
            // kicked-out state and the SIP state going false.
            EventBus.getDefault().postSticky(new KickOutState("onKickOut"));
            EventBus.getDefault().postSticky(new SipState(false));
        }

        @Override
        public void onConfigChange(String jsonConfig) {
            // A null or empty string is ignored and malformed JSON is only logged.
            // ConfigChangeState is posted only after UsgConfigImpl finishes processing the object
            // without error.
            if (jsonConfig == null) {
                return;
            }
            try {
                if (jsonConfig.length() > 0) {
                    JSONObject jsonObject = new JSONObject(jsonConfig);
                    HCLog.i(TAG, "onConfigChange start");
                    UsgConfigImpl.getInstance(application).dealWithUsgConfig(jsonObject)
                            .subscribe(success -> {
                                        HCLog.i(TAG, "dealWithUsgConfig success.");
                                        EventBus.getDefault().postSticky(new ConfigChangeState());
                                    }
                                    , error -> {
                                        HCLog.e(TAG, "onConfigChange error=" + error.toString());
                                    }
                            );
                }
            } catch (JSONException e) {
                HCLog.e(TAG, "onConfigChange error=" + e);
            }
        }

        @Override
        public void onCorpConfigChange(LoginCorpConfig config) {
            if (config == null) {
                HCLog.e(TAG, " onCorpConfigChange config is null.");
            } else {
                HCLog.i(TAG, " onCorpConfigChange getHasRecordPerm: " + config.getHasRecordPerm());
                // Each corporate flag counts as enabled only when it equals exactly 1, so 0 or 2
                // both give false. The sticky events go out before persisting finishes, and
                // persist failures are only logged.
                EventBus.getDefault().postSticky(new RecordPermissionState(config.getHasRecordPerm() == 1));
                PrivateConfigImpl.getInstance(application).setRecordPermission(config.getHasRecordPerm() == 1)
                        .subscribe(o -> {
                        }, error -> {
                            HCLog.e(TAG, "setRecordPermission error = " + error.toString());
                        });
                HCLog.i(TAG, " onCorpConfigChange getM_isSendSMS: " + config.getIsSMSEnable());
                EventBus.getDefault().postSticky(new SmsPermissionState(config.getIsSMSEnable() == 1));
                PrivateConfigImpl.getInstance(application).setSmsPermission(config.getIsSMSEnable() == 1)
                        .subscribe(o -> {
                        }, error -> {
                            HCLog.e(TAG, "setSmsPermission error = " + error.toString());
                        });
                HCLog.i(TAG, " onCorpConfigChange " + config.getEnableAiConfRecord());
                EventBus.getDefault().postSticky(new AiMinutesState(config.getEnableAiConfRecord() == 1));
                // Sensitive-word settings are stored only when the engine supplies them; a null
                // value leaves whatever was stored before.
                if (config.getSensitiveWord() != null) {
                    PrivateConfigImpl.getInstance(application).setSensitiveWordConfig(config.getSensitiveWord())
                            .subscribe(o -> {
                                    }, error ->
                                            HCLog.e(TAG, "setSensitiveWordConfig error=" + error.toString())
                                    );
                }
            }
        }

        @Override
        public void onDomainIpPairChange(LoginDomainIpPair loginDomainIpPair) {
            HCLog.i(TAG, " onDomainIpPairChange");
            // Writes the pair into the settings cache as the key/value array that
            // updateLoginSetting takes: backupDomain holds the domain and backupIp holds the IP.
            if (loginDomainIpPair == null) {
                return;
            }
            try {
                JSONArray array = new JSONArray();
                JSONObject jo1 = new JSONObject();
                jo1.put("key", "backupDomain");
                jo1.put("value", loginDomainIpPair.getDomain());

                JSONObject jo2 = new JSONObject();
                jo2.put("key", "backupIp");
                jo2.put("value", loginDomainIpPair.getIp());
                array.put(jo1);
                array.put(jo2);
                LoginSettingCache.getInstance(application).updateLoginSetting(array).subscribe(loginSetting -> {
                    HCLog.i(TAG, "onDomainIpPairChange");
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                });
            } catch (JSONException e) {
                HCLog.i(TAG, "get Exception " + e.toString());
            }
        }

        @Override
        public void onRegisterCorp(long result, String desc) {
            super.onRegisterCorp(result, desc);
            HCLog.i(TAG, "onRegisterCorp result:" + result + " desc:" + desc);
            // The result is delivered on the main thread, and the map entry is removed inside that
            // same runnable. Result 0 calls onSuccess(0); any other value is cut to int and
            // reported with "fail". If nothing is stored under registerCorp, the result is only
            // logged.
            if (callbacks.containsKey("registerCorp")) {
                HwmCallback hwmCallback = callbacks.get("registerCorp");
                HwmContext.getInstance().runOnMainThread(() -> {
                    if (result == 0) {
                        hwmCallback.onSuccess((int) result);
                    } else {
                        hwmCallback.onFailed((int) result, "fail");
                    }
                    removeCallbacks("registerCorp");
                });
            }
        }

        @Override
        public void onPushUserMessage(long result, LOGINLOGIC_E_PUSH_USER_MESSAGE msg) {
            super.onPushUserMessage(result, msg);
            // The enterprise push event is posted only while account info exists and the result is
            // 0; otherwise the message is dropped with a log line.
            if (LoginStatusCache.hasAccountInfo() && result == 0) {
                EventBus.getDefault().post(new EnterprisePushMessageState(isRegisterCorp, msg));
            } else {
                HCLog.i(TAG, "log out");
            }
            // Cleared only after the event above has carried the old true value, so a subscriber
            // can still tell that this join followed a corp registration made here.
            if (msg == LOGINLOGIC_E_PUSH_USER_MESSAGE.LOGINLOGIC_E_USER_JOIN_THE_CORP && isRegisterCorp) {
                isRegisterCorp = false;
            }
        }

        @Override
        public void onCheckSlider(long result, long expire, String sliderToken) {
            HCLog.i(TAG, "onCheckSlider. result :" + result + "expire:" + expire);
            // The result handlers from here to onRestPassWord share one pattern. Each looks up its
            // fixed key, reports success or the result cut to int, and removes the key even when
            // the stored callback was null, so each request is answered at most once.
            if (callbacks.containsKey("registerCheckSlider")) {
                HwmCallback hwmCallback = callbacks.get("registerCheckSlider");
                if (hwmCallback != null) {
                    if (result == 0) {
                        hwmCallback.onSuccess(new RegisterResult.CheckSliderResult(result, expire, sliderToken));
                    } else {
                        hwmCallback.onFailed((int) result, "");
                    }
                }
                removeCallbacks("registerCheckSlider");
            }
        }

        @Override
        public void onRegRequestVerifyCode(long result, long expire) {
            HCLog.i(TAG, "onRegRequestVerifyCode. result :" + result + "expire:" + expire);
            if (callbacks.containsKey("registerSendVerificationCode")) {
                HwmCallback hwmCallback = callbacks.get("registerSendVerificationCode");
                if (hwmCallback != null) {
                    if (result == 0) {
                        hwmCallback.onSuccess(new RegisterResult.RequestVerifyCodeResult(result, expire));
                    } else {
                        // On failure the expiry value becomes the message text, for example 60
                        // becomes "60".
                        hwmCallback.onFailed((int) result, Long.toString(expire));
                    }
                }
                removeCallbacks("registerSendVerificationCode");
            }
        }

        @Override
        public void onRequestSlider(long result, ReqSliderResult reqSliderResult) {
            HCLog.i(TAG, "onRequestSlider. result :" + result);
            if (callbacks.containsKey("registerRequestSlider")) {
                HwmCallback hwmCallback = callbacks.get("registerRequestSlider");
                if (hwmCallback != null) {
                    if (result == 0) {
                        hwmCallback.onSuccess(reqSliderResult);
                    } else {
                        hwmCallback.onFailed((int) result, "");
                    }
                }
                removeCallbacks("registerRequestSlider");
            }
        }

        @Override
        public void onMemberPreVerify(long result, long cmd, String pwdCipherForAC) {
            HCLog.i(TAG, "onMemberPreVerify. result :" + result + "returnCode:" + cmd);
            if (callbacks.containsKey("registerPreVerify")) {
                HwmCallback hwmCallback = callbacks.get("registerPreVerify");
                if (hwmCallback != null) {
                    if (result == 0) {
                        hwmCallback.onSuccess(new RegisterResult.PreVerifyResult(result, cmd, pwdCipherForAC));
                    } else {
                        // On failure the returned cmd value is passed as the message text.
                        hwmCallback.onFailed((int) result, Long.toString(cmd));
                    }
                }
                removeCallbacks("registerPreVerify");
            }
        }

        @Override
        public void onUserRegister(long result, String strPassword) {
            HCLog.i(TAG, "onUserRegister. result :" + result);
            if (callbacks.containsKey("registerUserRegister")) {
                HwmCallback hwmCallback = callbacks.get("registerUserRegister");
                if (hwmCallback != null) {
                    if (result == 0) {
                        hwmCallback.onSuccess(new RegisterResult.UserRegisterResult(result, strPassword));
                    } else {
                        hwmCallback.onFailed((int) result, "");
                    }
                }
                removeCallbacks("registerUserRegister");
            }
        }

        @Override
        public void onPwdSendVerifyCode(long result, PwdReqestVerifyCodeResult pwdVerifyCodeResult) {
            HCLog.i(TAG, "onPwdSendVerifyCode. result:" + String.valueOf(result));
            if (callbacks.containsKey("forgetPasswordSendVerificationCode")) {
                HwmCallback hwmCallback = callbacks.get("forgetPasswordSendVerificationCode");
                if (hwmCallback != null) {
                    // The result object is built before the branch, so pwdVerifyCodeResult is
                    // dereferenced on failures as well as on success.
                    ForgetPasswordResult.RequestVerifyCodeResult pwdVerifyResult = new ForgetPasswordResult.RequestVerifyCodeResult(result,
                            pwdVerifyCodeResult.getExpire(), pwdVerifyCodeResult.getBindEmail(), pwdVerifyCodeResult.getBindPhone());
                    if (result == 0) {
                        hwmCallback.onSuccess(pwdVerifyResult);
                    } else if (result == LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_NOT_ALLOW_REPEAT_SEND.swigValue()) {
                        hwmCallback.onFailed((int) result, pwdVerifyResult.getExpire() + "&"
                                + pwdVerifyResult.getBindEmail() + "&" + pwdVerifyResult.getBindPhone());
                    } else {
                        hwmCallback.onFailed((int) result, "");
                    }
                }
                removeCallbacks("forgetPasswordSendVerificationCode");
            }
        }

        @Override
        public void onPwdCheckVerifyCode(long result, long expire, String authToken) {
            HCLog.i(TAG, "onPwdCheckVerifyCode. result :" + result + "expire:" + expire);
            if (callbacks.containsKey("forgetPasswordCheckVerificationCode")) {
                HwmCallback hwmCallback = callbacks.get("forgetPasswordCheckVerificationCode");
                if (hwmCallback != null) {
                    if (result == 0) {
                        hwmCallback.onSuccess(new ForgetPasswordResult.CheckVerifyCodeResult(result, expire, authToken));
                    } else {
                        hwmCallback.onFailed((int) result, "");
                    }
                }
                removeCallbacks("forgetPasswordCheckVerificationCode");
            }
        }

        @Override
        public void onRestPassWord(long result) {
            HCLog.i(TAG, "onRestPassWord. result :" + result);
            if (callbacks.containsKey("forgetPasswordResetPassword")) {
                HwmCallback hwmCallback = callbacks.get("forgetPasswordResetPassword");
                if (hwmCallback != null) {
                    if (result == 0) {
                        hwmCallback.onSuccess(new ForgetPasswordResult.ResetPasswordResult(result));
                    } else {
                        hwmCallback.onFailed((int) result, "");
                    }
                }
                removeCallbacks("forgetPasswordResetPassword");
            }
        }
    };


    /**
     * Registering with EventBus here is what lets subscriberServerAddressState receive sticky
     * ServerAddresState events, including ones posted before this instance existed.
     */
    public LoginLogicProxy(Application application) {
        this.application = application;
        loginLogic = LoginLogic.getInst();
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the instance that ApiFactory holds for this class, building it with the given
     * application; the static lock serializes concurrent first calls.
     */
    public static synchronized LoginApi getInstance(Application application) {
        return (LoginApi) ApiFactory.getInstance().getApiInstance(LoginLogicProxy.class, application, true);
    }

    //首次登录后需要修改密码
    private void firstLoginRequireModifyPassword() {
        // Waits for the settings cache only to order the steps, then queries the records. It takes
        // the first auto-login record, with no fallback to the last record as in onError, decrypts
        // its password with the stored random value and IV, and posts ChangePasswordState. With no
        // auto-login record the chain ends empty and nothing is posted.
        HCLog.i(TAG, "first auto login need change pxxd");
        // A one-element array lets the later lambdas read the record chosen inside the flatMap.
        final LoginRecord[] loginRecord = new LoginRecord[1];
        LoginSettingCache.getInstance(application)
                .getCacheDataAsyncBlock()
                .observeOn(Schedulers.newThread())
                .flatMap((Function<LoginSetting, ObservableSource<List<LoginRecord>>>) loginSetting -> LoginSettingImpl.getInstance(application).queryAllLoginRecord())
                .flatMap((Function<List<LoginRecord>, ObservableSource<char[]>>) loginRecordList -> {
                    if (loginRecordList != null && loginRecordList.size() > 0) {
                        for (int i = 0; i < loginRecordList.size(); i++) {
                            if (loginRecordList.get(i).isIsAutoLogin()) {
                                loginRecord[0] = loginRecordList.get(i);
                                break;
                            }
                        }
                    }
                    if (loginRecord[0] == null) {
                        return Observable.empty();
                    } else {
                        return KmcManager.getInstance(application).decryptPassword(loginRecord[0].getEncryptPassword(), loginRecord[0].getStrUserRandom(), loginRecord[0].getIV()).map(String::toCharArray);
                    }
                })
                .subscribe(s -> {
                    // Posts nothing if either the account or the decrypted password is empty.
                    String account = loginRecord[0] != null ? loginRecord[0].getAccount() : null;
                    String pxxd = s != null ? String.valueOf(s) : "";
                    if (StringUtil.isEmpty(account) || StringUtil.isEmpty(pxxd)) {
                        return;
                    }
                    HCLog.i(TAG, "change pasxxd account  exist");
                    EventBus.getDefault().post(new ChangePasswordState(account, pxxd));
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                });
    }

    /**
     * Each subscription re-runs this check. The first successful run pushes the cached backup
     * domain and IP to the engine and emits true; later runs emit true at once. On a cache read
     * error it only logs and emits neither a value nor an error, so a login waiting on it does not
     * start and its callback is never called.
     */
    private Observable<Boolean> checkSetDomainIpPair() {
        return Observable.create(emitter -> {
            if (!hasSetDomainIpPair) {
                LoginSettingCache.getInstance(application).getCacheDataAsyncBlock()
                        .subscribe(loginSetting -> {
                            HCLog.i(TAG, "setDomainIpPair domain: " + StringUtil.formatString(loginSetting.getBackupDomain())
                                    + ", ip: " + StringUtil.formatString(loginSetting.getBackupIP()));
                            // The flag is set before the engine call, so the engine's return code
                            // from setDomainIpPair does not affect whether the push is tried
                            // again.
                            hasSetDomainIpPair = true;
                            setDomainIpPair(loginSetting.getBackupDomain(), loginSetting.getBackupIP());
                            emitter.onNext(true);
                        }, throwable -> {
                            HCLog.e(TAG, "[checkSetDomainIpPair]: " + throwable.toString());
                        });
            } else {
                emitter.onNext(true);
            }
        });
    }

    /**
     * Same shape as checkSetDomainIpPair, but it pushes the cached server address and port through
     * registerSetServerInfo. Because subscriberServerAddressState clears hasUpdateServerAddr, the
     * push can happen again after the server address changes.
     */
    private Observable<Boolean> checkSetServerInfo() {
        return Observable.create(emitter -> {
            if (!hasUpdateServerAddr) {
                LoginSettingCache.getInstance(application).getCacheDataAsyncBlock()
                        .subscribe(loginSetting -> {
                            HCLog.i(TAG, "checkSetServerInfo addr: " + StringUtil.formatString(loginSetting.getServerAddress())
                                    + ", port: " + StringUtil.formatString(loginSetting.getServerPort()));
                            hasUpdateServerAddr = true;
                            setServerInfo(loginSetting.getServerAddress(), Integer.valueOf(loginSetting.getServerPort()));
                            emitter.onNext(true);
                        }, throwable -> {
                            HCLog.e(TAG, "[checkSetDomainIpPair]: " + throwable.toString());
                        });
            } else {
                emitter.onNext(true);
            }
        });
    }

    @Override
    public synchronized void init() {
        // Sets the log path at debug level, with 5 * 1024 = 5120 as logSize and 2 backup files,
        // and then registers globalCallback. Logins, logout and the state and network calls run
        // this first, so the order of those calls does not matter.
        if (!hasInited) {
            hasInited = true;
            setLogPath(Foundation.getLogger().getLogPath(), LOGINLOGIC_E_LOG_LEVEL.LOGINLOGIC_E_LOG_DEBUG,
                    5 * 1024, 2);
            init(globalCallback);
        }
    }

    @Override
    public synchronized int setLogPath(String logPath, LOGINLOGIC_E_LOG_LEVEL level, int logSize, int backUpLogNum) {
        HCLog.i(TAG, "setLogPath: " + logPath + ", level: " + level + ", size: " + logSize + ", filecount: " + backUpLogNum);
        return loginLogic.setLogPath(logPath, level, logSize, backUpLogNum);
    }

    /**
     * Hands the listener to the engine; it is reached only from the one-time branch of init(), so
     * the engine gets a single listener per instance.
     */
    private synchronized int init(GlobalCallback loginListener) {
        return loginLogic.init(loginListener);
    }


    private synchronized int setDomainIpPair(String domain, String ip) {
        LoginDomainIpPair domainIpPair = new LoginDomainIpPair(domain, ip);
        return loginLogic.setDomainIpPair(domainIpPair);
    }

    private synchronized int setServerInfo(String serverAddress, int serverPort) {
        ServerParam serverParam = new ServerParam();
        serverParam.setServerAddr(serverAddress);
        serverParam.setServerPort(serverPort);

        // isVerify is 1 when the server CA handle reports verification and 0 otherwise. A null CA
        // path is sent as an empty string, and the ProxyInfo is always a new, empty one.
        serverParam.setIsVerify(Login.getServerCaHandle().isVerified() ? 1 : 0);
        serverParam.setCaPath(null == Login.getServerCaHandle().getCaPath() ? "" : Login.getServerCaHandle().getCaPath());
        return loginLogic.registerSetServerInfo(serverParam, new ProxyInfo());
    }

    @Override
    public synchronized void login(AuthorizeInfo authInfo, final HwmCallback<LoginResult> callback) {
        // A null authInfo returns without calling the callback, so the caller gets no result at
        // all.
        if (authInfo == null) {
            return;
        }
        // Overwrites any CA settings in authInfo with those of the server CA handle. It also
        // records the account, leaves token mode and clears isInLogout before init, so status
        // updates are written to the cache again.
        authInfo.setIsVerify(Login.getServerCaHandle().isVerified() ? 1 : 0);
        authInfo.setCaPath(null == Login.getServerCaHandle().getCaPath() ? "" : Login.getServerCaHandle().getCaPath());
        LoginStatusCache.setLoginAccountInfo(authInfo);
        HCLog.i(TAG, "login, HwmCallback<LoginResult>: " + callback);
        isLoginByWelinkToken = false;
        isInLogout = false;
        init();
        loginV1(authInfo, callback);
    }

    /**
     * Waits for the domain/IP push, then builds loginCallback around the caller's callback and
     * starts the engine login. The subscription may run on another thread, so the lambda's
     * synchronized(this) takes the proxy's lock again around the engine call.
     */
    private synchronized void loginV1(AuthorizeInfo authInfo, final HwmCallback<LoginResult> callback) {
        checkSetDomainIpPair()
                .subscribe(success -> {
                    if (success) {
                        loginCallback = new CompletedCallback() {
                            @Override
                            public void onSuccess(LoginCompletedResult loginCompletedResult) {
                                HCLog.i(TAG, "<initPrivateDb> release");
                                // On success, drops the PrivateDB and TupLogin instances held by
                                // ApiFactory and marks the login status LOGIN_SUCCESS before
                                // looking at the result.
                                ApiFactory.getInstance().releaseApiInstance(PrivateDB.class);
                                LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.LOGIN_SUCCESS);
                                HCLog.i(TAG, "<registerServerCollectLog> release TupLogin.class");
                                ApiFactory.getInstance().releaseApiInstance(TupLogin.class);
                                // The conference API that a logout released is made anew for the
                                // signed-in account, as at the app's start, so the conference
                                // engine reports to it again.
                                HWMConf.getInstance().getConfSdkApi();
                                // A null result leaves the status as success but never calls the
                                // caller's callback, and loginCallback stays set.
                                if (loginCompletedResult == null) {
                                    return;
                                }
                                String uuid = loginCompletedResult.getUuid();
                                LOGINLOGIC_E_HAS_IM eHasIm = loginCompletedResult.getHasIm();
                                boolean isFreeUser = loginCompletedResult.getIsFreeUser();
                                // The uuid, IM flag and free-user flag are saved in the
                                // background; the caller is notified without waiting for the save.
                                LoginInfoCache.getInstance(application).updateLoginCompletedResult(uuid, eHasIm, isFreeUser)
                                        .subscribe(o -> {
                                            HCLog.i(TAG, "updateLoginCompletedResult");
                                        }, throwable -> {
                                            HCLog.e(TAG, throwable.toString());
                                        });
                                if (callback != null) {
                                    callback.onSuccess(new LoginResult(loginCompletedResult));
                                    ReflectUtil.setFieldsNull(callback);
                                }
                                loginCallback = null;
                            }

                            @Override
                            public void onFailure(LOGINLOGIC_E_ERR_ID loginlogic_e_err_id, String s) {
                                HCLog.i(TAG, "login failed");
                                // A null error id is dropped. Otherwise the caller receives the
                                // enum's ordinal as the code, not its engine value.
                                if (loginlogic_e_err_id == null) {
                                    return;
                                }
                                if (callback != null) {
                                    callback.onFailed(loginlogic_e_err_id.ordinal(), s);
                                }
                            }
                        };

                        synchronized (this) {
                            loginLogic.login(authInfo, loginCallback);
                        }
                    } else {
                        HCLog.i(TAG, "failed to set domain in pairs.");
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * Unlike the other login overloads, this one skips the domain/IP push and calls the private
     * engine directly, returning its immediate code. A null authInfoEnhance returns -1 without
     * calling the callback. The info and proxy are kept so relogin can repeat this login.
     */
    @Override
    public synchronized int login(AuthorizeInfoEnhance authInfoEnhance, ProxyInfo proxyInfo,
                                  final HwmCallback<LoginCompletedResult> callback) {
        HCLog.i(TAG, "login, CompletedCallback1: " + callback);
        if (authInfoEnhance == null) {
            return -1;
        }
        authInfoEnhance.setIsVerify(Login.getServerCaHandle().isVerified() ? 1 : 0);
        authInfoEnhance.setCaPath(null == Login.getServerCaHandle().getCaPath() ? "" : Login.getServerCaHandle().getCaPath());
        //更新当前正在使用的登录参数Cache
        LoginStatusCache.setLoginAccountInfo(authInfoEnhance);
        isInLogout = false;
        isLoginByWelinkToken = true;
        loginInfoWithToken = authInfoEnhance;
        this.proxyInfo = proxyInfo;
        init();

        loginCallback = new CompletedCallback() {
            @Override
            public void onSuccess(LoginCompletedResult loginCompletedResult) {
                HCLog.i(TAG, "<initPrivateDb> release");
                ApiFactory.getInstance().releaseApiInstance(PrivateDB.class);
                LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.LOGIN_SUCCESS);
                HCLog.i(TAG, "<registerServerCollectLog> release TupLogin.class");
                ApiFactory.getInstance().releaseApiInstance(TupLogin.class);
                if (loginCompletedResult == null) {
                    return;
                }
                String uuid = loginCompletedResult.getUuid();
                // A non-empty username replaces the uuid from the server; for example, username
                // "u1" is saved as uuid "u1". The IM flag is always saved as NO on this path.
                if (authInfoEnhance.getUsername() != null && !authInfoEnhance.getUsername().equals("")) {
                    uuid = authInfoEnhance.getUsername();
                }
                LOGINLOGIC_E_HAS_IM eHasIm = LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_NO;
                boolean isFreeUser = loginCompletedResult.getIsFreeUser();
                // Here the caller is notified before the cache update starts, the reverse of the
                // order in loginV1.
                if (callback != null) {
                    callback.onSuccess(loginCompletedResult);
                }
                HCLog.i(TAG, "login, CompletedCallback11: " + uuid);
                LoginInfoCache.getInstance(application).updateLoginCompletedResult(uuid, eHasIm, isFreeUser)
                        .subscribe(o -> {
                            HCLog.i(TAG, "updateLoginCompletedResult");
                        }, throwable -> {
                            HCLog.e(TAG, throwable.toString());
                        });
                loginCallback = null;
            }

            @Override
            public void onFailure(LOGINLOGIC_E_ERR_ID loginlogic_e_err_id, String s) {
                if (callback != null && loginlogic_e_err_id != null) {
                    callback.onFailed(loginlogic_e_err_id.ordinal(), s);
                }
            }
        };
        HCLog.i(TAG, "login, CompletedCallback2. ");
        return loginLogicPrivate.login(authInfoEnhance, proxyInfo, loginCallback);
    }


    @Override
    public void login(AppIdAuthParam appIdAuthParam, String serverAddress, String serverPort, HwmCallback<LoginResult> callback) {
        if (appIdAuthParam == null || callback == null) {
            return;
        }
        LoginStatusCache.setLoginAccountInfo(appIdAuthParam);
        HCLog.i(TAG, "login from appid auth token");
        AppIdAuthorizeInfo appIdAuthorizeInfo = appIdAuthParam.toAppIdAuthorizeInfo();
        AuthorizeInfo authInfo = new AuthorizeInfo();
        authInfo.setAuthType(LOGINLOGIC_E_AUTH_TYPE.LOGINLOGIC_E_AUTH_TYPE_APPID);
        authInfo.setLocalIp(NetworkUtils.getIpAddress(application));
        authInfo.setLoginAddress(serverAddress);
        try {
            // A port that does not parse is logged, and the AuthorizeInfo keeps whatever port it
            // had by default.
            authInfo.setLoginPort(Integer.parseInt(serverPort));
        } catch (NumberFormatException e) {
            HCLog.i(TAG, "setLoginPort NumberFormatException :" + e.toString());
        }
        authInfo.setCaPath(null == Login.getServerCaHandle().getCaPath() ? "" : Login.getServerCaHandle().getCaPath());
        authInfo.setPlatform(LayoutUtil.isTablet(application) ? 5 : 2);
        authInfo.setIsVerify(Login.getServerCaHandle().isVerified() ? 1 : 0);
        authInfo.setAppIdAuthInfo(appIdAuthorizeInfo);
        isLoginByWelinkToken = false;
        isInLogout = false;
        init();
        loginV1(authInfo, callback);
    }

    @Override
    public synchronized void login(HuaweiAuthTokenParam huaweiAuthTokenParam, final HwmCallback<LoginResult> callback) {
        // Builds access-token credentials with fixed server type, auth type and client type 27,
        // and uses platform 200. As in the other overloads, it returns without a result when the
        // param or the callback is null.
        if (huaweiAuthTokenParam == null || callback == null) {
            return;
        }
        LoginStatusCache.setLoginAccountInfo(huaweiAuthTokenParam);
        HCLog.i(TAG, "login from huawei auth token");
        AccessTokenAuthorizeInfo accessTokenAuthorizeInfo = new AccessTokenAuthorizeInfo();
        accessTokenAuthorizeInfo.setM_accessToken(huaweiAuthTokenParam.getAccessToken());
        accessTokenAuthorizeInfo.setM_authServerType("oauth2");
        accessTokenAuthorizeInfo.setM_authType("AccessToken");
        accessTokenAuthorizeInfo.setM_clientType(27);
        accessTokenAuthorizeInfo.setM_domain(huaweiAuthTokenParam.getDomain());
        accessTokenAuthorizeInfo.setM_nickName(huaweiAuthTokenParam.getNickName());
        accessTokenAuthorizeInfo.setM_userID(huaweiAuthTokenParam.getUserId());
        AuthorizeInfo authInfo = new AuthorizeInfo();
        authInfo.setAuthType(LOGINLOGIC_E_AUTH_TYPE.LOGINLOGIC_E_AUTH_TYPE_ACCESSTOKEN);
        authInfo.setLocalIp(NetworkUtils.getIpAddress(application));
        authInfo.setLoginAddress(huaweiAuthTokenParam.getUsgAddress());
        try {
            authInfo.setLoginPort(Integer.parseInt(huaweiAuthTokenParam.getUsgPort()));
        } catch (NumberFormatException e) {
            HCLog.i(TAG, "setLoginPort NumberFormatException :" + e.toString());
        }
        authInfo.setCaPath(null == Login.getServerCaHandle().getCaPath() ? "" : Login.getServerCaHandle().getCaPath());
        authInfo.setPlatform(200);
        authInfo.setIsVerify(Login.getServerCaHandle().isVerified() ? 1 : 0);
        authInfo.setAccessTokenAuthInfo(accessTokenAuthorizeInfo);
        isLoginByWelinkToken = false;
        isInLogout = false;
        init();
        loginV1(authInfo, callback);
    }

    @Override
    public synchronized int relogin() {
        if (isLoginByWelinkToken) {
            HCLog.i(TAG, "relogin loginInfoWithToken");
            return login(loginInfoWithToken, proxyInfo, null);
        } else {
            HCLog.i(TAG, "relogin");
            HCLog.i(TAG, "<auto_login> step1");
            final LoginSetting[] loginSettingList = new LoginSetting[1];
            final LoginRecord[] lastLoginRecord = new LoginRecord[1];
            LoginSettingCache.getInstance(application).getCacheDataAsyncBlock()
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(loginSetting -> {
                        // Missing login settings end the chain empty, so no login is attempted.
                        if (loginSetting == null) {
                            return Observable.empty();
                        }
                        HCLog.i(TAG, "<auto_login> step3");
                        loginSettingList[0] = loginSetting;
                        return LoginSettingImpl.getInstance(application).queryAllLoginRecord();
                    })
                    .flatMap((Function<List<LoginRecord>, ObservableSource<char[]>>) loginRecordList -> {
                        // Same choice as in onError: the first auto-login record, or else the last
                        // record in the list.
                        if (loginRecordList != null && loginRecordList.size() > 0) {
                            for (int i = 0; i < loginRecordList.size(); i++) {
                                if (loginRecordList.get(i).isIsAutoLogin()) {
                                    lastLoginRecord[0] = loginRecordList.get(i);
                                    break;
                                }
                            }
                            if (lastLoginRecord[0] == null) {
                                lastLoginRecord[0] = loginRecordList.get(loginRecordList.size() - 1);
                            }
                        }
                        if (lastLoginRecord[0] == null) {
                            return Observable.empty();
                        }
                        HCLog.i(TAG, "<auto_login> step4");
                        return KmcManager.getInstance(application).decryptPassword(lastLoginRecord[0].getEncryptPassword(),
                                lastLoginRecord[0].getStrUserRandom(), lastLoginRecord[0].getIV()).map(String::toCharArray);
                    })
                    .flatMap(new Function<char[], ObservableSource<AuthorizeInfo>>() {
                        @Override
                        public Observable<AuthorizeInfo> apply(char[] password) {
                            HCLog.i(TAG, "<auto_login> step5");
                            // A stored refresh token wins, and the decrypted password is then
                            // unused. Without one, a non-empty password gives a password login
                            // with the display account. String.valueOf of an empty char array is
                            // "", which skips that branch.
                            final String refreshToken = lastLoginRecord[0].getRefreshToken();
                            final boolean isRefreshToken = TextUtils.isEmpty(refreshToken) ? false : true;
                            AuthorizeInfo authInfo;
                            if (isRefreshToken) {
                                authInfo = new AuthorizeInfo(
                                        LayoutUtil.isTablet(application) ? 5 : 2,
                                        LOGINLOGIC_E_AUTH_TYPE.LOGINLOGIC_E_AUTH_TYPE_REFRESH_TOKEN,
                                        Integer.parseInt(loginSettingList[0].getIsSupportCACertCheck()),
                                        loginSettingList[0].getCaCertPath(),
                                        loginSettingList[0].getServerAddress(),
                                        Integer.parseInt(loginSettingList[0].getServerPort()),
                                        NetworkUtils.getIpAddress(application),
                                        refreshToken);
                                return Observable.just(authInfo);
                            } else if (!TextUtils.isEmpty(String.valueOf(password))) {
                                HCLog.i(TAG, "is password login ");
                                authInfo = new AuthorizeInfo(
                                        LayoutUtil.isTablet(application) ? 5 : 2,
                                        lastLoginRecord[0].getDisplayAccount(),
                                        String.valueOf(password),
                                        Integer.valueOf(loginSettingList[0].getIsSupportCACertCheck()),
                                        loginSettingList[0].getCaCertPath(),
                                        loginSettingList[0].getServerAddress(),
                                        Integer.parseInt(loginSettingList[0].getServerPort()),
                                        1,
                                        NetworkUtils.getIpAddress(application));
                                return Observable.just(authInfo);
                            }
                            return null;
                        }
                    })
                    .subscribe(authInfo -> {
                        HCLog.i(TAG, "<auto_login> step6");
                        if (authInfo != null) {
                            // Going through login() means the CA flag and path from the settings
                            // are replaced by those of the server CA handle, and the login runs
                            // with no callback.
                            login(authInfo, null);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, "[doAutoLogin]: " + throwable.toString());
                    });
        }
        return 0;
    }

    //状态同步
    @Override
    public synchronized int updateTerminalState(LOGINLOGIC_E_IM_STATUS type, int screenLock, int wicrolinkStat, int aType) {
        HCLog.i(TAG, "login, updateTerminalState .");
        init();
        return loginLogicPrivate.welinkMobileEServerStatusChange(type, screenLock, wicrolinkStat, aType);
    }

    @Override
    public synchronized int logout(final HwmCallback<LoginCompletedResult> callback) {
        // isInLogout is set first, so status updates that arrive while the logout is pending are
        // not written to LoginInfoCache. The stored account and cached nickname are cleared before
        // the engine is asked, and the method returns the engine's immediate code.
        isInLogout = true;
        HCLog.i(TAG, "<logout> ui do logout, CompletedCallback: " + callback);
        LoginStatusCache.setLoginAccountInfo(null);
        init();
        Login.setCacheSelfNickname(null);
        return logoutV1(callback);
    }

    private synchronized int logoutV1(final HwmCallback<LoginCompletedResult> callback) {
        // On success, the steps run in order. The auto-login preference is turned off and
        // auto-login is cancelled on every record. W3 push is unregistered if a push API exists,
        // the singleton cache may be released, and the public database is closed. Only after that
        // comes the rest of the cleanup and the caller's callback; if any step fails, the error is
        // only logged and the caller is never notified.
        logoutCallback = new CompletedCallback() {
            @Override
            public void onSuccess(LoginCompletedResult loginCompletedResult) {
                HCLog.i(TAG, "<logout> sdk logout callback success, CompletedCallback: " + loginCompletedResult);
                synchronized (LoginLogicProxy.this) {
                    isInLogout = false;
                    PreferenceUtils.asyncSave("mjet_preferences",
                            "is_auto_login",
                            false,
                            application.getApplicationContext());
                    LoginSettingImpl.getInstance(application)
                            .queryAllLoginRecord()
                            .flatMap((Function<List<LoginRecord>, ObservableSource<Boolean>>) loginRecordList -> {
                                HCLog.i(TAG, "<logout> query loginrecord success, do cancel autologin.");
                                return LoginSettingImpl.getInstance(application).cancelAutoLogin(loginRecordList);
                            })
                            .flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> {
                                HCLog.i(TAG, "<logout> cancel auto login success.");
                                if (Login.getPushApi() != null) {
                                    return Login.getPushApi().unRegisterW3Push();
                                } else {
                                    return Observable.just(true);
                                }
                            })
                            .flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> {
                                HCLog.i(TAG, "<logout> unRegisterW3Push:" + String.valueOf(aBoolean));
                                // 用户登出时清理单例缓存池
                                if (Login.isReleaseCacheWhileLogout()) {
                                    ApiFactory.getInstance().releaseCacheInstance();
                                }
                                //执行数据库关闭
                                return PublicDB.getInstance(application).uninitSQliteDB().map(result -> true);
                            })
                            .subscribe(o -> {
                                HCLog.i(TAG, "<logout> uninitSQliteDB success");
                                // Sticky events are cleared before IsPublicDbInitState(false) is
                                // posted. The clear at the end removes that sticky event too, so
                                // only subscribers registered at this moment see it.
                                EventBus.getDefault().removeAllStickyEvents();

                                LoginStatusCache.resetLoginStatus();
                                EventBus.getDefault().postSticky(new IsPublicDbInitState(false));
                                // The releasable APIs are freed only after the database has
                                // closed.
                                if (Login.isReleaseCacheWhileLogout()) {
                                    // 数据库关闭成功后再调用SDK层释放资源
                                    ApiFactory.getInstance().releaseApiInstanceReleasable();
                                }
                                if (callback != null) {
                                    callback.onSuccess(loginCompletedResult);
                                }
                                // 向sdk设置还原
                                TupIm.getInstance().setdispatchmessage(0).subscribe(o1 -> {
                                    HCLog.i(TAG, "setdispatchmessage");
                                }, throwable -> {
                                    HCLog.e(TAG, throwable.toString());
                                });
                                if (callback != null) {
                                    ReflectUtil.setFieldsNull(callback);
                                }
                                //销毁所有EventBus事件
                                EventBus.getDefault().removeAllStickyEvents();
                                // Replaces the notify-key array so the next session starts with
                                // two empty slots.
                                sStartWatchServerNotifyKey = new String[2];
                                logoutCallback = null;
                            }, throwable -> {
                                HCLog.e(TAG, throwable.toString());
                            });
                }

            }

            @Override
            public void onFailure(LOGINLOGIC_E_ERR_ID loginlogic_e_err_id, String s) {
                HCLog.e(TAG, "<logout> sdk logout callback failure");
                synchronized (LoginLogicProxy.this) {
                    // On failure the flag is cleared, so status updates are written again, and the
                    // caller gets the error enum's ordinal.
                    isInLogout = false;
                    if (callback != null && loginlogic_e_err_id != null) {
                        callback.onFailed(loginlogic_e_err_id.ordinal(), s);
                    }
                    logoutCallback = null;
                }

            }
        };
        return loginLogic.logout(logoutCallback);
    }

    @Override
    public synchronized int localIpChange(String s) {
        // The log shows the processed IPv4 form of the address. An empty address is still
        // forwarded to the engine but is not stored in loginInfoWithToken.
        HCLog.i(TAG, "localIpChange, ip: " + NetworkUtils.processIPV4Addr(s));
        init();
        if (loginInfoWithToken != null && StringUtil.isNotEmpty(s)) {
            loginInfoWithToken.setLocalIp(s);
        }
        return loginLogic.networkChange(s);
    }

    @Override
    public synchronized int enterForeground() {
        HCLog.i(TAG, "enterForeground");
        init();
        // The SIP state is posted as false before the engine is told the app is in the foreground.
        EventBus.getDefault().postSticky(new SipState(false));
        return loginLogic.enterForeground();
    }

    @Override
    public synchronized int enterBackground() {
        HCLog.i(TAG, "enterBackground");
        init();
        return loginLogic.enterBackground();
    }

    @Override
    public synchronized boolean handlerAccessToken() {
        // Allows one engine call per 20 seconds. With lastTime 100000, a call at 115000 gives a
        // gap of 15000, which is under 20000, so it returns false. A call at 125000 goes through.
        // lastTime 0 always goes through.
        if (System.currentTimeMillis() - lastTime < 20 * 1000 && lastTime != 0) {
            return false;
        }
        HCLog.i(TAG, "handlerAccessToken");
        init();
        loginLogic.handlerAccessToken();
        // The timestamp is taken after the engine call, so the 20-second window starts when the
        // call returns.
        lastTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public synchronized Error convertErrorCodeToUI(int errorCode) {
        // The table is rebuilt as an anonymous HashMap subclass on every call. For example, 7 maps
        // to Login_ERR_ACCOUNT_LOCKED, while 0, 13 or a negative code fall back to
        // Login_ERR_GENERAL.
        HashMap<Integer, Error> errorMap = new HashMap<Integer, Error>() {
            {
                put(1, Error.Login_ERR_GENERAL);
                put(2, Error.Login_ERR_PARAM_ERROR);
                put(3, Error.Login_REQUEST_TIMEOUT);
                put(4, Error.Login_ERR_NETWORK_ERROR);
                put(5, Error.Login_ERR_CERTIFICATE_VERIFY_FAILED);
                put(6, Error.Login_ERR_ACCOUNT_OR_PASSWORD_ERROR);
                put(7, Error.Login_ERR_ACCOUNT_LOCKED);
                put(8, Error.Login_ERR_IP_OR_DEVICE_FORBIDDEN);
                put(9, Error.Login_ERR_CORP_OR_ACCOUNT_DIACTIVE);
                put(10, Error.Login_ERR_SERVER_UPGRADING);
                put(11, Error.Login_ERR_NEED_MODIFY_PASSWORD);
                put(12, Error.Login_ERR_ALREADY_LOGIN);
            }
        };
        if (errorMap.containsKey(errorCode)) {
            return errorMap.get(errorCode);
        }
        return Error.Login_ERR_GENERAL;
    }


    /**
     * Returns the live array, not a copy; after a logout it is a different array.
     */
    public static String[] getsStartWatchServerNotifyKey() {
        return sStartWatchServerNotifyKey;
    }

    /**
     * Overwrites any callback already stored under the same key.
     */
    private synchronized void putCallbacks(String s, HwmCallback hwmCallback) {
        HCLog.i(TAG, " putCallbacks key: " + s);
        callbacks.put(s, hwmCallback);
    }

    private synchronized void removeCallbacks(String s) {
        HCLog.i(TAG, " removeCallbacks key: " + s);
        callbacks.remove(s);
    }

    /**
     * Because the subscription is sticky, a ServerAddresState posted before this instance
     * registered still clears the flag. It runs on the main thread, and the next
     * checkSetServerInfo then reads the settings and pushes the address again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberServerAddressState(ServerAddresState state) {
        HCLog.i(TAG, "subscriberServerAddressState");
        hasUpdateServerAddr = false;
    }

    @Override
    public void sendVerifyCodeRegister(String phoneNum, HwmCallback<RegisterResult.RequestVerifyCodeResult> callback) {
        // Sends an empty slider token.
        sendVerifyCodeRegister(phoneNum, "", callback);
    }

    @Override
    public void sendVerifyCodeRegister(String account, String sliderToken, HwmCallback<RegisterResult.RequestVerifyCodeResult> callback) {
        // Runs on the sub-thread scheduler after the server info is pushed. The callback is stored
        // before the engine call because the answer comes through onRegRequestVerifyCode. A
        // non-zero immediate return is reported at once and the key removed. The language is
        // "zh-CN" only when the system locale matches Locale.SIMPLIFIED_CHINESE, and "en-US"
        // otherwise.
        checkSetServerInfo().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(flag -> {
                    if (flag) {
                        RegisterInfo registerInfo = new RegisterInfo();
                        registerInfo.setAccount(account);
                        registerInfo.setSliderToken(sliderToken);
                        registerInfo.setVerifyType(0);
                        registerInfo.setLanguage(LanguageUtil.getSystemLocale(application) == Locale.SIMPLIFIED_CHINESE ? "zh-CN" : "en-US");
                        putCallbacks("registerSendVerificationCode", callback);
                        int ret = loginLogic.registerRequestVerifyCode(registerInfo);
                        if (ret != 0) {
                            HCLog.e(TAG, "call checkSlider failed. result:" + ret);
                            callback.onFailed(ret, "");
                            removeCallbacks("registerSendVerificationCode");
                        }
                    } else {
                        HCLog.e(TAG, "[sendRegisterVerifyCode] checkSetServerInfo return false.");
                        callback.onFailed(-1, "");
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[sendRegisterVerifyCode] failed:" + throwable.toString());
                    callback.onFailed(-1, throwable.toString());
                });
    }

    @Override
    public void requestSlider(String account, LoginConstant.SliderCheckType type, HwmCallback<ReqSliderResult> callback) {
        checkSetServerInfo().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(flag -> {
                    if (flag) {
                        HCLog.i(TAG, "[requestSlider] start.");
                        ReqSliderParam reqSliderParam = new ReqSliderParam();
                        reqSliderParam.setAccount(account);
                        // Maps the three slider types to engine check types; any other value
                        // leaves the check type unset.
                        if (type == LoginConstant.SliderCheckType.REGISTER_SLIDER) {
                            reqSliderParam.setCheckType(LOGINLOGIC_E_SLIDER_CHECK_TYPE.LOGINLOGIC_E_USER_VERIFY_CODE);
                        } else if (type == LoginConstant.SliderCheckType.FORGET_PWD_SLIDER) {
                            reqSliderParam.setCheckType(LOGINLOGIC_E_SLIDER_CHECK_TYPE.LOGINLOGIC_E_FORGOT_PASSWORD);
                        } else if (type == LoginConstant.SliderCheckType.LOGIN_SLIDER) {
                            reqSliderParam.setCheckType(LOGINLOGIC_E_SLIDER_CHECK_TYPE.LOGINLOGIC_E_LOGIN);
                        }
                        reqSliderParam.setClientType(LayoutUtil.isTablet(application) ? LOGINLOGIC_E_CLIENT_TYPE.LOGINLOGIC_E_CLOUDLINK_PAD :
                                LOGINLOGIC_E_CLIENT_TYPE.LOGINLOGIC_E_CLOUDLINK_MOBILE);
                        putCallbacks("registerRequestSlider", callback);
                        int ret = loginLogic.requestSlider(reqSliderParam);
                        if (ret != 0) {
                            HCLog.e(TAG, "call requestSlider failed. result:" + ret);
                            callback.onFailed(ret, "");
                            removeCallbacks("registerRequestSlider");
                        }
                    } else {
                        HCLog.e(TAG, "[requestSlider] checkSetServerInfo return false.");
                        callback.onFailed(-1, "");
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[requestSlider] failed:" + throwable.toString());
                    callback.onFailed(-1, throwable.toString());
                });
    }

    @Override
    public void checkSlider(String account, int xCoordinate, int useMilliseconds, String verifyCode, LoginConstant.SliderCheckType type, HwmCallback<RegisterResult.CheckSliderResult> callback) {
        // Only the register and forget-password types are mapped here, so LOGIN_SLIDER leaves the
        // check type unset. The answer comes through onCheckSlider under the registerCheckSlider
        // key.
        checkSetServerInfo().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(flag -> {
                    if (flag) {
                        CheckSliderParam checkSliderParam = new CheckSliderParam();
                        checkSliderParam.setAccount(account);
                        if (type == LoginConstant.SliderCheckType.REGISTER_SLIDER) {
                            checkSliderParam.setCheckType(LOGINLOGIC_E_SLIDER_CHECK_TYPE.LOGINLOGIC_E_USER_VERIFY_CODE);
                        } else if (type == LoginConstant.SliderCheckType.FORGET_PWD_SLIDER) {
                            checkSliderParam.setCheckType(LOGINLOGIC_E_SLIDER_CHECK_TYPE.LOGINLOGIC_E_FORGOT_PASSWORD);
                        }
                        checkSliderParam.setClientType(LayoutUtil.isTablet(application) ? LOGINLOGIC_E_CLIENT_TYPE.LOGINLOGIC_E_CLOUDLINK_PAD :
                                LOGINLOGIC_E_CLIENT_TYPE.LOGINLOGIC_E_CLOUDLINK_MOBILE);
                        putCallbacks("registerRequestSlider", callback);
                        checkSliderParam.setPointX(xCoordinate);
                        checkSliderParam.setSlideTime(useMilliseconds);
                        checkSliderParam.setToken(verifyCode);
                        putCallbacks("registerCheckSlider", callback);
                        int ret = loginLogic.checkSlider(checkSliderParam);
                        if (ret != 0) {
                            HCLog.e(TAG, "call checkSlider failed. result:" + ret);
                            callback.onFailed(ret, "");
                            removeCallbacks("registerCheckSlider");
                        }
                    } else {
                        HCLog.e(TAG, "[checkNeedSliderAuth] checkSetServerInfo return false.");
                        callback.onFailed(-1, "");
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[checkNeedSliderAuth] failed:" + throwable.toString());
                    callback.onFailed(-1, throwable.toString());
                });
    }

    @Override
    public void registerPreVerify(String phoneNum, String verificationCode, HwmCallback<RegisterResult.PreVerifyResult> callback) {
        // Runs on the calling thread with no server-info push first. The answer arrives through
        // onMemberPreVerify under the registerPreVerify key.
        HCLog.i(TAG, "[registerPreVerify] start.");
        PreVerifyParam preVerifyParam = new PreVerifyParam();
        preVerifyParam.setAccount(phoneNum);
        preVerifyParam.setClientType(LayoutUtil.isTablet(application) ? LOGINLOGIC_E_CLIENT_TYPE.LOGINLOGIC_E_CLOUDLINK_PAD :
                LOGINLOGIC_E_CLIENT_TYPE.LOGINLOGIC_E_CLOUDLINK_MOBILE);
        preVerifyParam.setVerifyCode(verificationCode);
        putCallbacks("registerPreVerify", callback);
        int ret = loginLogic.memberPreVerify(preVerifyParam);
        if (ret != 0) {
            HCLog.e(TAG, "call registerPreVerify failed. result:" + ret);
            callback.onFailed(ret, "");
            removeCallbacks("registerPreVerify");
        }
    }

    @Override
    public void register(UserRegParam userRegParam, HwmCallback<RegisterResult.UserRegisterResult> callback) {
        // Passes the param to the engine unchanged; the answer, with the returned password string,
        // comes through onUserRegister.
        HCLog.i(TAG, "[register] start.");
        putCallbacks("registerUserRegister", callback);
        int ret = loginLogic.userRegister(userRegParam);
        if (ret != 0) {
            HCLog.e(TAG, "call user register failed. result:" + ret);
            callback.onFailed(ret, "");
            removeCallbacks("registerUserRegister");
        }
    }

    @Override
    public void sendVerifyCodeForgetPwd(String account, String token, HwmCallback<ForgetPasswordResult.RequestVerifyCodeResult> callback) {
        // Sets the token only when it is non-empty, and picks the language the same way as
        // sendVerifyCodeRegister. These failures carry short text messages instead of an empty
        // string.
        checkSetServerInfo().
                subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(
                        flag -> {
                            if (flag) {
                                HCLog.i(TAG, "[sendForgetPasswordVerifyCode] start.");
                                putCallbacks("forgetPasswordSendVerificationCode", callback);
                                PwdSendVerifyCodeParam pwdSendVerifyCodeParam = new PwdSendVerifyCodeParam();
                                pwdSendVerifyCodeParam.setAccount(account);
                                if (!TextUtils.isEmpty(token)) {
                                    pwdSendVerifyCodeParam.setToken(token);
                                }
                                pwdSendVerifyCodeParam.setLanguage(LanguageUtil.getSystemLocale(application) == Locale.SIMPLIFIED_CHINESE ? "zh-CN" : "en-US");
                                int ret = loginLogic.pwdSendVerifyCode(pwdSendVerifyCodeParam);
                                if (ret != 0) {
                                    HCLog.e(TAG, "[sendForgetPasswordVerifyCode] call failed. result:" + ret);
                                    callback.onFailed(ret, "call failed");
                                    removeCallbacks("forgetPasswordSendVerificationCode");
                                }
                            } else {
                                HCLog.e(TAG, "[sendForgetPasswordVerifyCode] checkSetServerInfo return false.");
                                callback.onFailed(-1, "checkSetServerInfo return false");
                            }
                        },
                        throwable -> {
                            HCLog.e(TAG, "[sendForgetPasswordVerifyCode] failed:" + throwable.toString());
                            callback.onFailed(-1, throwable.toString());
                        });
    }

    @Override
    public void checkVerifyCodeForgetPwd(String account, String verificationCode, HwmCallback<ForgetPasswordResult.CheckVerifyCodeResult> callback) {
        // No server-info push first; the answer comes through onPwdCheckVerifyCode, whose success
        // result carries an auth token.
        HCLog.i(TAG, "[sendForgetPasswordVerifyCode] start.");
        putCallbacks("forgetPasswordCheckVerificationCode", callback);
        PwdCheckVerifyCodeParam pwdCheckVerifyCodeParam = new PwdCheckVerifyCodeParam();
        pwdCheckVerifyCodeParam.setAccount(account);
        pwdCheckVerifyCodeParam.setVerifyCode(verificationCode);
        int ret = loginLogic.pwdCheckVerifyCode(pwdCheckVerifyCodeParam);
        if (ret != 0) {
            HCLog.e(TAG, "[sendForgetPasswordVerifyCode] call failed. result:" + ret);
            callback.onFailed(ret, "call failed");
            removeCallbacks("forgetPasswordCheckVerificationCode");
        }
    }

    @Override
    public void resetPassword(String phoneNum, String newPassword, String token, HwmCallback<ForgetPasswordResult.ResetPasswordResult> callback) {
        HCLog.i(TAG, "[sendForgetPasswordVerifyCode] start.");
        // The token is sent as the ResetPwdParam auth token; the answer comes through
        // onRestPassWord under the forgetPasswordResetPassword key.
        putCallbacks("forgetPasswordResetPassword", callback);
        ResetPwdParam resetPwdParam = new ResetPwdParam();
        resetPwdParam.setUserName(phoneNum);
        resetPwdParam.setNewPassWord(newPassword);
        resetPwdParam.setAuthToken(token);
        int ret = loginLogic.resetPassWord(resetPwdParam);
        if (ret != 0) {
            HCLog.e(TAG, "[sendForgetPasswordVerifyCode] call failed. result:" + ret);
            callback.onFailed(ret, "call failed");
            removeCallbacks("forgetPasswordResetPassword");
        }
    }

    @Override
    public void registerCorp(RegisterCorpParam registerCorpParam, HwmCallback<Integer> callback) {
        HCLog.i(TAG, "registerCorp start");
        // Unlike the other requests, the callback is stored and isRegisterCorp set only after the
        // engine accepts the call. A non-zero return is reported at once, and nothing is stored.
        int ret = loginLogic.registerCorp(registerCorpParam);
        if (ret == 0) {
            putCallbacks("registerCorp", callback);
            isRegisterCorp = true;
        } else {
            callback.onFailed(ret, "registerCorp fail");
        }
    }
}

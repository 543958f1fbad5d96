/*
 * Keeps the IM client's login in step with the latest login info. Each new info is compared with
 * the previous one to decide whether to log out, log in, fully re-login or only refresh the token.
 * A login needs an account, a "host:port" server URI and a token; it builds server and user
 * descriptors and reports its result to the callback given at construction. Any login error other
 * than an auth failure starts a one-shot retry timer of RE_LOGIN_TIMEOUT seconds, and a login or
 * re-login success stops it. mLoginInfo is the state shared by these paths and the timer task.
 */
package com.huawei.hwmchat;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmbiz.eventbus.ImLoginInfo;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMCommonDefines;
import com.huawei.imsdk.HwMLoginCallBack;
import com.huawei.imsdk.HwMServerInfo;
import com.huawei.imsdk.HwMUserInfo;

import java.util.TimerTask;

/**
 * 登录业务
 */
public class ChatLoginLogic {

    private static final String TAG = ChatLoginLogic.class.getSimpleName();

    /**
     * 超时自动重新登录时间，单位：秒
     */
    private static final int RE_LOGIN_TIMEOUT = 15;

    /**
     * 指定超时重发超时时间，单位：秒
     */
    private static final int RE_SEND_TIMEOUT = 150;

    /**
     * Null while no retry is pending; only the synchronized start/stop methods replace or clear
     * it, so at most one retry timer exists.
     */
    private volatile TimerUtil mReLoginTimer = null;

    /**
     * Last info passed to loginInfoChanged; read later by timer retries, startReLogin and
     * getAccount. It is null before the first change and after clearLoginInfo.
     */
    private ImLoginInfo mLoginInfo;

    /**
     * Sent as the local nickname on the next login only; changing it does not trigger a re-login.
     */
    private String mDisplayName = "";

    /**
     * Passed to every hwMLoginMsgServer call, so it receives each login result.
     */
    private HwMLoginCallBack mLoginCallBack;

    public ChatLoginLogic(HwMLoginCallBack callBack) {
        this.mLoginCallBack = callBack;
    }

    /**
     * 设置用户昵称
     * @param displayName 用户昵称
     */
    public void setDisplayName(String displayName) {
        // Null and unchanged names are ignored, so the field is never null.
        if (displayName == null || displayName.equals(mDisplayName)) {
            return;
        }
        mDisplayName = displayName;
    }

    /**
     * 处理登录信息的改变
     * @param newLoginInfo 新的登录信息
     */
    public void loginInfoChanged(ImLoginInfo newLoginInfo) {
        HCLog.i(TAG, " loginInfoChanged: " + buildLoginInfo(newLoginInfo));

        // The new info is stored before the branches run, so a retry timer that fires later uses
        // the newest info.
        ImLoginInfo oldLoginInfo = mLoginInfo;
        mLoginInfo = newLoginInfo;

        // The decision turns on whether the info is complete enough to log in. For example, old
        // null and new complete gives a fresh login, while old complete and new with an empty
        // token gives a logout.
        boolean oldCanLogin = isCanLogin(oldLoginInfo);
        boolean newCanLogin = isCanLogin(newLoginInfo);

        HCLog.i(TAG, " loginInfoChanged oldCanLogin: " + oldCanLogin + " newCanLogin: " + newCanLogin);

        if (oldCanLogin && !newCanLogin) {
            HCLog.i(TAG, " logout ");
            stopReLoginTimer();
            logout();
        } else if (!oldCanLogin && newCanLogin) {
            stopReLoginTimer();
            login(newLoginInfo);
        } else if (oldCanLogin && newCanLogin) {
            HCLog.i(TAG, " login status: " + HwMClient.getInstance().currentLoginStatus());
            // Connected and logged-in states both count as an active session here.
            if (HwMClient.getInstance().currentLoginStatus() == HwMCommonDefines.LOGIN_STATE_CONNECTED ||
                    HwMClient.getInstance().currentLoginStatus() == HwMCommonDefines.LOGIN_STATE_LOGIN) {
                stopReLoginTimer();
                // 账号、mma或灰度标记变化时需要重新登录，其它情况更新token即可。
                if (isNeedReLogin(oldLoginInfo, newLoginInfo)) {
                    HCLog.i(TAG, " mma or account is changed. need relogin ");
                    logout();
                    login(newLoginInfo);
                } else {
                    HCLog.i(TAG, " no need relogin refrash token ");
                    HwMClient.getInstance().refreshLoginToken(newLoginInfo.getToken());
                }
            } else {
                // With no active session, any difference, including a new token, forces logout
                // then login. Identical info is left alone, and any pending retry timer keeps
                // running.
                if (!isSameLoginInfo(oldLoginInfo, newLoginInfo)) {
                    HCLog.i(TAG, " login info is not same need relogin ");
                    stopReLoginTimer();
                    logout();
                    login(newLoginInfo);
                } else {
                    HCLog.i(TAG, " login info is same ");
                }
            }
        } else {
            HCLog.w(TAG, " old and new info not support login, do nothing.");
        }
    }

    /**
     * 处理登录错误
     * @param errorId 错误ID
     * @param errorDescription 错误信息
     */
    public void onLoginError(int errorId, String errorDescription) {
        HCLog.i(TAG, " onLoginError errorId: " + errorId + " desc: " + errorDescription);
        // An authentication failure schedules no retry. Any other error posts the retry-timer
        // start to the main thread.
        if (errorId != HwMCommonDefines.ERROR_LOGINSERV_AUTH_FAILED) {
            HwmContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    startReLoginTimer(RE_LOGIN_TIMEOUT);
                }
            });
        }
    }

    /**
     * 处理重登录成功
     */
    public void onReLoginSuccess() {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopReLoginTimer();
            }
        });
    }

    /**
     * 处理登录成功
     */
    public void onLoginSuccess() {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopReLoginTimer();
            }
        });
    }

    /**
     * 获取用户账号
     * @return 用户账号
     */
    public String getAccount() {
        // The field is read once into a local, so a concurrent clear cannot null it between the
        // check and the call.
        ImLoginInfo loginInfo = mLoginInfo;
        if (loginInfo != null) {
            return loginInfo.getAccount();
        }
        return "";
    }

    /**
     * 重新登录
     */
    public void startReLogin() {
        HCLog.i(TAG, " startReLogin ");
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Any pending timer is stopped first, so a manual re-login and a timed one do not
                // both run.
                stopReLoginTimer();
                if (isCanLogin(mLoginInfo)) {
                    logout();
                    login(mLoginInfo);
                }
            }
        });
    }

    /**
     * 清空登录信息
     */
    public void clearLoginInfo() {
        HCLog.i(TAG, " clearLoginInfo ");
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopReLoginTimer();
                logout();
                // The info is cleared after logout, so a later startReLogin or any task still
                // queued finds it incomplete and does nothing.
                mLoginInfo = null;
            }
        });
    }

    /**
     * 登录IM
     * @param loginInfo 登录信息
     */
    private void login(ImLoginInfo loginInfo) {
        HCLog.i(TAG, " start login ");

        // The URI is expected to be "host:port". For example, "im.example:443" gives host
        // "im.example" and port 443; segments after the second are ignored. A URI without a colon
        // logs an error and skips the login. 27443 is the default passed to
        // StringUtil.stringToInt.
        String[] mmaUri = loginInfo.getMaaUri().split(":");
        if (mmaUri == null || mmaUri.length < 2) {
            HCLog.e(TAG, " login error mma is not valid ");
            return;
        }

        String host = mmaUri[0];
        int port = StringUtil.stringToInt(mmaUri[1], 27443);

        HwMServerInfo hwMServerInfo = new HwMServerInfo(host, port, "");
        // Only gray users get an SNI server name, taken from DBConfig; others get an empty one.
        hwMServerInfo.setSniServerName(loginInfo.isGrayUser() ? DBConfig.Default.getSniServerName() : "");

        // The device id is the SHA-256 of the Android ID and also serves as the udid.
        String deviceId = FileUtil.encryptSHA256(DeviceUtil.getAndroidId(TupHelper.getInstance().getApp()).getBytes());
        String appVersion = "2";
        String udid = deviceId;
        String lan = LanguageUtil.getSelectedLanguage(TupHelper.getInstance().getApp()).toLowerCase();
        String userName = loginInfo.getAccount();
        // The account is sent as the nickname, and the stored display name as the local nickname.
        String nickName = userName;
        String nickNameLocal = mDisplayName;
        String language = lan;
        String token = loginInfo.getToken();
        String deviceName = Build.MODEL;
        byte deviceType = LayoutUtil.isTablet(Utils.getApp()) ? HwMUserInfo.DEVICE_TYPE_PAD : HwMUserInfo.DEVICE_TYPE_MOBILE;

        HwMUserInfo hwMUserInfo = new HwMUserInfo(nickName, nickNameLocal, token, appVersion, udid, language,
                deviceName, deviceType);

        // The resend wait is set before each login: 150 seconds × 1000 = 150000 ms, computed as a
        // long.
        HwMClient.getInstance().hwMSetWaitResendTime(RE_SEND_TIMEOUT * 1000L);
        HwMClient.getInstance().hwMLoginMsgServer(hwMServerInfo, hwMUserInfo, 10000L,
                mLoginCallBack);
    }

    /**
     * 注销IM
     */
    private void logout() {
        HCLog.i(TAG, " start logout ");
        HwMClient.getInstance().hwMLogoutMsgServer();
    }

    /**
     * 判断是否可以登录
     * @param loginInfo 登录信息
     * @return true可以登录 false不可以登录
     */
    private boolean isCanLogin(ImLoginInfo loginInfo) {
        // All three fields must be non-empty. The comparison helpers rely on this for account and
        // URI, since they are only reached when both infos pass this check.
        return loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccount()) &&
                !TextUtils.isEmpty(loginInfo.getMaaUri()) && !TextUtils.isEmpty(loginInfo.getToken());
    }

    /**
     * 登录信息格式化
     * @param loginInfo 登录信息
     * @return 登录信息
     */
    private String buildLoginInfo(ImLoginInfo loginInfo) {
        if (loginInfo == null) {
            return " imLoginInfo is null ";
        }
        // Account and token go through StringUtil.formatString; the URI is logged as is.
        return " account: " + StringUtil.formatString(loginInfo.getAccount()) +
                " token: " + StringUtil.formatString(loginInfo.getToken()) +
                " maaUri: " + loginInfo.getMaaUri();
    }

    /**
     * 判断是否需要重新登录
     * @param oldLoginInfo 旧的登录信息
     * @param newLoginInfo 新的登录信息
     * @return true需要重新登录 false不需要重新登陆
     */
    private boolean isNeedReLogin(ImLoginInfo oldLoginInfo, ImLoginInfo newLoginInfo) {
        // The token is left out, so a token-only change stays a refresh instead of a re-login.
        return !oldLoginInfo.getAccount().equals(newLoginInfo.getAccount()) ||
                !oldLoginInfo.getMaaUri().equals(newLoginInfo.getMaaUri()) ||
                oldLoginInfo.isGrayUser() != newLoginInfo.isGrayUser();
    }

    /**
     * 判断是否是相同的两个登录信息
     * @param oldLoginInfo 旧的登录信息
     * @param newLoginInfo 新的登录信息
     * @return true是相同的登录信息 false不是相同的登陆信息
     */
    private boolean isSameLoginInfo(ImLoginInfo oldLoginInfo, ImLoginInfo newLoginInfo) {
        // Unlike isNeedReLogin, this also compares tokens.
        return oldLoginInfo.getAccount().equals(newLoginInfo.getAccount()) &&
                oldLoginInfo.getMaaUri().equals(newLoginInfo.getMaaUri()) &&
                oldLoginInfo.getToken().equals(newLoginInfo.getToken()) &&
                oldLoginInfo.isGrayUser() == newLoginInfo.isGrayUser();
    }

    /**
     * 停止登录定时器
     */
    private synchronized void stopReLoginTimer() {
        HCLog.i(TAG, " enter stopReLoginTimer ");
        // The timer is purged, cancelled and then dropped, so a later start creates a new one.
        if (mReLoginTimer != null) {
            mReLoginTimer.purge();
            mReLoginTimer.cancel();
            mReLoginTimer = null;
        }
    }

    /**
     * 启动登录定时器
     * @param timeout 定时器时长，单位：秒
     */
    private synchronized void startReLoginTimer(int timeout) {
        HCLog.i(TAG, " startReLoginTimer ");
        // Stopping first replaces any earlier timer, so repeated errors reschedule a single retry
        // instead of stacking them.
        stopReLoginTimer();
        mReLoginTimer = new TimerUtil("im_chat_relogin_timer");
        // The task runs on the timer's thread and posts the work to the global handler. mLoginInfo
        // is read when the task fires, not when it is scheduled.
        mReLoginTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(()-> {
                    HCLog.i(TAG, " relogin delayed ");
                    if (isCanLogin(mLoginInfo)) {
                        logout();
                        login(mLoginInfo);
                    }
                });
            }
        }, timeout * 1000);
    }
}

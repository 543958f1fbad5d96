// Stand-in for the native login library (hwm_login) behind loginlogic.loginsdkJNI: the structs the
// login path fills (AuthorizeInfo, AppIdAuthorizeInfo, ServerParam, ...) live in NativeHeap, and
// login/logout are answered from MeetingCloud through the director entries the native side calls:
// SwigDirector_CompletedCallback_onSuccess/_onFailure and
// SwigDirector_GlobalCallback_onLoginStatusInfoChange.
package stubs.nativelib;

import static stubs.nativelib.NativeHeap.b;
import static stubs.nativelib.NativeHeap.i;
import static stubs.nativelib.NativeHeap.l;
import static stubs.nativelib.NativeHeap.set;
import static stubs.nativelib.NativeHeap.str;

import loginlogic.AppIdAuthorizeInfo;
import loginlogic.AuthorizeInfo;
import loginlogic.CompletedCallback;
import loginlogic.GlobalCallback;
import loginlogic.LOGINLOGIC_E_ACCESS_STATUS;
import loginlogic.LOGINLOGIC_E_AUTH_TYPE;
import loginlogic.LOGINLOGIC_E_CORP_TYPE;
import loginlogic.LOGINLOGIC_E_ERR_ID;
import loginlogic.LOGINLOGIC_E_HAS_IM;
import loginlogic.LoginCompletedResult;
import loginlogic.LoginLogic;
import loginlogic.LoginStatusInfo;
import loginlogic.ProxyInfo;
import loginlogic.ServerParam;
import loginlogic.loginsdkJNI;

import rxhttp.wrapper.RxHttp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(loginsdkJNI.class)
public class ShadowLoginsdkJNI {
    /** The address the service hands out for its REST calls: this device (loopback only). */
    static final String SERVICE_HOST = "127.0.0.1";
    private static GlobalCallback globalCallback;
    private static int servicePort = 443;

    @Implementation
    protected static int LoginLogic_init(long self, LoginLogic logic, long cb, GlobalCallback callback) {
        globalCallback = callback;
        return 0;
    }

    @Implementation
    protected static int LoginLogic_registerSetServerInfo(long self, LoginLogic logic, long param, ServerParam paramObj,
        long proxy, ProxyInfo proxyObj) {
        servicePort = i(param, "serverPort") > 0 ? i(param, "serverPort") : servicePort;
        return 0;
    }

    /**
     * Only app-id accounts exist on this service: an app id, user id, signature and nonce are
     * required and an expiry (seconds, 0 = default) must lie ahead; the account is made on its
     * first sign-in.
     */
    @Implementation
    protected static int LoginLogic_login__SWIG_0(long self, LoginLogic logic, long info, AuthorizeInfo infoObj, long cb,
        CompletedCallback callback) {
        long app = l(info, "appIdAuthInfo");
        String appId = str(app, "m_appId");
        String userId = str(app, "m_userId");
        String name = str(app, "m_userName");
        long expire = l(app, "m_expireTime");
        boolean valid = i(info, "authType") == LOGINLOGIC_E_AUTH_TYPE.LOGINLOGIC_E_AUTH_TYPE_APPID.swigValue()
            && !appId.isEmpty() && !userId.isEmpty() && !str(app, "m_signature").isEmpty()
            && !str(app, "m_nonce").isEmpty() && (expire == 0 || expire > System.currentTimeMillis() / 1000);
        if (i(info, "loginPort") > 0) {
            servicePort = i(info, "loginPort");
        }
        NativeHeap.post(() -> {
            notifyStatus(LOGINLOGIC_E_ACCESS_STATUS.LOGINLOGIC_E_ACCESS_STATUS_LOGIN_ING, null);
            if (!valid) {
                loginsdkJNI.SwigDirector_CompletedCallback_onFailure(callback,
                    LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_ACCOUNT_OR_PASSWORD_ERROR.swigValue(), "app id authentication failed");
                notifyStatus(LOGINLOGIC_E_ACCESS_STATUS.LOGINLOGIC_E_ACCESS_STATUS_UN_LOGIN, null);
                return;
            }
            MeetingCloud.Account account = MeetingCloud.signIn(appId, userId, name);
            RxHttp.updateInterceptor(MeetingRest.INSTANCE);
            long result = NativeHeap.alloc();
            set(result, "uuid", account.uuid);
            set(result, "ucLoginAccount", account.sipNumber);
            set(result, "refresh_token", account.token);
            set(result, "hasIm", LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_NO.swigValue());
            set(result, "isFreeUser", true);
            loginsdkJNI.SwigDirector_CompletedCallback_onSuccess(callback, result);
            NativeHeap.free(result);
            notifyStatus(LOGINLOGIC_E_ACCESS_STATUS.LOGINLOGIC_E_ACCESS_STATUS_LOGIN_ED, account);
        });
        return 0;
    }

    @Implementation
    protected static int LoginLogic_logout(long self, LoginLogic logic, long cb, CompletedCallback callback) {
        NativeHeap.post(() -> {
            MeetingCloud.Account account = MeetingCloud.signOut();
            if (account == null) {
                loginsdkJNI.SwigDirector_CompletedCallback_onFailure(callback,
                    LOGINLOGIC_E_ERR_ID.LOGINLOGIC_E_ERR_BEGIN.swigValue(), "not logged in");
                return;
            }
            long result = NativeHeap.alloc();
            set(result, "uuid", account.uuid);
            loginsdkJNI.SwigDirector_CompletedCallback_onSuccess(callback, result);
            NativeHeap.free(result);
            notifyStatus(LOGINLOGIC_E_ACCESS_STATUS.LOGINLOGIC_E_ACCESS_STATUS_UN_LOGIN, null);
        });
        return 0;
    }

    /** A signed-in account belongs to the app's enterprise (corpId its org id), may call (SIP registered) and has no IM on this service. */
    private static void notifyStatus(LOGINLOGIC_E_ACCESS_STATUS status, MeetingCloud.Account account) {
        if (globalCallback == null) {
            return;
        }
        long info = NativeHeap.alloc();
        set(info, "enAccessStauts", status.swigValue());
        set(info, "hasIm", LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_NO.swigValue());
        if (account != null) {
            set(info, "uuid", account.uuid);
            set(info, "loginToken", account.token);
            set(info, "sipNumber", account.sipNumber);
            set(info, "isCallEnable", 1);
            set(info, "corpType", LOGINLOGIC_E_CORP_TYPE.LOGINLOGIC_E_CORP_TYPE_ENTERPRISE.swigValue());
            set(info, "corpId", account.orgId);
            set(info, "serverUri", SERVICE_HOST);
            set(info, "serverPort", servicePort);
        }
        loginsdkJNI.SwigDirector_GlobalCallback_onLoginStatusInfoChange(globalCallback, info);
        NativeHeap.free(info);
    }

    @Implementation
    protected static long new_AuthorizeInfo__SWIG_0() {
        return NativeHeap.alloc();
    }

    @Implementation
    protected static void delete_AuthorizeInfo(long ptr) {
        NativeHeap.free(l(ptr, "appIdAuthInfo"));
        NativeHeap.free(ptr);
    }

    @Implementation
    protected static void AuthorizeInfo_platform_set(long p, AuthorizeInfo o, int v) {
        set(p, "platform", v);
    }

    @Implementation
    protected static void AuthorizeInfo_loginPort_set(long p, AuthorizeInfo o, int v) {
        set(p, "loginPort", v);
    }

    @Implementation
    protected static void AuthorizeInfo_loginAddress_set(long p, AuthorizeInfo o, String v) {
        set(p, "loginAddress", v);
    }

    @Implementation
    protected static void AuthorizeInfo_localIp_set(long p, AuthorizeInfo o, String v) {
        set(p, "localIp", v);
    }

    @Implementation
    protected static void AuthorizeInfo_isVerify_set(long p, AuthorizeInfo o, int v) {
        set(p, "isVerify", v);
    }

    @Implementation
    protected static void AuthorizeInfo_caPath_set(long p, AuthorizeInfo o, String v) {
        set(p, "caPath", v);
    }

    @Implementation
    protected static void AuthorizeInfo_authType_set(long p, AuthorizeInfo o, int v) {
        set(p, "authType", v);
    }

    /** The member is a struct held by value, so the assigned one is copied. */
    @Implementation
    protected static void AuthorizeInfo_appIdAuthInfo_set(long p, AuthorizeInfo o, long v, AppIdAuthorizeInfo vo) {
        NativeHeap.free(l(p, "appIdAuthInfo"));
        set(p, "appIdAuthInfo", v == 0 ? null : NativeHeap.copy(v));
    }

    @Implementation
    protected static long new_AppIdAuthorizeInfo() {
        return NativeHeap.alloc();
    }

    @Implementation
    protected static void delete_AppIdAuthorizeInfo(long ptr) {
        NativeHeap.free(ptr);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_corpId_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_corpId", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_appId_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_appId", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_nonce_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_nonce", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_signature_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_signature", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_clientType_set(long p, AppIdAuthorizeInfo o, int v) {
        set(p, "m_clientType", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_expireTime_set(long p, AppIdAuthorizeInfo o, long v) {
        set(p, "m_expireTime", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_userId_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_userId", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_userName_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_userName", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_userPhone_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_userPhone", v);
    }

    @Implementation
    protected static void AppIdAuthorizeInfo_m_userEmail_set(long p, AppIdAuthorizeInfo o, String v) {
        set(p, "m_userEmail", v);
    }

    @Implementation
    protected static long new_ServerParam() {
        return NativeHeap.alloc();
    }

    @Implementation
    protected static void delete_ServerParam(long ptr) {
        NativeHeap.free(ptr);
    }

    @Implementation
    protected static void ServerParam_serverAddr_set(long p, ServerParam o, String v) {
        set(p, "serverAddr", v);
    }

    @Implementation
    protected static void ServerParam_serverPort_set(long p, ServerParam o, int v) {
        set(p, "serverPort", v);
    }

    @Implementation
    protected static void ServerParam_caPath_set(long p, ServerParam o, String v) {
        set(p, "caPath", v);
    }

    @Implementation
    protected static void ServerParam_isVerify_set(long p, ServerParam o, int v) {
        set(p, "isVerify", v);
    }

    @Implementation
    protected static String LoginCompletedResult_uuid_get(long p, LoginCompletedResult o) {
        return str(p, "uuid");
    }

    @Implementation
    protected static int LoginCompletedResult_hasIm_get(long p, LoginCompletedResult o) {
        return i(p, "hasIm");
    }

    @Implementation
    protected static boolean LoginCompletedResult_isFreeUser_get(long p, LoginCompletedResult o) {
        return b(p, "isFreeUser");
    }

    @Implementation
    protected static long LoginCompletedResult_ucStatus_get(long p, LoginCompletedResult o) {
        return l(p, "ucStatus");
    }

    @Implementation
    protected static String LoginCompletedResult_ucLoginAccount_get(long p, LoginCompletedResult o) {
        return str(p, "ucLoginAccount");
    }

    @Implementation
    protected static String LoginCompletedResult_ucPassword_get(long p, LoginCompletedResult o) {
        return str(p, "ucPassword");
    }

    /** Accounts here are unpaid: no paid account is issued. */
    @Implementation
    protected static String LoginCompletedResult_paidAccount_get(long p, LoginCompletedResult o) {
        return str(p, "paidAccount");
    }

    @Implementation
    protected static String LoginCompletedResult_paidPassword_get(long p, LoginCompletedResult o) {
        return str(p, "paidPassword");
    }

    @Implementation
    protected static String LoginCompletedResult_refresh_token_get(long p, LoginCompletedResult o) {
        return str(p, "refresh_token");
    }

    @Implementation
    protected static int LoginStatusInfo_enAccessStauts_get(long p, LoginStatusInfo o) {
        return i(p, "enAccessStauts");
    }

    @Implementation
    protected static String LoginStatusInfo_uuid_get(long p, LoginStatusInfo o) {
        return str(p, "uuid");
    }

    @Implementation
    protected static int LoginStatusInfo_isCallEnable_get(long p, LoginStatusInfo o) {
        return i(p, "isCallEnable");
    }

    @Implementation
    protected static int LoginStatusInfo_isImEnable_get(long p, LoginStatusInfo o) {
        return i(p, "isImEnable");
    }

    @Implementation
    protected static int LoginStatusInfo_isFreeUser_get(long p, LoginStatusInfo o) {
        return i(p, "isFreeUser");
    }

    @Implementation
    protected static int LoginStatusInfo_hasIm_get(long p, LoginStatusInfo o) {
        return i(p, "hasIm");
    }

    @Implementation
    protected static String LoginStatusInfo_loginToken_get(long p, LoginStatusInfo o) {
        return str(p, "loginToken");
    }

    @Implementation
    protected static String LoginStatusInfo_pushUrl_get(long p, LoginStatusInfo o) {
        return str(p, "pushUrl");
    }

    @Implementation
    protected static String LoginStatusInfo_privacyVersion_get(long p, LoginStatusInfo o) {
        return str(p, "privacyVersion");
    }

    @Implementation
    protected static String LoginStatusInfo_oneboxAddress_get(long p, LoginStatusInfo o) {
        return str(p, "oneboxAddress");
    }

    @Implementation
    protected static String LoginStatusInfo_serverUri_get(long p, LoginStatusInfo o) {
        return str(p, "serverUri");
    }

    @Implementation
    protected static int LoginStatusInfo_serverPort_get(long p, LoginStatusInfo o) {
        return i(p, "serverPort");
    }

    @Implementation
    protected static String LoginStatusInfo_corpId_get(long p, LoginStatusInfo o) {
        return str(p, "corpId");
    }

    @Implementation
    protected static String LoginStatusInfo_terminalLoginInfo_get(long p, LoginStatusInfo o) {
        return str(p, "terminalLoginInfo");
    }

    @Implementation
    protected static String LoginStatusInfo_sipNumber_get(long p, LoginStatusInfo o) {
        return str(p, "sipNumber");
    }

    @Implementation
    protected static String LoginStatusInfo_ctdUrl_get(long p, LoginStatusInfo o) {
        return str(p, "ctdUrl");
    }

    @Implementation
    protected static int LoginStatusInfo_isBindPhone_get(long p, LoginStatusInfo o) {
        return i(p, "isBindPhone");
    }

    @Implementation
    protected static int LoginStatusInfo_loginIntent_get(long p, LoginStatusInfo o) {
        return i(p, "loginIntent");
    }

    @Implementation
    protected static String LoginStatusInfo_maaUri_get(long p, LoginStatusInfo o) {
        return str(p, "maaUri");
    }

    @Implementation
    protected static int LoginStatusInfo_confServerType_get(long p, LoginStatusInfo o) {
        return i(p, "confServerType");
    }

    @Implementation
    protected static int LoginStatusInfo_grayUser_get(long p, LoginStatusInfo o) {
        return i(p, "grayUser");
    }

    @Implementation
    protected static int LoginStatusInfo_corpType_get(long p, LoginStatusInfo o) {
        return i(p, "corpType");
    }
}

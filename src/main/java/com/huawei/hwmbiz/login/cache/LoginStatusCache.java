/*
 * Holds process-wide login state in static fields: the status stored as a LoginStatus ordinal and
 * an untyped account-info object. Status can be set from the enum or from a raw int, and isLogin
 * compares it against the LOGIN_SUCCESS ordinal.
 */
package com.huawei.hwmbiz.login.cache;

import com.huawei.hwmbiz.login.model.LoginInfoModel;

public class LoginStatusCache {
    //当前登录状态
    private static int loginStatus;

    //登录用户信息缓存
    private static Object sLoginAccountInfo;

    public static boolean isLogin() {
        return loginStatus == LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal();
    }

    public static int getLoginStatus() {
        return loginStatus;
    }

    public static void setLoginStatus(LoginInfoModel.LoginStatus loginStatusEnum) {
        // A null enum leaves the current status unchanged.
        if (loginStatusEnum != null) {
            loginStatus = loginStatusEnum.ordinal();
        }
    }

    public static void setLoginStatus(int loginStatusInt) {
        // Any int is stored as given; a value that is not the LOGIN_SUCCESS ordinal makes isLogin
        // false.
        loginStatus = loginStatusInt;
    }

    public static void resetLoginStatus() {
        loginStatus = LoginInfoModel.LoginStatus.UN_LOGIN.ordinal();
    }

    public static boolean hasAccountInfo() {
        return sLoginAccountInfo != null;
    }

    public static void setLoginAccountInfo(Object loginAccountInfo) {
        sLoginAccountInfo = loginAccountInfo;
    }

    public static Object getsLoginAccountInfo() {
        return sLoginAccountInfo;
    }
}

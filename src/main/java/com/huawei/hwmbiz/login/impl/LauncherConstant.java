/*
 * Holds string keys and fixed values shared by the login code: privacy agreement flags, version
 * and URL keys, a first-welcome flag, and login-info preference keys. LoginInfoImpl reads and
 * writes the firstLoginAccount and lastLoginHasIm keys in the mjet_preferences store.
 */
package com.huawei.hwmbiz.login.impl;

public class LauncherConstant {
    public final static String PRIVACY_IS_SIGN = "privacy_is_sign";
    public final static String PRIVACY_VERSION = "privacy_version";
    public final static String PRIVACY_URL_CH = "privacy_url_ch";
    public final static String PRIVACY_URL_EN = "privacy_url_en";
    public final static String SERVICE_URL_CH = "service_url_ch";
    public final static String SERVICE_URL_EN = "service_url_en";
    public final static String PRIVACY_NOT_SIGN_VERSION="privacy_not_sign_version";
    /**
     * A fixed privacy version value rather than a storage key like its neighbours.
     */
    public static final String PRIVACY_VERSION_BEFORE_CHANGE="20191015";
    public static final String PRIVACY_IS_UPLOAD="PRIVACY_IS_UPLOAD";
    public static final String FIRST_WELCOME = "FIRST_WELCOME";
    public final static String LOGININFO_FIRSTLOGINACCOUNT = "firstLoginAccount";
    public static final String LOGININFO_SHOWNOTWIFIREMIND = "showNotWifiRemind";
    public static final String LOGININFO_LASTLOGINHASIM = "lastLoginHasIm";

}

/*
 * Holds the settings used to reach the login server: server address and port, proxy details, CA
 * certificate path and check flag, and a backup domain and IP. An instance is built from a JSON
 * array of objects with "strkey" and "strvalue" fields, or from a TupResult whose param carries
 * that array under "_sysconfiglist". Any key the parser does not know is ignored, and any key that
 * is missing keeps the constructor default. Address lookups fall back to DBConfig defaults, chosen
 * by app edition or system locale. The remaining members are plain getters and setters.
 */
package com.huawei.hwmbiz.login.model;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginSetting {

    /**
     * Log tag used by the TupResult factory when it logs a JSON error, and by
     * getServerAddress(String) when it logs the build flavor.
     */
    static final String TAG = LoginSetting.class.getSimpleName();

    private String serverAddress;

    private String serverPort;

    private String middleEndAddress;

    private String tempMediaxAddress;

    private String tempMediaxPort;

    private String lastDeployMode;

    private String isSupportProxy;

    private String isUseSysProxy;

    private String proxyAddress;

    private String proxyPort;

    private String proxyAccount;

    private String proxyPassword;

    private String prxoyRandom;

    private String caCertPath;

    private String isSupportCACertCheck;

    private String isShowShareRecommendationCircle;

    // 备域名
    private String backupDomain;
    // 备IP
    private String backupIP;

    private Application application;

    /**
     * Private, so instances come only from the two newInstance factories. Address and proxy fields
     * start as empty strings and the port starts as the DBConfig default. Fields not assigned here
     * stay null, including isSupportProxy, prxoyRandom, middleEndAddress and the tempMediax
     * fields.
     */
    private LoginSetting(Application application) {
        serverAddress = "";
        serverPort = DBConfig.Default.getServerPort();
        proxyAddress = "";
        proxyPort = "";
        proxyAccount = "";
        proxyPassword = "";

        isSupportCACertCheck = "1";

        backupDomain = "";
        backupIP = "";
        this.application = application;

        // getCaPath is called twice; a null path is stored as an empty string, so getCaCertPath
        // never returns null.
        caCertPath = Login.getServerCaHandle().getCaPath() != null ? Login.getServerCaHandle().getCaPath() : "";
        // Replaces the "1" set above with the CA handle's verification state: "0" when not
        // verified, otherwise "1". A later "isSupportCACertCheck" config entry can still override
        // it.
        isSupportCACertCheck = !Login.getServerCaHandle().isVerified() ? "0" : "1";
    }

    /**
     * A null or empty array returns the defaults. An element is skipped unless it has both keys
     * with non-null values. A later duplicate key overwrites an earlier one. If an element is not
     * a JSON object, getJSONObject throws and the partly filled instance is discarded. Example:
     * [{"strkey":"serverPort","strvalue":"8443"},{"strkey":"foo","strvalue":"x"}] sets serverPort
     * to "8443" and ignores "foo".
     */
    public static LoginSetting newInstance(JSONArray configlist, Application application) throws JSONException {
        LoginSetting instance = new LoginSetting(application);
        if (configlist != null && configlist.length() > 0) {
            for (int i = 0; i < configlist.length(); i++) {
                JSONObject config = configlist.getJSONObject(i);
                if (config != null && config.has("strkey") && !config.isNull("strkey")
                    && config.has("strvalue") && !config.isNull("strvalue")) {
                    String strkey = config.getString("strkey");
                    String strvalue = config.getString("strvalue");
                    // Keys must match exactly, including case. Only these eleven keys are read.
                    // lastDeployMode, isUseSysProxy, middleEndAddress, the tempMediax fields and
                    // isShowShareRecommendationCircle are never filled from config.
                    switch (strkey) {
                        case "serverAddress":
                            instance.serverAddress = strvalue;
                            break;
                        case "serverPort":
                            instance.serverPort = strvalue;
                            break;
                        case "isSupportCACertCheck":
                            instance.isSupportCACertCheck = strvalue;
                            break;
                        case "isSupportProxy":
                            instance.isSupportProxy = strvalue;
                            break;
                        case "proxyAddress":
                            instance.proxyAddress = strvalue;
                            break;
                        case "proxyPort":
                            instance.proxyPort = strvalue;
                            break;
                        case "proxyAccount":
                            instance.proxyAccount = strvalue;
                            break;
                        case "proxyPassword":
                            instance.proxyPassword = strvalue;
                            break;
                        case "prxoyRandom":
                            instance.prxoyRandom = strvalue;
                            break;
                        case "backupDomain":
                            instance.backupDomain = strvalue;
                            break;
                        // The config key is spelled "backupIp", but it fills the field backupIP.
                        case "backupIp":
                            instance.backupIP = strvalue;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return instance;
    }

    /**
     * get config by param
     *
     * @param result tup result
     * @return setting config
     */
    public static LoginSetting newInstance(TupResult result, Application application) {
        // Never throws. A null result or param, a missing or null "_sysconfiglist" (isNull is true
        // for absent keys), or an empty list all give a default instance. A JSONException, for
        // example when the list holds a non-object element, is logged and also falls back to
        // defaults.
        try {
            if (result != null && result.getParam() != null && !result.getParam().isNull("_sysconfiglist")
                && result.getParam().getJSONArray("_sysconfiglist") != null
                && result.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                return newInstance(result.getParam().getJSONArray("_sysconfiglist"), application);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }
        return new LoginSetting(application);
    }

    public String getBackupDomain() {
        return backupDomain;
    }

    public void setBackupDomain(String backupDomain) {
        this.backupDomain = backupDomain;
    }

    public String getBackupIP() {
        return backupIP;
    }

    public void setBackupIP(String backupIP) {
        this.backupIP = backupIP;
    }

    /**
     * Maps the DBConfig old-version default address to the current default. The match is an exact,
     * case-sensitive equals, and any other address is returned unchanged.
     */
    private String checkServerAddress(String oldServerAddress) {
        String address;
        if (DBConfig.Default.getServerAddressOldVersion().equals(oldServerAddress)) {
            address = DBConfig.Default.getServerAddress();
        } else {
            address = oldServerAddress;
        }
        return address;
    }

    public static String getChineseSite() {
        return DBConfig.Default.getServerAddress();
    }

    public static String getInternationalSite() {
        return DBConfig.Default.getServerAddressAP();
    }

    /**
     * A non-empty stored address wins, after the old-version mapping. When it is null or empty, a
     * non-empty "app_edition" preference decides the site. Without that preference the system
     * locale decides: only a locale whose toString is exactly that of Locale.SIMPLIFIED_CHINESE
     * ("zh_CN") gets the Chinese site, and others such as "en_US" or "zh_TW" get the international
     * one.
     */
    public String getServerAddress() {
        String address;

        if (TextUtils.isEmpty(serverAddress)) {
            // The preference is read through Login.getApplication(), while the locale below uses
            // this instance's application field.
            String flavor = PreferenceUtils.read("mjet_preferences", "app_edition",
                "", Login.getApplication());
            if (StringUtil.isEmpty(flavor)) {
                Locale locale = LanguageUtil.getSystemLocale(application);
                if (locale.toString().equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                    address = getChineseSite();
                } else {
                    address = getInternationalSite();
                }
            } else {
                // Any non-empty edition other than the HEC_CN description or the literal "China"
                // selects the international site.
                if (flavor.equals(SiteType.SITE_TYPE_HEC_CN.getDescription()) || flavor.equals("China")) {
                    address = getChineseSite();
                } else {
                    address = getInternationalSite();
                }
            }
        } else {
            // 旧版本地址替换为新地址
            address = checkServerAddress(serverAddress);
        }
        return address;
    }

    /**
     * Unlike the no-argument version, this returns the raw stored address, which may be empty,
     * with no old-version mapping. Only "envProduct" and "envTest" replace it, with the default
     * and UAT addresses.
     */
    public String getServerAddress(String buildFlavor) {
        HCLog.i(TAG, "flavor:" + buildFlavor);
        if (TextUtils.isEmpty(buildFlavor)) {
            return serverAddress;
        } else if ("envProduct".equals(buildFlavor)) {
            return DBConfig.Default.getServerAddress();
        } else if ("envTest".equals(buildFlavor)) {
            return DBConfig.Default.getServerAddressUAT();
        } else {
            return serverAddress;
        }
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getMiddleEndAddress() {
        return middleEndAddress;
    }

    public void setMiddleEndAddress(String middleEndAddress) {
        this.middleEndAddress = middleEndAddress;
    }

    /**
     * Falls back to the default when the port is null or empty. This happens after
     * setServerPort("") or a config entry whose strvalue is empty.
     */
    public String getServerPort() {
        if (TextUtils.isEmpty(serverPort)) {
            return DBConfig.Default.getServerPort();
        }
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getTempMediaxAddress() {
        return tempMediaxAddress;
    }

    public void setTempMediaxAddress(String tempMediaxAddress) {
        this.tempMediaxAddress = tempMediaxAddress;
    }

    public String getTempMediaxPort() {
        return tempMediaxPort;
    }

    public void setTempMediaxPort(String tempMediaxPort) {
        this.tempMediaxPort = tempMediaxPort;
    }

    public String getLastDeployMode() {
        return lastDeployMode;
    }

    public void setLastDeployMode(String lastDeployMode) {
        this.lastDeployMode = lastDeployMode;
    }

    public String getIsSupportProxy() {
        return isSupportProxy;
    }

    public void setIsSupportProxy(String isSupportProxy) {
        this.isSupportProxy = isSupportProxy;
    }

    public String getIsUseSysProxy() {
        return isUseSysProxy;
    }

    public void setIsUseSysProxy(String isUseSysProxy) {
        this.isUseSysProxy = isUseSysProxy;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyAccount() {
        return proxyAccount;
    }

    public void setProxyAccount(String proxyAccount) {
        this.proxyAccount = proxyAccount;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public String getPrxoyRandom() {
        return prxoyRandom;
    }

    public void setPrxoyRandom(String prxoyRandom) {
        this.prxoyRandom = prxoyRandom;
    }

    public String getIsSupportCACertCheck() {
        return isSupportCACertCheck;
    }

    public void setIsSupportCACertCheck(String isSupportCACertCheck) {
        this.isSupportCACertCheck = isSupportCACertCheck;
    }

    public String getIsShowShareRecommendationCircle() {
        return isShowShareRecommendationCircle;
    }

    public void setIsShowShareRecommendationCircle(String isShowShareRecommendationCircle) {
        this.isShowShareRecommendationCircle = isShowShareRecommendationCircle;
    }

    /**
     * The value is set only in the constructor; no setter or config key changes it.
     */
    public String getCaCertPath() {
        return caCertPath;
    }
}

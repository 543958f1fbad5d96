/*
 * Holds the display and identity settings for a page shown in a WebView: URL, request id, smart
 * program fields, title and colour strings, status bar height and several on/off flags. The
 * setters for the URL, smart program ID, page title, title colour and navigator colour ignore
 * values StringUtil.isEmpty rejects, so defaults or earlier values survive. Methods marked
 * @JavascriptInterface can be called by page script once an instance is registered with a WebView.
 * sendCmd unpacks a JSON command and forwards it to TupManager together with the stored
 * smartProgramID, so the ID should be set before script sends commands. getLocale reads the locale
 * given to setLocale, so that call must come first.
 */
package com.huawei.hwmclink.jsbridge.model;

import android.webkit.JavascriptInterface;

import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GHConfigModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = -4653710992873120889L;

    /**
     * Key strings for the config properties. Note that REQUEST_URL is "requestUrl", which differs
     * in case from the requestURL field.
     */
    public static final String REQUEST_URL = "requestUrl";

    public static final String REQUEST_ID = "requestId";

    public static final String SMART_PROGRAM_ID = "smartProgramID";

    public static final String SMART_PROGRAM_VERSION = "smartProgramVersion";

    public static final String SMART_PROGRAM_PATH = "smartProgramPath";

    public static final String SMART_PROGRAM_SIGH = "smartProgramSign";

    public static final String SMART_PROGRAM_TITLE = "smartProgramTitle";

    public static final String PAGE_TITLE = "pageTitle";

    public static final String TITLE_COLOR = "titleColor";

    public static final String NAVIGATOR_COLOR = "navigatorColor";

    public static final String SHOW_TITLE = "showTitle";

    public static final String NEED_LOGIN = "needLogin";

    public static final String SERVICE_TYPE = "serviceType";

    public static final String COMPANY = "company";

    public static final String LEVEL = "level";

    private static final String TAG = GHConfigModel.class.getSimpleName();

    /**
     * Starts as "about:blank" and only a constructor argument or a non-empty setRequestURL value
     * replaces it.
     */
    private String requestURL = "about:blank";

    /**
     * Defaults to 0 until set, and is readable from page script through getRequestId.
     */
    private int requestId;

    private String smartProgramID;

    private String smartProgramVersion;

    private String smartProgramPath;

    private String smartProgramSign;

    private String pageTitle;

    private String titleColor;

    private String navigatorColor;

    /**
     * The title is shown unless setShowTitle(false) is called.
     */
    private boolean isShowTitle = true;

    /**
     * 加载进度条是否显示 默认显示
     */
    private boolean isShowProgressBar = true;

    /**
     * webView 是否置顶 默认不置顶
     */
    private boolean isWebViewTop = false;

    private String needLogin;

    private String serviceType;

    private String smartProgramTitle;

    private String company;

    private String level;

    /**
     * Stays null until setLocale runs; getLocale calls toString on it without a check.
     */
    private Locale locale;

    /**
     * setParams stores the caller's map itself, so later changes the caller makes to that map show
     * through getParams.
     */
    private Map<String, String> params;

    private boolean isShowStatusBar = true;

    private boolean isLauncher = false;

    private boolean isPreventScreenShot = false;

    /**
     * Holds the value after setStatusBarHeight's conversion, not the raw argument.
     */
    private int statusBarHeight;
    /**
     * Only stored and returned by this class; nothing here calls into it.
     */
    private Object javascriptInterface;

    public GHConfigModel() {
    }

    public GHConfigModel(String requestURL) {
        this.requestURL = requestURL;
    }

    public String getRequestURL() {
        return requestURL;
    }

    /**
     * An empty URL is dropped so requestURL keeps its previous value, at first "about:blank".
     */
    public void setRequestURL(String requestURL) {
        if (StringUtil.isEmpty(requestURL)) {
            return;
        }
        this.requestURL = requestURL;
    }

    @JavascriptInterface
    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * The argument goes through DensityUtil.px2dp and the result is truncated to int by the cast,
     * so getStatusBarHeight returns the converted figure.
     */
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = (int) (DensityUtil.px2dp(statusBarHeight));
    }

    public String getSmartProgramID() {
        return smartProgramID;
    }

    /**
     * An empty ID is ignored; the stored ID is what sendCmd passes to TupManager with each
     * command.
     */
    public void setSmartProgramID(String smartProgramID) {
        if (StringUtil.isEmpty(smartProgramID)) {
            return;
        }
        this.smartProgramID = smartProgramID;
    }

    public String getSmartProgramVersion() {
        return smartProgramVersion;
    }

    /**
     * Unlike the ID setter, this one has no empty check and accepts null or "" as given.
     */
    public void setSmartProgramVersion(String smartProgramVersion) {
        this.smartProgramVersion = smartProgramVersion;
    }

    public String getSmartProgramPath() {
        return smartProgramPath;
    }

    public void setSmartProgramPath(String smartProgramPath) {
        this.smartProgramPath = smartProgramPath;
    }

    public String getSmartProgramSign() {
        return smartProgramSign;
    }

    public void setSmartProgramSign(String smartProgramSign) {
        this.smartProgramSign = smartProgramSign;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Empty titles are skipped, leaving any earlier title in place.
     */
    public void setPageTitle(String pageTitle) {
        if (StringUtil.isEmpty(pageTitle)) {
            return;
        }
        this.pageTitle = pageTitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        if (StringUtil.isEmpty(titleColor)) {
            return;
        }
        this.titleColor = titleColor;
    }

    public String getNavigatorColor() {
        return navigatorColor;
    }

    public void setNavigatorColor(String navigatorColor) {
        if (StringUtil.isEmpty(navigatorColor)) {
            return;
        }
        this.navigatorColor = navigatorColor;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public boolean isShowStatusBar() {
        return isShowStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        isShowStatusBar = showStatusBar;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    /**
     * Kept as a String rather than a boolean, stored exactly as given.
     */
    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSmartProgramTitle() {
        return smartProgramTitle;
    }

    public void setSmartProgramTitle(String smartProgramTitle) {
        this.smartProgramTitle = smartProgramTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isLauncher() {
        return isLauncher;
    }

    public void setLauncher(boolean launcher) {
        isLauncher = launcher;
    }

    public boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        isShowProgressBar = showProgressBar;
    }

    public boolean isPreventScreenShot() {
        return isPreventScreenShot;
    }

    public void setPreventScreenShot(boolean preventScreenShot) {
        isPreventScreenShot = preventScreenShot;
    }

    @Override
    public String toString() {
        // Leaves out smartProgramTitle, params, locale, statusBarHeight, isWebViewTop, isLauncher,
        // isPreventScreenShot and javascriptInterface, and quotes the int requestId as if it were
        // a string.
        return "GHConfigModel{" +
                "requestURL='" + requestURL + '\'' +
                ", requestId='" + requestId + '\'' +
                ", smartProgramID='" + smartProgramID + '\'' +
                ", smartProgramVersion='" + smartProgramVersion + '\'' +
                ", smartProgramPath='" + smartProgramPath + '\'' +
                ", smartProgramSign='" + smartProgramSign + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", navigatorColor='" + navigatorColor + '\'' +
                ", isShowTitle=" + isShowTitle +
                ", isShowStatusBar=" + isShowStatusBar +
                ", isShowProgressBar=" + isShowProgressBar +
                ", needLogin='" + needLogin + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", company='" + company + '\'' +
                ", level='" + level + '\'' +
                '}';
    }

    public void setJavascriptInterface(Object javascriptInterface) {
        this.javascriptInterface = javascriptInterface;
    }

    public Object getJavascriptInterface() {
        return javascriptInterface;
    }

    /**
     * Expects JSON shaped like {"cmdKey":3,"cmd":{"cmd":5,"sno":9}}, which leads to
     * sendCmdForJs(5, 9, smartProgramID, 3, and the inner object serialized again).
     */
    @JavascriptInterface
    public void sendCmd(String m) {
        try {
            JSONObject msg = new JSONObject(m);

            // optInt yields 0 when cmdKey is absent, so a missing key still sends.
            int cmdKey = msg.optInt("cmdKey");

            // getJSONObject throws JSONException if "cmd" is missing or not an object; the catch
            // below then logs it and nothing is sent.
            JSONObject value = msg.getJSONObject("cmd");

            int cmd = value.optInt("cmd");

            // Missing cmd or sno fields also fall back to 0 through optInt.
            int sno = value.optInt("sno");

            // The whole inner object goes along as a string, so any extra fields in it reach
            // TupManager unchanged.
            TupManager.getInstance().sendCmdForJs(cmd, sno, smartProgramID, cmdKey, value.toString());

        } catch (JSONException e) {
            // Parse errors are only logged; the script caller gets no signal that the command was
            // dropped.
            HCLog.e(TAG, "[sendCmd] " + e.toString());
        }
    }

    /**
     * Hands page script a number from Sno.buildSno; sendCmd reads a field named sno from the
     * command object.
     */
    @JavascriptInterface
    public int buildSno() {
        return Sno.buildSno();
    }

    public void setIsWebViewTop(boolean isWebViewTop) {
        this.isWebViewTop = isWebViewTop;
    }

    public boolean isWebViewTop() {
        return isWebViewTop;
    }


    /**
     * Turns the stored locale into one of two strings. A locale such as zh_TW starts with "zh_"
     * and gives "zh_CN". Any other, for example fr_FR, or a bare "zh" with no country, gives
     * "en_US".
     */
    @JavascriptInterface
    public String getLocale() {
        String locale = Locale.US.toString();
        // The prefix test includes the underscore, so only locales with a country or variant part
        // match.
        if (this.locale.toString().startsWith("zh_")) {
            locale = Locale.SIMPLIFIED_CHINESE.toString();
        } else if (this.locale.toString().startsWith("en_")) {
            locale = Locale.US.toString();
        }
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}

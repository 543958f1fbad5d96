/*
 * Turns a stored system-config query result into a per-user login model, and holds the remaining
 * login details that callers set through setters. fetchUuidFromJson finds the current uuid in a
 * result. newInstance then takes that uuid and the same result, keeps only entries whose key
 * starts with the uuid plus an underscore, and maps a fixed set of suffixes onto fields. Both
 * methods reach the "_sysconfiglist" array through configList and accept a null result, param or
 * list. Unparsable numbers become 0 and unknown suffixes are ignored.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.cloudlink.tup.model.TupResult;

import loginlogic.LOGINLOGIC_E_CONF_SERVER_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the login server told about the logged-in user. Stored in the system-config table as
 * "<uuid>_<key>" entries next to the "userUuid" entry.
 */
public class LoginInfoModel {
    /**
     * Same order as the login SDK's access status, whose ordinal indexes it.
     */
    public enum LoginStatus {
        /**
         * Reordering these constants, or inserting one between them, shifts ordinals 0 to 3 and
         * breaks the index mapping.
         */
        UN_LOGIN,
        LOGIN_ING,
        LOGIN_SUCCESS,
        LOGOUT_ING
    }

    /**
     * Starts as "", and newInstance replaces a null uuid with "", so it is null only after
     * setUserUuid(null).
     */
    private String userUuid = "";
    private String token = "";
    private String pushUrl = "";
    private String sipNumber = "";
    private String ctdUrl = "";
    private String serverUri = "";
    /**
     * Becomes 0 when the stored port is missing, blank or not numeric, through parseInt.
     */
    private int serverPort;
    private String corpId = "";
    private boolean hasIM;
    private boolean freeUser;
    private boolean freeUserTV;
    private boolean imEnable;
    private boolean callEnable;
    private boolean bindPhone;
    private boolean multiDeviceLogined;
    private int loginIntent;
    /**
     * MCU is used both when no conf_server_type entry exists and when its value is not recognised.
     */
    private ConfServerType confServerType = ConfServerType.CONF_SERVER_MCU;

    /**
     * The "userUuid" value of a system-config query result, or "" when there is none.
     */
    public static String fetchUuidFromJson(TupResult result) {
        JSONArray list = configList(result);
        // The null check in the loop condition lets a missing list fall through to "".
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // The key must equal "userUuid" exactly. If there are several such entries, the first
            // one wins.
            if (item != null && "userUuid".equals(item.optString("strkey"))) {
                // optString returns "" when the entry has no strvalue.
                return item.optString("strvalue");
            }
        }
        return "";
    }

    /**
     * The model of user uuid from all system-config entries; entries of other users are skipped.
     */
    public static LoginInfoModel newInstance(String uuid, TupResult result) {
        LoginInfoModel model = new LoginInfoModel();
        // A null uuid becomes "". An empty uuid skips the loop below, which leaves a model with
        // all defaults.
        model.userUuid = uuid == null ? "" : uuid;
        JSONArray list = configList(result);
        // For example, uuid "u1" gives the prefix "u1_". So "u1_serverPort" matches, but
        // "u10_serverPort" does not, because its prefix is "u10_".
        String prefix = model.userUuid + "_";
        for (int i = 0; list != null && !model.userUuid.isEmpty() && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // A null item gives the key "", which never starts with the non-empty prefix. This is
            // why item is never dereferenced below when it is null.
            String key = item == null ? "" : item.optString("strkey");
            if (!key.startsWith(prefix)) {
                continue;
            }
            String value = item.optString("strvalue");
            // The text after the prefix picks the field, so "u1_corpId" gives "corpId". Matching
            // is case-sensitive, and a repeated key overwrites the value set by the earlier entry.
            switch (key.substring(prefix.length())) {
                case "hasIM":
                    // Also accepts any value ending in "YES", such as "YES" or "IM_YES". Values
                    // like "yes" or "True" stay false.
                    model.hasIM = value.endsWith("YES") || "1".equals(value) || "true".equals(value);
                    break;
                case "isFreeUser":
                    // Only an exact "1" or "true" counts, so "TRUE" or "2" give false.
                    model.freeUser = "1".equals(value) || "true".equals(value);
                    break;
                case "serverUri":
                    model.serverUri = value;
                    break;
                case "serverPort":
                    // " 443 " parses to 443 after trimming, while "" or "abc" give 0.
                    model.serverPort = parseInt(value);
                    break;
                case "corpId":
                    model.corpId = value;
                    break;
                case "conf_server_type":
                    // Any value containing "RTC" means RTC. Otherwise the number decides: "1" is
                    // RTC, while "0", "" or "MCU" fall back to MCU.
                    model.confServerType = value.contains("RTC") ? ConfServerType.CONF_SERVER_RTC
                        : ConfServerType.valueOf(parseInt(value));
                    break;
                case "isBindPhone":
                    // Uses the same exact "1" or "true" rule as isFreeUser.
                    model.bindPhone = "1".equals(value) || "true".equals(value);
                    break;
                default:
                    break;
            }
        }
        // Fields with no matching suffix, such as token, sipNumber or callEnable, keep their
        // defaults here and are filled only through their setters.
        return model;
    }

    /**
     * Returns null for a null result, a null param, or a missing or non-array "_sysconfiglist"
     * entry. Both callers check for this in their loop conditions.
     */
    private static JSONArray configList(TupResult result) {
        JSONObject param = result == null ? null : result.getParam();
        return param == null ? null : param.optJSONArray("_sysconfiglist");
    }

    private static int parseInt(String value) {
        try {
            // Callers pass optString results, which are never null. Trimming lets " 8080" parse,
            // and anything non-numeric or outside the int range returns 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public String getCtdUrl() {
        return ctdUrl;
    }

    public void setCtdUrl(String ctdUrl) {
        this.ctdUrl = ctdUrl;
    }

    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setHasIM(boolean hasIM) {
        this.hasIM = hasIM;
    }

    public void setFreeUser(boolean freeUser) {
        this.freeUser = freeUser;
    }

    public void setFreeUserTV(boolean freeUserTV) {
        this.freeUserTV = freeUserTV;
    }

    public void setImEnable(boolean imEnable) {
        this.imEnable = imEnable;
    }

    public void setCallEnable(boolean callEnable) {
        this.callEnable = callEnable;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isMultiDeviceLogined() {
        return multiDeviceLogined;
    }

    public void setMultiDeviceLogined(boolean multiDeviceLogined) {
        this.multiDeviceLogined = multiDeviceLogined;
    }

    public int getLoginIntent() {
        return loginIntent;
    }

    public void setLoginIntent(int loginIntent) {
        this.loginIntent = loginIntent;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(LOGINLOGIC_E_CONF_SERVER_TYPE type) {
        // Only the SDK's RTC constant maps to RTC; every other value, null included, gives MCU.
        this.confServerType = type == LOGINLOGIC_E_CONF_SERVER_TYPE.LOGINLOGIC_E_CONF_SERVER_TYPE_RTC
            ? ConfServerType.CONF_SERVER_RTC : ConfServerType.CONF_SERVER_MCU;
    }
}

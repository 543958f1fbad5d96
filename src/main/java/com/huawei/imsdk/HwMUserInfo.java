/*
 * Holds the identity a client logs in with. Every field is fixed at construction except the login
 * token, which setLoginToken replaces. With the copy constructor a caller can take a copy and
 * change the token on it without touching the original.
 */
package com.huawei.imsdk;

/**
 * Who logs in to the IM server, from which device.
 */
public class HwMUserInfo {
    /**
     * Values for deviceType; other byte values are stored without checks.
     */
    public static final byte DEVICE_TYPE_MOBILE = 2;
    public static final byte DEVICE_TYPE_PAD = 3;

    private String userAccount;
    private String displayName;
    private String loginToken;
    private String applicationId;
    private String deviceId;
    private String language;
    private String deviceName;
    private byte deviceType;

    public HwMUserInfo(String userAccount, String displayName, String loginToken, String applicationId,
        String deviceId, String language, String deviceName, byte deviceType) {
        this.userAccount = userAccount;
        // A null display name is stored as "", so getDisplayName does not return null; other null
        // strings are kept as null.
        this.displayName = displayName == null ? "" : displayName;
        this.loginToken = loginToken;
        this.applicationId = applicationId;
        this.deviceId = deviceId;
        this.language = language;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    public HwMUserInfo(HwMUserInfo other) {
        // Goes through the main constructor, so the copy gets the same display-name handling; the
        // strings themselves are shared, since they are immutable.
        this(other.userAccount, other.displayName, other.loginToken, other.applicationId, other.deviceId,
            other.language, other.deviceName, other.deviceType);
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLanguage() {
        return language;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte getDeviceType() {
        return deviceType;
    }
}

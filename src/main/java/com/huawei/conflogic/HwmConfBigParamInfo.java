/*
 * Carries a flat set of conference parameters as strings and ints, built either by the 26-argument
 * constructor or by setters after the empty constructor. Two fields differ from the rest:
 * encodeVerType and firewallMode are filled from HwmEncodeVersionType and HwmFirewallModeType
 * values through getIndex(), yet are read back as plain ints. A caller who reads one of them and
 * wants to write it again must first map the int back to the type. Every other field is stored and
 * returned as given, with no validation.
 */
package com.huawei.conflogic;

public class HwmConfBigParamInfo {
    private int numberM;
    private String hostKey;
    private String userId;
    /**
     * Holds the result of HwmEncodeVersionType.getIndex(), not the type itself, so its range is
     * whatever getIndex() yields.
     */
    private int encodeVerType;
    private String bindNumber;
    /**
     * Stored as given; nothing here bounds it or ties it to maxDecBitRate.
     */
    private int maxEncBitRate;
    private String cryptKey;
    private String partSecureConfNum;
    private String userUri;
    private String accessCode;
    private int numberT;
    private int userRole;
    private String shortConfName;
    private int option;
    private int dataCodecVer;
    private String sbcAddress;
    private String siteId;
    private String userInfo;
    private String serverAddr;
    private String stgAddress;
    /**
     * Follows the same pattern as encodeVerType: it holds HwmFirewallModeType.getIndex(), not the
     * type.
     */
    private int firewallMode;
    private String confId;
    private String userName;
    private String siteUrl;
    private int maxDecBitRate;
    private int callId;

    /**
     * Leaves every int at 0 and every String at null. encodeVerType and firewallMode are then 0
     * without any getIndex() call, so a 0 in either does not show that a type was ever chosen.
     */
    public HwmConfBigParamInfo() {
    }

    /**
     * Arguments are positional and many neighbours share a type, for example userId and bindNumber
     * are both Strings and maxEncBitRate and numberT are both ints. A swapped pair therefore
     * compiles silently; only the two typed arguments would be caught by the compiler if
     * misplaced.
     */
    public HwmConfBigParamInfo(int numberM, String hostKey, String userId,
                               HwmEncodeVersionType type, String bindNumber, int maxEncBitRate,
                               String cryptKey, String partSecureConfNum,
                               String userUri, String accessCode, int numberT,
                               int userRole, String shortConfName, int option,
                               int dataCodecVer, String sbcAddress, String siteId,
                               String userInfo, String serverAddr, String stgAddress,
                               HwmFirewallModeType firewallModeType, String confId,
                               String userName, String siteUrl, int maxDecBitRate,
                               int callId) {
        this.numberM = numberM;
        this.hostKey = hostKey;
        this.userId = userId;
        // Dereferences type, so a null argument throws NullPointerException here and the
        // constructor aborts before the later fields are set.
        this.encodeVerType = type.getIndex();
        this.bindNumber = bindNumber;
        this.maxEncBitRate = maxEncBitRate;
        this.cryptKey = cryptKey;
        this.partSecureConfNum = partSecureConfNum;
        this.userUri = userUri;
        this.accessCode = accessCode;
        this.numberT = numberT;
        this.userRole = userRole;
        this.shortConfName = shortConfName;
        this.option = option;
        this.dataCodecVer = dataCodecVer;
        this.sbcAddress = sbcAddress;
        this.siteId = siteId;
        this.userInfo = userInfo;
        this.serverAddr = serverAddr;
        this.stgAddress = stgAddress;
        // Has the same null rule as type: a null firewallModeType throws NullPointerException at
        // this point.
        this.firewallMode = firewallModeType.getIndex();
        this.confId = confId;
        this.userName = userName;
        this.siteUrl = siteUrl;
        this.maxDecBitRate = maxDecBitRate;
        this.callId = callId;
    }

    public int getNumberM() {
        return numberM;
    }

    public void setNumberM(int numberM) {
        this.numberM = numberM;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored index, not an HwmEncodeVersionType, while the matching setter takes the
     * type, so a value read here cannot be passed straight back.
     */
    public int getEncodeVerType() {
        return encodeVerType;
    }

    /**
     * Replaces the index with type.getIndex(). A null type throws NullPointerException and leaves
     * the previous value in place.
     */
    public void setEncodeVerType(HwmEncodeVersionType type) {
        this.encodeVerType = type.getIndex();
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    public int getMaxEncBitRate() {
        return maxEncBitRate;
    }

    public void setMaxEncBitRate(int maxEncBitRate) {
        this.maxEncBitRate = maxEncBitRate;
    }

    public String getCryptKey() {
        return cryptKey;
    }

    public void setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    public String getPartSecureConfNum() {
        return partSecureConfNum;
    }

    public void setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
    }

    public String getUserUri() {
        return userUri;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public int getNumberT() {
        return numberT;
    }

    public void setNumberT(int numberT) {
        this.numberT = numberT;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getShortConfName() {
        return shortConfName;
    }

    public void setShortConfName(String shortConfName) {
        this.shortConfName = shortConfName;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getDataCodecVer() {
        return dataCodecVer;
    }

    public void setDataCodecVer(int dataCodecVer) {
        this.dataCodecVer = dataCodecVer;
    }

    public String getSbcAddress() {
        return sbcAddress;
    }

    public void setSbcAddress(String sbcAddress) {
        this.sbcAddress = sbcAddress;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getStgAddress() {
        return stgAddress;
    }

    public void setStgAddress(String stgAddress) {
        this.stgAddress = stgAddress;
    }

    /**
     * Returns the int index, not an HwmFirewallModeType, so it is asymmetric with the setter that
     * follows.
     */
    public int getFirewallMode() {
        return firewallMode;
    }

    /**
     * A null type throws NullPointerException before the assignment, so the old index survives.
     */
    public void setFirewallMode(HwmFirewallModeType type) {
        this.firewallMode = type.getIndex();
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public int getMaxDecBitRate() {
        return maxDecBitRate;
    }

    public void setMaxDecBitRate(int maxDecBitRate) {
        this.maxDecBitRate = maxDecBitRate;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }
}

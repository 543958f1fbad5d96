/*
 * Gathers the settings for connecting to a conference by link: server and site URLs with a server
 * port, proxy URL, port, account and password, a CA path, the local IP, a nickname, a platform
 * code, a verify flag, an id prefix, a random value and the initial camera and microphone states.
 * Values are set by the sixteen-argument constructor or setters and read back unchanged; no field
 * is parsed or validated here.
 */
package com.huawei.conflogic;

/**
 * 链接会议类
 */
public class HwmLinkConfInfo {

    /**
     * isOpenMic, isOpenCam and isVerify are int flags, not booleans, and any int is kept as given.
     */
    private int isOpenMic;
    private int proxyServerPort;
    private String localIp;
    private String nickName;
    private String siteUrl;
    private String serverUrl;
    /**
     * Kept as a plain String and returned as is by getProxyPassword.
     */
    private String proxyPassword;
    private String random;
    private int platform;

    //ca 路径
    private String caPath;

    private int serverPort;
    private String proxyAccount;
    private String proxyServerUrl;
    private int isOpenCam;
    private int isVerify;
    private String idPrefix;

    public HwmLinkConfInfo() {
    }

    /**
     * Parameters follow the field order rather than grouping server and proxy settings:
     * proxyServerPort is the second argument and serverPort the eleventh, both ints, so swapping
     * them compiles without error.
     */
    public HwmLinkConfInfo(int isOpenMic, int proxyServerPort, String localIp, String nickName, String siteUrl,
                           String serverUrl, String proxyPassword, String random, int platform, String cAPath,
                           int serverPort, String proxyAccount, String proxyServerUrl, int isOpenCam, int isVerify, String idPrefix) {
        super();
        this.isOpenMic = isOpenMic;
        this.proxyServerPort = proxyServerPort;
        this.localIp = localIp;
        this.nickName = nickName;
        this.siteUrl = siteUrl;
        this.serverUrl = serverUrl;
        this.proxyPassword = proxyPassword;
        this.random = random;
        this.platform = platform;
        // The parameter is named cAPath, so no this. prefix is needed; the assignment still sets
        // the caPath field because the names differ in case.
        caPath = cAPath;
        this.serverPort = serverPort;
        this.proxyAccount = proxyAccount;
        this.proxyServerUrl = proxyServerUrl;
        this.isOpenCam = isOpenCam;
        this.isVerify = isVerify;
        this.idPrefix = idPrefix;
    }

    public int getIsOpenMic() {
        return isOpenMic;
    }

    public void setIsOpenMic(int isOpenMic) {
        this.isOpenMic = isOpenMic;
    }

    public int getProxyServerPort() {
        return proxyServerPort;
    }

    public void setProxyServerPort(int proxyServerPort) {
        this.proxyServerPort = proxyServerPort;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Returns only the path string; no file is opened or checked here.
     */
    public String getCaPath() {
        return caPath;
    }

    public void setCaPath(String caPath) {
        this.caPath = caPath;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getProxyAccount() {
        return proxyAccount;
    }

    public void setProxyAccount(String proxyAccount) {
        this.proxyAccount = proxyAccount;
    }

    public String getProxyServerUrl() {
        return proxyServerUrl;
    }

    public void setProxyServerUrl(String proxyServerUrl) {
        this.proxyServerUrl = proxyServerUrl;
    }

    public int getIsOpenCam() {
        return isOpenCam;
    }

    public void setIsOpenCam(int isOpenCam) {
        this.isOpenCam = isOpenCam;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public String getIdPrefix() {
        return idPrefix;
    }

    public void setIdPrefix(String idPrefix) {
        this.idPrefix = idPrefix;
    }
}

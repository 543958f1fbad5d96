/*
 * Gathers everything needed to join a conference anonymously: the conference ID and password, a
 * nickname, microphone and camera flags, the server address and port, optional proxy details, a CA
 * certificate path with a verify flag, the local IP and a platform code. It is a plain holder with
 * fifteen fields, and nothing is validated or derived here. The no-argument constructor leaves
 * every String null and every int 0, so callers using it must set each needed field before handing
 * the object on.
 */
package com.huawei.conflogic;

/**
 * HwmAnonymousConfInfo
 * 匿名入会
 */
public class HwmAnonymousConfInfo {
    /**
     * 是否开麦克风入会
     */
    private int isOpenMic;

    /**
     * 代理服务器端口
     */
    private int proxyServerPort;

    /**
     * 本地IP
     */
    private String localIp;
    /**
     * 入会昵称
     */
    private String nickName;
    /**
     * 会议密码
     */
    private String confPwd;

    /**
     * 服务器地址
     */
    private String serverUrl;

    /**
     * 代理密码
     */
    private String proxyPassword;

    /**
     * 设备类型
     */
    private int platform;

    /**
     * ca证书路径
     */
    private String caPath;

    /**
     * 服务器端口
     */
    private int serverPort;

    /**
     * 代理账号
     */
    private String proxyAccount;

    /**
     * 代理IP或者域名
     */
    private String proxyServerUrl;

    /**   
     * 是否校验证书
     */
    private int isVerify;

    /**
     * 是否开摄像头
     */
    private int isOpenCam;

    /**
     * 会议id
     */
    private String confId;

    public HwmAnonymousConfInfo() {
    }

    /**
     * Parameters follow the order in which the fields are declared, not a grouped order: the proxy
     * port comes second, while the proxy account and URL come eleventh and twelfth. There are nine
     * Strings and six ints, so swapping two arguments of the same type still compiles; match each
     * position to its field.
     */
    public HwmAnonymousConfInfo(int isOpenMic, int proxyServerPort,
            String localIp, String nickName, String confPwd, String serverUrl,
            String proxyPassword, int platform, String caPath, int serverPort,
            String proxyAccount, String proxyServerUrl, int isVerify,
            int isOpenCam, String confId) {
        super();
        this.isOpenMic = isOpenMic;
        this.proxyServerPort = proxyServerPort;
        this.localIp = localIp;
        this.nickName = nickName;
        this.confPwd = confPwd;
        this.serverUrl = serverUrl;
        this.proxyPassword = proxyPassword;
        this.platform = platform;
        this.caPath = caPath;
        this.serverPort = serverPort;
        this.proxyAccount = proxyAccount;
        this.proxyServerUrl = proxyServerUrl;
        this.isVerify = isVerify;
        this.isOpenCam = isOpenCam;
        this.confId = confId;
    }

    public int getIsOpenMic() {
        return isOpenMic;
    }

    public void setIsOpenMic(int isOpenMic) {
        this.isOpenMic = isOpenMic;
    }

    /**
     * proxyServerPort is stored independently of proxyServerUrl. Nothing here ties them together,
     * so a port may be set with no proxy address.
     */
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

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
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

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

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

    public int getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    /**
     * isOpenCam and isOpenMic are ints, not booleans, and the class accepts any value. The meaning
     * of values other than 0 and 1 is left to whatever code reads this object.
     */
    public int getIsOpenCam() {
        return isOpenCam;
    }

    public void setIsOpenCam(int isOpenCam) {
        this.isOpenCam = isOpenCam;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

}

/*
 * Collects the settings a host application gives the SDK before use: an app id, a server address,
 * a port and a tenant id, a set of feature flags, and many handler and strategy objects that the
 * SDK calls back into. A caller builds it with the public constructor, which takes the Application
 * and passes it straight to DBConfig, then chains setters. Each setter stores its argument without
 * checks and returns the same instance. Getters return stored values unchanged, so an unset
 * handler reads as null; getServerAddress is the only getter that computes a fallback. Fields
 * without a private modifier can also be read directly by classes in the same package.
 */
package com.huawei.cloudlink.openapi;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.api.CLMConfig;
import com.huawei.cloudlink.openapi.dependency.ICloseCameraStrategy;
import com.huawei.cloudlink.openapi.dependency.account.IAccountLockedHandle;
import com.huawei.cloudlink.openapi.dependency.account.IAccountOrPasswordErrorHandle;
import com.huawei.cloudlink.openapi.dependency.kickout.IKickOutHandle;
import com.huawei.hwmbiz.BizNotificationHandler;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.IPushExternalVideoFrameStrategy;
import com.huawei.hwmbiz.dependency.IServerCaHandle;
import com.huawei.hwmbiz.dependency.ISiteTypeStrategy;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmconf.presentation.dependency.IAddAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IConfRouteDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept;
import com.huawei.hwmconf.presentation.dependency.IInMeetingAvatarHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy;
import com.huawei.hwmconf.presentation.dependency.IRecallDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IWatermarkHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfTitleBarPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ToolBarMenuProxy;
import com.huawei.hwmconf.presentation.dependency.share.IShareHandle;
import com.huawei.hwmconf.sdk.dependency.CLMNotifyHandler;
import com.huawei.hwmconf.sdk.dependency.IConfLinkHandle;
import com.huawei.hwmfoundation.depency.ICrashReportHandle;
import com.huawei.hwmfoundation.depency.IFileProvider;
import com.huawei.hwmfoundation.depency.IHuaweiApiClientHandle;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;

/**
 * SDK鉴权配置类
 * <ul>
 * <li> 保存鉴权参数及各类代理 </li>
 * </ul>
 */
public class OpenSDKConfig {

    /**
     * A static final String initialised with a literal is a compile-time constant, so Java copies
     * its value into each class that reads it; callers compiled against an older value keep that
     * value until they are rebuilt.
     */
    public static final String SDK_VERSION = "9.1.32";
    /**
     * 客户端APP AppId
     */
    String appId;

    /**
     * 互联平台地址
     */
    String serverAddress;

    /**
     * 互联平台端口
     */
    String serverPort = "443";

    /**
     * 多租户id
     */
    String tenantId = "";

    /**
     * 文件访问、存储代理
     */
    IFileProvider fileProvider;

    /**
     * 日志代理
     */
    ILoggerHandle loggerHandle;

    /**
     * java日志代理
     */
    IJavaLoggerHandler javaLoggerHandler;

    /**
     * 会场名称，头像代理
     */
    IInMeetingAvatarHandle inMeetingAvatarHandle;

    /**
     * 关闭摄像头策略
     */
    private ICloseCameraStrategy closeCameraStrategy;

    /**
     * Assigned only by the public constructor; an instance made through the private no-argument
     * constructor leaves it null. There is no getter, so only code in this package can read it.
     */
    Application application;

    CLMNotifyHandler notifyHandler;

    /**
     * PUSH接口
     */
    PushApi pushApi;

    /**
     * 回呼差异化处理接口
     */
    IRecallDifferenceHandle recallDifferenceHandle;

    /**
     * 会中接口差异化处理
     */
    IInMeetingDifferenceHandle inMeetingDifferenceHandle;

    /**
     * 服务器证书
     */
    IServerCaHandle serverCaHandle;

    IConfMenuHandle confMenuHandle;

    IAccountLockedHandle accountLockedHandle;

    /**
     * 分享代理
     */
    IShareHandle shareHandle;

    /**
     * 会中添加与会者代理
     */
    IAddAttendeesHandle addAttendeesHandle;

    /**
     * 是否是WELINK版本
     */
    boolean isWelinkcVersion = false;

    INotificationStrategy notificationStrategy;

    /**
     * Stored by setClmConfig but has no getter in this class, so it is reachable only from code in
     * the same package.
     */
    CLMConfig clmConfig;

    /**
     * 进入主会场后是否做登录流程 false--不需要 true--需要
     */
    boolean reloginWhileLaunchInConfMain = false;

    ICrashReportHandle crashReportHandle;

    BizNotificationHandler bizNotificationHandler;

    IHuaweiApiClientHandle huaweiApiClientHandle;

    private OnMenuItemClickListener onMenuItemClickListener;

    private IPushExternalVideoFrameStrategy pushExternalVideoFrameStrategy;

    ISiteTypeStrategy siteTypeStrategy;

    /**
     * 匿名入会差异化处理
     */
    IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle;

    /**
     * 水印信息回调接口，用于显示会议中的水印信息
     */
    IWatermarkHandle watermarkHandle;

    /**
     * 会议路由差异化处理
     */
    IConfRouteDifferenceHandle confRouteDifferenceHandle;

    /**
     * 异地登录/被踢下线代理
     */
    IKickOutHandle kickOutHandle;

    private IParticipantMenuStrategy participantMenuStrategy;

    /**
     * 接受会议时的设备策略
     */
    private IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept;

    /**
     * 是否隐藏与会者已离开会议的提示
     */
    private boolean hideAttendeeHasLeftConf = false;

    /**
     * 是否高分辨率优先
     */
    private boolean highResolutionFirst = false;

    /**
     * 是否显示屏幕共享
     */
    private boolean needScreenShare = true;

    /**
     * 是否集成反馈页面
     */
    private boolean needFeedback = false;

    /**
     * 会中聊天相关
     */
    private boolean needConfChat = true;

    /**
     * 密码/帐号错误
     */
    IAccountOrPasswordErrorHandle accountOrPasswordErrorHandle;

    /**
     * 会中弹窗相关代理
     */
    IConfTitleBarPopwindowHandle confTitlePopwindowHandle;

    IConfLinkHandle confLinkHandle;

    /**
     * Like fileProvider, addAttendeesHandle and huaweiApiClientHandle, this field has a setter but
     * no getter here, so outside this package it can be written but not read.
     */
    IThreadpoolHandle threadpoolHandle;

    private ToolBarMenuProxy toolBarMenuProxy;

    /**
     * This getter and the ones below return whatever the matching setter last stored, or null or
     * the field default if it was never set; callers have to handle a missing handler themselves.
     */
    public ICloseCameraStrategy getCloseCameraStrategy() {
        return closeCameraStrategy;
    }

    public boolean isWelinkcVersion() {
        return isWelinkcVersion;
    }

    public IConfMenuHandle getConfMenuHandle() {
        return confMenuHandle;
    }

    public IAccountLockedHandle getAccountLockedHandle() {
        return accountLockedHandle;
    }

    public IShareHandle getShareHandle() {
        return shareHandle;
    }

    public INotificationStrategy getNotificationStrategy() {
        return notificationStrategy;
    }

    public String getAppId() {
        return appId;
    }

    // 未设置地址时按站点类型返回默认地址
    public String getServerAddress() {
        // TextUtils.isEmpty treats null and "" alike, so setServerAddress("") also falls through
        // to the site-based default instead of returning an empty address.
        if (!TextUtils.isEmpty(serverAddress)) {
            return serverAddress;
        }
        // The default is looked up again on every call and never written back to serverAddress, so
        // a change in the site setting reported by getPublicConfigApi shows up on the next call
        // while the field stays empty.
        return HWMBizSdk.getPublicConfigApi().isChinaSite()
            ? LoginSetting.getChineseSite() : LoginSetting.getInternationalSite();
    }

    public ISiteTypeStrategy getSiteTypeStrategy() {
        return siteTypeStrategy;
    }

    /**
     * 获取端口号
     *
     * @return 端口号
     * @deprecated 不使用端口
     */
    @Deprecated
    public String getServerPort() {
        // Returns the stored string as is, by default "443", without parsing or range checks.
        return serverPort;
    }

    public String getTenantId() {
        // Returns "" by default, not null.
        return tenantId;
    }

    public IInMeetingAvatarHandle getInMeetingAvatarHandle() {
        return inMeetingAvatarHandle;
    }

    public boolean isReloginWhileLaunchInConfMain() {
        return reloginWhileLaunchInConfMain;
    }

    public IRecallDifferenceHandle getRecallDifferenceHandle() {
        return recallDifferenceHandle;
    }

    public IInMeetingDifferenceHandle getInMeetingDifferenceHandle() {
        return inMeetingDifferenceHandle;
    }

    public IAnonymousJoinConfDifferenceHandle getAnonymousJoinConfDifferenceHandle() {
        return anonymousJoinConfDifferenceHandle;
    }

    public IAccountOrPasswordErrorHandle getAccountOrPasswordErrorHandle() {
        return accountOrPasswordErrorHandle;
    }

    /**
     * Private, so code outside this class must use the Application constructor, which also
     * registers the Application with DBConfig.
     */
    private OpenSDKConfig() {
    }

    public ILoggerHandle getLoggerHandle() {
        return loggerHandle;
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public IJavaLoggerHandler getJavaLoggerHandler() {
        return javaLoggerHandler;
    }

    public IServerCaHandle getServerCaHandle() {
        return serverCaHandle;
    }

    public ICrashReportHandle getCrashReportHandle() {
        return crashReportHandle;
    }

    public CLMNotifyHandler getNotifyHandler() {
        return notifyHandler;
    }

    public BizNotificationHandler getBizNotificationHandler() {
        return bizNotificationHandler;
    }

    public OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public IWatermarkHandle getWatermarkHandle() {
        return watermarkHandle;
    }

    public IConfRouteDifferenceHandle getConfRouteDifferenceHandle() {
        return confRouteDifferenceHandle;
    }

    public IKickOutHandle getKickOutHandle() {
        return kickOutHandle;
    }

    public IParticipantMenuStrategy getParticipantMenuStrategy() {
        return participantMenuStrategy;
    }

    public boolean isHideAttendeeHasLeftConf() {
        return hideAttendeeHasLeftConf;
    }

    public boolean isHighResolutionFirst() {
        return highResolutionFirst;
    }

    public boolean isNeedScreenShare() {
        return needScreenShare;
    }

    public boolean isNeedFeedback() {
        return needFeedback;
    }

    public boolean isNeedConfChat() {
        return needConfChat;
    }

    public IConfTitleBarPopwindowHandle getConfTitlePopwindowHandle() {
        return confTitlePopwindowHandle;
    }

    public IConfLinkHandle getConfLinkHandle() {
        return confLinkHandle;
    }

    public IDeviceStrategyWhenConfAccept getDeviceStrategyWhenConfAccept() {
        return deviceStrategyWhenConfAccept;
    }

    public ToolBarMenuProxy getToolBarMenuProxy() {
        return toolBarMenuProxy;
    }

    public IPushExternalVideoFrameStrategy getPushExternalVideoFrameStrategy() {
        return pushExternalVideoFrameStrategy;
    }

    /**
     * This setter and the others return this, so calls can be chained, for example new
     * OpenSDKConfig(app).setAppId(id).setServerAddress(addr). A later call to the same setter
     * overwrites the earlier value.
     */
    public OpenSDKConfig setClmConfig(CLMConfig config) {
        clmConfig = config;
        return this;
    }

    public OpenSDKConfig setPushApi(PushApi api) {
        pushApi = api;
        return this;
    }

    public OpenSDKConfig setJavaLoggerHandler(IJavaLoggerHandler handler) {
        javaLoggerHandler = handler;
        return this;
    }

    public OpenSDKConfig setCrashReportHandle(ICrashReportHandle crashReportHandle) {
        this.crashReportHandle = crashReportHandle;
        return this;
    }

    /**
     * The parameter name is spelled differently from the field; it is simply assigned to
     * isWelinkcVersion.
     */
    public OpenSDKConfig setWelinkcVersion(boolean welinkcVesion) {
        isWelinkcVersion = welinkcVesion;
        return this;
    }

    public OpenSDKConfig setNotificationStrategy(INotificationStrategy strategy) {
        notificationStrategy = strategy;
        return this;
    }

    public OpenSDKConfig setServerCaHandle(IServerCaHandle serverCaHandle) {
        this.serverCaHandle = serverCaHandle;
        return this;
    }

    public OpenSDKConfig setReloginWhileLaunchInConfMain(boolean reloginWhileLaunchInConfMain) {
        this.reloginWhileLaunchInConfMain = reloginWhileLaunchInConfMain;
        return this;
    }

    public OpenSDKConfig setInMeetingAvatarHandle(IInMeetingAvatarHandle inMeetingAvatarHandle) {
        this.inMeetingAvatarHandle = inMeetingAvatarHandle;
        return this;
    }

    public OpenSDKConfig setCloseCameraStrategy(ICloseCameraStrategy strategy) {
        this.closeCameraStrategy = strategy;
        return this;
    }

    public OpenSDKConfig setNotifyHandler(CLMNotifyHandler notifyHandler) {
        this.notifyHandler = notifyHandler;
        return this;
    }

    public OpenSDKConfig setLoggerHandle(ILoggerHandle loggerHandle) {
        this.loggerHandle = loggerHandle;
        return this;
    }

    public OpenSDKConfig setShareHandle(IShareHandle shareHandle) {
        this.shareHandle = shareHandle;
        return this;
    }

    /**
     * DBConfig.setApplication runs at construction time, before any setter is called, so merely
     * creating a config has a side effect on DBConfig even if the instance is then dropped.
     */
    public OpenSDKConfig(Application application) {
        this.application = application;
        DBConfig.setApplication(application);
    }

    public OpenSDKConfig setFileProvider(IFileProvider fileProvider) {
        this.fileProvider = fileProvider;
        return this;
    }

    public OpenSDKConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Stores the argument as is; passing null or "" does not raise an error but makes
     * getServerAddress fall back to the site-based default.
     */
    public OpenSDKConfig setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
        return this;
    }

    /**
     * Kept for callers that still set a port; whatever is passed here is returned only through the
     * deprecated getServerPort.
     */
    public OpenSDKConfig setServerPort(String serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    /**
     * Passing null replaces the empty-string default, after which getTenantId returns null.
     */
    public OpenSDKConfig setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public OpenSDKConfig setRecallDifferenceHandle(IRecallDifferenceHandle recallDifferenceHandle) {
        this.recallDifferenceHandle = recallDifferenceHandle;
        return this;
    }

    public OpenSDKConfig setInMeetingDifferenceHandle(IInMeetingDifferenceHandle inMeetingDifferenceHandle) {
        this.inMeetingDifferenceHandle = inMeetingDifferenceHandle;
        return this;
    }

    public OpenSDKConfig setAnonymousJoinConfDifferenceHandle(IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle) {
        this.anonymousJoinConfDifferenceHandle = anonymousJoinConfDifferenceHandle;
        return this;
    }

    public OpenSDKConfig setAccountOrPasswordErrorHandle(IAccountOrPasswordErrorHandle accountOrPasswordErrorHandle) {
        this.accountOrPasswordErrorHandle = accountOrPasswordErrorHandle;
        return this;
    }

    public OpenSDKConfig setConfMenuHandle(IConfMenuHandle confMenuHandle) {
        this.confMenuHandle = confMenuHandle;
        return this;
    }

    /**
     * The parameter is named accountLockedHandler but is stored in the accountLockedHandle field,
     * which getAccountLockedHandle returns.
     */
    public OpenSDKConfig setAccountLockedHandle(IAccountLockedHandle accountLockedHandler) {
        this.accountLockedHandle = accountLockedHandler;
        return this;
    }

    public OpenSDKConfig setAddAttendeesHandle(IAddAttendeesHandle addAttendeesHandle) {
        this.addAttendeesHandle = addAttendeesHandle;
        return this;
    }

    public OpenSDKConfig setSiteTypeStrategy(ISiteTypeStrategy siteTypeStrategy) {
        this.siteTypeStrategy = siteTypeStrategy;
        return this;
    }

    public OpenSDKConfig setPushExternalVideoFrameStrategy(IPushExternalVideoFrameStrategy strategy) {
        this.pushExternalVideoFrameStrategy = strategy;
        return this;
    }

    public OpenSDKConfig setBizNotificationHandler(BizNotificationHandler bizNotificationHandler) {
        this.bizNotificationHandler = bizNotificationHandler;
        return this;
    }

    /**
     * This is the only way to set huaweiApiClientHandle; the value has no getter here and is read
     * only by same-package code.
     */
    public OpenSDKConfig setHuaweiApiClientHandle(IHuaweiApiClientHandle huaweiApiClientHandle) {
        this.huaweiApiClientHandle = huaweiApiClientHandle;
        return this;
    }

    public OpenSDKConfig setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        return this;
    }

    public OpenSDKConfig setWatermarkHandle(IWatermarkHandle watermarkHandle) {
        this.watermarkHandle = watermarkHandle;
        return this;
    }

    public OpenSDKConfig setConfRouteDifferenceHandle(IConfRouteDifferenceHandle confRouteDifferenceHandle) {
        this.confRouteDifferenceHandle = confRouteDifferenceHandle;
        return this;
    }

    public OpenSDKConfig setKickOutHandle(IKickOutHandle kickOutHandle) {
        this.kickOutHandle = kickOutHandle;
        return this;
    }

    public OpenSDKConfig setParticipantMenuStrategy(IParticipantMenuStrategy participantMenuStrategy) {
        this.participantMenuStrategy = participantMenuStrategy;
        return this;
    }

    /**
     * This setter and the four boolean setters after it take a parameter named set and overwrite
     * the matching private switch, so the last call wins.
     */
    public OpenSDKConfig setHideAttendeeHasLeftConf(boolean set) {
        this.hideAttendeeHasLeftConf = set;
        return this;
    }

    public OpenSDKConfig setHighResolutionFirst(boolean set) {
        this.highResolutionFirst = set;
        return this;
    }

    /**
     * Passing false turns off the switch that starts out true; isNeedScreenShare then returns
     * false.
     */
    public OpenSDKConfig setNeedScreenShare(boolean set) {
        this.needScreenShare = set;
        return this;
    }

    public OpenSDKConfig setNeedFeedback(boolean set) {
        this.needFeedback = set;
        return this;
    }

    /**
     * Like setNeedScreenShare, this overrides a true default; until it is called, isNeedConfChat
     * returns true.
     */
    public OpenSDKConfig setNeedConfChat(boolean set) {
        this.needConfChat = set;
        return this;
    }

    /**
     * Stores the handler in confTitlePopwindowHandle, whose name differs slightly from the
     * parameter's interface name.
     */
    public OpenSDKConfig setConfTitlePopwindowHandle(IConfTitleBarPopwindowHandle confTitleBarPopwindowHandle) {
        this.confTitlePopwindowHandle = confTitleBarPopwindowHandle;
        return this;
    }

    public OpenSDKConfig setConfLinkHandle(IConfLinkHandle confLinkHandle) {
        this.confLinkHandle = confLinkHandle;
        return this;
    }

    public OpenSDKConfig setDeviceStrategyWhenConfAccept(IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept) {
        this.deviceStrategyWhenConfAccept = deviceStrategyWhenConfAccept;
        return this;
    }

    /**
     * No getter exists for threadpoolHandle in this class, so the value is reachable only from
     * classes in this package.
     */
    public OpenSDKConfig setThreadpoolHandle(IThreadpoolHandle threadpoolHandle) {
        this.threadpoolHandle = threadpoolHandle;
        return this;
    }

    /**
     * Assigns the private toolBarMenuProxy, which getToolBarMenuProxy returns; passing null clears
     * it.
     */
    public OpenSDKConfig setToolBarMenuProxy(ToolBarMenuProxy toolBarMenuProxy) {
        this.toolBarMenuProxy = toolBarMenuProxy;
        return this;
    }

}

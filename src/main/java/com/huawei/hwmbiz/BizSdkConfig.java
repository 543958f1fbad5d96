/*
 * Holds the settings the business SDK layer reads. These are the notification handler and external
 * video frame push strategy used by BizConfListener and BizCallListener, UI and API hook
 * listeners, a push API, a network change observer and several feature switches. Every setter
 * returns this so calls can be chained. No setter checks its argument, so passing null clears a
 * setting, and the listeners treat a null handler or strategy as nothing to notify.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;

public class BizSdkConfig {
    /**
     * Target of the conference notifications forwarded by BizConfListener; while null, those
     * notifications are dropped.
     */
    private BizNotificationHandler bizNotificationHandler;
    private UiHookListener uiHookListener;
    private ApiHookListener apiHookListener;
    private PushApi pushApi;
    private NetworkChangeObserver netWorkChangeHandle;
    /**
     * Left at the boolean default of false until set.
     */
    private boolean reloginWhileLaunchInConfMain;
    /**
     * Feature switch defaults: screen share and conference chat start on, while feedback and
     * external video frame start off until set.
     */
    private boolean needScreenShare = true;
    private boolean needFeedback = false;
    private boolean needConfChat = true;
    private boolean isExternalVideoFrame = false;
    /**
     * Checked by the listeners on each call or conference connect and end; while null, those
     * events are ignored.
     */
    private IPushExternalVideoFrameStrategy pushExternalFrameStrategy;

    public IPushExternalVideoFrameStrategy getPushExternalFrameStrategy() {
        return pushExternalFrameStrategy;
    }

    public BizSdkConfig setPushExternalFrameStrategy(IPushExternalVideoFrameStrategy pushExternalFrameStrategy) {
        this.pushExternalFrameStrategy = pushExternalFrameStrategy;
        return this;
    }

    public BizNotificationHandler getBizNotificationHandler() {
        return bizNotificationHandler;
    }

    public BizSdkConfig setBizNotificationHandler(BizNotificationHandler bizNotificationHandler) {
        this.bizNotificationHandler = bizNotificationHandler;
        return this;
    }

    public UiHookListener getUiHookListener() {
        return uiHookListener;
    }

    public BizSdkConfig setUiHookListener(UiHookListener uiHookListener) {
        this.uiHookListener = uiHookListener;
        return this;
    }

    public ApiHookListener getApiHookListener() {
        return apiHookListener;
    }

    public BizSdkConfig setApiHookListener(ApiHookListener apiHookListener) {
        this.apiHookListener = apiHookListener;
        return this;
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public BizSdkConfig setPushApi(PushApi pushApi) {
        this.pushApi = pushApi;
        return this;
    }

    public NetworkChangeObserver getNetWorkChangeHandle() {
        return netWorkChangeHandle;
    }

    public BizSdkConfig setNetWorkChangeHandle(NetworkChangeObserver networkChangeHandle) {
        this.netWorkChangeHandle = networkChangeHandle;
        return this;
    }

    public boolean isReloginWhileLaunchInConfMain() {
        return reloginWhileLaunchInConfMain;
    }

    public BizSdkConfig setReloginWhileLaunchInConfMain(boolean reloginWhileLaunchInConfMain) {
        this.reloginWhileLaunchInConfMain = reloginWhileLaunchInConfMain;
        return this;
    }

    public boolean isNeedScreenShare() {
        return needScreenShare;
    }

    public BizSdkConfig setNeedScreenShare(boolean needScreenShare) {
        this.needScreenShare = needScreenShare;
        return this;
    }

    public boolean isNeedConfChat() {
        return needConfChat;
    }

    public BizSdkConfig setNeedConfChat(boolean needConfChat) {
        this.needConfChat = needConfChat;
        return this;
    }

    public boolean isNeedFeedback() {
        return needFeedback;
    }

    public BizSdkConfig setNeedFeedback(boolean needFeedback) {
        this.needFeedback = needFeedback;
        return this;
    }

    public boolean isExternalVideoFrame() {
        return isExternalVideoFrame;
    }

    /**
     * The setter writes the field isExternalVideoFrame, named like its getter. This flag is
     * separate from pushExternalFrameStrategy, which is the value the listeners check.
     */
    public BizSdkConfig setExternalVideoFrame(boolean externalVideoFrame) {
        isExternalVideoFrame = externalVideoFrame;
        return this;
    }
}

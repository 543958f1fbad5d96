/*
 * Exposes screen sharing to the app by forwarding each call to the ScreenShareManager singleton,
 * and keeps that manager in step with the conference layer. Construction registers a
 * data-conference listener with DataConfManager. That listener starts sharing when shareType is 1
 * and stops it for any other value, in each case only if the current state differs.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;
import android.content.Intent;

import com.huawei.hwmconf.sdk.ScreenShareApi;
import com.huawei.hwmconf.sdk.ScreenShareListener;
import com.huawei.hwmconf.sdk.SimpleDataConfListener;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfManager;
import com.huawei.hwmconf.sdk.model.share.ScreenShareManager;
import com.huawei.hwmlogger.HCLog;

public class ScreenShareApiImpl implements ScreenShareApi {

    private final static String TAG = ScreenShareApiImpl.class.getSimpleName();

    private Application mApplication;

    /**
     * 底层数据会议回调实现
     */
    private SimpleDataConfListener mSimpleDataConfCallBack = new SimpleDataConfListener() {

        /**
         * 处理共享状态变化
         */
        @Override
        public void onScreenShareStateChange(int shareType) {
            // Only the value 1 means sharing is on; any other value ends sharing, so a 0 arriving
            // while a share is active calls stopShareScreen(0, true).
            if (shareType == 1) {
                // 共享开启
                if (!ScreenShareManager.getInstance().isScreenSharing()) {
                    // The isScreenSharing check makes a repeated 1 a no-op while a share is
                    // already running.
                    ScreenShareManager.getInstance().startShareScreen();
                }
            } else {
                // 共享结束
                if (ScreenShareManager.getInstance().isScreenSharing()) {
                    // The received shareType is passed through unchanged, along with true.
                    ScreenShareManager.getInstance().stopShareScreen(shareType, true);
                }
            }
        }
    };

    /**
     * 构造方法
     *
     * @param application 上下文
     */
    public ScreenShareApiImpl(Application application) {
        HCLog.i(TAG, " enter ScreenShareApiImpl " + this);
        mApplication = application;
        // A null application is only logged; construction goes on and the listener is still
        // registered.
        if (mApplication == null) {
            HCLog.i(TAG, "mApplication is null");
        }
        initialize();
    }

    /**
     * 初始化
     */
    private void initialize() {
        HCLog.i(TAG, " initialize ");
        // Each new instance adds its own listener to the shared DataConfManager, and no method in
        // this class removes it.
        DataConfManager.getIns().addListener(mSimpleDataConfCallBack);
    }

    @Override
    public void addListener(ScreenShareListener listener) {
        HCLog.i(TAG, " addListener: " + listener);
        // Listeners are kept by the ScreenShareManager singleton rather than by this object, so
        // they are shared by every instance.
        ScreenShareManager.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(ScreenShareListener listener) {
        ScreenShareManager.getInstance().removeListener(listener);
    }

    /**
     * 当前是否正在共享桌面
     *
     * @return 屏幕共享状态
     */
    @Override
    public boolean isScreenSharing() {
        return ScreenShareManager.getInstance().isScreenSharing();
    }

    /**
     * 当前是否正在批注共享桌面
     *
     * @return true为打开，false为关闭
     */
    @Override
    public boolean isScreenAnnotating() {
        return ScreenShareManager.getInstance().isScreenAnnotating();
    }

    /**
     * 开启共享桌面批注
     */
    @Override
    public void asBeginAnnotation() {
        ScreenShareManager.getInstance().asBeginAnnot();
    }

    /**
     * 结束共享桌面批注
     */
    @Override
    public void asEndAnnotation() {
        ScreenShareManager.getInstance().asEndAnnot();
    }

    /**
     * 开始屏幕共享
     *
     * @param intent 申请屏幕共享请求返回的intent
     */
    @Override
    public void startShareScreen(Intent intent) {
        // The callback path starts sharing with no arguments, whereas app-initiated sharing passes
        // the intent through this overload.
        ScreenShareManager.getInstance().startShareScreen(intent);
    }

    /**
     * 停止屏幕共享
     */
    @Override
    public void stopShareScreen() {
        ScreenShareManager.getInstance().stopShareScreen();
    }

    /**
     * 释放屏幕共享相关的服务
     */
    @Override
    public void releaseShareScreenService() {
        ScreenShareManager.getInstance().releaseProjectionLocked();
    }

}

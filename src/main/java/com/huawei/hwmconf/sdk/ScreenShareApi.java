package com.huawei.hwmconf.sdk;

import android.content.Intent;

/**
 * 投屏类的接口
 *
 */
public interface ScreenShareApi {
    /**
     * 添加投屏监听
     * @param listener listener
     */
    void addListener(ScreenShareListener listener);

    /**
     * remove screen share listener.
     * @param listener listener
     */
    void removeListener(ScreenShareListener listener);

    /**
     * 开始投屏
     * @param data MediaProjection data
     */
    void startShareScreen(Intent data);

    /**
     * 停止投屏
     */
    void stopShareScreen();

    /**
     * 开始投屏批注
     */
    void asBeginAnnotation();

    /**
     * 结束投屏批注
     */
    void asEndAnnotation();

    /**
     * 是否在批注投屏数据
     */
    boolean isScreenAnnotating();

    /**
     * 是否在投屏
     */
    boolean isScreenSharing();

    /**
     * 释放投屏Service
     */
    void releaseShareScreenService();
}

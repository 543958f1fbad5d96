package com.huawei.hwmconf.sdk;

import com.huawei.hwmconf.sdk.common.IListener;

/**
 * 投屏相关回调接口
 *
 */
public interface ScreenShareListener extends IListener {
    /**
     * 开始投屏
     */
    void onStartScreenShare();

    /**
     * 停止投屏
     * @param reason 停止投屏的原因
     */
    void onStopScreenShare(int reason);
}

package com.huawei.hwmcommonui.media.takecamera.listener;

/**
 * Function: 拍照和录制时右按钮事件回调
 *
 */
public interface TypeListener {
    /**
     * 按下确认按钮回调接口
     */
    void confirm();

    /**
     * 按下取消按钮回调接口
     */
    void cancel();
}

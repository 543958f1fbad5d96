package com.huawei.hwmcommonui.media.takecamera.listener;

import android.graphics.Bitmap;

/**
 * Function: 拍照、录制回调
 *
 */
public interface HCameraListener {
    /**
     * 拍照成功回调事件
     *
     * @param bitmap 拍摄的bitmap图像
     */
    void captureSuccess(Bitmap bitmap);

    /**
     * 录制成功回调事件
     *
     * @param url 录制视频文件保存路径
     * @param firstFrame 视频首帧图片
     */
    void recordSuccess(String url, Bitmap firstFrame);
}

/*
 * Single no-argument callback for a click on the camera screen.
 */
package com.huawei.hwmcommonui.media.takecamera.listener;

/**
 * Function: 相机界面左按钮点击事件回调listener
 *
 */
public interface ClickListener {
    void onClick();
}

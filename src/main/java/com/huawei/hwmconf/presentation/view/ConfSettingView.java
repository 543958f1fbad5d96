package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * Settings screen contract; it also inherits the ConfBaseView dialogs and toasts.
 */
public interface ConfSettingView extends ConfBaseView {
    void setSelfRoleChanged();

    /**
     * menuEnum is passed as a String naming the menu item that triggered the exit.
     */
    void leaveConfSettingActivity(boolean finishConf, String menuEnum);

    void goRouteFeedBackActivity(String menuEnum);

    void finishConfSettingActivity();

    /**
     * 前往网络探测页面
     */
    void goRouteNetworkDetectionActivity(String title);

    /**
     * 显示双按钮弹窗
     *
     * @param title 标题
     * @param content 内容
     * @param callback1 左按钮回调
     * @param rightBtnText 右按钮名称
     * @param callback2 右按钮回调
     */
    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick callback1,
        String rightBtnText, ButtonParams.OnDialogButtonClick callback2);
}

package com.huawei.hwmconf.presentation.view;

import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Base contract shared by the conference screens: dialogs, the share popup and toasts.
 */
public interface ConfBaseView {

    /**
     * 显示单按钮弹窗
     *
     * @param message 弹窗信息内容
     * @param callback 回调
     */
    void confirmAlertDialog(String message, ButtonParams.OnDialogButtonClick callback);

    /**
     * 显示双按钮弹窗
     *
     * @param title 标题
     * @param content 内容
     * @param callback1 左按钮回调
     */
    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick callback1);

    /**
     * 显示分享弹窗
     *
     * @param confInfo 会议信息
     * @param type 分享类型
     */
    void showSharePopWindow(ConfInfo confInfo, ShareTypeEnum type);

    /**
     * show toast(默认非单行、默认不使用省略号)
     *
     * @param toastText toast显示文本内容
     * @param gravity toast显示位置
     * @param duration toast显示时长
     */
    void showToast(final String toastText, final int gravity, final int duration);

    /**
     * show toast(默认非单行、默认不使用省略号)
     *
     * @param toastText toast显示文本内容
     * @param gravity toast显示位置
     * @param duration toast显示时长
     * @param offsetY toast Y轴偏移量
     * @param singleLine 是否使用单行显示文本
     * @param ellipsize 省略号
     */
    void showToast(final String toastText, final int gravity, final int duration, final int offsetY,
        final boolean singleLine, final TextUtils.TruncateAt ellipsize);
}

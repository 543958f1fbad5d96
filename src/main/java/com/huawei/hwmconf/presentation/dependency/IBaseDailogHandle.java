package com.huawei.hwmconf.presentation.dependency;

import android.app.Dialog;
import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * 深度登录BaseDialog模块
 */
public interface IBaseDailogHandle {

    /**
     * 单按钮弹窗
     * @param content 显示的文本
     * @param listener 确定的回调
     * @param context 上下文
     */
    void confirmAlertDialog(String content, ButtonParams.OnDialogButtonClick listener, Context context);

    /**
     * 单按钮弹窗
     * @param titleShow 标题
     * @param content 显示的文本
     * @param btnText 按钮文本
     * @param listener 确定的回调
     * @param context 上下文
     */
    void promptDialog(String titleShow, String content,  String btnText, ButtonParams.OnDialogButtonClick listener,
                      Context context);

    /**
     * 单按钮弹窗
     * @param content 显示的文本
     * @param isBold 是否要加粗
     * @param listener 确定的回调
     * @param context 上下文
     */
    void confirmAlertDialog(String content, boolean isBold,
                            ButtonParams.OnDialogButtonClick listener, Context context);

    /**
     * 双按钮弹窗
     * @param title 标题
     * @param message 显示的文本
     * @param lBtnText 左边按钮的文本
     * @param lListener 左边按钮的回调
     * @param rBtnText 右边按钮的文本
     * @param rListener 右边按钮的回调
     * @param context 上下文
     * @return Dialog对象本身
     */
    Dialog twoButtonAlertDialog(String title, String message, String lBtnText,
                                ButtonParams.OnDialogButtonClick lListener,
                                String rBtnText, ButtonParams.OnDialogButtonClick rListener,
                                Context context);

    /**
     * 双按钮弹窗
     * @param title 标题
     * @param message 	显示的文本
     * @param checkBoxTxt 复选框的文本
     * @param iconRes 显示的图标
     * @param isChecked 复选框是否勾选
     * @param pListener 确认按钮的回调
     * @param nListener 取消按钮的回调
     * @param context 上下文
     */
    void showCheckBoxDialog(String title, String message, String checkBoxTxt, int iconRes, boolean isChecked,
                            ButtonParams.OnDialogButtonClick pListener, ButtonParams.OnDialogButtonClick nListener,
                            Context context);


    /**
     * 双按钮弹窗
     * @param title 标题
     * @param message 显示的文本
     * @param checkBoxTxt 复选框的文本
     * @param iconRes 显示的图标
     * @param isChecked 复选框是否勾选
     * @param pBtnTxt 确认按钮的文本
     * @param nBtnTxt 取消按钮的文本
     * @param pListener 确认按钮的回调
     * @param nListener 取消按钮的回调
     * @param context 上下文
     */
    void showCheckBoxDialog(String title, String message, String checkBoxTxt, int iconRes, boolean isChecked,
                            int pBtnTxt, int nBtnTxt, ButtonParams.OnDialogButtonClick pListener, ButtonParams.OnDialogButtonClick nListener,
                            Context context);

}

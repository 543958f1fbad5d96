package com.huawei.hwmconf.presentation.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * View contract for the slider captcha page, where a puzzle piece is dragged to fill a shadow gap,
 * with an SMS code field and result feedback.
 */
public interface SliderCaptchaView {
    /**
     * 设置发送短信文本框下划线背景样式
     *
     * @param isHasFocus 焦点标识
     */
    void setPhoneVerifyUnderlineBackground(boolean isHasFocus);

    /**
     * 获取输入的验证码文本
     *
     * @return 字符串
     */
    String getPhoneVerifyCode();

    /**
     * 返回当前页面
     *
     * @return Activity
     */
    Activity getActivity();

    /**
     * 显示发送文本提示内容
     *
     * @param countryCode 国家码
     * @param phoneNumber 电话号码
     */
    void setVerifySendPhoneText(String countryCode, String phoneNumber);

    /**
     * 显示滑动组件
     *
     * @param visibility 可见性
     */
    void setSliderSeekbarContentVisibility(int visibility);

    /**
     * 验证图片
     *
     * @param shadowImage 阴影图片
     */
    void setShadowImage(Bitmap shadowImage);

    /**
     * 插值
     *
     * @param sliderImage  滑动图片
     * @param sliderYFloat 插值系数
     */
    void setSliderImage(Bitmap sliderImage, float sliderYFloat);

    /**
     * 设置seekbar是否允许滑动
     *
     * @param isEnable true:允许滑动 fasle:不允许滑动
     */
    void setSeekbarThumbEnable(boolean isEnable);

    /**
     * 设置秒数提示文本的可见性
     *
     * @param visibility 可见性
     */
    void setVerifyTimeVisibility(int visibility);

    /**
     * 设置秒数提示文本
     *
     * @param verifyTimeText 提示文本
     */
    void setVerifyTimeText(String verifyTimeText);

    /**
     * 设置验证成功或失败文本
     *
     * @param messageString 文本内容
     */
    void setSliderVerifyResultText(String messageString);

    /**
     * 设置校验结果图片可见性
     *
     * @param visibility 可见性
     */
    void setSliderVerifyResultImageVisibility(int visibility);

    /**
     * 设置滑动验证是否成功的图片
     *
     * @param drawable 校验状态图片
     */
    void setSliderVerifyResultImage(Drawable drawable);

    /**
     * 设置透明分割线
     *
     * @param visibility 可见性
     */
    void setConfDivideLineVisibility(int visibility);

    /**
     * 设置滑动seekbar的thump
     *
     * @param drawable 滑动按钮
     */
    void setSeekbarThumb(Drawable drawable);

    /**
     * 设置seekbar的值
     *
     * @param progress 偏移系数
     * @param animFlag 是否需要动画
     */
    void resetSeekbar(int progress, boolean animFlag);

    /**
     * 显示toast
     *
     * @param toastText toast显示文本内容
     * @param gravity   toast显示位置
     * @param duration  toast显示时长
     */
    void showToast(String toastText, int gravity, int duration);

    /**
     * show alert dialog
     *
     * @param text     内容
     * @param callback 按钮点击事件
     */
    void showAlertDialog(String text, ButtonParams.OnDialogButtonClick callback);

    /**
     * 跳转到手机验证页面
     */
    void goRoutePhoneVerificationActivity();

    /**
     * 发送验证码文本点击状态
     *
     * @param isEnable 点击状态
     */
    void setTextClickable(boolean isEnable);

    /**
     * 设置验证提示文本
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setVerifySendRemindVisibility(int visibility);

    /**
     * 设置发送文本框提示内容
     *
     * @param textHint 文本
     */
    void setPhoneVerifyHintText(String textHint);

    /**
     * 设置手机验证码文本框是否可编辑
     * @param isEnable 是否可编辑
     */
    void setPhoneVerifyTextEnabled(boolean isEnable);

    /**
     * 跳转到匿名加会页面
     */
    void goRouteAnonymousJoinConfActivity();

    /**
     * 设置验证提示文本字体颜色
     * @param colorRes 颜色资源
     */
    void setSendVerifyTextColor(int colorRes);

    /**
     *设置位置y
     */
    void setPointY(int pointY);

    void showLoadingDialog();

    void hideLoadingDialog();

    void setSureBtnEnable(boolean isEnabled);

    /**
     * seekWidth is the slider track width, so the dragged distance can be scaled to image
     * coordinates.
     */
    void setSliderWidth(int seekWidth);
}

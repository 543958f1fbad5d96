package com.huawei.hwmconf.presentation.view;

import android.app.Activity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * View contract for the phone verification step of anonymous joining, with the country code
 * picker, SMS code input and navigation.
 */
public interface PhoneVerificationView {
    /**
     * 获取国家码列表
     */
    void getCountryList();

    /**
     * 手机号输入框获取焦点 设置下划线
     *
     * @param isHasFocus 焦点状态
     */
    void setPhoneNumberUnderlineBackground(boolean isHasFocus);

    /**
     * 设置发送验证码文本
     *
     * @param text 文本
     */
    void setSendVerifyText(String text);

    /**
     * 设置验证发送文本字体颜色
     *
     * @param colorRes 颜色资源
     */
    void setSendVerifyTextColor(int colorRes);

    /**
     * 发送验证码文本点击状态
     *
     * @param isEnabled 点击状态
     */
    void setTextClickable(boolean isEnabled);

    /**
     * 获取本地输入的手机验证码字符串
     *
     * @return 验证码字符串
     */
    String getPhoneVerifyCode();

    /**
     * 获取页面
     *
     * @return activity
     */
    Activity getActivity();

    /**
     * 设置验证码发送的手机号提示文本
     *
     * @param countryCode 国家码
     * @param phoneNumber 电话号
     */
    void setVerifySendPhoneText(String countryCode, String phoneNumber);

    /**
     * 获取当前电话号码的国家码
     *
     * @return 国家码
     */
    String getCountryCode();

    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    void setCountryCode(String countryCode);

    /**
     * Show and hide calls for the loading dialog are expected to come in pairs.
     */
    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * 隐藏软键盘
     */
    void hideSoftInput();

    /**
     * 手机验证阶段电话验证页面可见性
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setPhoneVerificationPageVisibility(int visibility);

    /**
     * 国家码列表隐藏
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setCountryCodePageVisibility(int visibility);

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
     * 电话验证阶段手机号输入框设置边框
     *
     * @param isHasFocus 焦点状态
     */
    void setPhoneVerifyUnderlineBackground(boolean isHasFocus);

    /**
     * 跳转到匿名加会验证图片页面
     *
     * @param type 验证码类型
     * @param countryCode 国家码
     * @param phoneNumber 电话号码
     */
    void goRouteSliderCaptchaActivity(int type, String countryCode, String phoneNumber);

    /**
     * 设置电话验证页面下一页按钮是否可点击
     *
     * @param isEnabled false: 不可点击  true:可点击
     */
    void setNextBtnEnable(boolean isEnabled);

    /**
     * 跳转到匿名加会页面
     *
     * @param confIdStr 会议ID
     */
    void goRouteAnonymousJoinConfActivity(String confIdStr);

    /**
     * 设置验证提示文本
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setVerifySendRemindVisibility(int visibility);

    /**
     * 关闭当前页面
     */
    void justFinish();
}

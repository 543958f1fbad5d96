package com.huawei.hwmclink.core.ui.app;

import android.view.View;

/**
 * 异常处理
 */
public interface IErrorControl {
    /**
     * 页面创建完成后页面根节点
     *
     * @return
     */
    public View getRootView();

    /**
     * 显示状态
     *
     * @param status
     */
    public void showStatus(int status);

    /**
     * 显示状态及提示信息
     *
     * @param status
     * @param message
     */
    public void showStatus(int status, String message);

     /**
     * 设置错误提示语
     *
     * @param errorText
     */
    public void setErrorDescription(String errorText);

    /**
     * 设置错误页的按钮文字和点击操作
     *
     * @param text
     * @param listener
     */
    public void setClickButton(String text, View.OnClickListener listener);

    /**
     * 隐藏当前状态，显示业务操作
     */
    public void hideStatus();
}

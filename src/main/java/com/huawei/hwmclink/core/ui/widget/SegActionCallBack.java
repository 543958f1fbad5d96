/*
 * Single-method listener interface; implementers receive an int index through segAction.
 */
package com.huawei.hwmclink.core.ui.widget;

/**
 * SegControl项点击返回回调
 */
public interface SegActionCallBack {
    public void segAction(int index);
}

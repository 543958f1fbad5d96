/*
 * Lets the host supply the notification icon as an int resource ID.
 */
package com.huawei.hwmconf.presentation.dependency;

/**
 * 通知栏小图标
 */
public interface INotificationStrategy {

    int resSmallIcon();
}

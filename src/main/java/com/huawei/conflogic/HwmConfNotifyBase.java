package com.huawei.conflogic;

/**
 * Common base of the notification payloads the native layer reports as JSON.
 */
public class HwmConfNotifyBase {
}

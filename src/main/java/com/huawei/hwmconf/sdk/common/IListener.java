package com.huawei.hwmconf.sdk.common;

/**
 * Marker of the listeners the SDK's API objects accept.
 */
public interface IListener {
}

package com.huawei.hwmconf.sdk.common;

/**
 * Marker of the callbacks the conference engine reports through.
 */
public interface IBaseCallback {
}

/*
 * Declares only a private log tag taken from the class's simple name.
 */
package com.huawei.hwmfoundation.utils;

public class LocationUtil {
    private static final String TAG = LocationUtil.class.getSimpleName();
}

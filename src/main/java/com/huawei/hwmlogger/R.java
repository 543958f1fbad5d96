package com.huawei.hwmlogger;

/**
 * R file
 */
public final class R {
    private R() {
    }
}

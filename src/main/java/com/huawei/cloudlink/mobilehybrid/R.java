package com.huawei.cloudlink.mobilehybrid;

public final class R {
    private R() {
    }
}

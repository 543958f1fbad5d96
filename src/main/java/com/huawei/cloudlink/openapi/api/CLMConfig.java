package com.huawei.cloudlink.openapi.api;

/**
 * Host settings handed over through OpenSDKConfig.setClmConfig.
 */
public class CLMConfig {
}

package com.huawei.conflogic;

/**
 * Proxy settings of the conference access parameters.
 */
public class HwmProxyParam {
}

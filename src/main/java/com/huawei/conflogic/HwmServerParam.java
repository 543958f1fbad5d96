package com.huawei.conflogic;

/**
 * Address of one conference server.
 */
public class HwmServerParam {
}

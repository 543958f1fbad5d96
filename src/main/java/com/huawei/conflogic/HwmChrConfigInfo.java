package com.huawei.conflogic;

/**
 * Reliability (CHR) reporting settings passed in the init parameters.
 */
public class HwmChrConfigInfo {
}

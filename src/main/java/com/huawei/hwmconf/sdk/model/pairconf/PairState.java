/*
 * Three pairing states: not paired, pairing in progress, and paired.
 */
package com.huawei.hwmconf.sdk.model.pairconf;

public enum PairState {
    /**
     * 未配对
     */
    STATE_NOPAIR,

    /**
     * 配对中
     */
    STATE_PAIRING,

    /**
     * 已配对
     */
    STATE_PAIRED,
}

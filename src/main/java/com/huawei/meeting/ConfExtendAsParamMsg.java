package com.huawei.meeting;

/**
 * Codec information of the shared-screen stream reported by the data-conference engine.
 */
public class ConfExtendAsParamMsg {
}

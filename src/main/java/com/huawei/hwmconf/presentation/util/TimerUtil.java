package com.huawei.hwmconf.presentation.util;

/**
 * A named daemon timer, as the IM SDK's.
 */
public class TimerUtil extends com.huawei.imsdk.concurrent.TimerUtil {
    /**
     * The name is passed unchanged to the IM SDK timer.
     */
    public TimerUtil(String name) {
        super(name);
    }
}

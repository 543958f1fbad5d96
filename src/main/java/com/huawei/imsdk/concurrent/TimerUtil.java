package com.huawei.imsdk.concurrent;

import java.util.Timer;

/**
 * A named daemon timer.
 */
public class TimerUtil extends Timer {
    public TimerUtil(String name) {
        // true makes its thread a daemon, so a pending task does not keep the process alive.
        super(name, true);
    }
}

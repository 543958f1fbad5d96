/*
 * Wraps one boolean, isSupportAs, set at construction and read back unchanged.
 */
package com.huawei.hwmbiz.eventbus;

public class IsSupportASState {
    boolean isSupportAs;

    public IsSupportASState(boolean isSupportAs) {
        this.isSupportAs = isSupportAs;
    }

    public boolean isSupportAs() {
        return isSupportAs;
    }
}

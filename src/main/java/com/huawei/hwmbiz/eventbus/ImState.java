/*
 * Reports two IM flags, whether IM exists and whether it is enabled, both fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class ImState {
    boolean isImEnable;

    boolean hasIm;

    /**
     * Note that hasIm comes first here, the reverse of the field order.
     */
    public ImState(boolean hasIm, boolean isImEnable) {
        this.hasIm = hasIm;
        this.isImEnable = isImEnable;
    }

    public boolean isImEnable() {
        return isImEnable;
    }

    public boolean isHasIm() {
        return hasIm;
    }

    @Override
    public String toString() {
        // Appends both flags to Object's default class-and-hash text.
        return super.toString() + " hasIm: " + hasIm + ",isImEnable: " + isImEnable;
    }
}

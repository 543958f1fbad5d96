/*
 * Carries one flag, fixed at construction, reporting whether loading has finished.
 */
package com.huawei.hwmbiz.eventbus;

public class JSLoadState {
    private boolean hasLoaded;

    public JSLoadState(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }

    public boolean hasLoaded() {
        return hasLoaded;
    }
}

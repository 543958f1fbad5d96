/*
 * Carries a push URL string, fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class PushUrlState {
    private String pushUrl;

    public PushUrlState(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}

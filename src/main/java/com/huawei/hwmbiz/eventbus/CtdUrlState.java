package com.huawei.hwmbiz.eventbus;

/**
 * Event carrying a URL string, stored as given.
 */
public class CtdUrlState {
    private String ctdUrl;

    public CtdUrlState(String ctdUrl) {
        this.ctdUrl = ctdUrl;
    }

    public String getCtdUrl() {
        return ctdUrl;
    }
}

/*
 * Wraps one corporate id string set at construction and returned as is.
 */
package com.huawei.hwmbiz.eventbus;

public class CorpIdState {
    String corpId;

    public CorpIdState(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpId() {
        return corpId;
    }
}

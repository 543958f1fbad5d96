/*
 * Carries one token string as an event payload, stored as given.
 */
package com.huawei.hwmbiz.eventbus;

public class TokenState {
    private String token;

    public TokenState(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

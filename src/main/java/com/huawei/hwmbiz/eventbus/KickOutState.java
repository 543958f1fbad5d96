/*
 * Carries the kick-out message in a public mutable field with no getter.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 被踢出登录通知
 */
public class KickOutState {

    public String msg;

    public KickOutState(String msg) {
        this.msg = msg;
    }

}

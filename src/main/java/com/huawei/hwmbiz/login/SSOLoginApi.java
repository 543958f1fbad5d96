package com.huawei.hwmbiz.login;

import com.huawei.hwmbiz.login.model.SSOLoginType;

import io.reactivex.Observable;

/**
 * Model Data: SSO登录信息接口类
 */
public interface SSOLoginApi {
    /**
     * 请求终端地址
     * @param ssoUrl sso http地址
     * @param ssoLoginType sso登录类型
     */
    Observable<String> ssoLoginRequest(String ssoUrl, SSOLoginType ssoLoginType);
}

/*
 * Callback telling the meeting side that an authorization access token is invalid.
 */
package com.huawei.hwmbiz.dependency;

public interface IHuaweiAuthTokenHandle {
    /**
     * 华为授权ACCESS TOKEN失效时通过该接口通知会议侧
     */
    void onHuaweiAuthAccessTokenInvalid();
}

/*
 * Callback contract invoked when the logged-in session is kicked out, receiving the event.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.hwmbiz.eventbus.KickOutState;

public interface IKickOutHandle {
    /**
     * 登录状态被踢。
     * @param kickOutState 被踢下线的数据结构
     */
    void onKickedOut(KickOutState kickOutState);
}

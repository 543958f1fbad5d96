/*
 * Single-method listener, registered via PairConfApi, that receives an integer reason code.
 */
package com.huawei.hwmconf.sdk;

import com.huawei.hwmconf.sdk.common.IListener;

public interface PairConfListener extends IListener {
    /**
     * 配对扫码结束通知
     */
    void onPairCancelNotify(int reason);
}

/*
 * Callback interface for hard-terminal pairing events: starting and cancelling pairing, inviting a
 * hard terminal, and joining a paired conference, each reported with status codes.
 */
package com.huawei.hwmconf.sdk.model.pairconf;

import com.huawei.hwmconf.sdk.common.IBaseCallback;

public interface PairConfCallback extends IBaseCallback {
    /**
     * 开始硬终端配对结果回调
     */
    void onPairResultNotify(int status, int sipStatus);

    /**
     * 结束硬终端配对结果回调
     */
    void onPairCancelNotify(int sipStatus);

    void onInviteHardTerminalResult(int res);

    /**
     * 加入配对会议结果回调
     */
    void onJoinPairConfResultNotify(int status, int sipStatus);
}

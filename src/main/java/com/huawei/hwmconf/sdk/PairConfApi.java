/*
 * Operations for inviting hard terminals into a conference and for QR-code pairing, plus listener
 * registration for PairConfListener. Invite, pairing and join requests report their result
 * asynchronously through an HwmCallback of Integer, while getPairState answers synchronously.
 */
package com.huawei.hwmconf.sdk;

import com.huawei.conflogic.HwmAddAttendeeWithPwdParam;
import com.huawei.conflogic.HwmStartPairParam;
import com.huawei.hwmconf.sdk.model.pairconf.PairState;
import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * 邀请硬终端相关接口
 */
public interface PairConfApi {
    /**
     * 观察监听器
     */
    void addListener(PairConfListener listener);

    /**
     * 去除观察监听器
     */
    void removeListener(PairConfListener listener);

    /**
     * 邀请硬终端
     */
    void inviteHardTerminal(HwmAddAttendeeWithPwdParam param, HwmCallback<Integer> callback);

    /**
     * 开始二维码配对
     */
    void startQrCodePair(HwmStartPairParam param, HwmCallback<Integer> callback);

    /**
     * 强制配对
     */
    void startQrCodeForcePair(HwmStartPairParam param, HwmCallback<Integer> callback);

    /**
     * Counterpart to the two start methods above; its outcome also arrives through the callback.
     */
    void endQrCodePair(HwmCallback<Integer> callback);

    /**
     * 配对的硬终端加入会议
     */
    void joinPairConf(String hardID, HwmCallback<Integer> callback);

    /**
     * 获取配对状态
     */
    PairState getPairState();
}

package com.huawei.hwmconf.sdk.model.pairconf;

import com.huawei.conflogic.HwmAddAttendeeWithPwdParam;
import com.huawei.conflogic.HwmStartPairParam;
import com.huawei.hwmconf.tup.TupConfSDKManager;

/**
 * Thin facade over the TupConfSDKManager singleton; each method returns the SDK result code as is,
 * and pairing results arrive later through PairConfCallback.
 */
public class PairConfService {
    public PairConfService() {
    };

    /**
     * 输入配对码加入配对会议
     *
     * @param pairCode 配对码
     * @return 结果码
     */
    public int joinPairConf(String pairCode) {
        // The pair code is forwarded without checks, so null or empty handling is left to the SDK.
        return TupConfSDKManager.getInstance().joinPairConf(pairCode);
    }

    /**
     * 开始配对
     *
     * @param pairParam 配对参数
     * @return 结果码
     */
    public int startQrCodePair(HwmStartPairParam pairParam) {
        return TupConfSDKManager.getInstance().startQrCodePair(pairParam);
    }

    /**
     * 强制配对
     *
     * @param pairParam 配对参数
     * @return 结果码
     */
    public int startQrCodeForcePair(HwmStartPairParam pairParam) {
        // Same parameter type as startQrCodePair but calls the separate force-pair entry point.
        return TupConfSDKManager.getInstance().startQrCodeForcePair(pairParam);
    }

    /**
     * 结束配对
     *
     * @return 结果码
     */
    public int endQrCodePair() {
        return TupConfSDKManager.getInstance().endQrCodePair();
    }

    /**
     * 邀请硬终端
     *
     * @return 结果码
     */
    public int inviteHardTerminal(HwmAddAttendeeWithPwdParam param) {
        // The param is forwarded unchanged; the outcome arrives through
        // onInviteHardTerminalResult.
        return TupConfSDKManager.getInstance().inviteHardTerminal(param);
    }
}

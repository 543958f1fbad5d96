/*
 * Holds process-wide static switches read during SDK setup: TupManager loads the TupConf library
 * only when screen share is on and skips IM setup when conf chat is off. Screen share and conf
 * chat default on, feedback and external capture off. TupManager reads them once, during its
 * one-time initialize, so setters must run before that.
 */
package com.huawei.cloudlink.tup;

public class TupConfig {
    private static boolean needFeedback;
    private static boolean needScreenShare = true;  // 默认需要加载共享
    private static boolean needExternalCapture;  // 默认不需要外部采集
    private static boolean needConfChat = true;

    public static boolean isNeedFeedback() {
        return needFeedback;
    }

    public static void setNeedFeedback(boolean needFeedback) {
        TupConfig.needFeedback = needFeedback;
    }

    public static boolean isNeedScreenShare() {
        return needScreenShare;
    }

    public static void setNeedScreenShare(boolean needScreenShare) {
        TupConfig.needScreenShare = needScreenShare;
    }

    public static boolean isNeedConfChat() {
        return needConfChat;
    }

    public static void setNeedConfChat(boolean needConfChat) {
        TupConfig.needConfChat = needConfChat;
    }

    public static boolean isNeedExternalCapture() {
        return needExternalCapture;
    }

    public static void setNeedExternalCapture(boolean needExternalCapture) {
        TupConfig.needExternalCapture = needExternalCapture;
    }
}

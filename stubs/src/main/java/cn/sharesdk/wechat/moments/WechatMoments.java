// Stand-in for ShareSDK's WechatMoments share target: its name, as compared with Platform.getName().
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}

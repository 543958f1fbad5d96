// Stand-in for ShareSDK's Wechat share target: its name, as compared with Platform.getName().
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}

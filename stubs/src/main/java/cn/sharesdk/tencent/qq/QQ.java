// Stand-in for ShareSDK's QQ share target: its name, as compared with Platform.getName().
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}

// Stand-in for ShareSDK's QZone share target: its name, as compared with Platform.getName().
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}

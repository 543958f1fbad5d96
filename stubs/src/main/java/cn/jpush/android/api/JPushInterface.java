// Stand-in for the JPush SDK's entry point. There is no push server here: init connects nothing, push counts as
// stopped (so the app registers no id with its backend), and the registration id is empty.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return true;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}

// Stand-in for the JPush SDK's entry point. There is no push server here: init registers this device once, making its
// registration id; from then on push counts as running. Before init push is stopped and the id is empty.
package cn.jpush.android.api;

import android.content.Context;

import java.security.SecureRandom;

public final class JPushInterface {
    private static String registrationId = "";

    private JPushInterface() {
    }

    /**
     * This stub ignores debug; JPush uses it to switch debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) registrationId = Long.toHexString(new SecureRandom().nextLong() | Long.MIN_VALUE);
    }

    public static synchronized boolean isPushStopped(Context context) {
        return registrationId.isEmpty();
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }
}

// Stand-in for MobSDK's set-up: keeps the application context for ShareSDK; there is no Mob server to register with.
package com.mob;

import android.annotation.SuppressLint;
import android.content.Context;

public final class MobSDK {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private MobSDK() {
    }

    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** callback: the SDK's operation callback, unused here (nothing is sent). */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}

// Stand-in for RxKit's RxTool: keeps the application context that the other RxKit helpers use.
package com.tamsiree.rxkit;

import android.annotation.SuppressLint;
import android.content.Context;

public final class RxTool {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private RxTool() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RxTool.init(context) was not called");
        }
        return context;
    }
}

/*
 * Opens activities by url. RouterMap turns the url into a class name, and the context comes from
 * HCActivityManager or else from the activity set here. Both open methods log and return false
 * when either one is missing.
 */
package com.huawei.hwmfoundation.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hwmlogger.HCLog;

import java.lang.ref.WeakReference;

/**
 * Opens the activity RouterMap finds for a cloudlink:// url; the url goes along as the intent
 * data and its query parameters as string extras.
 */
public class Router {
    private static final String TAG = Router.class.getSimpleName();
    /**
     * Fallback context, held weakly and used only when HCActivityManager has no live activity.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private Router() {
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static boolean openUrl(String url) {
        return open(url, 0);
    }

    public static boolean openUrlClearTop(String url) {
        // Brings an existing instance of the target to the top and closes the activities above it,
        // instead of stacking a new one.
        return open(url, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private static boolean open(String url, int flags) {
        String className = RouterMap.getActivityPackageName(url);
        Context context = HCActivityManager.getInstance().getCurActivity();
        if (context == null) {
            context = currentActivity.get();
        }
        if (className == null || context == null) {
            HCLog.e(TAG, "can not open " + url + (className == null ? ": no route" : ": no activity"));
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent().setClassName(context, className).setData(uri).addFlags(flags);
        // Opaque urls such as "mailto:x" have no query to read, and Uri throws on them.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        context.startActivity(intent);
        return true;
    }
}

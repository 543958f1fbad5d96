package com.huawei.hwmfoundation.utils.route;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmlogger.HCLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps cloudlink:// urls to the activities of the package that carry a matching CloudlinkRouter.
 * A url matches on scheme, host and path, plus its action parameter when it has one.
 */
public class RouterMap {
    private static final String TAG = RouterMap.class.getSimpleName();
    /**
     * Maps a route key, as routeKey builds it, to an activity class name; if two activities give
     * the same key, the one registered last wins.
     */
    private static final Map<String, String> ROUTES = new ConcurrentHashMap<>();

    private RouterMap() {
    }

    public static void init(Application application) {
        try {
            PackageInfo info = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            // activities is null when the manifest declares none.
            if (info.activities == null) {
                return;
            }
            for (ActivityInfo activity : info.activities) {
                register(activity.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "init: " + e.toString());
        }
    }

    private static void register(String className) {
        try {
            // Passing false loads the class only to read its annotation, without initialising it,
            // so no static initialiser runs.
            CloudlinkRouter router = Class.forName(className, false, RouterMap.class.getClassLoader())
                .getAnnotation(CloudlinkRouter.class);
            if (router != null) {
                ROUTES.put(routeKey(router.value()), className);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            // A class that fails to load is logged and skipped, so the other routes still
            // register.
            HCLog.w(TAG, "register " + className + ": " + e.toString());
        }
    }

    static String routeKey(String url) {
        Uri uri = Uri.parse(url);
        String key = uri.getScheme() + "://" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        String action = uri.isHierarchical() ? uri.getQueryParameter("action") : null;
        return action == null ? key : key + "?action=" + action;
    }

    /**
     * Class name of the activity for the url, or null when no activity claims it.
     */
    public static String getActivityPackageName(String url) {
        // A null url gives null instead of throwing.
        return url == null ? null : ROUTES.get(routeKey(url));
    }
}

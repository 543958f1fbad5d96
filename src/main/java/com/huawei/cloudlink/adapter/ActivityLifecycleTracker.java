/*
 * Activity lifecycle callbacks that keep the shared activity registries current. A created
 * activity becomes the Router's current activity and is added to HCActivityManager. A resumed
 * activity becomes HCActivityManager's current activity, and a destroyed one is removed. The other
 * callbacks only log or do nothing.
 */
package com.huawei.cloudlink.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    static final String TAG = ActivityLifecycleTracker.class.getSimpleName();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        HCLog.i(TAG, activity + " onActivityCreated ");
        // The Router's current activity is set at creation, while HCActivityManager's is set at
        // resume. The two can therefore point at different activities while a new one is being
        // created over an existing one.
        Router.setCurrentActivity(activity);
        HCActivityManager.getInstance().add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        HCLog.i(TAG, activity + " onActivityDestroyed ");
        HCActivityManager.getInstance().remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        HCActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        HCLog.d(TAG, activity + " onActivityStarted");
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}

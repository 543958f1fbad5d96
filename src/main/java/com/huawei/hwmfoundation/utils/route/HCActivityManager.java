/*
 * A process-wide registry of activities. add and remove keep a list in creation order, and
 * setCurrentActivity records the last resumed one. getCurActivity prefers that resumed activity,
 * and otherwise takes the newest listed activity that is not finishing.
 */
package com.huawei.hwmfoundation.utils.route;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the live activities in creation order and the one last resumed.
 */
public class HCActivityManager {
    private static final HCActivityManager INSTANCE = new HCActivityManager();
    /**
     * Static and shared by every caller. The copy-on-write list lets lookups iterate while
     * activities are added or removed on other threads.
     */
    private static final List<Activity> ACTIVITY_STACK = new CopyOnWriteArrayList<>();

    /**
     * Held weakly, so this field alone does not keep a destroyed activity reachable.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private HCActivityManager() {
    }

    public static HCActivityManager getInstance() {
        return INSTANCE;
    }

    public static List<Activity> getActivityStack() {
        return ACTIVITY_STACK;
    }

    public void add(Activity activity) {
        // Null and repeated adds are ignored, so each activity appears at most once.
        if (activity != null && !ACTIVITY_STACK.contains(activity)) {
            ACTIVITY_STACK.add(activity);
        }
    }

    public void remove(Activity activity) {
        ACTIVITY_STACK.remove(activity);
        // Clears the resumed entry only when it is the activity being removed.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The last resumed activity, or null when it is finishing or gone.
     */
    public Activity getResumeActivity() {
        Activity activity = currentActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /**
     * The last resumed activity, else the newest one still alive.
     */
    public Activity getCurActivity() {
        Activity activity = getResumeActivity();
        if (activity != null) {
            return activity;
        }
        // Walks from the end, so the newest unfinished activity wins.
        for (int i = ACTIVITY_STACK.size() - 1; i >= 0; i--) {
            Activity candidate = ACTIVITY_STACK.get(i);
            if (!candidate.isFinishing()) {
                return candidate;
            }
        }
        return null;
    }

    public Activity getCurrentActivity() {
        return getCurActivity();
    }
}

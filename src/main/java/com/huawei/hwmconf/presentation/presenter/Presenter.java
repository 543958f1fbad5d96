package com.huawei.hwmconf.presentation.presenter;

/**
 * Lifecycle of an activity's presenter, called from the matching activity callbacks.
 */
public interface Presenter {
    /**
     * Each method runs on the main thread, from the activity callback of the same name.
     */
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}

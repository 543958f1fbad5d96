/*
 * Process-wide holder for the Application and an initialized flag used by TupManager. init must be
 * given the Application before TupManager initializes, since each of its setup steps fetches the
 * app from here.
 */
package com.huawei.cloudlink.tup;

import android.app.Application;

public class TupHelper {
    private static final String TAG = TupHelper.class.getSimpleName();
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile TupHelper instance = null;
    private Application sApplication;
    /**
     * Set by TupManager.checkInit just before it initializes, so initialization runs at most once
     * per process.
     */
    private boolean isInit = false;

    private TupHelper() {
    }

    public static TupHelper getInstance() {
        if (instance == null) {
            // Locks on TupManager.class, the same monitor TupManager uses for its own singleton.
            synchronized (TupManager.class) {
                if (instance == null) {
                    instance = new TupHelper();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        sApplication = application;
    }

    public Application getApp() {
        return sApplication;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }
}

package com.huawei.hwmcommonui.ui.popup.loading;

import android.app.Dialog;

/**
 * Keeps the global loading dialog that is showing, so any caller can close it.
 */
public class GlobalLoadingController {
    /**
     * Guarded by the class lock; every access goes through the synchronized static methods.
     */
    private static Dialog currentLoading;

    private GlobalLoadingController() {
    }

    static synchronized void setLoading(Dialog dialog) {
        // Showing the same dialog again does not dismiss it.
        if (currentLoading != null && currentLoading != dialog && currentLoading.isShowing()) {
            currentLoading.dismiss();
        }
        currentLoading = dialog;
    }

    /**
     * Clears only when dialog is the current one, so an older builder cannot unregister a newer
     * loading.
     */
    static synchronized void clear(Dialog dialog) {
        if (currentLoading == dialog) {
            currentLoading = null;
        }
    }

    public static synchronized void dismissLoading() {
        if (currentLoading != null) {
            try {
                if (currentLoading.isShowing()) {
                    currentLoading.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
            // Cleared even if dismiss threw, so a dead dialog is not kept.
            currentLoading = null;
        }
    }
}

package com.huawei.hwmcommonui.ui.view;

import android.app.Activity;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

public class ComponentUtil {
    private ComponentUtil() {
    }

    /**
     * Shows or hides the component's view; a shown component puts its title and menus on the
     * screen's navigation bar.
     */
    public static void setComponentVisibility(Activity activity, ComponentHelper helper, int visibility) {
        if (helper == null || helper.getView() == null) {
            return;
        }
        helper.getView().setVisibility(visibility);
        // Only VISIBLE attaches; hiding does not detach. On an activity that is not a
        // BaseActivity, only the view's visibility changes.
        if (visibility == View.VISIBLE && activity instanceof BaseActivity) {
            helper.attach(((BaseActivity) activity).getNavigationBar());
        }
    }
}

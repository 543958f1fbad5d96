/*
 * Defines what a hybrid page host hands to the web loading code: its config model, web view,
 * loading and progress views, loader control, a title setter and its current activity.
 */
package com.huawei.hwmclink.jsbridge.view;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmclink.jsbridge.control.WebLoaderControl;
import com.huawei.hwmclink.jsbridge.model.GHConfigModel;
import com.huawei.hwmclink.jsbridge.view.webview.GHWebView;

public interface GalaxyHybridViewController {
    String CONFIG_MODEL = "config_model";

    void setGHConfigModel(GHConfigModel configModel);

    GHConfigModel getGHConfigModel();

    GHWebView getGHWebView();

    TextView getLoading();

    ProgressBar getProgressBar();

    WebLoaderControl getWebLoaderControl();

    void setTitle(String title);

    /**
     * This can be null while the host is detached, because GalaxyHybridFragment returns
     * getActivity().
     */
    Activity getCurActivity();
}

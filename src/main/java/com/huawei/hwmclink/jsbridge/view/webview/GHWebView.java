/*
 * Adds no setup at construction: the hybrid-page options are applied only when a caller runs
 * settingWebView, so a new instance keeps the platform defaults until then.
 */
package com.huawei.hwmclink.jsbridge.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView set up for the hybrid pages: JavaScript, DOM storage and local file access.
 */
public class GHWebView extends WebView {
    public GHWebView(Context context) {
        super(context);
    }

    public GHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void settingWebView() {
        // Each setter changes this view's own settings object, so the options apply only to this
        // instance. Wide viewport together with overview mode fits the page to the view width, and
        // media may play without a user gesture.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}

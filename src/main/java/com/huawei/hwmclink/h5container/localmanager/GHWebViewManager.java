/*
 * Works out which local HTML file a WebView should show, has GHLocalHTMLBuilder build the page
 * from that file plus the model's inline HTML string, and loads the result into the WebView. The
 * page's base URL points into the app assets, so relative resources resolve there. One lazily
 * created shared instance holds the model and WebView. initWithModel must run before
 * loadLocalHTML, because loadLocalHTML reads both fields.
 */
package com.huawei.hwmclink.h5container.localmanager;

import android.webkit.WebView;

import com.huawei.hwmclink.h5container.htmlbuilder.GHHTMLBuildModel;
import com.huawei.hwmclink.h5container.htmlbuilder.GHLocalHTMLBuildCallback;
import com.huawei.hwmclink.h5container.htmlbuilder.GHLocalHTMLBuilder;
import com.huawei.hwmclink.h5container.model.GHLocalWebViewModel;
import com.huawei.hwmfoundation.utils.StringUtil;

import java.io.File;

public class GHWebViewManager {

    private static final String TEMPLATE_EXTENSION = ".html";
    private static final String GENERAL_TEMPLATE = "general";
    private static final String GALAXY_BUNDLE_NAME = "Galaxy";

    /**
     * Created on the first getInstance call and kept for the rest of the process, so every caller
     * shares the same model and WebView fields.
     */
    private static GHWebViewManager instance;

    private GHLocalWebViewModel webViewModel;

    private WebView webView;

    private GHWebViewManager() {

    }

    public static GHWebViewManager getInstance() {
        if (instance == null) {
            instance = new GHWebViewManager();
        }
        return instance;
    }

    public GHWebViewManager initWithModel(GHLocalWebViewModel webViewModel, WebView webView) {
        this.webViewModel = webViewModel;
        this.webView = webView;
        // Returns the shared instance so callers can chain loadLocalHTML. Each call replaces the
        // fields set by any earlier call.
        return instance;
    }

    /**
     * The file path is chosen in this order: template plus file name, then an explicit path, then
     * a default. For example, template "meeting" and file "index" give "meeting/index.html". With
     * neither set, the path is "Galaxy/general/general.html".
     */
    public void loadLocalHTML() {
        String htmlFilePath;
        if (!StringUtil.isEmpty(webViewModel.getTemplateName()) && !StringUtil.isEmpty(webViewModel.getLocalHTMLFileName())) {
            htmlFilePath = webViewModel.getTemplateName() + File.separator + webViewModel.getLocalHTMLFileName() + TEMPLATE_EXTENSION;
        } else if (!StringUtil.isEmpty(webViewModel.getLocalHTMLFilePath())) {
            htmlFilePath = webViewModel.getLocalHTMLFilePath();
        } else {
            htmlFilePath = GALAXY_BUNDLE_NAME + File.separator + GENERAL_TEMPLATE + File.separator + GENERAL_TEMPLATE + TEMPLATE_EXTENSION;
        }

        if (!StringUtil.isEmpty(htmlFilePath)) {
            GHLocalHTMLBuilder.getInstance().buildWithHTMLFilePath(webView.getContext(), htmlFilePath, webViewModel.getLocalHTMLString(), new GHLocalHTMLBuildCallback() {
                @Override
                public void onCompletion(GHHTMLBuildModel model) {
                    // The base directory falls back to Galaxy/general when there is no template
                    // name, even if the page came from an explicit file path. The trailing
                    // separator marks the base as a directory, so relative links resolve inside
                    // it.
                    String templateName = webViewModel.getTemplateName();
                    if (StringUtil.isEmpty(templateName)) {
                        templateName = GALAXY_BUNDLE_NAME + File.separator + GENERAL_TEMPLATE;
                    }
                    webView.loadDataWithBaseURL("file:///android_asset/" + templateName + File.separator, model.getHtmlString(), "text/html", "UTF-8", null);
                }
            });
        }
    }

}

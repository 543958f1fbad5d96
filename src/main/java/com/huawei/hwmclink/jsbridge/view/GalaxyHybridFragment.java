/*
 * Hosts a web page in a fragment and connects it to native code. In onCreate, the config model
 * built by the subclass is stored, and a native callback is registered under the model's program
 * ID. View setup gets a web view, moves it into this fragment's container and exposes the model to
 * scripts. initData then creates a WebLoaderControl on the UI thread to load the page. Later
 * script calls, native callbacks, back presses and activity results all go through that control,
 * and onDestroy unregisters by the same program ID and nulls the fields.
 */
package com.huawei.hwmclink.jsbridge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.hwmclink.R;
import com.huawei.hwmclink.jsbridge.control.WebLoaderControl;
import com.huawei.hwmclink.jsbridge.manager.EventBusSubcriberManager;
import com.huawei.hwmclink.jsbridge.model.GHConfigModel;
import com.huawei.hwmclink.jsbridge.view.webview.GHWebView;
import com.huawei.hwmclink.jsbridge.view.webview.GHWebViewFactory;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.JoinClickPoint;
import com.huawei.hwmfoundation.hook.annotation.JoinPageClosePoint;
import com.huawei.hwmfoundation.utils.AndroidBug5497Workaround;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.reflect.ReflectUtil;
import com.huawei.hwmlogger.HCLog;

public abstract class GalaxyHybridFragment extends HCBaseFragment implements GalaxyHybridViewController {
    private static final String TAG = GalaxyHybridFragment.class.getSimpleName();

    /**
     * Created in loadPage, or lazily in callJsInternal if a script call comes first; it loads
     * pages and runs scripts in the web view.
     */
    private WebLoaderControl webLoaderControl;

    /**
     * Either a per-program instance from the factory or a fresh one; see
     * initViewAndEventListeners.
     */
    private GHWebView webView;

    private LinearLayout webviewContainer;

    private TextView loading;

    private ProgressBar progressBar;

    private GHConfigModel ghConfigModel;

    /**
     * Host saved in onAttach; callJsMethod falls back to it when getActivity() returns null.
     */
    private Activity activity;

    /**
     * Set by initData so that the first resumeData after creation does not reload the page that
     * initData just started.
     */
    private boolean isFirstStart = false;

    /**
     * When true at a later resume, resumeData clears it and reloads the page once.
     */
    private boolean isNeedLoginStart = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unconditional, so the context must be an Activity.
        this.activity = (Activity) context;
    }

    @Override
    protected String getTAG() {
        return GalaxyHybridFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hwmconf_galaxy_hybrid_activity;
    }

    /**
     * Called once from onCreate, before any view exists, so the model cannot depend on views.
     */
    public abstract GHConfigModel buildConfigModel();

    @Override
    public TextView getLoading() {
        return loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model must be stored before the registration below, which is keyed on its program
        // ID.
        setGHConfigModel(buildConfigModel());
        TupCallbackManager.getInstance().addJsCallback(ghConfigModel.getSmartProgramID(), mTupCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If no control exists yet, one is created and starts loading before the script is passed on,
     * so an early call still reaches a page.
     */
    private void callJsInternal(String js) {
        if (webLoaderControl == null) {
            HCLog.e(TAG, "webLoaderControl is null when callJsMethod");
            webLoaderControl = new WebLoaderControl(this, ghConfigModel, webView);
            webLoaderControl.loadPage();
        }
        webLoaderControl.callJsMethod(js);
    }

    /**
     * When attached, the call is posted to a Handler on the calling thread's looper; when
     * detached, it runs on the saved activity's UI thread; if neither exists, the script is
     * dropped.
     */
    public void callJsMethod(final String js) {
        if (getActivity() != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    callJsInternal(js);
                }
            });
        } else if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callJsInternal(js);
                }
            });
        }
    }

    /**
     * Forwards native actions for this program ID to window.notifyJsTupCallback on the UI thread.
     * data is spliced in as-is, so it must already be a valid JavaScript expression: action 3 with
     * data {"a":1} becomes notifyJsTupCallback(3,{"a":1}).
     */
    TupCallback mTupCallback = new TupCallback() {
        @Override
        public void onCallback(int action, String data) {
            getActivity().runOnUiThread(() -> {
                // Callbacks that arrive before loadPage has created a control are dropped.
                if (webLoaderControl != null) {
                    webLoaderControl.callJsMethod("javascript:window.notifyJsTupCallback(" + action + "," + data + ");");
                }
            });
        }
    };

    @Override
    @JoinPageClosePoint
    public void onDestroy() {
        super.onDestroy();
        // Unregistration uses the same program ID as onCreate. The last call nulls this object's
        // fields by reflection, so nothing may use them afterwards.
        webLoaderControl.onDestroy();
        TupCallbackManager.getInstance().removeJsCallback(ghConfigModel.getSmartProgramID());
        EventBusSubcriberManager.removeSubcriber(ghConfigModel.getSmartProgramID());
        ReflectUtil.setFieldsNull(this);
    }

    @Override
    protected int getTitleRightIconResId() {
        // A program page keeps the base icon; any other page gets the close icon.
        if (!StringUtil.isEmpty(ghConfigModel.getSmartProgramID())) {
            return super.getTitleRightIconResId();
        }
        return R.mipmap.hwmconf_img_smart_program_close;
    }

    @Override
    protected boolean isSmartProgram() {
        return !StringUtil.isEmpty(ghConfigModel.getSmartProgramID());
    }

    @Override
    public String getSmartProgramID() {
        if (ghConfigModel != null) {
            return ghConfigModel.getSmartProgramID();
        }
        return null;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void onRightIconClick() {
        HCLog.i(TAG, "onRightIconClick");
    }

    @Override
    protected String getTitleContentText() {
        if (ghConfigModel != null && !StringUtil.isEmpty(ghConfigModel.getPageTitle())) {
            return ghConfigModel.getPageTitle();
        }
        return super.getTitleContentText();
    }

    @Override
    protected int getTitleContentColor() {
        if (ghConfigModel != null && !StringUtil.isEmpty(ghConfigModel.getTitleColor())) {
            // parseColor expects a string such as #RRGGBB and throws IllegalArgumentException for
            // a malformed value.
            return Color.parseColor(ghConfigModel.getTitleColor());
        }
        return super.getTitleContentColor();
    }

    @Override
    protected int getTitleLayoutColor() {
        if (ghConfigModel != null && !StringUtil.isEmpty(ghConfigModel.getNavigatorColor())) {
            return Color.parseColor(ghConfigModel.getNavigatorColor());
        }
        return super.getTitleLayoutColor();
    }

    @Override
    protected void initViewAndEventListeners(View layoutView) {
        AndroidBug5497Workaround.assistActivity(getActivity());
        progressBar = layoutView.findViewById(R.id.pb);
        webviewContainer = layoutView.findViewById(R.id.webviewContainer);
        // Program pages get a factory instance keyed by program ID. Both branches build the view
        // with the application context rather than the activity.
        if (isSmartProgram()) {
            webView = GHWebViewFactory.getWebViewInstance(getCurActivity().getApplication(),
                    ghConfigModel.getSmartProgramID());
        } else {
            webView = new GHWebView(getCurActivity().getApplication());
        }
        webView.settingWebView();
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // A cached web view may still be attached to a previous container
        ViewParent viewParent = webView.getParent();
        if (viewParent != null) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(webView);
        }
        // Detaching first keeps addView from throwing IllegalStateException for a view that
        // already has a parent.
        webviewContainer.addView(webView);
        loading = layoutView.findViewById(R.id.loading);
        if (ghConfigModel != null && ghConfigModel.getJavascriptInterface() != null) {
            // The model itself, which setGHConfigModel makes its own script interface, is exposed
            // to page scripts under the global name webView.
            webView.addJavascriptInterface(ghConfigModel.getJavascriptInterface(), "webView");
        }
        if (Foundation.getCrashReporter() != null) {
            // The user-agent string, with semicolons replaced by spaces, is stored as crash-report
            // header data.
            Foundation.getCrashReporter().putHeaderData(getContext(), "webViewVersion",
                    webView.getSettings().getUserAgentString().replaceAll(";", " "));
        }
    }

    @Override
    protected void initData() {
        // Without a config the page cannot load, so the host activity is closed.
        if (ghConfigModel == null) {
            HCLog.e(TAG, "ghConfigModel is null!");
            getActivity().finish();
            return;
        }
        isFirstStart = true;
        loadPage();
    }

    /**
     * Each call replaces webLoaderControl with a new control that loads the page again. The work
     * runs on the UI thread, or is posted to a Handler on the current thread when the fragment is
     * detached.
     */
    private void loadPage() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                webLoaderControl = new WebLoaderControl(this, ghConfigModel, webView);
                webLoaderControl.loadPage();
            });
        } else {
            new Handler().post(() -> {
                webLoaderControl = new WebLoaderControl(this, ghConfigModel, webView);
                webLoaderControl.loadPage();
            });
        }
    }

    @Override
    @JoinClickPoint
    public void onBackClick() {
        // Program pages hand the back press to the page's backButtonClick script. Other pages step
        // back through web history and use the base handler only when there is no history left.
        if (isSmartProgram()) {
            webLoaderControl.callJsMethod("javascript:window.backButtonClick();");
        } else if (webLoaderControl.ghWebView.canGoBack()) {
            webLoaderControl.ghWebView.goBack();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public Activity getCurActivity() {
        return getActivity();
    }

    @Override
    public WebLoaderControl getWebLoaderControl() {
        return webLoaderControl;
    }

    @Override
    public GHWebView getGHWebView() {
        return this.webView;
    }

    @Override
    public void setGHConfigModel(GHConfigModel ghConfigModel) {
        // Without a context, the status bar height and locale stay unset on the model.
        if (getContext() != null) {
            ghConfigModel.setStatusBarHeight(DeviceUtil.getStatusBarHeight(getContext()));
            ghConfigModel.setLocale(LanguageUtil.getSelectedLocale(getContext()));
        }
        // The model becomes its own script interface, which initViewAndEventListeners attaches to
        // the web view.
        ghConfigModel.setJavascriptInterface(ghConfigModel);
        this.ghConfigModel = ghConfigModel;
    }

    @Override
    public GHConfigModel getGHConfigModel() {
        return ghConfigModel;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the control so the page flow that started the activity receives
        // them.
        webLoaderControl.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HCLog.i(TAG, "requestCode");
    }

    @Override
    public void setTitle(String title) {
        refreshTitleContentText(title);
    }

    @Override
    protected void resumeData() {
        // The first resume after initData is skipped because loading has just begun; a later
        // resume reloads only when isNeedLoginStart is set.
        if (isFirstStart) {
            isFirstStart = false;
            return;
        }
        if (isNeedLoginStart) {
            isNeedLoginStart = false;
            loadPage();
        }
    }
}

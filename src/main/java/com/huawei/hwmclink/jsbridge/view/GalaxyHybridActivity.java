/*
 * Hosts a hybrid web page in a GHWebView, configured by a GHConfigModel that either arrives
 * serialized in the launching intent or is built from separate string extras. isShowTitleBar fills
 * the model, and the title, status-bar and screenshot overrides read it, falling back to the base
 * activity's defaults while it is null. initViewAndEventListeners attaches the web view and
 * initData starts a WebLoaderControl that loads the page. Native events such as TUP callbacks,
 * soft keyboard changes and back presses reach the page as javascript: strings through that
 * loader. onCreate, onDestroy and onBackClick pass their real bodies to UiHook as AspectJ
 * closures, and a smart-program ID in the model keys the callback, the web view instance and the
 * back-press handshake.
 */
package com.huawei.hwmclink.jsbridge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.hwmclink.R;
import com.huawei.hwmclink.jsbridge.control.WebLoaderControl;
import com.huawei.hwmclink.jsbridge.manager.EventBusSubcriberManager;
import com.huawei.hwmclink.jsbridge.model.GHConfigModel;
import com.huawei.hwmclink.jsbridge.view.webview.GHWebView;
import com.huawei.hwmclink.jsbridge.view.webview.GHWebViewFactory;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import com.huawei.hwmcommonui.utils.KeyboardListener;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.AndroidBug5497Workaround;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.reflect.ReflectUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CloudlinkRouter(value = "cloudlink://hwmeeting/galaxy")
public class GalaxyHybridActivity extends HCBaseActivity implements GalaxyHybridViewController {

    /**
     * Message code that MyHandle acts on; onBackClickBody posts it with a 3000 ms delay, and a
     * SnoResponseEvent with sno -10 removes it.
     */
    static final int HANDLE_MSG_JS_FINISH_ACTIVITY = 10;

    // Flags passed to AspectJ when linking a closure to its join point
    private static final int AROUND_CLOSURE_FLAGS = 69648;

    /**
     * Static join point descriptors, built once by initJoinPoints in the class initializer; each
     * lifecycle wrapper passes one to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ONCREATE_JP;
    private static JoinPoint.StaticPart ONDESTROY_JP;
    private static JoinPoint.StaticPart ONBACKCLICK_JP;

    private static final String TAG;

    private WebLoaderControl webLoaderControl;
    /**
     * Set by initData so that the next resumeData call skips reloading the page that was just
     * loaded.
     */
    private boolean isFirstStart = false;
    /**
     * When true, the next resumeData reloads the page and clears the flag.
     */
    private boolean isNeedLoginStart = false;
    private ProgressBar progressBar;
    private TextView loading;
    private LinearLayout webviewContainer;
    /**
     * Null until isShowTitleBar reads the intent or setGHConfigModel is called; each override
     * below checks it before use.
     */
    private GHConfigModel ghConfigModel;
    /**
     * Either a per-program instance from GHWebViewFactory or a new GHWebView, chosen in
     * initViewAndEventListeners.
     */
    private GHWebView webView;

    /**
     * Created in onCreateBody; it holds the activity only through a WeakReference, so a pending
     * delayed message does not keep the activity reachable.
     */
    MyHandle handle;

    /**
     * Registered under the smart-program ID in onCreateBody and removed in onDestroyBody; each TUP
     * response becomes a call to window.notifyJsTupCallback in the page.
     */
    TupCallback mTupCallback = new TupCallback() {
        @Override
        public void onCallback(int reqID, String content) {
            // WebView calls must run on the UI thread, so the call is posted there. content is
            // joined in unquoted and reaches the page as a JavaScript expression: reqID 5 and
            // content {"a":1} give window.notifyJsTupCallback(5,{"a":1}).
            runOnUiThread(() -> {
                if (webLoaderControl != null) {
                    webLoaderControl.callJsMethod(
                            "javascript:window.notifyJsTupCallback(" + reqID + "," + content + ");");
                }
            });
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.onAttach(newBase));
    }

    @Override
    protected String getTAG() {
        return GalaxyHybridActivity.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hwmconf_galaxy_hybrid_activity;
    }

    // The body runs through the UI hook aspect as a page-open join point
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // The join point carries this activity as both this and target, with the saved-state
            // bundle as its argument.
            JoinPoint point = Factory.makeJP(ONCREATE_JP, this, this, bundle);
            // The aspect receives the closure, and onCreateBody runs only when the aspect proceeds
            // through OnCreateClosure.run.
            UiHook.aspectOf().aroundJoinPageOpenPoint(
                    new OnCreateClosure(new Object[] {this, bundle, point}).linkClosureAndJoinPoint(AROUND_CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable from the aspect escape unchanged without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    private void onCreateBody(Bundle bundle) {
        // The closure runs outside this override and cannot call super itself, so it reaches
        // super.onCreate through this helper.
        superOnCreate(bundle);
        handle = new MyHandle(this);
        // ghConfigModel is non-null here only if isShowTitleBar or setGHConfigModel has already
        // run; otherwise no TUP callback is registered.
        if (isSmartProgram() && ghConfigModel != null) {
            TupCallbackManager.getInstance().addJsCallback(ghConfigModel.getSmartProgramID(), mTupCallback);
        }

        // A non-null bundle means the activity is being recreated from saved state, and it is
        // closed rather than restored.
        if (bundle != null) {
            finish();
        }
    }

    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume. Both callbacks pass the keyboard height to
        // the page: a height of 600 produces window.isSoftKeyboardOpen(true, 600).
        KeyboardListener.setListener(this, new KeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                callJsMethod("javascript:window.isSoftKeyboardOpen(true, " + height + ");");
            }

            @Override
            public void keyBoardHide(int height) {
                callJsMethod("javascript:window.isSoftKeyboardOpen(false, " + height + ");");
            }
        });
    }


    /**
     * Runs on the UI thread. If no loader exists yet, it creates one for the current model and web
     * view and starts loading the page before sending the script.
     */
    public void callJsMethod(final String param) {
        runOnUiThread(() -> {
            if (webLoaderControl == null) {
                HCLog.e(TAG, "webLoaderControl is null when callJsMethod");
                webLoaderControl = new WebLoaderControl(GalaxyHybridActivity.this, ghConfigModel, webView);
                webLoaderControl.loadPage();
            }
            webLoaderControl.callJsMethod(param);
        });
    }

    // The body runs through the UI hook aspect as a page-close join point
    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ONDESTROY_JP, this, this);
            UiHook.aspectOf().aroundJoinPageClosePoint(
                    new OnDestroyClosure(new Object[] {this, point}).linkClosureAndJoinPoint(AROUND_CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Base onDestroy runs first. The smart-program callback and EventBus subscriber are then
     * removed by program ID, and the loader is destroyed and dropped. ReflectUtil.setFieldsNull
     * comes last because the earlier steps still read ghConfigModel and webLoaderControl.
     */
    private void onDestroyBody() {
        superOnDestroy();
        if (isSmartProgram() && ghConfigModel != null) {
            TupCallbackManager.getInstance().removeJsCallback(ghConfigModel.getSmartProgramID());
            EventBusSubcriberManager.removeSubcriber(ghConfigModel.getSmartProgramID());
        }
        if (webLoaderControl != null) {
            webLoaderControl.onDestroy();
            webLoaderControl = null;
        }
        ReflectUtil.setFieldsNull(this);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isShowTitleBar() {
        // Besides answering the title-bar question, this builds ghConfigModel from the intent as a
        // side effect.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // A serialized model under config_model takes precedence; the separate string extras are
        // read only when it is absent and requestUrl is present.
        if (intent.hasExtra("config_model")) {
            ghConfigModel = (GHConfigModel) intent.getSerializableExtra("config_model");
        } else if (intent.hasExtra("requestUrl")) {
            // requestUrl and pageTitle are URL-decoded; the other extras are used as given.
            String requestURL = Uri.decode(intent.getStringExtra("requestUrl"));
            String pageTitle = Uri.decode(intent.getStringExtra("pageTitle"));
            String needLogin = intent.getStringExtra("needLogin");
            String serviceType = intent.getStringExtra("serviceType");
            String smartProgramID = intent.getStringExtra("smartProgramID");
            // The default "true" is replaced by the extra's value. When the extra is missing it
            // becomes null, and Boolean.parseBoolean(null) later yields false.
            String isShowTitle = "true";
            int requestId = 0;
            // isShowTitle is read before requestId, so a bad number does not lose it. A missing or
            // non-numeric requestId such as "abc" throws NumberFormatException, which is logged,
            // and requestId stays 0.
            try {
                isShowTitle = intent.getStringExtra("isShowTitle");
                requestId = Integer.valueOf(intent.getStringExtra("requestId"));
            } catch (Exception ex) {
                HCLog.e(TAG, "parse requestId failed " + ex.toString());
            }
            String smartProgramTitle = intent.getStringExtra("smartProgramTitle");
            String company = intent.getStringExtra("company");
            String level = intent.getStringExtra("level");
            ghConfigModel = new GHConfigModel();
            // Null extras are skipped, so those model fields keep their own defaults.
            if (requestURL != null) {
                ghConfigModel.setRequestURL(requestURL);
            }
            ghConfigModel.setRequestId(requestId);
            if (pageTitle != null) {
                ghConfigModel.setPageTitle(pageTitle);
            }
            if (needLogin != null) {
                ghConfigModel.setNeedLogin(needLogin);
            }
            if (serviceType != null) {
                ghConfigModel.setServiceType(serviceType);
            }
            if (smartProgramID != null) {
                ghConfigModel.setSmartProgramID(smartProgramID);
            }
            if (smartProgramTitle != null) {
                ghConfigModel.setSmartProgramTitle(smartProgramTitle);
            }
            if (company != null) {
                ghConfigModel.setCompany(company);
            }
            if (level != null) {
                ghConfigModel.setLevel(level);
            }
            ghConfigModel.setShowTitle(Boolean.parseBoolean(isShowTitle));

        }
        // Neither source gave a model, so the base class decides, and initData later finishes the
        // activity.
        if (ghConfigModel == null) {
            return super.isShowTitleBar();
        }
        //补入js接口
        ghConfigModel.setJavascriptInterface(ghConfigModel);
        // Status-bar height and selected locale are copied into the model each time this runs.
        ghConfigModel.setStatusBarHeight(DeviceUtil.getStatusBarHeight(this));
        ghConfigModel.setLocale(LanguageUtil.getSelectedLocale(this));
        return ghConfigModel.isShowTitle();
    }

    @Override
    protected boolean isShowStatusBar() {
        if (ghConfigModel == null) {
            return super.isShowStatusBar();
        }
        return ghConfigModel.isShowStatusBar();
    }

    @Override
    protected boolean isPreventScreenShot() {
        if (ghConfigModel == null) {
            return super.isPreventScreenShot();
        }
        return ghConfigModel.isPreventScreenShot();
    }

    @Override
    protected boolean isWebViewTop() {
        if (ghConfigModel == null) {
            return super.isWebViewTop();
        }
        return ghConfigModel.isWebViewTop();
    }

    @Override
    protected int getTitleRightIconResId() {
        // The close icon is used when there is no model or no smart-program ID; smart programs get
        // the base class's icon.
        if (ghConfigModel == null || StringUtil.isEmpty(ghConfigModel.getSmartProgramID())) {
            return R.mipmap.hwmconf_img_smart_program_close;
        }
        return super.getTitleRightIconResId();
    }

    @Override
    protected boolean isSmartProgram() {
        if (ghConfigModel == null) {
            return false;
        }
        return !StringUtil.isEmpty(ghConfigModel.getSmartProgramID());
    }

    @Override
    protected void onRightIconClick() {
        // The caller receives RESULT_OK with resultData "finishProgram" before the activity
        // closes.
        Intent intent = new Intent();
        intent.putExtra("resultData", "finishProgram");
        setResult(Activity.RESULT_OK, intent);
        finish();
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
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            return Color.parseColor(ghConfigModel.getTitleColor());
        }
        return super.getTitleContentColor();
    }

    @Override
    protected int getTitleLayoutColor() {
        if (ghConfigModel != null && !StringUtil.isEmpty(ghConfigModel.getNavigatorColor())) {
            // Same parsing rule as the title color; an unparseable navigator color throws.
            return Color.parseColor(ghConfigModel.getNavigatorColor());
        }
        return super.getTitleLayoutColor();
    }

    @Override
    protected void initViewAndEventListeners(View rootView) {
        AndroidBug5497Workaround.assistActivity(this);
        progressBar = rootView.findViewById(R.id.pb);
        webviewContainer = rootView.findViewById(R.id.webviewContainer);
        // A smart program's web view comes from GHWebViewFactory keyed by program ID; other pages
        // get a fresh view on the application context.
        if (isSmartProgram() && (ghConfigModel != null)) {
            webView = GHWebViewFactory.getWebViewInstance(getApplication(), ghConfigModel.getSmartProgramID());
        } else {
            webView = new GHWebView(getApplication());
        }

        webView.settingWebView();
        LinearLayout.LayoutParams webViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewLp);

        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // a view still attached elsewhere is detached first.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webviewContainer.addView(webView);
        loading = rootView.findViewById(R.id.loading);
        // The model's JS interface object is exposed to page scripts under the name webView.
        if ((null != ghConfigModel) && (null != ghConfigModel.getJavascriptInterface())) {
            webView.addJavascriptInterface(ghConfigModel.getJavascriptInterface(), "webView");
        }
    }

    @Override
    protected void initData() {
        // Without a model there is nothing to load, so the activity closes.
        if (ghConfigModel == null) {
            HCLog.e(TAG, "ghConfigModel is null!");
            finish();
            return;
        } else {
            isFirstStart = true;
            loadPage();
        }
    }


    /**
     * Each call replaces webLoaderControl with a new loader for the current model and web view,
     * created on the UI thread.
     */
    private void loadPage() {
        runOnUiThread(() -> {
            webLoaderControl = new WebLoaderControl(GalaxyHybridActivity.this, ghConfigModel, webView);
            webLoaderControl.loadPage();
        });
    }

    // The body runs through the UI hook aspect as a click join point
    @Override
    public void onBackClick() {
        try {
            JoinPoint point = Factory.makeJP(ONBACKCLICK_JP, this, this);
            UiHook.aspectOf().aroundJoinClickPoint(
                    new OnBackClickClosure(new Object[] {this, point}).linkClosureAndJoinPoint(AROUND_CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A smart program's page decides first. A one-shot EventBus subscriber waits for a
     * SnoResponseEvent with sno -10, which cancels the pending finish, while
     * window.backButtonClick() runs and a finish is scheduled 3000 ms later. Other pages step back
     * in web history, and only when there is none does base back handling run.
     */
    private void onBackClickBody() {
        if (webLoaderControl != null) {
            if (isSmartProgram()) {
                Object o = new Object() {
                    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
                    public void subscriberSnoResponseEvent(SnoResponseEvent snoResponseEvent) {
                        // Only sno -10 counts as the page's reply; the subscriber then unregisters
                        // itself, while other sno values leave it registered.
                        if (-10 == snoResponseEvent.getSno()) {
                            EventBus.getDefault().unregister(this);
                            if (handle != null) {
                                handle.removeMessages(HANDLE_MSG_JS_FINISH_ACTIVITY);
                            }
                        }
                    }
                };
                // Registered before the script runs, so a reply that arrives right away is still
                // caught.
                EventBus.getDefault().register(o);
                webLoaderControl.callJsMethod("javascript:window.backButtonClick();");
                if (handle != null) {
                    handle.sendEmptyMessageDelayed(HANDLE_MSG_JS_FINISH_ACTIVITY, 3000L);
                }
            } else if (webLoaderControl.ghWebView.canGoBack()) {
                webLoaderControl.ghWebView.goBack();
            } else {
                superOnBackClick();
            }
        } else {
            superOnBackClick();
        }
    }

    private void superOnBackClick() {
        super.onBackClick();
    }


    /**
     * Carries out the delayed finish only while the activity is still referenced and neither
     * destroyed nor finishing. If the page already closed it, the message just logs.
     */
    static class MyHandle extends Handler {
        WeakReference<GalaxyHybridActivity> activityWeakReference;

        public MyHandle(GalaxyHybridActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLE_MSG_JS_FINISH_ACTIVITY
                    && activityWeakReference != null
                    && activityWeakReference.get() != null
                    && !activityWeakReference.get().isDestroyed() && !activityWeakReference.get().isFinishing()) {
                // The loader is destroyed and cleared before finish, as onDestroyBody also does.
                activityWeakReference.get().webLoaderControl.onDestroy();
                activityWeakReference.get().webLoaderControl = null;
                activityWeakReference.get().finish();
            } else {
                HCLog.i(TAG, "null");
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Each closure keeps the activity at state[0], and OnCreateClosure also keeps the bundle at
     * state[1]; run ignores args and calls the matching private body method.
     */
    private static class OnCreateClosure extends AroundClosure {
        OnCreateClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) throws Throwable {
            ((GalaxyHybridActivity) state[0]).onCreateBody((Bundle) state[1]);
            return null;
        }
    }

    private static class OnDestroyClosure extends AroundClosure {
        OnDestroyClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) throws Throwable {
            ((GalaxyHybridActivity) state[0]).onDestroyBody();
            return null;
        }
    }

    private static class OnBackClickClosure extends AroundClosure {
        OnBackClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) throws Throwable {
            ((GalaxyHybridActivity) state[0]).onBackClickBody();
            return null;
        }
    }

    @Override
    public WebLoaderControl getWebLoaderControl() {
        return webLoaderControl;
    }

    @Override
    public GHWebView getGHWebView() {
        return webView;
    }

    @Override
    public void setGHConfigModel(GHConfigModel config) {
        ghConfigModel = config;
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
    public TextView getLoading() {
        return loading;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the loader after the base class has handled them.
        webLoaderControl.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        HCLog.i(TAG, "onRequestPermissionsResult");
    }

    @Override
    public void setTitle(String title) {
        // Titles set on the activity are sent to the custom title bar through
        // refreshTitleContentText.
        refreshTitleContentText(title);
    }

    @Override
    protected void resumeData() {
        // The first call after initData is skipped. Later calls reload only when isNeedLoginStart
        // is set, and clearing it keeps that reload to once.
        if (isFirstStart) {
            isFirstStart = false;
            return;
        }
        if (isNeedLoginStart) {
            isNeedLoginStart = false;
            loadPage();
        }
    }

    @Override
    public Activity getCurActivity() {
        return this;
    }

    // Rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the generic T is unchecked, so any Throwable propagates as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads, before any instance uses the join point fields or TAG.
        initJoinPoints();
        TAG = GalaxyHybridActivity.class.getSimpleName();
    }

    private static void initJoinPoints() {
        // Each static part built from this factory is a method-execution signature that names the
        // intercepted method, its declaring class and its parameter.
        Factory factory = new Factory("GalaxyHybridActivity.java", GalaxyHybridActivity.class);
        ONCREATE_JP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.huawei.hwmclink.jsbridge.view.GalaxyHybridActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 99);
        ONDESTROY_JP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmclink.jsbridge.view.GalaxyHybridActivity", "", "", "", "void"), 157);
        ONBACKCLICK_JP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onBackClick", "com.huawei.hwmclink.jsbridge.view.GalaxyHybridActivity", "", "", "", "void"), 391);
    }


}

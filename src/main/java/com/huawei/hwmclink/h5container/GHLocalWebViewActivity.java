/*
 * Activity that shows a GHWebView and loads local HTML described by a GHLocalWebViewModel passed
 * in the launching intent under LOCAL_WEBVIEW_MODEL. initViewAndEventListeners finds the web view,
 * and initData configures it, sets the title and hands the model to GHWebViewManager. Back presses
 * step through web history before the activity closes. onDestroy goes through UiHook's page-close
 * around advice, using an AspectJ join point built once in the static initializer. The closure
 * passed to the advice calls onDestroyBody, which runs the framework onDestroy and then passes the
 * activity to ReflectUtil.setFieldsNull.
 */
package com.huawei.hwmclink.h5container;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hwmclink.R;
import com.huawei.hwmclink.h5container.localmanager.GHWebViewManager;
import com.huawei.hwmclink.h5container.model.GHLocalWebViewModel;
import com.huawei.hwmclink.jsbridge.view.webview.GHWebView;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.reflect.ReflectUtil;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class GHLocalWebViewActivity extends HCBaseActivity {
    public static final String LOCAL_WEBVIEW_MODEL = "local_web_view_model";

    /**
     * Describes execution of onDestroy; it is created in the static block and reused for every
     * instance.
     */
    private static JoinPoint.StaticPart destroyJoinPoint;

    private static final String TAG;

    private GHWebView mWebView;

    static {
        initJoinPoints();
        TAG = GHLocalWebViewActivity.class.getSimpleName();
    }

    // 构建 onDestroy 的静态连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("GHLocalWebViewActivity.java", GHLocalWebViewActivity.class);
        destroyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmclink.h5container.GHLocalWebViewActivity", "",
                        "", "", "void"), 97);
    }

    @Override
    protected String getTAG() {
        return GHLocalWebViewActivity.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hwmconf_activity_hcgalaxy_container;
    }

    @Override
    protected void initViewAndEventListeners(View contentView) {
        mWebView = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        // mWebView must already be set by initViewAndEventListeners, or this call throws
        // NullPointerException. The safe browsing setter exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebView.getSettings().setSafeBrowsingEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // In debuggable builds this enables remote debugging process-wide for all WebViews, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The client only logs page starts and otherwise keeps WebViewClient's default handling,
        // so URL loads are not intercepted here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                HCLog.d(TAG, "onPageStarted | url = " + url);

                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        Intent intent = getIntent();
        // With no intent or no model, the configured web view stays empty and the title is
        // unchanged.
        if (intent == null) {
            return;
        }
        GHLocalWebViewModel model = (GHLocalWebViewModel)intent.getSerializableExtra(LOCAL_WEBVIEW_MODEL);
        if (model == null) {
            return;
        }

        if (!StringUtil.isEmpty(model.getNavigationTitle())) {
            refreshTitleContentText(model.getNavigationTitle());
        }

        // The shared manager is bound to this model and web view before loading, so loadLocalHTML
        // acts on this activity's view.
        GHWebViewManager.getInstance().initWithModel(model, mWebView).loadLocalHTML();
    }

    /**
     * 清理当前Activity所有引用
     *
     * @param activity 当前Activity
     * @param joinPoint 注解点
     */
    static final void onDestroyBody(GHLocalWebViewActivity activity, JoinPoint joinPoint) {
        // The framework onDestroy runs before ReflectUtil.setFieldsNull is given the activity, so
        // teardown still sees the fields set.
        activity.superOnDestroy();
        ReflectUtil.setFieldsNull(activity);
    }

    // onDestroy 交由 UiHook 的页面关闭切面包裹执行
    @Override
    protected void onDestroy() {
        try {
            // Builds the join point and passes a closure to UiHook, which decides when to run
            // onDestroyBody. The int argument is passed through to linkClosureAndJoinPoint
            // unchanged.
            JoinPoint joinPoint = Factory.makeJP(destroyJoinPoint, this, this);
            UiHook hook = UiHook.aspectOf();
            // Order matters: OnDestroyClosure.run reads index 0 as the activity and index 1 as the
            // join point.
            Object[] state = {this, joinPoint};
            hook.aroundJoinPageClosePoint(new OnDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice unchanged, including checked ones, even
            // though onDestroy declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the web view has no history left does back close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The unchecked cast lets a checked exception escape undeclared. The RuntimeException return
     * type lets callers write throw sneakyThrow(...), although the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onDestroyBody reach the superclass onDestroy, which a static method cannot
     * call through super.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }

    /**
     * 清理后Activity所有引用
     *
     */
    private static final class OnDestroyClosure extends AroundClosure {
        OnDestroyClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(final Object[] args) {
            // The args parameter is ignored; the state captured at construction decides which
            // activity onDestroyBody runs for.
            final JoinPoint joinPoint = (JoinPoint)this.state[1];
            final GHLocalWebViewActivity activity = (GHLocalWebViewActivity)this.state[0];
            GHLocalWebViewActivity.onDestroyBody(activity, joinPoint);
            return null;
        }
    }
}

/*
 * Shows a conference waiting room as a web page inside a fragment, next to a half-time container
 * that can be shown or hidden separately. onCreateView inflates the layout and builds the WebView
 * once, keeps the root in mParent for reuse, and forwards lifecycle events to a
 * WaitingRoomPresenter created by setPresenter. loadWaitingRoomPage and the two visibility setters
 * implement WaitingRoomView, the interface handed to the presenter in its constructor. A tap on
 * the page or on the main container asks the presenter to toggle the toolbar, and onDestroy tears
 * the WebView down.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.presenter.WaitingRoomPresenter;
import com.huawei.hwmconf.presentation.view.WaitingRoomView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.annotation.HookDispatch;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

/**
 * 等候房 fragment
 */
@HookDispatch
public class WaitingRoomFragment extends BaseFragment implements WaitingRoomView, View.OnClickListener {

    private static final String TAG = WaitingRoomFragment.class.getSimpleName();

    /**
     * Set by newInstance, or lazily in onCreateView. After clearData it is null, so lifecycle
     * forwarding and toolbar toggles are skipped until onCreateView creates a new one.
     */
    private WaitingRoomPresenter mWaitingRoomPresenter;

    /**
     * Set to null in onDestroy after destroy(). Later loadWaitingRoomPage calls then do nothing.
     */
    private WebView mWaitingRoomPage; // 等候房页面

    private FrameLayout mWaitingRoomContainer; // 等候房页面容器

    private RelativeLayout mHalfTimeContainer; // 半场页面容器

    private View mMainContainer; // 当前页面容器

    /**
     * Root view, inflated once. While it is non-null, onCreateView returns the same hierarchy,
     * including the WebView, instead of inflating again.
     */
    private View mParent;

    public WaitingRoomFragment() {
        HCLog.i(TAG, " new WaitingRoomFragment");
    }

    /**
     * Attaches the presenter up front so onCreate has something to forward to. The bare
     * constructor leaves the presenter null.
     */
    public static WaitingRoomFragment newInstance() {
        WaitingRoomFragment confFragment = new WaitingRoomFragment();
        confFragment.setPresenter();
        return confFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the bare constructor, or after clearData; the
        // presenter's onCreate is then skipped.
        if (mWaitingRoomPresenter != null){
            mWaitingRoomPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);

        // Runs on the first call only: inflate, look up the containers, and build and attach the
        // WebView. Later calls reuse the cached views.
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.hwmconf_fragment_waiting_room_layout, container, false);
            mWaitingRoomContainer = mParent.findViewById(R.id.waiting_room_container);
            mMainContainer = mParent.findViewById(R.id.main_container);
            mMainContainer.setOnClickListener(this);

            // The WebView is created in code by initWebView rather than declared in the layout,
            // then added to fill its container.
            mWaitingRoomPage = initWebView();
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWaitingRoomPage.setLayoutParams(param);
            mWaitingRoomPage.setOnTouchListener(mTouchListener);
            mWaitingRoomContainer.addView(mWaitingRoomPage);
            mWaitingRoomPage.setVisibility(View.VISIBLE);

            mHalfTimeContainer = mParent.findViewById(R.id.half_time_container);
        }

        // The rotation is only logged here.
        int rotation = LayoutUtil.getRotation(getActivity());

        HCLog.i(TAG, "rotation: " + rotation);
        // Covers instances made with the bare constructor or cleared by clearData, so the
        // presenter's onCreateView call below has a target.
        if (mWaitingRoomPresenter == null){
            setPresenter();
        }
        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onCreateView();
        }
        return mParent;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        HCLog.i(TAG, " enter onStart ");
        super.onStart();
    }

    public void onResume() {
        HCLog.i(TAG, " enter onResume ");
        super.onResume();
    }

    public void onPause() {
        HCLog.i(TAG, " enter onPause ");
        super.onPause();
    }

    public void onStop() {
        HCLog.i(TAG, " enter onStop ");
        super.onStop();
    }

    /**
     * The presenter is notified first. The WebView then stops loading, is detached from its
     * container before destroy(), and the field is nulled.
     */
    @HookDispatch
    public void onDestroy() {
        HCLog.i(TAG, " enter onDestroy " + this);
        super.onDestroy();
        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onDestroy();
        }
        if (mWaitingRoomPage != null) {
            mWaitingRoomPage.stopLoading();
            if (mWaitingRoomContainer != null) {
                mWaitingRoomContainer.removeView(mWaitingRoomPage);
            }
            mWaitingRoomPage.destroy();
            mWaitingRoomPage = null;
        }
    }

    /**
     * 重新布局
     */
    @Override
    public void restoreView() {
        HCLog.d(TAG, " restoreView do nothing ");
    }

    /**
     * Replaces any current presenter with a new one bound to this fragment as its view.
     */
    public void setPresenter() {
        mWaitingRoomPresenter = new WaitingRoomPresenter(this);
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.d(TAG, " startMultiStreamScanRequest do nothing ");
    }

    /**
     * 清理数据
     */
    public void clearData() {
        // Only the reference is dropped. The next onCreateView creates a fresh presenter.
        mWaitingRoomPresenter = null;
    }

    @HookDispatch
    @Override
    public void onClick(View v) {
        // Tapping the main container has the same effect as a tap on the web page: the toolbar is
        // toggled.
        if (v.getId() == R.id.main_container) {
            if(mWaitingRoomPresenter != null){
                mWaitingRoomPresenter.showOrHideToolbar();
            }
        }
    }

    /**
     * Enables JavaScript and DOM storage for the page, but turns off file and content access,
     * geolocation and caching. From API 21, where the setting exists, mixed HTTP content on an
     * HTTPS page is blocked. The client logs page events and errors and otherwise keeps default
     * WebViewClient behaviour, except that the view is made visible when a page finishes.
     */
    private WebView initWebView(){
        WebView webView = new WebView(Utils.getApp());
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                HCLog.i(TAG, "onPageStarted  ");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                HCLog.i(TAG, "onPageFinished  ");
                super.onPageFinished(view, url);
                if (view != null){
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                HCLog.i(TAG, "onReceivedHttpError " + printWebResourceRequest(request) + printWebResourceResponse(errorResponse));
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                HCLog.i(TAG, "onReceivedError  errorCode: " + errorCode + " description: " + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // After logging, super applies the default WebViewClient handling, which cancels
                // the load on an SSL error.
                HCLog.i(TAG, "onReceivedSslError  " + (error != null ? error.toString() : ""));
                super.onReceivedSslError(view, handler, error);
            }
        });
        return webView;
    }

    /**
     * Returns an empty string for null, so the log line can concatenate the result
     * unconditionally.
     */
    private String printWebResourceRequest(WebResourceRequest request) {
        if (request == null) {
            return "";
        }
        return (" WebResourceRequest uri: " + request.getUrl() + " isForMainFrame: " + request.isForMainFrame()
                + " hasGesture: " + request.hasGesture() + " method: " + request.getMethod()
                + " headers: " + request.getRequestHeaders());
    }

    /**
     * Same null rule as printWebResourceRequest: a missing response adds nothing to the log line.
     */
    private String printWebResourceResponse(WebResourceResponse response) {
        if (response == null) {
            return "";
        }
        return (" WebResourceResponse statusCode: " + response.getStatusCode() + " reasonPhrase: "
                + response.getReasonPhrase() + " responseHeaders: " + response.getResponseHeaders());
    }

    @Override
    public void loadWaitingRoomPage(String url) {
        // Does nothing before onCreateView or after onDestroy, when the WebView is null.
        if (mWaitingRoomPage != null){
            mWaitingRoomPage.loadUrl(url);
        }
    }

    @Override
    public void setWaitingRoomPageVisibility(int visibility) {
        // The container is null until onCreateView runs, so earlier calls are ignored.
        if (mWaitingRoomContainer != null){
            mWaitingRoomContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setHalfTimePageVisibility(int visibility) {
        if (mHalfTimeContainer != null){
            mHalfTimeContainer.setVisibility(visibility);
        }
    }

    /**
     * Treats a down/up pair as a tap when the finger moved less than CLICK_DRAG_TOLERANCE raw
     * pixels on both axes. Example: down at (100,200) and up at (106,195) gives dx 6 and dy -5,
     * both under 10, so the toolbar toggles; a move of 12 on either axis counts as a drag.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        private static final float CLICK_DRAG_TOLERANCE = 10; // A tap may move slightly; moves below this still count as a click.

        // Screen position of the last ACTION_DOWN, compared on the matching ACTION_UP.
        private float downRawX;
        private float downRawY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:

                    float upRawX = event.getRawX();
                    float upRawY = event.getRawY();

                    float upDX = upRawX - downRawX;
                    float upDY = upRawY - downRawY;

                    if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click

                        if (mWaitingRoomPresenter != null){
                            mWaitingRoomPresenter.showOrHideToolbar();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves every event unconsumed, so scrolling and clicks inside the
            // page keep working.
            return false;
        }
    };
}

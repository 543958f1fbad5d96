/*
 * Hosts a WebView that loads the URL and title passed in the launch intent under WEB_URL and
 * WEB_TITLE. initView configures the settings, initLogic starts the load, and setEventListeners
 * wires up progress display, link handling, downloads and back navigation. The back key and the
 * navigation back icon both step back through the WebView history first, and the activity closes
 * only when no earlier page remains.
 */
package app.pelnoto.vision.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.pelnoto.vision.R
import app.pelnoto.vision.ui.base.BaseAct
import kotlinx.android.synthetic.main.act_web.*

/**
 * webView
 */
class WebAct : BaseAct() {

    override fun getMLayoutRes(): Int? = R.layout.act_web

    override fun initView(savedInstanceState: Bundle?) {
        val webSetting = mWebView.settings
        webSetting.setSavePassword(false)//禁止弹出提示框
        webSetting.javaScriptEnabled = true//设置是否支持JS
        webSetting.allowFileAccess = true//允许访问文件
        webSetting.setSupportZoom(true)//设置是否支持缩放
        webSetting.builtInZoomControls = false//设置是否使用内置的缩放机制
        webSetting.domStorageEnabled = true//适应html5的一些新特性
        webSetting.useWideViewPort = true//支持viewport标签
        webSetting.setGeolocationEnabled(true)//开启定位功能
        webSetting.loadWithOverviewMode = true//自适应屏幕
        // With a single-column layout and no cache, pages are reflowed to the screen width and
        // fetched from the network on every load.
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE

        // Page JavaScript can reach this activity as a global object named android, but only
        // through methods annotated for JavaScript access.
        mWebView.addJavascriptInterface(this, "android")
    }

    override fun initLogic() {
        val launchIntent = intent
        if (launchIntent != null) {
            mTvNavTitle?.text = launchIntent.getStringExtra(WEB_TITLE)
            mWebView.loadUrl(launchIntent.getStringExtra(WEB_URL))
        }
    }

    override fun setEventListeners() {
        mWebView.webViewClient = object : WebViewClient() {
            //跳转或加载页面时触发
            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
            ): Boolean {
                var result: WebView.HitTestResult? = null
                if (view != null) {
                    result = view.hitTestResult
                }
                // If no hit-test result was obtained, the request's URL is loaded back into this
                // same view and returning true skips the default handling. Otherwise the base
                // WebViewClient decides.
                if (!TextUtils.isEmpty(request?.url.toString()) && result == null) {
                    view?.loadUrl(request?.url.toString())
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }


            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The bar is shown when a page starts and hidden when it finishes.
                // onProgressChanged fills it in between.
                mProgressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                mProgressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }

        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mProgressBar.setProgress(newProgress)
                super.onProgressChanged(view, newProgress)
            }
        }

        mWebView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key-down half of a back press is consumed, and only while there is
                // history to go back to. Returning false lets the activity handle the key as
                // usual.
                if (event!!.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack()
                        return true
                    }
                }
                return false
            }
        })

        // Downloads are not saved in the app. The URL is handed to whichever app answers an
        // ACTION_VIEW intent for it.
        mWebView.setDownloadListener { url, _, _, _, _ ->
            val viewIntent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse(url)
            viewIntent.data = uri
            startActivity(viewIntent)
        }

        onClickNavIvBackEvent {
            onBackPressed()
        }
    }


    // The navigation back icon calls this too, so both back paths step through page history before
    // leaving.
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }


    companion object {
        const val WEB_TITLE = "web_title"
        const val WEB_URL = "web_url"
    }
}

/*
 * Shows the "about us" screen. It displays the app version and links to a user agreement, a
 * privacy policy and a fixed official site. initLogic fetches the agreement and policy URLs in two
 * separate requests, storing each in its own field. The click listeners read those fields when
 * tapped, so a tap before the matching request succeeds, or after it returns no rows, does
 * nothing.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.ArticleItemBean
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct

import com.tamsiree.rxkit.RxDeviceTool

import kotlinx.android.synthetic.main.act_about_us.*

import org.jetbrains.anko.startActivity

/**
 * @Description: 关于我们
 */
class AboutUsAct : BaseAct() {

    /**
     * Filled from the "Privacypolicy" request and opened by the privacy policy link.
     */
    private var mYsUrl: String? = ""
    /**
     * Filled from the "Useragreement" request and opened by the user agreement link.
     */
    private var mXyUrl: String? = ""

    override fun getMLayoutRes(): Int? {
        return R.layout.act_about_us
    }

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.about_us)

        // Prefixes "v" to the version name, giving for example "v1.2.0".
        mTvAppVersion.text = "v${RxDeviceTool.getAppVersionName(this)}"
        mTvSite.text = ""
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }

        mTvUserAgreement.setOnClickListener {
            if (!mXyUrl.isNullOrEmpty()) {
                startActivity<WebAct>(
                    WebAct.WEB_TITLE to getString(R.string.user_agreement),
                    WebAct.WEB_URL to mXyUrl
                )
            }
        }

        mTvPrivacyPolicy.setOnClickListener {
            if (!mYsUrl.isNullOrEmpty()) {
                startActivity<WebAct>(
                    WebAct.WEB_TITLE to getString(R.string.privacy_policy),
                    WebAct.WEB_URL to mYsUrl
                )
            }
        }

        // Unlike the other two links, this URL is fixed, so the tap always opens WebAct.
        mClSite.setOnClickListener {
            startActivity<WebAct>(
                WebAct.WEB_TITLE to getString(R.string.official_site),
                WebAct.WEB_URL to "http://www.vision-site.example"
            )
        }
    }

    /**
     * The two requests are independent and each writes only its own field, so they can finish in
     * either order.
     */
    override fun initLogic() {
        execute(ApiRetrofit.getInstance().getArticleList(1, "Useragreement", 1),
            object : ApiResponse<BaseListBean<ArticleItemBean>>(this, false) {
                override fun onSuccess(t: BaseListBean<ArticleItemBean>) {
                    // Only the first row's content is used, as the URL; an empty or null list
                    // leaves the field unchanged.
                    if (!t.rows.isNullOrEmpty()) {
                        mXyUrl = t.rows.first().content
                    }
                }
            })

        execute(ApiRetrofit.getInstance().getArticleList(1, "Privacypolicy", 1),
            object : ApiResponse<BaseListBean<ArticleItemBean>>(this, false) {
                override fun onSuccess(t: BaseListBean<ArticleItemBean>) {
                    if (!t.rows.isNullOrEmpty()) {
                        mYsUrl = t.rows.first().content
                    }
                }
            })
    }
}

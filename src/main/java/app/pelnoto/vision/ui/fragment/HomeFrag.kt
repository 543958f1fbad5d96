/*
 * Home screen fragment: a banner carousel above a paged article list, built on ListFrag, which
 * supplies the adapter, the mPage counter and loadListData. initView connects the banner to its
 * cover adapter and indicator, setEventListeners sends taps to other activities or to the
 * navigation callback given to newInstance, and initLogic fetches the data. The banner is
 * requested only when isLoadState equals 1, while the article page is requested on every initLogic
 * call.
 */
package app.pelnoto.vision.ui.fragment

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.ArticleItemBean
import app.pelnoto.vision.bean.BannerBean
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.AllArticleListAct
import app.pelnoto.vision.ui.activity.CitySiteAct
import app.pelnoto.vision.ui.activity.MsgCenterList
import app.pelnoto.vision.ui.activity.WebAct
import app.pelnoto.vision.ui.adapter.ArticleAdapter
import app.pelnoto.vision.ui.adapter.BannerCoverAdapter
import app.pelnoto.vision.ui.base.ListFrag
import app.pelnoto.vision.util.ShareUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import kotlinx.android.synthetic.main.frag_home.*

import org.jetbrains.anko.startActivity

class HomeFrag : ListFrag<ArticleItemBean>() {

    companion object {
        fun newInstance(onClickNav: (position: Int) -> Unit): HomeFrag {
            // The callback lives in the companion object, so all HomeFrag instances share it and
            // each newInstance call replaces the previous one.
            mOnClickNav = onClickNav
            return HomeFrag()
        }

        var mOnClickNav: ((position: Int) -> Unit)? = null
    }

    override fun getMLayoutRes() = R.layout.frag_home


    private val mBannerCoverAdapter: BannerCoverAdapter by lazy {
        BannerCoverAdapter()
    }

    override fun getAdapter(): BaseQuickAdapter<ArticleItemBean, BaseViewHolder> {
        return ArticleAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (mBanner as Banner<BannerBean, BannerCoverAdapter>).setAdapter(mBannerCoverAdapter)
        // Passing false leaves the indicator as its own view in the layout instead of attaching it
        // inside the banner.
        mBanner.setIndicator(mIndicator, false)
        mBanner.setIndicatorNormalColor(
            ContextCompat.getColor(requireActivity(), R.color.text_hint)
        )
        mBanner.setIndicatorSelectedColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.color_green
            )
        )
    }

    override fun setEventListeners() {
        mIvMsg.setOnClickListener {
            requireActivity().startActivity<MsgCenterList>()
        }
        // Tab positions go to the host through mOnClickNav; if no callback was set, these taps do
        // nothing.
        mTvAppointmentApply.setOnClickListener {
            mOnClickNav?.invoke(2)
        }
        mTvVisionTest.setOnClickListener {
            mOnClickNav?.invoke(1)
        }
        mTvCitySite.setOnClickListener {
            // requestEachCombined emits one combined result, so granted is true only when all
            // three permissions are granted; any denial shows the toast.
            RxPermissions(this)
                .requestEachCombined(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe { permission ->
                    if (permission.granted) {
                        requireActivity().startActivity<CitySiteAct>()
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            R.string.hint_please_photo_and_storage_permissions,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
        mTvAll.setOnClickListener {
            requireActivity().startActivity<AllArticleListAct>()
        }
        // Only the share icon is handled among child views, and the share success callback is
        // empty.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ArticleItemBean
            when (view.id) {
                R.id.mIvShare -> {
                    ShareUtils.shareUi(
                        bean.title,
                        bean.synopsis,
                        bean.cover,
                        bean.content,
                        shareSuccess = {

                        }
                    )
                }
            }
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            with(adapter.getItem(position) as ArticleItemBean) {
                // The article's content field is passed as the page URL, and the title is a fixed
                // string resource, not the article title.
                requireActivity().startActivity<WebAct>(
                    WebAct.WEB_URL to content,
                    WebAct.WEB_TITLE to getString(R.string.article_title)
                )
            }
        }
    }

    override fun initLogic() {
        //获取轮播
        if (isLoadState == 1) {
            ApiRetrofit.getInstance()
                .getBanner("app_index")
                .execute(object : ApiResponse<List<BannerBean>>(this) {
                    override fun onSuccess(t: List<BannerBean>) {
                        mBannerCoverAdapter.updateData(t)
                        // The indicator is hidden for zero or one banners, since there is nothing
                        // to page through: a list of 1 gives GONE, a list of 3 gives VISIBLE.
                        if (t.size <= 1) {
                            mIndicator.visibility = View.GONE
                        } else {
                            mIndicator.visibility = View.VISIBLE
                        }
                    }
                })
        }
        // The page number comes from ListFrag's mPage, and loadListData receives the rows with
        // totalPage.
        ApiRetrofit.getInstance()
            .getArticleList(mPage, "EYESHIELD_ENCYCLOPEDIA")
            .execute(object : ApiResponse<BaseListBean<ArticleItemBean>>(this) {
                override fun onSuccess(t: BaseListBean<ArticleItemBean>) {
                    loadListData(t.rows, t.totalPage)
                }
            })
    }

}

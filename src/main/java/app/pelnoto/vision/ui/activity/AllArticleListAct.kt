/*
 * Shows a paged list of articles from one fixed category and opens a tapped article in WebAct.
 * initLogic requests the page numbered by the inherited mPage and passes the result's rows and
 * total page count to loadListData. The click listener depends on mAdapter, which holds the
 * ArticleAdapter returned by getAdapter.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.ArticleItemBean
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.ArticleAdapter
import app.pelnoto.vision.ui.base.ListAct
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.jetbrains.anko.startActivity

class AllArticleListAct : ListAct<ArticleItemBean>() {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setNavTitle(R.string.article_title)
    }

    override fun getAdapter(): BaseQuickAdapter<ArticleItemBean, BaseViewHolder> {
        return ArticleAdapter()
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent {
            onBackPressed()
        }
        // Tapping an item passes the article's content field to WebAct as the URL to load, with
        // the same title string used for this screen's navigation bar.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as ArticleItemBean
            startActivity<WebAct>(
                WebAct.WEB_URL to bean.content,
                WebAct.WEB_TITLE to getString(R.string.article_title)
            )
        }
    }

    override fun initLogic() {
        // Each call fetches only page mPage of the fixed category key, and loadListData runs only
        // when the request succeeds.
        execute(
            ApiRetrofit.getInstance().getArticleList(mPage, "EYESHIELD_ENCYCLOPEDIA"),
            object : ApiResponse<BaseListBean<ArticleItemBean>>(this@AllArticleListAct) {
                override fun onSuccess(t: BaseListBean<ArticleItemBean>) {
                    loadListData(t.rows, t.totalPage)
                }
            }
        )
    }
}

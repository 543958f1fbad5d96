/*
 * Gives a Fragment a paged list: a RecyclerView with a BaseQuickAdapter, pull-to-refresh and
 * load-more. Pull-to-refresh and the load-more callback set mPage and isLoadState, then call
 * requestData, which runs initLogic unless overridden. The fetched page comes back through
 * loadListData, which replaces or appends rows and then resets isLoadState to 1. Every view lookup
 * goes through requireView(), which throws when the fragment has no view, so these methods only
 * work between view creation and destruction. Unlike the Activity version, loadListData is public
 * and load-more may fire on a list that is not full.
 */
package app.pelnoto.vision.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pelnoto.vision.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 基于RecyclerView的列表Fragment
 */
abstract class ListFrag<T> : BaseFrag(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Rebuilt from getAdapter() in each initAdapter call, so every new view gets a fresh adapter;
     * it is null before the first call, so every use goes through safe calls.
     */
    protected var mAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    protected var mEmptyView: View? = null

    /**
     * Page being requested, counting from 1: onRefresh and initView set it to 1, and each
     * load-more callback adds one.
     */
    protected var mPage = 1
    // 1: 刷新/第一页, 2: 加载更多
    protected var isLoadState = 1

    override fun getMLayoutRes(): Int? {
        return R.layout.include_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A recreated view loads again from the first page.
        mPage = 1
        isLoadState = 1
        // Runs after the reset, so the first request made on the new view asks for page 1.
        initAdapter()
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
            it.setLayoutManager(getLayoutManager())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)?.run {
            setColorSchemeResources(R.color.color_green)  //设置刷新控件颜色
        }

        mAdapter = this.getAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
            it.setAdapter(mAdapter)
        }
        if (this.hasHeader()) {
            var inf = this.layoutInflater
            // Inflated against the list's parent so its layout params resolve, but not attached
            // there; addHeaderView places it above the items.
            var headView = inf.inflate(
                this.getHeaderView(),
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
                    ?.getParent() as ViewGroup,
                false
            )
            initHeaderView(headView)
            mAdapter?.addHeaderView(headView)
        }

        // 创建 emptyView
        mEmptyView = getEmptyView()
        initEmptyData(mEmptyView);
        this.mAdapter?.loadMoreModule?.isAutoLoadMore = true
        // Load-more may trigger even when the first page does not fill the screen, so a short page
        // 1 can lead straight to a request for page 2.
        this.mAdapter?.loadMoreModule?.setEnableLoadMoreIfNotFullPage(true)

        // 设置下拉刷新功能
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)
            ?.setOnRefreshListener(this) //下拉刷新

        // 设置上拉加载更多监听
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The list stays disabled until loadListData turns it back on for the arriving
                // page.
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.setEnabled(false)
                isLoadState = 2
                mPage++
                setMIsLoading(false)
                requestData()
            }
        })
    }

    // 下拉刷新
    override fun onRefresh() {
        isLoadState = 1
        // Load-more is switched off while page 1 reloads, so the footer cannot ask for page 2
        // meanwhile; loadListData switches it back on.
        this.mAdapter?.loadMoreModule?.isEnableLoadMore = false
        mPage = 1
        setMIsLoading(false)
        requestData()
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager {
        // Built from the host activity as its context, so it is only valid while the fragment is
        // attached.
        return LinearLayoutManager(activity)
    }

    open fun hasHeader(): Boolean {
        return false
    }

    open fun getHeaderView(): Int {
        return 0
    }

    open fun requestData() {
        initLogic()
    }

    open fun initHeaderView(pHeaderView: View) {

    }

    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    fun loadListData(list: List<T>, totalPage: Int = 1) {
        setMIsLoading(true)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.setEnabled(true)
        // Undoes the switch-off from onRefresh on every result.
        this.mAdapter?.loadMoreModule?.isEnableLoadMore = true

        // 第一页，且没有数据
        if (list.isEmpty() && isLoadState == 1) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)?.isRefreshing = false
            // Old rows are cleared so the empty view can show, and loadMoreEnd(true) then hides
            // the load-more footer.
            this.mAdapter?.setList(null)
            // 添加布局控件
            mEmptyView?.let {
                mAdapter?.setEmptyView(it)
            }
            this.mAdapter?.loadMoreModule?.loadMoreEnd(true)
        }
        // 第一页，且数据条数大于0
        else if (isLoadState == 1) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)?.isRefreshing = false
            this.mAdapter?.setList(list)
            // With mPage 2 and totalPage 5, load-more stays open; with the default totalPage of 1,
            // the list ends after this page.
            if (this.mPage < totalPage) this.mAdapter?.loadMoreModule?.loadMoreComplete()
            else this.mAdapter?.loadMoreModule?.loadMoreEnd(true)
        }
        // 非第一页，调用追加方法
        else {
            // With mPage 5 and totalPage 5, the rows are appended and load-more ends.
            this.mAdapter?.addData(list)
            if (this.mPage < totalPage) this.mAdapter?.loadMoreModule?.loadMoreComplete()
            else this.mAdapter?.loadMoreModule?.loadMoreEnd(true)

        }
        // Back to first-page mode, so a later result is appended only if a load-more callback sets
        // the state to 2 first.
        isLoadState = 1
    }

    /**
     * Overrides may return null; the empty-data branch of loadListData then sets no empty view.
     */
    open fun getEmptyView(): View? {
        var emptyView = View.inflate(activity, R.layout.include_empty_view, null)
        return emptyView
    }

    open fun initEmptyData(emptyView: View?) {

    }

    override fun onNetErr(code: String, msg: String, debugMsg: String) {
        // Stops the spinner and ends load-more so the footer does not retry on its own;
        // pull-to-refresh starts again from page 1.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)?.isRefreshing = false
        this.mAdapter?.loadMoreModule?.loadMoreEnd(true)
        super.onNetErr(code, msg, debugMsg)
    }
}

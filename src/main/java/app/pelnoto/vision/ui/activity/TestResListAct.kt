/*
 * Shows a paged list of test records. The ListAct base drives paging through mPage, getTestList
 * fetches one page, and the page's rows and total page count go back to loadListData. Tapping a
 * row opens TestDetailAct with that record's id. A RefreshTestEvent posted on EventBus reloads the
 * list through onRefresh.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.TestItemBean
import app.pelnoto.vision.event.RefreshTestEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.TestListAdapter
import app.pelnoto.vision.ui.base.ListAct
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class TestResListAct : ListAct<TestItemBean>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setNavTitle(R.string.test_record)
    }

    override fun getAdapter(): BaseQuickAdapter<TestItemBean, BaseViewHolder> {
        return TestListAdapter()
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { finish() }
        mAdapter?.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as TestItemBean
            startActivity<TestDetailAct>(TestDetailAct.TEST_ID to item.id)
        }
    }

    override fun initLogic() {
        getTestList()
    }

    /**
     * 测试记录
     */
    private fun getTestList() {
        // The false flag goes to ApiResponse together with this activity. Only onSuccess is
        // overridden here, so failed requests are left to ApiResponse's own handling.
        ApiRetrofit.instance.getTestList(mPage).execute(object :
                ApiResponse<BaseListBean<TestItemBean>>(this, false) {
            override fun onSuccess(t: BaseListBean<TestItemBean>) {
                loadListData(t.rows, t.totalPage)
            }
        })
    }

    /**
     * This runs on the main thread, so onRefresh can update the list views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTestEvent(pEvent: RefreshTestEvent) {
        onRefresh()
    }
}

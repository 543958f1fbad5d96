/*
 * Shows a paged list of the user's past courses, using the same adapter and row type as
 * MyCourseListAct but without search or meeting entry. initLogic fetches page mPage and passes the
 * rows and totalPage to loadListData. A row tap opens MyCourseDetailAct with the row's id under
 * "course_id".
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.MyCourseItemBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.MyCourseAdapter
import app.pelnoto.vision.ui.base.ListAct

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.jetbrains.anko.startActivity

/**
 * 我的历史课程界面
 */
class MyHistoryCourseAct
    : ListAct<MyCourseItemBean>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setNavTitle(R.string.history_course)
    }

    override fun getAdapter(): BaseQuickAdapter<MyCourseItemBean, BaseViewHolder> =
            MyCourseAdapter()

    override fun setEventListeners() {
        onClickNavIvBackEvent { finish() }

        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as MyCourseItemBean
            // Uses the same "course_id" key that MyCourseListAct uses to open MyCourseDetailAct.
            startActivity<MyCourseDetailAct>("course_id" to bean.id)
        }
    }

    override fun initLogic() {
        // Unlike the current course list, this request takes only the page number and no search
        // keyword.
        execute(ApiRetrofit.getInstance().getMyHistoryCourseList(mPage),
                object : ApiResponse<BaseListBean<MyCourseItemBean>>(this) {
                    override fun onSuccess(t: BaseListBean<MyCourseItemBean>) {
                        loadListData(t.rows, t.totalPage)
                    }
                })
    }
}

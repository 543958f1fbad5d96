/*
 * Lists a teacher's courses for one state, fetched page by page with an optional search keyword.
 * The state comes from newInstance arguments and is read before the base setup runs. The adapter
 * and the request both see it. searchKeyword and RefreshMeetingEvent both reload the list, and a
 * tapped row opens its course detail.
 */
package app.pelnoto.vision.ui.fragment

import android.os.Bundle
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.TeacherCourseItemBean
import app.pelnoto.vision.event.RefreshMeetingEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.TeacherCourseDetailAct
import app.pelnoto.vision.ui.adapter.TeacherCourseAdapter
import app.pelnoto.vision.ui.base.ListFrag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class TeacherCourseFrag : ListFrag<TeacherCourseItemBean>() {
    companion object {
        const val COURSE_STATE = "COURSE_STATE"

        fun newInstance(state: Int): TeacherCourseFrag {
            val args = Bundle()
            args.putInt(COURSE_STATE, state)
            val fragment = TeacherCourseFrag()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 0 only if there are no arguments, and then initLogic skips loading altogether.
     */
    private var courseState = 0

    /**
     * Set only by searchKeyword and kept for every later page request until replaced.
     */
    private var searchKeyword = ""

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            // Read before super.initView, so courseState already holds the argument if getAdapter
            // is reached from the base setup.
            courseState = getInt(COURSE_STATE)
        }
        super.initView(savedInstanceState)
    }

    override fun getAdapter(): BaseQuickAdapter<TeacherCourseItemBean, BaseViewHolder> {
        return TeacherCourseAdapter(courseState)
    }

    override fun setEventListeners() {
        // 打开课程详情
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as TeacherCourseItemBean
            // Passes the row's id under TeacherCourseDetailAct.COURSE_ID.
            requireActivity().startActivity<TeacherCourseDetailAct>(TeacherCourseDetailAct.COURSE_ID to item.id)
        }
    }

    override fun initLogic() {
        // Without arguments no request is sent, so a fragment not made by newInstance never
        // queries with the default state.
        if (arguments == null) return
        execute(ApiRetrofit.instance.getTeacherCourseList(courseState, searchKeyword, mPage),
            object : ApiResponse<BaseListBean<TeacherCourseItemBean>>(this) {
                override fun onSuccess(t: BaseListBean<TeacherCourseItemBean>) {
                    loadListData(t.rows, t.totalPage)
                }
            })
    }

    /**
     * 搜索关键词
     */
    fun searchKeyword(keyword: String) {
        // The keyword is stored before onRefresh so the reload, and any page fetched after it,
        // carries the new filter.
        searchKeyword = keyword
        // 重新刷新列表
        onRefresh()
    }

    /**
     * Runs on the main thread when a RefreshMeetingEvent is delivered, and reloads with the
     * current state and keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeetingEvent(pEvent: RefreshMeetingEvent) {
        onRefresh()
    }
}

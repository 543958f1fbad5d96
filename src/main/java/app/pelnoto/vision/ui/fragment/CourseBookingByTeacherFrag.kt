/*
 * Shows three TeacherCourseFrag pages under tabs whose titles come from a string array, and sends
 * a search typed into the field to every page. The pages are created once, lazily, and the same
 * instances are used both by the pager and by the search forwarding.
 */
package app.pelnoto.vision.ui.fragment

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import app.pelnoto.vision.R
import app.pelnoto.vision.ui.adapter.TabNavViewPager
import app.pelnoto.vision.ui.base.BaseFrag

import com.tamsiree.rxkit.RxKeyboardTool

import kotlinx.android.synthetic.main.frag_teacher_course.*

// 按老师预约
class CourseBookingByTeacherFrag : BaseFrag() {

    private val mFragList: List<TeacherCourseFrag> by lazy {
        listOf(
            TeacherCourseFrag.newInstance(0),
            TeacherCourseFrag.newInstance(1),
            TeacherCourseFrag.newInstance(2)
        )
    }

    override fun getMLayoutRes(): Int? = R.layout.frag_teacher_course

    override fun initView(savedInstanceState: Bundle?) {
        val tabArray = resources.getStringArray(R.array.teacher_course_nav_tab)
        // Keeps the pages around as tabs switch; for example, three titles give a limit of 3.
        mViewPager.offscreenPageLimit = tabArray.size
        mViewPager.adapter = TabNavViewPager(tabArray.toMutableList(), mFragList, childFragmentManager)
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun initLogic() {

    }

    override fun setEventListeners() {
        mEtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Every page receives the same keyword, not only the visible one.
                mFragList.forEach {
                    it.searchKeyword(mEtSearch.text.toString())
                }
                RxKeyboardTool.hideSoftInput(mEtSearch)
                // Returning true consumes the search action; any other action returns false so
                // default handling still runs.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }


}

/*
 * Bottom sheet listing the counselor time slots passed in as mList. Tapping a slot sends it to the
 * callback and closes the sheet. requestData does not fetch anything: it loads mList into the
 * adapter and ends load-more. So mPage and isLoadState change on load-more, but the same list is
 * always shown.
 */
package app.pelnoto.vision.widgets

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BookingCourseDetailBean
import app.pelnoto.vision.ui.adapter.ChooseBookingTimeAdapter

class ChooseBookingTimeDialog(
    //可选时间
    // The defaults give the no-argument constructor the framework uses to recreate the sheet.
    private val mList: List<BookingCourseDetailBean.CourseCounselor> = emptyList(),
    //选择预约咨询事件
    private val mChooseBookingTimeEvent: (BookingCourseDetailBean.CourseCounselor) -> Unit = {},
) : BaseBottomSheetDialogFragment() {


    //页码
    private var mPage = 1

    //加载状态  1:下拉刷新  2：加载更多
    private var isLoadState = 1

    //可选咨询时间列表适配器
    private val mChooseBookingTimeAdapter by lazy { ChooseBookingTimeAdapter() }


    //获取布局文件
    override fun getLayout() = R.layout.dialog_choose_booking_time

    override fun initView(conView: View) {
        val mRvBookingTime: RecyclerView = conView.findViewById(R.id.mRvBookingTime)
        mRvBookingTime.layoutManager =
            LinearLayoutManager(
                dialog?.context,
                RecyclerView.VERTICAL,
                false
            )
        mRvBookingTime.adapter = mChooseBookingTimeAdapter
        mChooseBookingTimeAdapter.apply {
            // Load-more triggers automatically when the list end is reached, but not when the
            // items do not fill the page.
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            // Each trigger sets isLoadState to 2 and increments mPage, for example from 1 to 2.
            // requestData ignores both values.
            loadMoreModule.setOnLoadMoreListener {
                //禁用控件
                conView.findViewById<RecyclerView>(R.id.mRvBookingTime).isEnabled = false
                isLoadState = 2
                mPage++
                requestData()
            }
        }
        // The cast holds because the adapter only ever receives items from mList.
        mChooseBookingTimeAdapter.setOnItemClickListener { adapter, _, position ->
            val mCourseCounselor =
                adapter.getItem(position) as BookingCourseDetailBean.CourseCounselor
            mChooseBookingTimeEvent.invoke(mCourseCounselor)
            dismiss()
        }
        requestData()
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        // setList replaces the adapter contents with the whole list, so any page number yields the
        // same items.
        mChooseBookingTimeAdapter.setList(mList)
        mChooseBookingTimeAdapter.loadMoreModule.loadMoreComplete()
        // Marks that no more data exists, so load-more is not triggered again.
        mChooseBookingTimeAdapter.loadMoreModule.loadMoreEnd(true)
    }
}

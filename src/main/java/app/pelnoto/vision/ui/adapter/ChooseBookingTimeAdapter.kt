/*
 * Lists a counselor's course sessions with title, lecturer, start time and a booking-state line
 * taken from the whether code.
 */
package app.pelnoto.vision.ui.adapter

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BookingCourseDetailBean
import app.pelnoto.vision.ui.base.MyBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 选择预约时间
 */
class ChooseBookingTimeAdapter : MyBaseAdapter<BookingCourseDetailBean.CourseCounselor>(
    R.layout.item_choose_booking_time,
) {
    override fun convert(holder: BaseViewHolder, item: BookingCourseDetailBean.CourseCounselor) {
        holder.setText(R.id.mTvTitle, item.courseTitle)
            .setText(R.id.mTvName, "讲师：${item.name ?: "-"}")
            .setText(R.id.mTvTime, "时间：${item.courseStartTime}")
        // Codes 0 and 1 both show as booked, 2 as failed and 3 as postponed. Any other value shows
        // the session as bookable.
        when (item.whether) {
            0, 1 -> holder.setText(R.id.mTvState, "预约状态：已预约")
            2 -> holder.setText(R.id.mTvState, "预约状态：预约失败")
            3 -> holder.setText(R.id.mTvState, "预约状态：延期")
            else -> holder.setText(R.id.mTvState, "预约状态：可预约")
        }

    }
}

/*
 * Renders a course card with cover, description, latest date, join count and duration. The booking
 * button's label and enabled state depend on whether a start time exists.
 */
package app.pelnoto.vision.ui.adapter

import android.widget.ImageView
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BaseCourseItemBean
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.ui.base.MyBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 课程
 */
class CourseAdapter : MyBaseAdapter<BaseCourseItemBean>(
    R.layout.item_course_booking,
) {

    override fun convert(holder: BaseViewHolder, item: BaseCourseItemBean) {
        holder.getView<ImageView>(R.id.mIvCover).loadUrl(item.courseCover)
        // Labels are joined directly to their values. A 45-minute course shows the duration_
        // string, then 45, then the minute string. A null start time prints -.
        holder.setText(R.id.mTvTitle, item.courseTitle)
            .setText(R.id.mTvSynopsis, item.courseDescription)
            .setText(R.id.mTvDate, context.getString(R.string.lately_date_) + (item.courseStartTime ?: "-"))
            .setText(R.id.mTvJoinCount, context.getString(R.string.join_count_) + item.number)
            .setText(R.id.mTvDuration, context.getString(R.string.duration_) + item.courseDuration + context.getString(R.string.minute))
            .setGone(R.id.mBtnBooking, false)

        // A null start time means there is nothing to book. The button stays visible but is
        // disabled and shows the no_booking label.
        if (item.courseStartTime == null) {
            holder.setText(R.id.mBtnBooking, context.getString(R.string.no_booking))
            holder.setEnabled(R.id.mBtnBooking, false)
        } else {
            holder.setText(R.id.mBtnBooking, context.getString(R.string.i_want_booking))
            holder.setEnabled(R.id.mBtnBooking, true)
        }
    }
}

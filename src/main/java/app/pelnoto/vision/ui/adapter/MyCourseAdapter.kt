/*
 * Lists the user's booked courses and drives one action button per row from two codes. convert
 * fills the cover, the texts and the timing labels, then hands the button to the audit-state
 * check. That check calls the course-state check only when the audit code is 1. Taps on the button
 * reach the adapter's child click listener, registered at construction.
 */
package app.pelnoto.vision.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.MyCourseItemBean
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyCourseAdapter : MyBaseAdapter<MyCourseItemBean>(R.layout.item_course_booking) {

    init {
        addChildClickViewIds(R.id.mTvViewBtn)
    }

    override fun convert(holder: BaseViewHolder, item: MyCourseItemBean) {

        val courseIv = holder.getView<ImageView>(R.id.mIvCourse)

        courseIv.loadUrl(item.courseCover)

        holder.setText(R.id.mTvName, item.courseTitle)
            .setText(R.id.mTvDescription, item.courseDescription)
            .setText(R.id.mTvBookingTime, "${context.getString(R.string.booking_time)}：${item.courseStartTime}")
            .setText(R.id.mTvJoinCount, "${context.getString(R.string.join_count_)}${item.number}")
            .setText(R.id.mTvDuration, "${context.getString(R.string.duration_)}${item.courseDuration}${context.getString(R.string.minute)}")
            .setGone(R.id.mTvCost, true)


        setMyCourseAuditState(
            holder.getView<TextView>(R.id.mTvViewBtn), item.auditState, item.courseState
        )


    }

    /**
     * 动态设置我的课程的审核状态
     */
    private fun setMyCourseAuditState(tv: TextView, auditState: Int, courseState: Int) {
        // The button is forced visible on each bind, and every branch below sets both its text and
        // its enabled state, so recycled rows carry nothing over.
        tv.visibility = View.VISIBLE
        // 设置我的课程的审核状态
        when (auditState) {
            1 -> {
                setMyCourseState(tv, courseState)
            }

            2 -> {
                tv.text = context.getString(R.string.audit_failed)
                tv.isEnabled = false
            }

            3 -> {
                tv.text = context.getString(R.string.delay_audit)
                tv.isEnabled = false

            }

            else -> {
                // Audit codes other than 1, 2 and 3, including 0, land here and show the in-review
                // text with the button disabled.
                tv.text = context.getString(R.string.audit_ing)
                tv.isEnabled = false
            }

        }

    }

    private fun setMyCourseState(tv: TextView, state: Int) {
        // 设置我的课程的状态
        when (state) {
            // Only this case enables the button, so a row can be tapped only for audit code 1 with
            // course code 1. Disabled views do not fire the registered click.
            1 -> {
                tv.text = context.getString(R.string.join_meeting)
                tv.isEnabled = true
            }

            2 -> {
                tv.text = context.getString(R.string.meeting_end)
                tv.isEnabled = false

            }

            3 -> {
                tv.text = context.getString(R.string.meeting_cancel)
                tv.isEnabled = false
            }

            else -> {
                tv.text = context.getString(R.string.to_start)
                tv.isEnabled = false
            }
        }
    }


}

/*
 * Binds a teacher's course rows. The state passed at construction applies to every row, so one
 * adapter instance shows either only ended courses or only other courses.
 */
package app.pelnoto.vision.ui.adapter

import android.widget.ImageView

import androidx.cardview.widget.CardView

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.TeacherCourseItemBean
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeacherCourseAdapter(private val courseState: Int) :
    MyBaseAdapter<TeacherCourseItemBean>(R.layout.item_teacher_course) {
    override fun convert(holder: BaseViewHolder, item: TeacherCourseItemBean) {

        val courseCover = holder.getView<ImageView>(R.id.mIvCourse)

        courseCover.loadUrl(item.courseCover)

        // Labels join string resources with raw item values; a duration of 45 gives the duration_
        // text, then "45", then the minute text.
        holder.setText(R.id.mTvName, item.courseTitle)
            .setText(R.id.mTvJoinCount, "${context.getString(R.string.join_count_)}${item.number}")
            .setText(R.id.mTvDescription, item.courseDescription)
            .setText(R.id.mTvStartTime, "${context.getString(R.string.start_time)}:${item.courseStartTime}")
            .setText(R.id.mTvDuration, "${context.getString(R.string.duration_)}${item.courseDuration}${context.getString(R.string.minute)}")

        // State 2 fades the card to 35% opacity and shows the finish icon. Every other value
        // restores full opacity and hides the icon, which also resets recycled rows.
        if (courseState == 2) {
            // 如果是已结束状态的直播课展示
            holder.getView<CardView>(R.id.mCardView).alpha = 0.35f
            holder.setGone(R.id.mIvFinish,false)

        } else {
            holder.getView<CardView>(R.id.mCardView).alpha = 1f
            holder.setGone(R.id.mIvFinish,true)
        }

    }
}

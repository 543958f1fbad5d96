/*
 * Binds one test history row: a before or after label, the creation time, and the three eye
 * readings split at "/" into a main value and a suffix.
 */
package app.pelnoto.vision.ui.adapter

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.TestItemBean
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TestListAdapter : MyBaseAdapter<TestItemBean>(R.layout.item_test) {
    override fun convert(holder: BaseViewHolder, item: TestItemBean) {

        // Only status 0 gives the before label; every other value, including unknown ones, shows
        // the after label.
        val state = if (item.status == 0) R.string.before_test else R.string.after_test

        holder.setText(R.id.mTvState, context.getString(state)).setText(
            R.id.mTvTime, item.createTime
        )
        // Same split as the main result list: null becomes "-" with no second part, and a reading
        // lacking "/" is shown with no second part.
        val leftEyes = item.leftEye?.split("/") ?: listOf("-", "")
        val rightEyes = item.rightEye?.split("/") ?: listOf("-", "")
        val binocularEyes = item.eyes?.split("/") ?: listOf("-", "")

        holder.setText(R.id.mTvLeftEyesight, leftEyes[0])
            .setText(R.id.mTvMinLeftEyesight, if (leftEyes.getOrElse(1) { "" }.isNotEmpty()) "/${leftEyes[1]}" else "")
            .setText(R.id.mTvRightEyesight, rightEyes[0])
            .setText(R.id.mTvMinRightEyesight, if (rightEyes.getOrElse(1) { "" }.isNotEmpty()) "/${rightEyes[1]}" else "")
            .setText(R.id.mTvBinoculusEyesight, binocularEyes[0]).setText(
                R.id.mTvMinBinoculusEyesight, if (binocularEyes.getOrElse(1) { "" }.isNotEmpty()) "/${binocularEyes[1]}" else ""
            )

    }
}

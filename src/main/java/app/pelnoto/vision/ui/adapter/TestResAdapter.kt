/*
 * Binds the per-test detail rows for one eye type chosen at construction. It sets a shared green
 * background and an eye-specific title, then the vision value with the correct and error counts.
 */
package app.pelnoto.vision.ui.adapter

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.TestDetailBean
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TestResAdapter(private val eyeType: Int) : MyBaseAdapter<TestDetailBean.TestRes>(R.layout.item_test_res) {
    override fun convert(holder: BaseViewHolder, item: TestDetailBean.TestRes) {

        // All three types use the same drawable, and only the title differs. A type outside 0 to 2
        // skips both, leaving the background and title from the layout or from a recycled row.
        when (eyeType) {
            0 -> {
                holder.setBackgroundResource(R.id.mClBg,R.drawable.shape_test_res_bg_green).setText(
                    R.id.mTvTitle, context.getString(R.string.left_eye_detail)
                )
            }
            1 -> {
                holder.setBackgroundResource(R.id.mClBg,R.drawable.shape_test_res_bg_green).setText(
                    R.id.mTvTitle, context.getString(R.string.right_eye_detail)
                )

            }
            2 -> {
                holder.setBackgroundResource(R.id.mClBg,R.drawable.shape_test_res_bg_green).setText(
                    R.id.mTvTitle, context.getString(R.string.binoculus_eye_detail)
                )
            }
        }

        // The counts follow a full-width colon, as in the booking labels.
        holder.setText(R.id.mTvEyesight, item.vision)
            .setText(R.id.mTvCorrectNum, "${context.getString(R.string.correct_num)}：${item.correct}")
            .setText(R.id.mTvErrNum, "${context.getString(R.string.err_num)}：${item.error}")

    }
}

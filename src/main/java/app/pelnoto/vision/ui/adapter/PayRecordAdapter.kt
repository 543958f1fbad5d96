/*
 * Binds one payment record row from the nested course data and switches its footer by status.
 * Status 0 shows the unpaid action group with a red price. Status 1 or 2 shows an enabled detail
 * button, and any other value shows a disabled closed label. The detail view's layout text is kept
 * in a view tag, so a recycled row can get it back.
 */
package app.pelnoto.vision.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.PayRecordItemBean
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PayRecordAdapter(private val mPayType: Int?) : MyBaseAdapter<PayRecordItemBean>(R.layout.item_pay_record) {

    init {
        // Detail, pay and cancel taps are reported through the adapter's child click listener.
        addChildClickViewIds(R.id.mTvDetail, R.id.mTvPayment, R.id.mTvCancel)
    }

    override fun convert(holder: BaseViewHolder, item: PayRecordItemBean) {

        val courseIv = holder.getView<ImageView>(R.id.mIvCourse)

        courseIv.loadUrl(item.courseCounselor.courseCover)

        holder.setText(R.id.mTvName, item.courseCounselor.courseTitle)
            .setText(R.id.mTvDescription, item.courseCounselor.courseDescription)
            .setText(R.id.mTvCost, item.courseCounselor.courseCost.toString())
            .setText(
                R.id.mTvBookingTime,
                "${context.getString(R.string.booking_time)}：${item.courseCounselor.courseStartTime}"
            )

        // 设置预约记录的状态
        when (item.status) {
            0 -> {
                // The detail view is hidden here, so its text and enabled state need no reset in
                // this case.
                holder.setGone(R.id.mGroupUnderPay, false).setGone(R.id.mTvDetail, true)
                    .setTextColorRes(R.id.mTvUnit, R.color.color_red)
                    .setTextColorRes(R.id.mTvCost, R.color.color_red)
            }
            1, 2 -> {
                val detailTv = holder.getView<TextView>(R.id.mTvDetail)
                (detailTv.getTag(R.id.mTvDetail) as? CharSequence)?.let { detailTv.text = it }
                detailTv.isEnabled = true
                holder.setGone(R.id.mGroupUnderPay, true).setGone(R.id.mTvDetail, false)
                    .setTextColorRes(R.id.mTvUnit, R.color.color_green)
                    .setTextColorRes(R.id.mTvCost, R.color.color_green)
            }
            else -> {
                // Any other status shows a disabled "order closed" detail. The layout's own detail
                // text is kept so rows later bound to status 1 or 2 can show it again.
                val detailTv = holder.getView<TextView>(R.id.mTvDetail)
                // This must run before the text is replaced. The null check keeps the first saved
                // text, so a second closed bind does not store "订单关闭" itself.
                if (detailTv.getTag(R.id.mTvDetail) == null) detailTv.setTag(R.id.mTvDetail, detailTv.text)
                holder.setGone(R.id.mGroupUnderPay, true).setGone(R.id.mTvDetail, false)
                    .setText(R.id.mTvDetail, "订单关闭").setEnabled(R.id.mTvDetail, false)
                    .setTextColorRes(R.id.mTvUnit, R.color.color_green)
                    .setTextColorRes(R.id.mTvCost, R.color.color_green)
            }
        }
    }

}

/*
 * Binds one bookable user per row. The phone number and ID card are masked before display, and the
 * check mark is shown only on entries whose isChoose flag is set.
 */
package app.pelnoto.vision.ui.adapter

import android.widget.ImageView
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.AppointmentUserInfoBean
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.ui.base.MyBaseAdapter
import app.pelnoto.vision.util.Util
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.RxDataTool

/**
 * 可预约用户
 */
class BookingUserAdapter : MyBaseAdapter<AppointmentUserInfoBean>(
        R.layout.item_booking_info
) {
    override fun convert(holder: BaseViewHolder, item: AppointmentUserInfoBean) {
        holder.getView<ImageView>(R.id.mIvAvatar).loadAvatarUrl(item.headImage)

        // A null name shows the masked mobile instead. Gender 0 maps to the man label and any
        // other value to woman. A null age shows 0, and a null birthday shows -.
        holder.setText(R.id.mTvName, item.name ?: RxDataTool.hideMobilePhone4(item.mobile))
                .setText(R.id.mTvPhone, RxDataTool.hideMobilePhone4(item.mobile))
                .setText(R.id.mTvSex, if (item.gender == 0) context.getString(R.string.gender_man) else context.getString(R.string.woman))
                .setText(R.id.mTvAge, (item.age ?: 0).toString())
                .setText(R.id.mTvBirthTime, item.birthday ?: "-")
                .setText(R.id.mTvCard, Util.hideId(item.idCard))

        holder.setGone(R.id.mIvCheck, !item.isChoose)
    }


}

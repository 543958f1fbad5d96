/*
 * Binds one invitee row: loads the avatar, then shows the name or, when the name is null, the
 * mobile passed through RxDataTool.hideMobilePhone4, plus a "SIP:" label and the selection state.
 */
package app.pelnoto.vision.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.AppointmentUserInfoBean
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.RxDataTool

class InviteUserAdapter : MyBaseAdapter<AppointmentUserInfoBean>(R.layout.item_invite_user) {
    override fun convert(holder: BaseViewHolder, item: AppointmentUserInfoBean) {

        val headIv = holder.getView<ImageView>(R.id.mIvHead)

        headIv.loadAvatarUrl(item.headImage)

        holder.setText(
            R.id.mTvName, item.name ?: RxDataTool.hideMobilePhone4(item.mobile)
        ).setText(R.id.mTvSipNum,
            "SIP:${item.sipNum}")

        // This is set on every bind, so a recycled row never keeps another user's check.
        holder.getView<CheckBox>(R.id.mCbSelect).isChecked = item.isChoose

    }

}

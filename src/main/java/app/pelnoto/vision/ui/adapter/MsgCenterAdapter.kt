/*
 * Binds one message-center row by copying the item's title, creation time and content straight
 * into three text views, with no formatting or null handling of its own.
 */
package app.pelnoto.vision.ui.adapter

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.MsgItemBean
import app.pelnoto.vision.ui.base.MyBaseAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MsgCenterAdapter : MyBaseAdapter<MsgItemBean>(R.layout.item_msg_center) {
    override fun convert(holder: BaseViewHolder, item: MsgItemBean) {
        holder.setText(R.id.mTvAuthor, item.title)
            .setText(R.id.mTvTime, item.createTime)
            .setText(R.id.mTvNotice, item.content)
    }

}

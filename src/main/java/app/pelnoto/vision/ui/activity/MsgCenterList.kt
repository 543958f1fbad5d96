/*
 * Lists the user's messages one page at a time and opens a screen chosen by each message's type
 * when it is tapped. initLogic fetches page mPage and passes its rows and total page count to
 * loadListData, and MsgCenterAdapter renders the rows.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.MsgItemBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.MsgCenterAdapter
import app.pelnoto.vision.ui.base.ListAct

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.jetbrains.anko.startActivity

class MsgCenterList : ListAct<MsgItemBean>() {
    override fun getAdapter(): BaseQuickAdapter<MsgItemBean, BaseViewHolder> = MsgCenterAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setNavTitle(R.string.msg_center)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent {
            onBackPressed()
        }

        // Safe call: if mAdapter is null here, no click listener is attached.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as MsgItemBean
            // The type code picks the destination and decides how item.data is read: as a course
            // id, ignored, or as a URL.
            when(item.type){
                // Type 1 messages have no page to open
                1->{

                }

                30,31,32,33 -> {
                    // data must be an integer string, e.g. "12" opens course 12; otherwise toInt
                    // throws NumberFormatException.
                    startActivity<MyCourseDetailAct>("course_id" to item.data.toInt())
                }

                20 -> {
                    startActivity<PayRecordAct>()
                }

                else->{
                    // Any unlisted type code lands here and treats data as a web address.
                    startActivity<WebAct>(WebAct.WEB_URL to item.data )
                }
            }
        }
    }

    override fun initLogic() {
        // Only onSuccess is overridden, so failures get ApiResponse's default handling.
        ApiRetrofit.getInstance().getMessageList(mPage).execute(object :ApiResponse<BaseListBean<MsgItemBean>>(this){
            override fun onSuccess(t: BaseListBean<MsgItemBean>) {
                loadListData(t.rows,t.totalPage)
            }
        })
    }
}

/*
 * Shows a paged list of the user's orders filtered by a state passed in through arguments, and
 * lets each row be cancelled, opened as a course, or paid. Row buttons are wired in
 * setEventListeners. Cancelling goes through a confirm dialog that calls cancelOrder. Paying first
 * asks the server whether the order can still be paid, and only then opens the pay-method dialog.
 * Any cancel success, closed order or delivered PayCallbackEvent calls onRefresh, so the list is
 * reloaded from the server instead of edited in place.
 */
package app.pelnoto.vision.ui.fragment

import android.os.Bundle
import android.widget.Toast
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.PayRecordItemBean
import app.pelnoto.vision.event.PayCallbackEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.MyCourseDetailAct
import app.pelnoto.vision.ui.adapter.PayRecordAdapter
import app.pelnoto.vision.ui.base.ListFrag
import app.pelnoto.vision.widgets.SelectPayMethodDialog
import app.pelnoto.vision.widgets.TipsBottomDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class PayRecordFrag : ListFrag<PayRecordItemBean>() {

    companion object {
        const val RECORD_NAV = "record_nav"

        /**
         * The type is stored under RECORD_NAV. initView reads it into mState and getAdapter reads
         * it again straight from the arguments.
         */
        fun newInstance(type: Int): PayRecordFrag {
            val bundle = Bundle()
            bundle.putInt(RECORD_NAV, type)
            val fragment = PayRecordFrag()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 当前展示状态
     */
    private var mState = 1

    /**
     * 选择支付方式对话框
     */
    private val mPayOrderDialog by lazy { SelectPayMethodDialog() }

    /**
     * 确定取消订单对话框
     */
    private val mCancelDialog by lazy {
        // Built lazily on first use, so requireActivity is only called once the fragment is
        // attached. The confirm callback turns its argument into an Int through its text, which
        // throws if that text is not a whole number. It then cancels that order and refreshes on
        // success.
        TipsBottomDialog(requireActivity().getString(R.string.confirm_cancel_order), requireActivity().getString(R.string.cancel), {
            execute(ApiRetrofit.instance.cancelOrder(it.toString().toInt()), object : ApiResponse<ResponseBody>(this) {
                override fun onSuccess(t: ResponseBody) {
                    onRefresh()
                }
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        arguments?.let {
            mState = it.getInt(RECORD_NAV)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<PayRecordItemBean, BaseViewHolder> {
        // Reads the argument directly rather than mState, so the adapter gets the nav type even if
        // it is created before initView copies it. It gets null if there are no arguments.
        return PayRecordAdapter(arguments?.getInt(RECORD_NAV))
    }

    override fun setEventListeners() {
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PayRecordItemBean
            when (view.id) {
                // 取消
                R.id.mTvCancel -> {
                    // The order id travels on the dialog itself, so the confirm callback cancels
                    // the row that was tapped.
                    mCancelDialog.intentData = item.id
                    mCancelDialog.show(childFragmentManager, "cancel_order")
                }

                R.id.mTvDetail -> {
                    requireActivity().startActivity<MyCourseDetailAct>("course_id" to item.courseId)
                }

                // 立即付款
                R.id.mTvPayment -> {
                    // The server decides whether the order is still payable. True opens the pay
                    // dialog preloaded with the order id and total price. False shows an "order
                    // closed" toast and reloads so the stale row is updated.
                    execute(ApiRetrofit.instance.checkPay(item.id, item.courseId), object : ApiResponse<Boolean>(this) {
                        override fun onSuccess(t: Boolean) {
                            if (t) {
                                mPayOrderDialog.mOrderId = item.id
                                mPayOrderDialog.setPayCost(item.sumPrice)
                                mPayOrderDialog.show(childFragmentManager, "pay_order_dialog")
                            } else {
                                Toast.makeText(requireActivity(), "订单已关闭，不可支付", Toast.LENGTH_SHORT).show()
                                onRefresh()
                            }
                        }
                    })
                }
            }
        }
    }

    override fun initLogic() {
        // Requests the page in mPage for the current state, and hands the rows plus the total page
        // count to loadListData.
        execute(ApiRetrofit.instance.getOrderList(mState, mPage), object : ApiResponse<BaseListBean<PayRecordItemBean>>(this) {
            override fun onSuccess(t: BaseListBean<PayRecordItemBean>) {
                loadListData(t.rows, t.totalPage)
            }
        })
    }

    /**
     * Runs on the main thread when a PayCallbackEvent is delivered. It reloads whatever the
     * event's content, because the list is the only view of the new order status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payCallback(pEvent: PayCallbackEvent) {
        onRefresh()
    }
}

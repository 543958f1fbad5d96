/*
 * Shows a finished payment using three intent extras: the order number, a payment method code and
 * the cost. Tapping the top back arrow or the back-home button closes the screen.
 */
package app.pelnoto.vision.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.ui.base.BaseAct

import kotlinx.android.synthetic.main.act_pay_success.*

/**
 * @description 支付完成
 */
class PaySuccessAct : BaseAct() {

    companion object {
        const val ORDER_NUM = "order_num"
        const val PAYMENT_COST = "payment_cost"
        const val PAYMENT_METHOD = "payment_method"
    }

    override fun getMLayoutRes() = R.layout.act_pay_success

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.order_detail)
        mTvOrderNum.text = intent.getStringExtra(ORDER_NUM)
        // Method code 1 shows Alipay and 2 shows WeChat Pay. Any other value shows "-", including
        // the -1 default used when the extra is missing.
        mTvPayMethods.text = when (intent.getIntExtra(PAYMENT_METHOD, -1)) {
            1 -> getString(R.string.ali_pay)
            2 -> getString(R.string.wechat_pay)
            else -> "-"
        }
        mTvOrderCost.text = "\uffe5${intent.getStringExtra(PAYMENT_COST)}"
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }
        mTvBackHome.setOnClickListener {//返回首页
            finish()
        }
    }

    override fun initLogic() {

    }
}

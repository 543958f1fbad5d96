/*
 * A bottom dialog that lets the user pick WeChat (method 2) or Alipay (method 1), requests payment
 * for an order and passes the server's reply to the matching payment SDK. initView registers the
 * dialog on EventBus and selects WeChat; the pay button runs requestOrderPay, whose reply goes to
 * pay. For Alipay, payRunnable runs PayTask off the main thread and reports back through mHandler,
 * which posts a PayCallbackEvent on success; the WeChat branch only sends a PayReq. payCallback
 * handles any PayCallbackEvent on the main thread by opening PaySuccessAct with the stored
 * mPaymentCallbackBean, then dismisses the dialog.
 */
package app.pelnoto.vision.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.AliPayCallbackBean
import app.pelnoto.vision.bean.ErrorBean
import app.pelnoto.vision.bean.PaymentCallbackBean
import app.pelnoto.vision.bean.WxPayCallbackBean
import app.pelnoto.vision.event.PayCallbackEvent
import app.pelnoto.vision.ext.checkSingleClick
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.PaySuccessAct
import app.pelnoto.vision.util.PayResult

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tamsiree.rxkit.RxDataTool
import com.tamsiree.rxkit.view.RxToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import retrofit2.adapter.rxjava2.HttpException

/**
 * Description: 选择支付方式框
 */
class SelectPayMethodDialog : BaseBottomDialog() {

    private lateinit var mTvWechatPay: TextView

    private lateinit var mTvAliPay: TextView

    private var mTvPay: TextView? = null

    // 默认微信支付
    private var mPayMethod = 2

    // 支付宝付款信息字段
    private var aliPayOrderInfo = ""

    /**
     * Sent unchanged to orderPay; only the button label rounds it, to two decimals.
     */
    private var mPayCost: String = "0.00"

    // 订单id
    var mOrderId = -1

    // 自定义ProgressDialog
    private val mLoadView: CustomProgressDialog by lazy {
        // requireContext throws if the dialog is not attached, so the first showLoading must come
        // after attachment; later calls reuse the same instance.
        CustomProgressDialog(requireContext())
    }

    // 支付回调
    private var mPaymentCallbackBean: PaymentCallbackBean? = null

    /**
     * Only the latest orderPay subscription is kept, so onDestroyView can dispose it.
     */
    private var mPayDisposable: Disposable? = null

    /**
     * The layout must contain mTvWechatPay, mTvAliPay and mTvPay, which initView looks up by id.
     */
    override fun getLayout() = R.layout.dialog_select_pay_method

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * handleMessage runs there; it is the way back from payRunnable's worker thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {

            // A message that fails PayResult.isPaySuccess posts no event, so the dialog stays
            // open.
            if (PayResult.isPaySuccess(msg)) {
                // Carries the method selected at delivery time, which payCallback forwards to
                // PaySuccessAct.
                EventBus.getDefault().post(PayCallbackEvent(mPayMethod))
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initView(conView: View) {

        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mTvWechatPay = conView.find(R.id.mTvWechatPay)
        mTvAliPay = conView.find(R.id.mTvAliPay)
        mTvPay = conView.find<TextView>(R.id.mTvPay)

        // Each method button sets mPayMethod, marks itself selected, clears the other and relabels
        // the pay button with the method name and the cost.
        mTvWechatPay.setOnClickListener {
            //  微信支付
            mPayMethod = 2
            mTvWechatPay.isSelected = true
            mTvAliPay.isSelected = false
            mTvPay?.text = "${dialog?.context?.getString(R.string.wechat_pay) } ￥${RxDataTool.getRoundUp(mPayCost, 2)}"
        }

        mTvAliPay.setOnClickListener {
            //  支付宝支付
            mPayMethod = 1
            mTvWechatPay.isSelected = false
            mTvAliPay.isSelected = true
            mTvPay?.text = "${dialog?.context?.getString(R.string.ali_pay) } ￥${RxDataTool.getRoundUp(mPayCost, 2)}"
        }

        mTvPay?.setOnClickListener {
            it.checkSingleClick {
                requestOrderPay()
            }
        }

        // 触发微信支付
        mTvWechatPay.performClick()
    }

    /**
     * Call this before the view is created: the default WeChat click in initView builds the label
     * from mPayCost, and a later call changes only what is sent to the server until a method is
     * clicked again.
     */
    fun setPayCost(cost: String) {
        mPayCost = cost
    }

    // 订单支付
    fun requestOrderPay(payPwd: String? = null) {
        // The loading view stays up until the reply arrives; both the success and the error branch
        // hide it.
        showLoading()
        // Sends the current order id, method and cost; if the caller never set mOrderId, -1 is
        // sent as is.
        mPayDisposable = ApiRetrofit.instance.orderPay(mOrderId, mPayMethod, mPayCost)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                disLoading()
                // The body is read as a string on the main thread and handed to pay, which parses
                // it by mPayMethod.
                pay(it.string())
            }, Consumer {
                netError(it)
            })
    }

    /*支付事件*/
    private fun pay(res: String) {
        // The reply's shape depends on the method: AliPayCallbackBean for 1, WxPayCallbackBean for
        // 2; any other value does nothing.
        when (mPayMethod) {
            // 1：支付宝支付
            1 -> {
                val bean = Gson().fromJson(res, AliPayCallbackBean::class.java)
                // Stored for payCallback, which needs its amount and number.
                mPaymentCallbackBean = bean.payment
                aliPayOrderInfo = bean.aliPayBody
                // An empty order string starts no payment and leaves the dialog open.
                if (!aliPayOrderInfo.isNullOrEmpty()) {
                    // payRunnable reads aliPayOrderInfo, so that field must be assigned before the
                    // thread starts.
                    Thread(payRunnable).start()
                }
            }
            // 2：微信
            2 -> {
                val bean = Gson().fromJson(res, WxPayCallbackBean::class.java)
                mPaymentCallbackBean = bean.payment
                // This branch posts no event; payCallback runs only if some PayCallbackEvent
                // reaches the bus.
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, null)
                // Without the app, a toast is shown and the dialog stays open, with
                // mPaymentCallbackBean already set.
                if (!api.isWXAppInstalled) {
                    RxToast.showToast(context?.getString(R.string.wx_install))
                } else {
                    api.registerApp("YOUR_WECHAT_APP_ID")
                    // Each PayReq field is copied unchanged from the server's wxPayBody, including
                    // its sign.
                    val req = PayReq().apply {
                        appId = bean.wxPayBody.appid
                        partnerId = bean.wxPayBody.partnerid
                        prepayId = bean.wxPayBody.prepayid
                        packageValue = bean.wxPayBody.`package`
                        nonceStr = bean.wxPayBody.noncestr
                        timeStamp = bean.wxPayBody.timestamp
                        sign = bean.wxPayBody.sign
                    }
                    api.sendReq(req)
                }
            }
        }
    }

    /**
     * The isShowing guards let the success, error and destroy paths call showLoading or disLoading
     * without checking state first.
     */
    private fun showLoading() {
        if (!mLoadView.isShowing) {
            mLoadView.show("")
        }
    }

    private fun disLoading() {
        if (mLoadView.isShowing) {
            mLoadView.dismiss()
        }
    }

    // 网络异常处理
    private fun netError(e: Throwable) {
        disLoading()
        // Errors other than HttpException only hide the loading view, with no message.
        if (e is HttpException) {
            val body = e.response()?.errorBody()?.string()
            // A null, empty or non-JSON body gives a null bean, which falls to the generic message.
            val errorBean = try {
                Gson().fromJson(body, ErrorBean::class.java)
            } catch (ex: JsonParseException) {
                null
            }
            if (errorBean != null) {
                // A bean with a null message shows an empty toast.
                requireActivity().toast(errorBean.message ?: "")
            } else {
                requireActivity().toast(MyApp.instance.resources.getString(R.string.request_exception))
            }

        }
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on its own thread; context must be an
     * Activity, or the cast throws.
     */
    private val payRunnable = Runnable {
        //创建支付宝支付
        val payTask = PayTask(context as Activity)
        val result = payTask.payV2(aliPayOrderInfo, true)
        val msg = Message().apply {
            what = 100
            obj = result
        }
        // Hands the result to mHandler's thread, where the success check and the event post
        // happen.
        mHandler.sendMessage(msg)
    }

    /**
     * pay_method                            支付方式       *必传（1：支付宝，2：微信）
     * payment_cost                          总费用         *必传
     * order_num                            订单编号        *必传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payCallback(pEvent: PayCallbackEvent) {
        // With no stored payment bean, the success screen is skipped, but the dialog still closes.
        mPaymentCallbackBean?.let {
            requireActivity().startActivity<PaySuccessAct>(
                PaySuccessAct.PAYMENT_METHOD to pEvent.payMethod,
                PaySuccessAct.PAYMENT_COST to it.amount,
                PaySuccessAct.ORDER_NUM to it.number
            )
        }
        dismiss()
    }

    override fun dismiss() {
        // Unregisters before closing, so a later PayCallbackEvent does not reach a dismissed
        // dialog.
        EventBus.getDefault().unregister(this)
        super.dismiss()
    }

    override fun onDestroyView() {
        // Disposes a pending orderPay request, so its callbacks do not run on a destroyed view.
        mPayDisposable?.dispose()
        disLoading()
        // Checked because dismiss may already have unregistered the dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}

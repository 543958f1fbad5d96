/*
 * Runs a screen where the user books a time slot for a course and pays for it with AliPay or
 * WeChat Pay, and can edit and save their profile and eyesight details on the same screen.
 * initLogic loads the user profile and the course detail; the detail preselects the first slot
 * through setCourseState, which keeps mChooseTimeBean and sets the booking button's text and
 * enabled state. Tapping the booking button places an order with bookingPlaceOrder, or reuses the
 * last order if the slot has not changed. payOrder then asks the server for payment parameters,
 * and pay hands them to the matching payment SDK. A PayCallbackEvent on the main thread leads to
 * PaySuccessAct and closes this screen.
 */
package app.pelnoto.vision.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.core.content.ContextCompat

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.AliPayCallbackBean
import app.pelnoto.vision.bean.BookingCourseDetailBean
import app.pelnoto.vision.bean.ModifyUserInfoBean
import app.pelnoto.vision.bean.PaymentCallbackBean
import app.pelnoto.vision.bean.PlaceOrderBean
import app.pelnoto.vision.bean.UserInfoBean
import app.pelnoto.vision.bean.WxPayCallbackBean
import app.pelnoto.vision.event.PayCallbackEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.Const
import app.pelnoto.vision.util.PayResult
import app.pelnoto.vision.widgets.ChooseBookingTimeDialog
import app.pelnoto.vision.widgets.ChooseGenderDialog

import com.alipay.sdk.app.PayTask
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.tamsiree.rxkit.RxConstTool
import com.tamsiree.rxkit.RxDataTool
import com.tamsiree.rxkit.RxTimeTool
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.act_booking_center.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import java.util.Calendar

class BookingCenterAct : BaseAct() {

    companion object {
        /**
         * Intent extra key for the course id; getBookingCourseDetail reads it with -1 as the
         * default when the extra is absent.
         */
        const val BASE_COURSE_ID = "base_course_id"
    }

    /**
     * Order string for AliPay, written by pay and read by payRunnable on the worker thread.
     */
    private var aliPayOrderInfo: String? = ""
    private var gender: Int? = null
    private var idNum: String? = null
    private var age: Int? = null
    private var name: String? = null
    private var birthday: String? = null
    private var eyeDisease: String? = null
    private var astigmia: String? = null
    private var leftEyesight: String? = null
    private var rightEyesight: String? = null
    /**
     * 1 selects AliPay and 2 selects WeChat Pay, both in pay and in the click handlers; mHandler
     * sends this same value inside PayCallbackEvent.
     */
    private var mPayMethod: Int = 2
    private var mBookingCost: String? = null
    /**
     * Id of the slot that produced mOrderBean, so a second tap on the same slot pays the existing
     * order rather than placing a new one.
     */
    private var mLastChooseTimeId: Int? = null
    private var mOrderBean: PlaceOrderBean.Order? = null
    /**
     * Payment record from the last pay call; payCallback reads its number and amount for the
     * success screen.
     */
    private var mPaymentCallbackBean: PaymentCallbackBean? = null
    /**
     * Starts as an empty list and is replaced by the server's slot list once the course detail
     * loads.
     */
    private var mCourseList: List<BookingCourseDetailBean.CourseCounselor> = mutableListOf()
    private var mChooseTimeBean: BookingCourseDetailBean.CourseCounselor? = null

    override fun getMLayoutRes() = R.layout.act_booking_center

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.booking_center)
        setNavNextText(R.string.modify)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }
        // The selected state of the nav text works as a two-step toggle: the first tap unlocks the
        // fields and shows the save label, and the second tap saves through updateData. The fields
        // stay editable until the save succeeds.
        onClickNavTvNextEvent {
            mTvNavNext?.let {
                if (it.isSelected) {
                    updateData()
                } else {
                    it.isSelected = true
                    enableModify(true)
                    setNavNextText(R.string.save)
                }
            }
        }
        mTvGender.setOnClickListener { mChooseGenderDialog.show(supportFragmentManager, "choose_gender")}
        mEtBirthday.setOnClickListener { mChooseBirthdayDialog.show() }
        mTvBookingTime.setOnClickListener { mChooseBookingTimeDialog.show(supportFragmentManager, "choose_booking_time") }
        // Both pay buttons keep mPayMethod and their selected states in step, so the highlighted
        // option is always the one pay will use.
        mTvWechatPay.setOnClickListener {
            mPayMethod = 2
            mTvWechatPay.isSelected = true
            mTvAliPay.isSelected = false
        }
        mTvAliPay.setOnClickListener {
            mPayMethod = 1
            mTvWechatPay.isSelected = false
            mTvAliPay.isSelected = true
        }
        mTvBooking.setOnClickListener {
            // On the first tap mLastChooseTimeId is null, so any chosen slot places an order. If
            // no slot was chosen, both sides are null, and with no order yet the tap does nothing.
            if (mLastChooseTimeId != mChooseTimeBean?.id) {
                mChooseTimeBean?.also {
                    ApiRetrofit.getInstance().bookingPlaceOrder(it.id)
                            .execute(object: ApiResponse<PlaceOrderBean>(this@BookingCenterAct){
                                override fun onSuccess(data: PlaceOrderBean) {
                                    // Recorded only after the order succeeds, so a failed order
                                    // call lets the next tap try to place it again.
                                    mLastChooseTimeId = mChooseTimeBean?.id
                                    mOrderBean = data.order
                                    // Status 1 or 2 skips payment and opens the success screen
                                    // directly, with payment method 3 and the order's own sum
                                    // price.
                                    if (data.order.status == 1 || data.order.status == 2) {
                                        startActivity<PaySuccessAct>(
                                                PaySuccessAct.ORDER_NUM to mOrderBean?.number,
                                                PaySuccessAct.PAYMENT_METHOD to 3,
                                                PaySuccessAct.PAYMENT_COST to mOrderBean?.sumPrice
                                        )
                                        finish()
                                    } else {
                                        payOrder(data.order.id)
                                    }
                                }
                            })
                }
            } else {
                // Same slot as the last order, for example after leaving the payment app without
                // paying: the existing order id is sent to payOrder again.
                mOrderBean?.also {
                    payOrder(it.id)
                }
            }
        }
    }

    override fun initLogic() {
        getUserInfo()
        getBookingCourseDetail()
        // Runs the WeChat click handler, so mPayMethod is 2 and the buttons show WeChat as the
        // default choice.
        mTvWechatPay.performClick()
    }

    private fun getUserInfo() {
        ApiRetrofit.getInstance().getUserInfo().execute(object : ApiResponse<UserInfoBean>(this, false) {
            override fun onSuccess(data: UserInfoBean) {
                // Gender, birthday, age and both eyesight values are kept in fields because
                // updateData sends them back. Gender and birthday change later only through the
                // dialogs.
                gender = data.info?.gender ?: 0
                birthday = data.info.birthday
                age = data.info.age
                leftEyesight = data.info.leftEyeDegree
                rightEyesight = data.info.theRightDegree
                mEtName.setText(data.info.name)
                // The phone number comes from MyApp.mMobile, not from the profile response.
                mEtTel.text = MyApp.mMobile
                // A gender of 0, or a missing one, shows the man string; any other value shows the
                // woman string, matching the gender dialog.
                mTvGender.text = getString(if ((data.info?.gender ?: 0) == 0) R.string.man else R.string.woman)
                mEtAge.setText(data.info.age.toString())
                mEtBirthday.text = data.info?.birthday ?: ""
                mEtIdNum.setText(data.info?.idCard ?: "")
                mEtLeftEyesight.setText(data.info?.leftEyeDegree ?: "")
                mEtRightEyesight.setText(data.info?.theRightDegree ?: "")
                mEtAstigmia.setText(data.info?.astigmatism ?: "")
                mEtEyeDisease.setText(data.info?.eyeDisease ?: "")
            }
        })
    }

    private fun getBookingCourseDetail() {
        ApiRetrofit.getInstance().getBookingCourseDetail(intent.getIntExtra(BASE_COURSE_ID, -1))
                .execute(object : ApiResponse<BookingCourseDetailBean>(this) {
                    override fun onSuccess(data: BookingCourseDetailBean) {
                        mBookingCost = data.course.courseCost
                        mIvCover.loadUrl(data.course.courseCover)
                        mTvTitle.text = data.course.courseTitle
                        mTvIntro.text = data.course.courseDescription
                        mCourseList = data.courseCounselor
                        // With no slots, the booking button is disabled and mChooseTimeBean stays
                        // null. Otherwise the first slot is selected, so the button is usable
                        // without opening the time dialog.
                        if (mCourseList.isNullOrEmpty()) {
                            mTvBookingTime.text = "暂无可预约时间"
                            mTvBooking.text = "不可预约"
                            mTvBooking.isEnabled = false
                        } else {
                            data.courseCounselor.first().also {
                                setCourseState(it)
                            }
                        }
                    }
                })

    }

    /**
     * Called for the first slot on load and for each pick in the time dialog. Codes 0 to 3 in
     * whether each show their own label with the button disabled; any other value enables booking.
     */
    fun setCourseState(bean: BookingCourseDetailBean.CourseCounselor) {
        mChooseTimeBean = bean
        mTvBookingTime.text = getString(R.string.select_booking_time_) + bean.courseStartTime
        when (bean.whether) {
            2 -> {
                mTvBooking.text = getString(R.string.audit_failed)
                mTvBooking.isEnabled = false
            }
            1 -> {
                mTvBooking.text = getString(R.string.booking_success)
                mTvBooking.isEnabled = false
            }
            0 -> {
                mTvBooking.text = getString(R.string.audit_ing)
                mTvBooking.isEnabled = false
            }
            3 -> {
                mTvBooking.text = getString(R.string.delay_audit)
                mTvBooking.isEnabled = false
            }
            else ->
            {
                // The button shows the course cost rounded to two decimals by
                // RxDataTool.getRoundUp, with "0.00" used if the course detail has not set
                // mBookingCost.
                mTvBooking?.apply {
                    text = """${getString(R.string.booking_now)} ￥${RxDataTool.getRoundUp(mBookingCost ?: "0.00", 2)}"""
                }
                mTvBooking.isEnabled = true
            }
        }
    }

    /**
     * Any empty text field is sent as null. Age, birthday and gender come from the loaded profile
     * or the dialogs, so typing in mEtAge or mEtTel changes nothing that is sent.
     */
    private fun updateData() {
        name = if (mEtName.text.isNullOrEmpty()) null else mEtName.text.toString()
        idNum = if (mEtIdNum.text.isNullOrEmpty()) null else mEtIdNum.text.toString()
        eyeDisease = if (mEtEyeDisease.text.isNullOrEmpty()) null else mEtEyeDisease.text.toString()
        astigmia = if (mEtAstigmia.text.isNullOrEmpty()) null else mEtAstigmia.text.toString()
        leftEyesight = if (mEtLeftEyesight.text.isNullOrEmpty()) null else mEtLeftEyesight.text.toString()
        rightEyesight = if (mEtRightEyesight.text.isNullOrEmpty()) null else mEtRightEyesight.text.toString()
        // The nulls fill constructor slots that this screen never sets; the argument order must
        // follow the ModifyUserInfoBean constructor.
        ApiRetrofit.getInstance().modifyUserInfo(
                ModifyUserInfoBean(
                        age,
                        astigmia,
                        birthday,
                        null,
                        eyeDisease,
                        gender,
                        null,
                        idNum,
                        leftEyesight,
                        name,
                        null,
                        null,
                        null,
                        null,
                        rightEyesight
                ),
                MyApp.mToken
        ).execute(object : ApiResponse<ResponseBody>(this){
            override fun onSuccess(data: ResponseBody) {
                // Runs only on success: it locks the fields again, clears the toggle and restores
                // the modify label.
                enableModify(false)
                mTvNavNext?.isSelected = false
                toast(R.string.upload_user_info_success)
                setNavNextText(R.string.modify)
            }
        })
    }

    /**
     * Being lazy, the dialog takes whatever list mCourseList holds when it is first shown and
     * keeps it. A pick goes through setCourseState like the initial slot does.
     */
    private val mChooseBookingTimeDialog: ChooseBookingTimeDialog by lazy {
        ChooseBookingTimeDialog(mCourseList) { setCourseState(it) }
    }

    /**
     * The dialog's value is stored as the gender that updateData sends; 0 picks the first label,
     * as in getUserInfo.
     */
    private val mChooseGenderDialog: ChooseGenderDialog by lazy {
        ChooseGenderDialog { data ->
            gender = data
            mTvGender.text = if (gender == 0) "男" else "女"
        }
    }

    /**
     * Birthday picker limited to 1 January 1900 through today, with only the year, month and day
     * columns shown.
     */
    private val mChooseBirthdayDialog: TimePickerView by lazy {
        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            birthday = RxTimeTool.date2String(date, Const.DEFAULT_SDF)
            mEtBirthday.text = birthday
            // Age is the day interval divided by 365 and truncated, so an interval of 7,304 days
            // gives 20.
            age = (RxTimeTool.getIntervalByNow(date, RxConstTool.TimeUnit.DAY) / 365).toInt()
        }).setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.confirm))
            .setOutSideCancelable(false)
            .setContentTextSize(16)
            .setTitleSize(18)
            .setRangDate(Calendar.getInstance().apply { set(1900, 0, 1) }, Calendar.getInstance())
            .setDate(Calendar.getInstance())
            .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
            .setSubmitColor(ContextCompat.getColor(this, R.color.text_black))
            .setCancelColor(ContextCompat.getColor(this, R.color.text_black))
            .setTitleBgColor(ContextCompat.getColor(this, android.R.color.white))
            .setTitleText(getString(R.string.birthday))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日   ", ":", ":", "")
            .isCenterLabel(true)
            .build()
    }

    /**
     * Edit mode enables the profile fields and shows both info groups; leaving it disables the
     * fields and hides the groups again.
     */
    private fun enableModify(enable: Boolean) {

        if (enable) {
            mEtName.isEnabled = true
            mEtTel.isEnabled = true
            mTvGender.isEnabled = true
            mEtAge.isEnabled = true
            mEtBirthday.isEnabled = true
            mEtLeftEyesight.isEnabled = true
            mEtRightEyesight.isEnabled = true
            mEtAstigmia.isEnabled = true
            mEtEyeDisease.isEnabled = true
            mGroupUserInfo.visibility = View.VISIBLE
            mGroupEyesightInfo.visibility = View.VISIBLE
        } else {
            mEtName.isEnabled = false
            mEtTel.isEnabled = false
            mTvGender.isEnabled = false
            mEtAge.isEnabled = false
            mEtBirthday.isEnabled = false
            mEtLeftEyesight.isEnabled = false
            mEtRightEyesight.isEnabled = false
            mEtAstigmia.isEnabled = false
            mEtEyeDisease.isEnabled = false
            mGroupUserInfo.visibility = View.GONE
            mGroupEyesightInfo.visibility = View.GONE
        }
    }

    /**
     * Built when the activity is constructed, on the main thread, so messages from the AliPay
     * worker thread are handled on the main looper.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler(){
        override fun handleMessage(msg: Message?) {
            // Only a result that PayResult.isPaySuccess accepts posts the event; a failed or
            // cancelled AliPay result leaves the user on this screen.
            if (PayResult.isPaySuccess(msg)) {
                EventBus.getDefault().post(PayCallbackEvent(mPayMethod))
            }
        }
    }

    /**
     * Does nothing until the course detail has set mBookingCost. The response body is read as a
     * string and parsed in pay according to mPayMethod.
     */
    fun payOrder(orderId: Int) {
        mBookingCost?.let {
            ApiRetrofit.getInstance().orderPay(orderId, mPayMethod, it)
                    .execute(object : ApiResponse<ResponseBody>(this) {
                        override fun onSuccess(data: ResponseBody) {
                            pay(data.string())
                        }
                    })
        }
    }

    /**
     * Both branches store the payment record first, so payCallback has an order number and amount
     * to show.
     */
    fun pay(res: String) {

        when (mPayMethod) {
            1 -> {
                val bean = Gson().fromJson(res, AliPayCallbackBean::class.java)
                mPaymentCallbackBean = bean.payment
                aliPayOrderInfo = bean.aliPayBody
                if (!aliPayOrderInfo.isNullOrEmpty()) {
                    // PayTask.payV2 blocks while the AliPay flow runs, so it runs on a new thread
                    // and not on the main thread. An empty order string starts nothing.
                    Thread(payRunnable).start()
                }
            }
            2 -> {
                val bean = Gson().fromJson(res, WxPayCallbackBean::class.java)
                mPaymentCallbackBean = bean.payment
                val api = WXAPIFactory.createWXAPI(this, null)
                // Without WeChat installed, the user only sees a toast and no request is sent.
                if (!api.isWXAppInstalled) {
                    toast(getString(R.string.wx_install))
                } else {
                    api.registerApp("YOUR_WX_APP_ID")
                    // Every PayReq field is copied from the server's wxPayBody, including the
                    // signature, so this code builds no payment parameters of its own.
                    val request = PayReq().apply {
                        appId = bean.wxPayBody.appid
                        partnerId = bean.wxPayBody.partnerid
                        prepayId = bean.wxPayBody.prepayid
                        packageValue = bean.wxPayBody.`package`
                        nonceStr = bean.wxPayBody.noncestr
                        timeStamp = bean.wxPayBody.timestamp
                        sign = bean.wxPayBody.sign
                    }
                    api.sendReq(request)
                }
            }
        }
    }

    // Runs on a worker thread; the result goes back through mHandler
    private val payRunnable = Runnable {
        val alipay = PayTask(this)
        // The second argument asks the SDK to show its loading UI; the call returns the result map
        // once the payment flow ends.
        val result: Map<String, String> = alipay.payV2(aliPayOrderInfo, true)
        val msg = Message()
        msg.what = 100
        msg.obj = result
        // Sending the result to mHandler moves it back to the main thread before EventBus is used.
        mHandler.sendMessage(msg)
    }

    /**
     * Delivered on the main thread, whichever thread posted the event, so views and startActivity
     * can be used here.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun payCallback(pEvent: PayCallbackEvent) {
        mPaymentCallbackBean?.apply {
            startActivity<PaySuccessAct>(
                    PaySuccessAct.ORDER_NUM to number,
                    PaySuccessAct.PAYMENT_METHOD to pEvent.payMethod,
                    PaySuccessAct.PAYMENT_COST to amount)
        }
        // Runs even if mPaymentCallbackBean is null, so any PayCallbackEvent closes this screen.
        finish()
    }
}

/*
 * Binds a mobile number to a service by captcha login: the user asks for an SMS code, then submits
 * the mobile, the code and the SERVICE_ID intent extra. A successful captcha send stores the
 * message id in MyApp.mMsgId, and the confirm request reads it, so a send should come before
 * confirm. When login succeeds, the credentials go into MyApp, the push registration id is sent if
 * push is running, SetPwdAct may be started, and LoginSuccessEvent is posted. loginSuccess
 * finishes this screen when that event reaches it.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.CaptchaBean
import app.pelnoto.vision.bean.LoginCallbackBean
import app.pelnoto.vision.event.LoginSuccessEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.CaptchaCountDown
import cn.jpush.android.api.JPushInterface
import com.tamsiree.rxkit.RxRegTool
import kotlinx.android.synthetic.main.act_bind_account_by_qr.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 绑定账号
 */
class BindAccountByQrAct : BaseAct() {

    override fun getMLayoutRes(): Int? = R.layout.act_bind_account_by_qr

    /**
     * Lazy, so mTvGetCaptcha is first looked up on the first successful send, after the layout is
     * in place; 1 * 60 * 1000 gives a 60,000 ms countdown.
     */
    private val mCaptchaCountDown: CaptchaCountDown by lazy {
        CaptchaCountDown(1 * 60 * 1000, mTv = mTvGetCaptcha)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.bind_account)
        // The code and name extras are shown as passed, and the text is null if an extra is
        // missing.
        mTvInviteCode.text = intent.getStringExtra(SERVICE_CODE)
        mTvServiceName.text = intent.getStringExtra(SERVICE_NAME)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent {
            onBackPressed()
        }
        // The mobile is checked for being empty, then for format; each failure shows a toast and
        // returns before any request is made.
        mTvGetCaptcha.setOnClickListener {
            if (mEtMobile.text.toString().isEmpty()) {
                toast(R.string.hint_enter_mobile)
                return@setOnClickListener
            }
            if (!RxRegTool.isMobileSimple(mEtMobile.text.toString())) {
                toast(R.string.hint_enter_valid_mobile)
                return@setOnClickListener
            }
            // The countdown starts and the message id is stored only when the send succeeds, so a
            // failed send leaves both unchanged.
            execute(
                ApiRetrofit.getInstance().sendCaptcha(mEtMobile.text.toString(), 0),
                object : ApiResponse<CaptchaBean>(this@BindAccountByQrAct) {
                    override fun onSuccess(t: CaptchaBean) {
                        mCaptchaCountDown.start()
                        MyApp.mMsgId = t.messageId
                        toast(R.string.sent_captcha_success)
                    }
                }
            )
        }
        mTvConfirm.setOnClickListener {
            if (mEtMobile.text.toString().isEmpty()) {
                toast(R.string.hint_enter_mobile)
                return@setOnClickListener
            }
            if (!RxRegTool.isMobileSimple(mEtMobile.text.toString())) {
                toast(R.string.hint_enter_valid_mobile)
                return@setOnClickListener
            }
            // The captcha is only checked for being empty; its value is checked by the server in
            // captchaLogin.
            if (mEtCaptcha.text.toString().isEmpty()) {
                toast(R.string.hint_enter_captcha)
                return@setOnClickListener
            }
            // The arguments go in order: captcha, stored message id, mobile, then service id from
            // the intent.
            execute(
                ApiRetrofit.getInstance().captchaLogin(
                    mEtCaptcha.text.toString(), MyApp.mMsgId, mEtMobile.text.toString(),
                    intent.getStringExtra(SERVICE_ID)
                ),
                object : ApiResponse<LoginCallbackBean>(this@BindAccountByQrAct) {
                    override fun onSuccess(t: LoginCallbackBean) {
                        // The login result is copied into app-wide fields before the push,
                        // password and event steps that follow.
                        MyApp.mToken = t.token
                        MyApp.mMobile = t.mobile
                        MyApp.mRole = t.role
                        MyApp.mUserId = t.userId
                        // The registration id is sent only while push is not stopped; its response
                        // body is ignored.
                        if (!JPushInterface.isPushStopped(this@BindAccountByQrAct)) {
                            run {
                                execute(
                                    ApiRetrofit.getInstance().setJPushRegisterId(
                                        JPushInterface.getRegistrationID(
                                            this@BindAccountByQrAct
                                        )
                                    ),
                                    object : ApiResponse<ResponseBody>(this@BindAccountByQrAct) {
                                        override fun onSuccess(t: ResponseBody) {
                                        }
                                    }
                                )
                            }
                        }
                        // A false password flag in the response opens SetPwdAct with IS_SKIP set
                        // to true.
                        if (!t.password) {
                            startActivity<SetPwdAct>(SetPwdAct.IS_SKIP to true)
                        }
                        // The event is posted after SetPwdAct is started, so finishing this screen
                        // leaves SetPwdAct on top.
                        EventBus.getDefault().post(LoginSuccessEvent())
                    }
                }
            )
        }
    }


    /**
     * These are the intent extra keys read by initView and by the confirm request.
     */
    companion object {
        const val SERVICE_ID = "service_id"
        const val SERVICE_NAME = "service_name"
        const val SERVICE_CODE = "service_code"
    }

    /**
     * Nothing loads on start; every request here comes from a click.
     */
    override fun initLogic() {
    }

    /**
     * It is delivered on the main thread because finish changes the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(pEvent: LoginSuccessEvent) {
        finish()
    }
}

/*
 * Drives a phone-number login screen that sends a captcha, logs in with it, and also offers
 * QR-code scanning and agreement links. The captcha request stores the server's message id in
 * MyApp.mMsgId, and the later captchaLogin call sends that id back with the typed code, so a
 * captcha must be sent before logging in. A successful login writes the session fields into MyApp,
 * may register the push id, may open SetPwdAct, and posts LoginSuccessEvent, which loginSuccess
 * handles by finishing this screen. initLogic loads the agreement and privacy article contents
 * into fields that the link clicks read. Scan results arrive in onActivityResult and are passed to
 * checkQrCode for a server check.
 */
package app.pelnoto.vision.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.ArticleItemBean
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.CaptchaBean
import app.pelnoto.vision.bean.CheckQrResBean
import app.pelnoto.vision.bean.LoginCallbackBean
import app.pelnoto.vision.bean.QrResBean
import app.pelnoto.vision.event.LoginSuccessEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.ActResConst
import app.pelnoto.vision.util.CaptchaCountDown
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.tamsiree.rxkit.RxEncodeTool
import com.tamsiree.rxkit.RxRegTool
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uuzuche.lib_zxing.activity.CaptureActivity
import kotlinx.android.synthetic.main.act_login.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import kotlin.text.Charsets

class LoginAct : BaseAct() {

    /**
     * Both fields start empty and are filled by initLogic's two requests; until a request succeeds
     * with at least one row, the matching link click does nothing.
     */
    private var mYsUrl = ""
    private var mXyUrl = ""

    /**
     * A 60000 ms (60 s) countdown tied to the get-captcha view. Being lazy, it is built on first
     * use: a captcha success, or onDestroy if no captcha was ever sent.
     */
    private val mCaptchaCountDown by lazy {
        CaptchaCountDown(60000L, mTv = mTvGetCaptcha)
    }

    override fun getMLayoutRes(): Int? {
        return R.layout.act_login
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setEventListeners() {
        mIvBack.setOnClickListener { onBackPressed() }
        // The number must be non-empty and pass RxRegTool.isMobileSimple before sendCaptcha is
        // called, and each failed check shows its own toast and stops there.
        mTvGetCaptcha.setOnClickListener {
            if (mEtMobile.text.toString().isEmpty()) {
                Toast.makeText(this@LoginAct, R.string.hint_enter_mobile, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!RxRegTool.isMobileSimple(mEtMobile.text.toString())) {
                Toast.makeText(this@LoginAct, R.string.hint_enter_valid_mobile, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            execute(ApiRetrofit.getInstance().sendCaptcha(mEtMobile.text.toString(), 0),
                object : ApiResponse<CaptchaBean>(this@LoginAct) {
                    override fun onSuccess(data: CaptchaBean) {
                        // The countdown starts only after the server confirms, so a failed request
                        // leaves the button usable. The saved message id is what captchaLogin
                        // later sends.
                        mCaptchaCountDown.start()
                        MyApp.mMsgId = data.messageId
                        Toast.makeText(
                            this@LoginAct,
                            R.string.sent_captcha_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
        mTvPwdLogin.setOnClickListener { startActivity<PwdLoginAct>() }
        mTvScanCodeLogin.setOnClickListener {
            val rxPermissions = RxPermissions(this)
            // requestEachCombined emits one combined result, and granted is true only when all
            // three permissions are granted. Denying any one of them shows the toast and the
            // scanner is not opened.
            rxPermissions
                .requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .subscribe {
                    if (it.granted) {
                        startActivityForResult<CaptureActivity>(ActResConst.REQUEST_SCAN_CODE)
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.hint_please_photo_and_storage_permissions),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
        mTvUserAgreement.setOnClickListener {
            if (mXyUrl.isNotEmpty()) {
                startActivity<WebAct>(
                    Pair(WebAct.WEB_TITLE, getString(R.string.user_agreement)),
                    Pair(WebAct.WEB_URL, mXyUrl)
                )
            }
        }
        mTvPrivacyPolicy.setOnClickListener {
            if (mYsUrl.isNotEmpty()) {
                startActivity<WebAct>(
                    Pair(WebAct.WEB_TITLE, getString(R.string.privacy_policy)),
                    Pair(WebAct.WEB_URL, mYsUrl)
                )
            }
        }
        // Repeats the captcha button's mobile checks and adds a non-empty check on the captcha.
        // The captcha's format is not checked, and MyApp.mMsgId is sent exactly as stored.
        mTvLogin.setOnClickListener {
            if (mEtMobile.text.toString().isEmpty()) {
                Toast.makeText(this@LoginAct, R.string.hint_enter_mobile, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!RxRegTool.isMobileSimple(mEtMobile.text.toString())) {
                Toast.makeText(this@LoginAct, R.string.hint_enter_valid_mobile, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            if (mEtCaptcha.text.toString().isEmpty()) {
                Toast.makeText(
                    this@LoginAct,
                    R.string.hint_enter_captcha,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            execute(
                ApiRetrofit.getInstance()
                    .captchaLogin(mEtCaptcha.text.toString(), MyApp.mMsgId, mEtMobile.text.toString()),
                object : ApiResponse<LoginCallbackBean>(this@LoginAct) {
                    override fun onSuccess(data: LoginCallbackBean) {
                        // The session values are stored on MyApp before the follow-up steps below
                        // run.
                        MyApp.mToken = data.token
                        MyApp.mMobile = data.mobile
                        MyApp.mRole = data.role
                        MyApp.mUserId = data.userId

                        // The registration id is sent only while push is not stopped. Its response
                        // body is ignored, because onSuccess is empty.
                        if (!JPushInterface.isPushStopped(this@LoginAct)) {
                            execute(
                                ApiRetrofit.getInstance()
                                    .setJPushRegisterId(JPushInterface.getRegistrationID(this@LoginAct)),
                                object : ApiResponse<ResponseBody>(this@LoginAct) {
                                    override fun onSuccess(data: ResponseBody) {
                                    }
                                })
                        }
                        // An account without a password gets SetPwdAct with IS_SKIP set to true.
                        // The event is posted right after in either case, so this screen finishes
                        // while SetPwdAct stays open.
                        if (!data.password) {
                            startActivity<SetPwdAct>(Pair(SetPwdAct.IS_SKIP, true))
                        }
                        EventBus.getDefault().post(LoginSuccessEvent())
                    }
                })
        }
    }

    override fun initLogic() {
        // The two requests are independent and may complete in either order. Each stores the first
        // row's content only when rows is non-null and non-empty; otherwise its field stays empty.
        execute(
            ApiRetrofit.getInstance().getArticleList(1, "Useragreement", 1),
            object : ApiResponse<BaseListBean<ArticleItemBean>>(this) {
                override fun onSuccess(data: BaseListBean<ArticleItemBean>) {
                    if (!data.rows.isNullOrEmpty()) {
                        mXyUrl = data.rows.first().content
                    }
                }
            })
        execute(
            ApiRetrofit.getInstance().getArticleList(1, "Privacypolicy", 1),
            object : ApiResponse<BaseListBean<ArticleItemBean>>(this) {
                override fun onSuccess(data: BaseListBean<ArticleItemBean>) {
                    if (!data.rows.isNullOrEmpty()) {
                        mYsUrl = data.rows.first().content
                    }
                }
            })
    }

    override fun onDestroy() {
        // onFinish is called directly before cancel, so its handling also runs when the screen
        // closes mid-countdown. This line is also what builds the lazy timer if it was never used.
        mCaptchaCountDown.onFinish()
        mCaptchaCountDown.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_SCAN_CODE is the request code used when launching CaptureActivity, so only scan
        // results are handled here.
        if (requestCode == ActResConst.REQUEST_SCAN_CODE && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                // Only a result_type of 1 is treated as a decoded code, and any other value shows
                // the scan error. A null bundle or a null result_string ends handling with no
                // message.
                if (bundle.getInt("result_type") == 1) {
                    val qrCode = bundle.getString("result_string")
                    if (qrCode != null) {
                        // The scanned code carries Base64-encoded JSON
                        val bean = try {
                            // The Base64 text is decoded to bytes, read as a UTF-8 string and
                            // parsed into QrResBean. Any exception, whether from bad Base64 or bad
                            // JSON, shows the error toast and yields null.
                            Gson().fromJson(String(RxEncodeTool.base64Decode(qrCode), Charsets.UTF_8), QrResBean::class.java)
                        } catch (e: Exception) {
                            Toast.makeText(this, R.string.scan_code_err, Toast.LENGTH_SHORT).show()
                            null
                        }
                        checkQrCode(bean)
                    }
                } else {
                    Toast.makeText(this, R.string.scan_code_err, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun checkQrCode(bean: QrResBean?) {
        // A null bean means the error was already shown during parsing, so the method returns
        // without a request.
        if (bean == null) {
            return
        }
        execute(ApiRetrofit.getInstance().checkQrCode(bean.code), object: ApiResponse<CheckQrResBean>(this) {
            override fun onSuccess(data: CheckQrResBean) {
                // When binding is true, the scanned facilitator and code are forwarded to
                // BindAccountByQrAct, together with the server's serviceProviderId converted to a
                // string. Otherwise a fixed message is shown and nothing opens.
                if (data.binding) {
                    startActivity<BindAccountByQrAct>(
                        Pair(BindAccountByQrAct.SERVICE_NAME, bean.facilitator),
                        Pair(BindAccountByQrAct.SERVICE_CODE, bean.code),
                        Pair(BindAccountByQrAct.SERVICE_ID, data.serviceProviderId.toString())
                    )
                } else {
                    Toast.makeText(this@LoginAct, "该二维码已经被使用！！", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Runs on the main thread for every LoginSuccessEvent delivered while this handler is
     * registered, including the one this screen posts after captcha login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(pEvent: LoginSuccessEvent) {
        finish()
    }
}

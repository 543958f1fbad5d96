/*
 * Logs in with a mobile number and password. It checks that both fields are filled, then sends the
 * mobile and an MD5 hash of the salted password. On success it stores the returned session fields
 * on MyApp, uploads the push registration ID and posts LoginSuccessEvent, and loginSuccess closes
 * this screen when that event is delivered. The forgot-password link opens a bottom dialog that
 * leads to the captcha recovery screen.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.event.LoginSuccessEvent
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.LoginCallbackBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.MD5
import app.pelnoto.vision.widgets.TipsBottomDialog

import cn.jpush.android.api.JPushInterface

import kotlinx.android.synthetic.main.act_pwd_login.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * @description 忘记密码，使用密码登录
 */
class PwdLoginAct : BaseAct() {
    /**
     * The dialog is built lazily, on the first tap of the forgot-password link. Its confirm action
     * opens ForgetPwdByCaptchaAct, and its second button is labelled cancel.
     */
    private val mTipsBottomDialog: TipsBottomDialog by lazy {
        TipsBottomDialog(
            getString(R.string.find_pwd_by_captcha), getString(R.string.cancel)
        ) {
            startActivity<ForgetPwdByCaptchaAct>()
        }
    }

    override fun getMLayoutRes() = R.layout.act_pwd_login

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.forget_pwd)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }
        mTvForgetPwd.setOnClickListener {//忘记密码
            mTipsBottomDialog.show(supportFragmentManager, "find_pwd_dialog")
        }
        mTvLogin.setOnClickListener {
            // The mobile is checked before the password. The first empty field shows its hint
            // toast and stops the login, so no request is sent.
            if (mEtMobile.text.isNullOrEmpty()) {
                toast(R.string.hint_enter_mobile)
                return@setOnClickListener
            }
            if (mEtPwd.text.isNullOrEmpty()) {
                toast(R.string.hint_enter_pwd)
                return@setOnClickListener
            }

            // The password is never sent as typed. A fixed prefix is joined to the input and the
            // result is hashed with MD5.
            execute(ApiRetrofit.instance.pwdLogin(mEtMobile.text.toString(), MD5.md5("video_2020_${mEtPwd.text}")), object : ApiResponse<LoginCallbackBean>(this) {
                override fun onSuccess(t: LoginCallbackBean) {
                    // The session fields are stored before LoginSuccessEvent is posted, so
                    // subscribers can read the new token, role and user id.
                    MyApp.mToken = t.token
                    MyApp.mMobile = t.mobile
                    MyApp.mRole = t.role
                    MyApp.mUserId = t.userId
                    // The registration ID is uploaded only while push is not stopped for this app.
                    // The empty onSuccess means the upload result does not affect the login.
                    if (!JPushInterface.isPushStopped(this@PwdLoginAct)) {
                        execute(
                            ApiRetrofit.instance.setJPushRegisterId(JPushInterface.getRegistrationID(this@PwdLoginAct)),
                            object : ApiResponse<ResponseBody>(this@PwdLoginAct) {
                                override fun onSuccess(t: ResponseBody) {

                                }
                            })
                    }
                    EventBus.getDefault().post(LoginSuccessEvent())
                }
            })
        }
    }

    /**
     * Receives LoginSuccessEvent on the main thread and finishes this screen, which is how it
     * closes after its own successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(pEvent: LoginSuccessEvent) {//登录成功
        finish()
    }

    override fun initLogic() {

    }
}

/*
 * Runs a password reset, or a password change when the "modify_pwd" extra is present, by SMS
 * captcha. It checks the mobile number and requests a captcha, storing the returned message id in
 * MyApp. It verifies the captcha once six characters are typed, then opens SetPwdAct for a result.
 * A RESULT_MODIFY_PWD answer closes this screen as well.
 */
package app.pelnoto.vision.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.CaptchaBean
import app.pelnoto.vision.bean.CheckCaptchaCallbackBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.ActResConst
import app.pelnoto.vision.util.CaptchaCountDown
import app.pelnoto.vision.widgets.InputKeyWordView
import com.tamsiree.rxkit.RxRegTool
import kotlinx.android.synthetic.main.act_forget_pwd_by_captcha.*
import org.jetbrains.anko.startActivityForResult

class ForgetPwdByCaptchaAct : BaseAct() {

    override fun getMLayoutRes() = R.layout.act_forget_pwd_by_captcha

    /**
     * Lazy, so findViewById runs on the first start() after a successful send, when the layout
     * already exists; 60 * 1000 = 60000 is passed as the countdown length.
     */
    private val mCaptchaCountDown: CaptchaCountDown by lazy { CaptchaCountDown(60 * 1000, mTv = findViewById(R.id.mTvGetCaptcha)) }

    override fun initView(savedInstanceState: Bundle?) {
        // Only the presence of the extra is tested, not its value; in change mode the number comes
        // from MyApp.mMobile and cannot be edited.
        val modifyPwd = intent.hasExtra("modify_pwd")
        if (modifyPwd) {
            setNavTitle(R.string.modify_pwd)
            mEtMobile.setText(MyApp.mMobile)
            mEtMobile.isEnabled = false
        } else
            setNavTitle(R.string.forget_pwd)
    }

    override fun initLogic() {

    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }
        //获取验证码
        mTvGetCaptcha.setOnClickListener {
            // Emptiness is checked before format, so a blank field shows the "enter mobile" hint
            // rather than the "valid mobile" one.
            if (mEtMobile.text.toString().isEmpty()) {
                Toast.makeText(this@ForgetPwdByCaptchaAct, R.string.hint_enter_mobile, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!RxRegTool.isMobileSimple(mEtMobile.text.toString())) {
                Toast.makeText(this@ForgetPwdByCaptchaAct, R.string.hint_enter_valid_mobile, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            ApiRetrofit.Companion.getInstance().sendCaptcha(mEtMobile.text.toString(), 1).execute(object : ApiResponse<CaptchaBean>(this) {
                override fun onSuccess(t: CaptchaBean) {
                    // The countdown and the stored message id change only on success, so a failed
                    // request leaves both as they were.
                    mCaptchaCountDown.start()
                    // checkCaptcha later reads MyApp.mMsgId, so verification uses the id from the
                    // latest successful send, even one made from another screen.
                    MyApp.mMsgId = t.messageId
                    Toast.makeText(this@ForgetPwdByCaptchaAct, R.string.sent_captcha_success, Toast.LENGTH_SHORT).show()
                }
            })
        }
        //监听验证码输完
        mInputCaptcha.onKeyWordChangedListener = object : InputKeyWordView.OnKeyWordChangedListener {
            override fun onkeyWordChange(keyWord: String, keyWordView: InputKeyWordView) {
                // Fires whenever the typed captcha reaches exactly six characters, so editing back
                // to six sends another check.
                if (keyWord.length == 6) {
                    // Only emptiness is tested here; the format check runs solely before sending a
                    // captcha.
                    if (mEtMobile.text.toString().isEmpty()) {
                        Toast.makeText(this@ForgetPwdByCaptchaAct, R.string.hint_enter_mobile, Toast.LENGTH_SHORT).show()
                        return
                    }
                    ApiRetrofit.Companion.getInstance().checkCaptcha(keyWord, MyApp.mMsgId, mEtMobile.text.toString()).execute(object : ApiResponse<CheckCaptchaCallbackBean>(this@ForgetPwdByCaptchaAct) {
                        override fun onSuccess(t: CheckCaptchaCallbackBean) {
                            // MyApp.mMobile takes the field's text, while SetPwdAct receives the
                            // mobile returned by the server under the "mobile" key.
                            MyApp.mMobile = mEtMobile.text.toString()
                            startActivityForResult<SetPwdAct>(ActResConst.REQUEST_MODIFY_PWD, "mobile" to t.mobile)
                        }
                    })
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_MODIFY_PWD from SetPwdAct under REQUEST_MODIFY_PWD closes this screen as well.
        if (requestCode == ActResConst.REQUEST_MODIFY_PWD && resultCode == ActResConst.RESULT_MODIFY_PWD)
            onBackPressed()
    }
}

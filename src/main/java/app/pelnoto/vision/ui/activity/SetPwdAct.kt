/*
 * Sets a new password, or changes one when a "mobile" extra is present. Both flows require a
 * password and a matching confirmation. An IS_SKIP extra adds a skip button. After setting or
 * skipping, users whose MyApp.mRole is 1 go on to SetUserInfoAct with IS_SKIP.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.ActResConst

import kotlinx.android.synthetic.main.act_set_pwd.*

import okhttp3.ResponseBody

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * @description 设置密码或修改密码页面
 * [IS_SKIP] 跳过
 */
class SetPwdAct : BaseAct() {

    companion object {
        const val IS_SKIP = "is_skip"
    }

    override fun getMLayoutRes() = R.layout.act_set_pwd

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.set_pwd)
        mTvMobile.text = MyApp.mMobile
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }
        // Only the presence of IS_SKIP is tested. An intent carrying IS_SKIP=false still shows the
        // skip button.
        if (intent.hasExtra(IS_SKIP)) {
            setNavNextText(R.string.skip)
            onClickNavTvNextEvent {
                // A skipping user with role 1 is sent on to profile setup. Any other role just
                // closes this screen.
                if (MyApp.mRole == 1) {
                    startActivity<SetUserInfoAct>(IS_SKIP to true)
                }
                finish()
            }
        }

        mTvConfirm.setOnClickListener {
            // The checks run in order: password filled, confirmation filled, then both equal. The
            // first failure shows its toast and returns, so no request is sent.
            if (mEtPwd.text.isNullOrEmpty()) {
                toast(R.string.hint_enter_pwd)
                return@setOnClickListener
            }


            if (mEtConfirmPwd.text.isNullOrEmpty()) {
                toast(R.string.hint_enter_pwd_again)
                return@setOnClickListener
            }


            if (mEtConfirmPwd.text.toString() != mEtPwd.text.toString()) {
                toast(R.string.pwd_not_match)
                return@setOnClickListener
            }
            // The change flow takes the mobile from the intent. On success it returns
            // RESULT_MODIFY_PWD to the caller.
            if (intent.hasExtra("mobile")) {//修改密码
                execute(ApiRetrofit.instance.modifyPassword(intent.getStringExtra("mobile"), mEtPwd.text.toString(), mEtConfirmPwd.text.toString()), object : ApiResponse<ResponseBody>(this) {
                    override fun onSuccess(t: ResponseBody) {
                        toast(R.string.modify_success)
                        setResult(ActResConst.RESULT_MODIFY_PWD)
                        finish()
                    }
                })
            } else {//设置密码
                // The set flow reads the mobile from mTvMobile, which initView filled from
                // MyApp.mMobile. Both password fields are sent.
                execute(ApiRetrofit.instance.setPassword(mTvMobile.text.toString(), mEtPwd.text.toString(), mEtConfirmPwd.text.toString()), object : ApiResponse<ResponseBody>(this) {
                    override fun onSuccess(t: ResponseBody) {
                        toast(R.string.set_success)
                        if (MyApp.mRole == 1) startActivity<SetUserInfoAct>(IS_SKIP to true)
                        finish()
                    }
                })
            }


        }
    }

    override fun initLogic() {

    }

}

/*
 * Shows the account screen, offering logout, editing profile info and changing the password. The
 * logout dialog is created lazily on first tap and, from its trailing lambda, clears preferences,
 * asks the Huawei open API to log out, closes every activity and restarts MainAct. The role value
 * 2 decides both the label of the info entry and which activity it opens.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.ext.checkLogin
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.AppManager
import app.pelnoto.vision.util.Util
import app.pelnoto.vision.widgets.TipsBottomDialog

import com.huawei.cloudlink.openapi.GalbeVik
import com.huawei.hwmfoundation.callback.HwmCallback

import kotlinx.android.synthetic.main.act_account_info.*

import loginlogic.LoginCompletedResult

import org.jetbrains.anko.startActivity

/**
 * @Description: 账户信息
 */
class AccountInfoAct : BaseAct() {

    /**
     * Lazy, so the dialog is built only when logout is first tapped and then reused.
     */
    private val mLogoutDialog: TipsBottomDialog by lazy {
        TipsBottomDialog(
            getString(R.string.confirm_logout),
            getString(R.string.cancel)
        ) {
            Util.clearPre()
            // The logout callbacks are empty, so neither success nor failure changes what follows.
            GalbeVik.getOpenApi(MyApp.instance).logout(object : HwmCallback<LoginCompletedResult> {
                override fun onSuccess(result: LoginCompletedResult?) {
                }

                override fun onFailed(errorCode: Int, errorDes: String?) {
                }
            })
            // Runs right after starting the logout call without waiting for its result, clearing
            // the back stack before MainAct is opened fresh.
            AppManager.getInstance().finishAllActivity()
            startActivity<MainAct>()
        }
    }

    override fun getMLayoutRes(): Int? {
        return R.layout.act_account_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.account_info)
        // Role 2 shows the "my info" label; every other role shows "modify info".
        mTvModifyInfo.text = getString(
            if (MyApp.mRole == 2) R.string.my_info
            else R.string.modify_info
        )
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }

        mTvLogout.setOnClickListener {
            mLogoutDialog.show(supportFragmentManager, "logout")
        }

        mTvModifyInfo.setOnClickListener {
            checkLogin {
                // Uses the same role check as the label, so the label and the opened screen stay
                // consistent.
                if (MyApp.mRole == 2) {
                    startActivity<TeacherUserInfoAct>()
                } else {
                    startActivity<SetUserInfoAct>()
                }
            }
        }

        mTvModifyPwd.setOnClickListener {
            checkLogin {
                // Opens the captcha reset screen with modify_pwd set to true.
                startActivity<ForgetPwdByCaptchaAct>("modify_pwd" to true)
            }
        }
    }

    override fun initLogic() {

    }
}

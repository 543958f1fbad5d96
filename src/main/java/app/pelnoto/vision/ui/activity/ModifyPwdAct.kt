/*
 * Sets up a password-setting screen with a new-password field and a repeat field, each with its
 * own eye icon that switches that field between masked and plain text. Nothing here reads,
 * compares or submits the entered passwords.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import app.pelnoto.vision.R
import app.pelnoto.vision.ui.base.BaseAct

import kotlinx.android.synthetic.main.act_modify_pwd.*

class ModifyPwdAct : BaseAct() {

    override fun getMLayoutRes(): Int? = R.layout.act_modify_pwd

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.set_pwd)
    }

    override fun initLogic() {
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent {
            onBackPressed()
        }

        // Toggle between showing and hiding the password, keeping the cursor at the end
        mIvEyes.setOnClickListener {
            // The icon's selected flag is the only record of visibility: selected means plain
            // text, unselected means masked.
            mIvEyes.isSelected = !mIvEyes.isSelected
            if (mIvEyes.isSelected) {
                mEtNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mEtNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor after the last character, e.g. index 8 for eight typed characters,
            // whatever the method swap did to it.
            mEtNewPwd.setSelection(mEtNewPwd.text.length)
        }

        mIvEyesAgain.setOnClickListener {
            // Same toggle, tracked on its own icon so the two fields' visibility stays
            // independent.
            mIvEyesAgain.isSelected = !mIvEyesAgain.isSelected
            if (mIvEyesAgain.isSelected) {
                mEtAgainPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mEtAgainPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mEtAgainPwd.setSelection(mEtAgainPwd.text.length)
        }
    }
}

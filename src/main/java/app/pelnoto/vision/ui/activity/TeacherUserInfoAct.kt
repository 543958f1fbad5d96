/*
 * Shows the signed-in teacher's profile from a single getTeacherInfo request made in initLogic.
 * Each text field shows "-" when its value is missing, and the back button only finishes the
 * screen.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.TeacherInfoBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct

import kotlinx.android.synthetic.main.act_teacher_user_info.*

class TeacherUserInfoAct : BaseAct() {
    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.my_info)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { finish() }
    }

    override fun getMLayoutRes(): Int? = R.layout.act_teacher_user_info

    override fun initLogic() {
        ApiRetrofit.instance.getTeacherInfo().execute(object : ApiResponse<TeacherInfoBean>(this) {
            override fun onSuccess(t: TeacherInfoBean) {
                mEtUsername.text = t.username ?: "-"
                mEtName.text = t.name ?: "-"
                // The elvis operator binds tighter than ==, so this reads (gender ?: 0) == 0. A
                // missing gender or 0 shows as man, and any other value shows as woman.
                mTvGender.text = getString(if (t.gender ?: 0 == 0) R.string.man else R.string.woman)
                mTvDept.text = t.dictName ?: "-"
                mEtJob.text = t.jobName ?: "-"
                mEtMobile.text = t.mobile ?: "-"
                mEtEmail.text = t.email ?: "-"
            }
        })

    }
}

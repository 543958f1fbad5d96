/*
 * The profile tab styles its header texts white, wires each row to open an activity, and refreshes
 * the header on every resume from the login state. With no token it hides gender and age and shows
 * the pay-record group; otherwise it fetches user info asynchronously and fills avatar, name,
 * gender, age and a role-dependent second line. MyApp.mToken and MyApp.mRole are read as shared
 * global state, so they must be set before the fragment resumes for the header to match.
 */
package app.pelnoto.vision.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.UserInfoBean
import app.pelnoto.vision.ext.checkAppVersion
import app.pelnoto.vision.ext.checkLogin
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.AboutUsAct
import app.pelnoto.vision.ui.activity.AccountInfoAct
import app.pelnoto.vision.ui.activity.LoginAct
import app.pelnoto.vision.ui.activity.PayRecordAct
import app.pelnoto.vision.ui.activity.SetUserInfoAct
import app.pelnoto.vision.ui.activity.ShareAct
import app.pelnoto.vision.ui.activity.TeacherUserInfoAct
import app.pelnoto.vision.ui.base.BaseFrag
import kotlinx.android.synthetic.main.frag_my.*
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast
import org.jetbrains.anko.textColorResource

class MyFrag : BaseFrag() {

    override fun getMLayoutRes() = R.layout.frag_my

    override fun initView(savaInstanceState: Bundle?) {
        // Text and hint get the same white, so an empty nickname or birthday shows its hint in the
        // same color as filled text.
        mTvNickname.textColorResource = android.R.color.white
        mTvNickname.hintTextColor = ContextCompat.getColor(requireActivity(), android.R.color.white)
        mTvBirthday.textColorResource = android.R.color.white
        mTvBirthday.hintTextColor = ContextCompat.getColor(requireActivity(), android.R.color.white)
        mIvUserNext.setImageResource(R.mipmap.ic_next_gray)
    }

    override fun initLogic() {

    }

    override fun setEventListeners() {
        // Routing: no token opens login, role 2 opens the teacher profile, and any other role
        // opens the regular user-info editor.
        mClUser.setOnClickListener {
            if (MyApp.mToken.isNullOrEmpty()) {
                startActivity<LoginAct>()
            } else if (MyApp.mRole == 2) {
                startActivity<TeacherUserInfoAct>()
            } else {
                startActivity<SetUserInfoAct>()
            }
        }

        mTvFriendShare.setOnClickListener {
            startActivity<ShareAct>()
        }

        mTvAccountInfo.setOnClickListener {
            startActivity<AccountInfoAct>()
        }

        mTvAboutUs.setOnClickListener {
            startActivity<AboutUsAct>()
        }

        mTvPayRecord.setOnClickListener {
            // The pay-record screen opens only if checkLogin runs this block.
            checkLogin {
                startActivity<PayRecordAct>()
            }
        }

        mTvVersionUpdate.setOnClickListener {
            // The safe call skips the check when the fragment is detached; the toast appears only
            // when the callback reports 0.
            activity?.checkAppVersion { if (it == 0) toast("已经是最新版本") }
        }
    }

    override fun onResume() {
        super.onResume()
        if (MyApp.mToken.isNullOrEmpty()) {
            mIvGender.visibility = View.GONE
            mTvAge.visibility = View.GONE
            mGroupPayRecord.visibility = View.VISIBLE
        } else {
            ApiRetrofit.instance.getUserInfo().execute(object : ApiResponse<UserInfoBean>(this@MyFrag, false) {
                override fun onSuccess(t: UserInfoBean) {
                    mIvAvatar.loadAvatarUrl(t.info.headImage)
                    // Falls back to the mobile number when info is null.
                    mTvNickname.text = t.info?.name ?: t.basic.mobile
                    // Only gender 1 selects the icon; null or any other value leaves it
                    // unselected.
                    mIvGender.isSelected = (t.info?.gender ?: 0) == 1
                    // A null age hides the field; the 0 fallback below only satisfies the nullable
                    // type.
                    if (t.info?.age == null) {
                        mTvAge.visibility = View.GONE
                    } else {
                        mTvAge.visibility = View.VISIBLE
                        mTvAge.text = (t.info?.age ?: 0).toString()
                    }

                    // Role 2 is a teacher account: show its role and job instead of the birthday
                    if (MyApp.mRole == 2) {
                        mGroupPayRecord.visibility = View.GONE
                        // For example, a null dictName with jobName "X" shows "-/X".
                        mTvBirthday.text = "${t.userRole?.dictName ?: "-"}/${t.userRole?.jobName ?: "-"}"
                    } else {
                        mGroupPayRecord.visibility = View.VISIBLE
                        mTvBirthday.text = "${getString(R.string.birthday_)}${t.info?.birthday ?: "-"}"
                    }
                }
            })
            mIvGender.visibility = View.VISIBLE
        }
    }

}

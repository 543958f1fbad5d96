/*
 * Hosts the app's four main pages in a view pager driven by a bottom navigation view, and shows an
 * agreement dialog until the user accepts it. The third page is swapped between user and teacher
 * booking screens by role, both at start and after a LoginSuccessEvent. Whenever a user id is
 * present, it signs in to the meeting SDK with an app ID signature and sends the returned user
 * uuid to the backend. It logs out of that SDK on destroy, and a second back press within two
 * seconds closes every activity.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.event.LoginSuccessEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.ViewPagerNavAdapter
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.ui.fragment.CourseBookingByTeacherFrag
import app.pelnoto.vision.ui.fragment.CourseBookingByUserFrag
import app.pelnoto.vision.ui.fragment.EyesightTestFrag
import app.pelnoto.vision.ui.fragment.HomeFrag
import app.pelnoto.vision.ui.fragment.MyFrag
import app.pelnoto.vision.util.AppIdAuthUtil
import app.pelnoto.vision.util.AppManager
import app.pelnoto.vision.util.PreConst
import app.pelnoto.vision.util.Preference
import app.pelnoto.vision.widgets.AgreementDialog
import com.huawei.cloudlink.openapi.GalbeVik
import com.huawei.hwmbiz.HWMBizSdk
import com.huawei.hwmbiz.login.api.AppIdAuthParam
import com.huawei.hwmfoundation.callback.HwmCallback
import com.mob.MobSDK
import com.tamsiree.rxkit.RxDataTool
import kotlinx.android.synthetic.main.act_main.*
import loginlogic.LoginCompletedResult
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 首页Activity
 */
class MainAct : BaseAct() {

    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the exit tip.
     */
    private var pressTime = 0L
    /**
     * Persisted flag that stays true until the agreement is accepted; initView and initLogic both
     * read it.
     */
    var mIsFirstAgreement by Preference(PreConst.IS_FIRST_AGREEMENT, true)

    private val mAgreementDialog by lazy {
        AgreementDialog({
            // Accepting clears the flag for good and reports the consent, while declining closes
            // the activity.
            mIsFirstAgreement = false
            MobSDK.submitPolicyGrantResult(true, null)
        }, {
            finish()
        })
    }

    /**
     * List order matches the navigation indices 0 to 3, and changeFrag may replace index 2. The
     * HomeFrag callback lets the home page switch pages and check the matching menu item.
     */
    private val fragList by lazy {
        arrayListOf<Fragment>(
                HomeFrag.newInstance {
                    mViewPager.setCurrentItem(it, false)
                    mNavigationView.menu.getItem(it).isChecked = true
                },
                EyesightTestFrag(), CourseBookingByUserFrag(), MyFrag())
    }

    override fun getMLayoutRes(): Int? {
        return R.layout.act_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewPager.adapter = ViewPagerNavAdapter(supportFragmentManager, fragList)
        // Keeps every page alive so switching tabs does not recreate them.
        mViewPager.offscreenPageLimit = fragList.size
        // A null tint list shows the menu icons in their own colors.
        mNavigationView.itemIconTintList = null
        changeFrag()

        if (mIsFirstAgreement) {
            mAgreementDialog.show(supportFragmentManager, "agreement_dialog")
        }
    }

    override fun setEventListeners() {
        // Unknown ids return false, which leaves the current selection unchanged.
        mNavigationView.setOnNavigationItemSelectedListener {
            var isSelect = true
            when (it.itemId) {
                R.id.mNavHome -> mViewPager.setCurrentItem(0, false)
                R.id.mNavTest -> mViewPager.setCurrentItem(1, false)
                R.id.mNavTraining -> mViewPager.setCurrentItem(2, false)
                R.id.mNavMy -> mViewPager.setCurrentItem(3, false)
                else -> isSelect = false
            }
            isSelect
        }
    }

    override fun initLogic() {
        // After the first acceptance, consent is submitted again on each start; on the first run
        // only the dialog's accept action submits it.
        if (!mIsFirstAgreement) MobSDK.submitPolicyGrantResult(true, null)
        if (!MyApp.mUserId.isNullOrEmpty()) loginHwUser()
    }

    /**
     * Role 1 gets the user booking page and any other role gets the teacher page. The adapter is
     * refreshed only when the type differs: after a login that changes the role from 1 to 2, index
     * 2 holds CourseBookingByUserFrag, so it is replaced.
     */
    private fun changeFrag() {
        if (MyApp.mRole == 1) {
            if (fragList[2] is CourseBookingByTeacherFrag) {
                fragList[2] = CourseBookingByUserFrag()
                (mViewPager.adapter as ViewPagerNavAdapter).notifyDataSetChanged()
            }
        } else {
            if (fragList[2] is CourseBookingByUserFrag) {
                fragList[2] = CourseBookingByTeacherFrag()
                (mViewPager.adapter as ViewPagerNavAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs on the main thread because it touches the pager and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(pEvent: LoginSuccessEvent) {
        changeFrag()

        if (!MyApp.mUserId.isNullOrEmpty()) loginHwUser()
    }

    private fun loginHwUser() {
        // The lazy value is built on first use, inside the loginByAppId call.
        val appIdAuthParam by lazy {
            AppIdAuthParam().apply {
                //0表示使用默认过期时间
                expireTime = 0
                thirdUserId = MyApp.mUserId
                nonce = AppIdAuthUtil.newNonce()
                // The display name is the masked phone number, while userPhone gets the full
                // number.
                userName = RxDataTool.hideMobilePhone4(MyApp.mMobile)
                userPhone = MyApp.mMobile
                userEmail = ""
                corpId = ""
                // The signature covers corpId, user id, expireTime and nonce, so it must be
                // computed after those are set in this block.
                signature = AppIdAuthUtil.newSignature("YOUR_APP_ID", corpId, MyApp.mUserId, expireTime, nonce, "YOUR_APP_KEY")
            }
        }

        GalbeVik.getOpenApi(MyApp.instance).loginByAppId(appIdAuthParam, object : HwmCallback<com.huawei.hwmbiz.eventbus.LoginResult> {
            override fun onSuccess(loginResult: com.huawei.hwmbiz.eventbus.LoginResult?) {
                Log.i("shit", "登录成功" + loginResult?.userUuid + "  " + loginResult?.paidAccount + "  " + loginResult?.ucloginAccount)
                loginResult?.let {
                    // Runs only with a non-null result, sending the phone number and uuid; the
                    // response body is ignored.
                    ApiRetrofit.instance.addHwInfo(MyApp.mMobile, it.userUuid).execute(object : ApiResponse<ResponseBody>(this@MainAct, false) {
                        override fun onSuccess(t: ResponseBody) {
                        }
                    })
                }
            }

            override fun onFailed(retCode: Int, desc: String?) {
                // The failure is only converted to a UI code and message and logged; nothing is
                // retried.
                val errorCodeUI = HWMBizSdk.getLoginApi().convertErrorCodeToUI(retCode)
                Log.i("shit", "err" + errorCodeUI.code + "  " + errorCodeUI.message)
            }
        })
    }

    override fun onDestroy() {
        // Logout is requested before super.onDestroy, and its result is only logged.
        GalbeVik.getOpenApi(MyApp.instance).logout(object : HwmCallback<LoginCompletedResult> {
            override fun onSuccess(loginCompletedResult: LoginCompletedResult?) {
                Log.i("shit", "注销成功")
            }

            override fun onFailed(errorCode: Int, describe: String?) {

            }
        })
        super.onDestroy()
    }

    override fun onBackPressed() {
        val time = System.currentTimeMillis()
        // Presses at 10000 and 11500 ms are 1500 apart, which is within 2000, so all activities
        // close; presses 3000 apart show the tip again and reset pressTime.
        if (time - pressTime > 2000) {
            val toast = Toast.makeText(this, R.string.exit_app_tips, Toast.LENGTH_SHORT)
            toast.show()
            pressTime = time
        } else {
            AppManager.instance.finishAllActivity()
        }
    }

}

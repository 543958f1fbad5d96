/*
 * Shows the eyesight-test home screen: a list of test results under a header with the avatar,
 * nickname and latest test time. Header clicks send a user without a token to login. Otherwise
 * they go to the test, profile or result screens, chosen by role, and each list item opens its
 * detail screen. Test results load once in initLogic, while user info is fetched again on every
 * onResume. A RefreshTestEvent calls the inherited onRefresh.
 */
package app.pelnoto.vision.ui.fragment

import android.view.View

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.TestItemBean
import app.pelnoto.vision.bean.UserInfoBean
import app.pelnoto.vision.event.RefreshTestEvent
import app.pelnoto.vision.ext.checkLogin
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.EyesightTestAct
import app.pelnoto.vision.ui.activity.LoginAct
import app.pelnoto.vision.ui.activity.SetUserInfoAct
import app.pelnoto.vision.ui.activity.TeacherUserInfoAct
import app.pelnoto.vision.ui.activity.TestDetailAct
import app.pelnoto.vision.ui.activity.TestResListAct
import app.pelnoto.vision.ui.adapter.MainVisionTestResAdapter
import app.pelnoto.vision.ui.base.ListFrag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.android.synthetic.main.frag_vision_test.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class EyesightTestFrag : ListFrag<TestItemBean>() {

    override fun getMLayoutRes(): Int? {
        return R.layout.frag_vision_test
    }

    override fun getAdapter(): BaseQuickAdapter<TestItemBean, BaseViewHolder> {
        return MainVisionTestResAdapter()
    }

    override fun getEmptyView(): View? {
        return null
    }

    override fun setEventListeners() {
        mTvStartTest.setOnClickListener {
            checkLogin {
                startActivity<EyesightTestAct>()
            }
        }
        mIvAvatar.setOnClickListener {
            when {
                // Routing is by token first, then role: with no token the user goes to login, role
                // 2 goes to the teacher info screen, and every other role goes to the regular user
                // info screen.
                MyApp.mToken.isNullOrEmpty() -> {
                    startActivity<LoginAct>()
                }
                MyApp.mRole == 2 -> {
                    // 老师端
                    startActivity<TeacherUserInfoAct>()
                }
                else -> {
                    // 普通用户
                    startActivity<SetUserInfoAct>()
                }
            }
        }
        // Same routing as the avatar click, so a change to one branch should be made in both
        // listeners.
        mTvNickname.setOnClickListener {
            when {
                MyApp.mToken.isNullOrEmpty() -> {
                    startActivity<LoginAct>()
                }
                MyApp.mRole == 2 -> {
                    // 老师端
                    startActivity<TeacherUserInfoAct>()
                }
                else -> {
                    // 普通用户
                    startActivity<SetUserInfoAct>()
                }
            }
        }
        mTvTestTime.setOnClickListener {
            checkLogin {
                // 检测结果列表
                startActivity<TestResListAct>()
            }
        }
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as TestItemBean
            // The clicked row's id is passed under TestDetailAct.TEST_ID so the detail screen can
            // tell which test to show.
            startActivity<TestDetailAct>(TestDetailAct.TEST_ID to bean.id)
        }
    }

    override fun initLogic() {
        // 获取最近检测结果
        getTestList()
    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    private fun getUserInfo() {
        // With no token no request is sent, and the header keeps whatever it already shows.
        if (!MyApp.mToken.isNullOrEmpty()) {
            execute(ApiRetrofit.instance.getUserInfo(), object : ApiResponse<UserInfoBean>(this, false) {
                // The nickname falls back to basic.mobile when info or its name is null.
                override fun onSuccess(t: UserInfoBean) {
                    // 设置头像
                    mIvAvatar.loadAvatarUrl(t.info.headImage)
                    // 设置昵称
                    mTvNickname.text = t.info?.name ?: t.basic.mobile
                }
            })
        }
    }

    private fun getTestList() {
        // Without a token the list is never requested, so no rows are loaded.
        if (!MyApp.mToken.isNullOrEmpty()) {
            execute(ApiRetrofit.instance.getTestList(mPage, 1), object : ApiResponse<BaseListBean<TestItemBean>>(this, false) {
                override fun onSuccess(t: BaseListBean<TestItemBean>) {
                    val list = t.rows
                    // The first row's createTime is shown as the latest test time. If rows are
                    // null or empty, or that createTime is null, the label shows "-".
                    if (list.isNullOrEmpty()) {
                        mTvTestTime.text = "最近检测时间：-"
                    } else {
                        val timeStr = list.first()?.createTime ?: "-"
                        mTvTestTime.text = "最近检测时间：$timeStr"
                    }
                    loadListData(t.rows, 1)
                }
            })
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTestEvent(pEvent: RefreshTestEvent) {
        onRefresh()
    }

}

/*
 * Shows a paged, searchable list of the user's courses and lets the user enter a course's meeting
 * from a button on each row. Tapping a row opens MyCourseDetailAct with the course id. Tapping the
 * enter button copies that row's meeting code, password and appointment id into fields, then asks
 * the server for the meeting state. Only when the state is "Created" does it join through the
 * conference SDK and then report the join to the server. The nickname, meetingId, meetingPwd and
 * appointmentId fields are shared by the click handler and joinMeeting, so they must be set before
 * joinMeeting runs.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.MeetingStateBean
import app.pelnoto.vision.bean.MyCourseItemBean
import app.pelnoto.vision.event.RefreshMeetingEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.MyCourseAdapter
import app.pelnoto.vision.ui.base.ListAct

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.cloudlink.openapi.GalbeVik
import com.huawei.cloudlink.openapi.api.param.JoinConfParam
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack
import com.tamsiree.rxkit.RxKeyboardTool

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 我的会议列表（我的课程列表）界面
 */
class MyCourseListAct
    : ListAct<MyCourseItemBean>() {

    // Set in initHeaderView, and initLogic reads its text as the search keyword.
    private var mEtSearch: EditText? = null // 搜索框

    // Read from the "nickname" intent extra in initView and used as the display name when joining
    // a meeting.
    private var nickname: String = "" // 昵称
    // Meeting code and password of the last row whose enter button was tapped; empty when the row
    // has none.
    private var meetingId: String = "" // 会议ID
    private var meetingPwd: String = "" // 会议密码
    // Appointment id of that same row, sent in the join report after a successful join; a null
    // value is passed through unchanged.
    var appointmentId: Int? = null // 预约课程ID

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setNavTitle(R.string.my_course)

        // The !! throws if the launching intent lacks a "nickname" extra, so every caller must
        // supply one.
        nickname = intent.getStringExtra("nickname")!!

        // Keeps the search header shown alongside the empty view, so the user can still change a
        // search that found nothing.
        mAdapter?.setHeaderWithEmptyEnable(true)
    }

    override fun getAdapter(): BaseQuickAdapter<MyCourseItemBean, BaseViewHolder> =
            MyCourseAdapter()

    override fun getHeaderView(): Int = R.layout.header_search_course

    override fun hasHeader(): Boolean = true

    override fun setEventListeners() {
        onClickNavIvBackEvent { finish() }

        // A tap on the row body opens the detail screen, keyed by "course_id".
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as MyCourseItemBean
            startActivity<MyCourseDetailAct>("course_id" to bean.id)
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MyCourseItemBean
            when (view.id) {
                R.id.mTvViewBtn -> { // 进入会议
                    bean.run {
                        meetingId = mettingCode ?: ""
                        meetingPwd = mettingPassword ?: ""
                        // Inside run, a bare appointmentId resolves to the bean's property, so the
                        // activity field needs the explicit this@MyCourseListAct qualifier.
                        this@MyCourseListAct.appointmentId = appointmentId
                    }

                    // Rows without a meeting code do nothing: no request is sent and no message is
                    // shown.
                    if (meetingId.isNotEmpty()) {
                        execute(ApiRetrofit.getInstance().getMeetingState(bean.id, meetingId),
                                object : ApiResponse<MeetingStateBean>(this) {
                                    override fun onSuccess(t: MeetingStateBean) {
                                        // For example, "Schedule" only asks the user to wait.
                                        // "Created" shows the loading view, which joinMeeting's
                                        // callbacks later close. Any other state, null included,
                                        // reports the course as missing or closed.
                                        when (t.conferenceState) {
                                            "Creating", "Schedule" -> toast("创建会议中,请稍后进入")
                                            "Created" -> {
                                                showLoadView()
                                                joinMeeting()
                                            }
                                            else -> {
                                                toast("课程不存在或已关闭")
                                                // This screen itself receives the event in
                                                // refreshMeetingEvent, so the list reloads when the
                                                // role check passes.
                                                EventBus.getDefault().post(RefreshMeetingEvent(true))
                                            }
                                        }
                                    }
                                })
                    }
                }
            }
        }
    }

    override fun initHeaderView(pHeaderView: View) {
        mEtSearch = pHeaderView.find<EditText>(R.id.mEtSearch)

        // Only the keyboard's search action reloads the list and hides the keyboard. Returning
        // true consumes that action, and other actions return false so their default handling
        // still runs.
        mEtSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onRefresh()
                RxKeyboardTool.hideSoftInput(this)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun initLogic() {
        // Requests page mPage filtered by the current search text, then hands the rows and
        // totalPage to loadListData.
        execute(ApiRetrofit.getInstance().getMyCourseList(mPage, mEtSearch?.text.toString()),
                object : ApiResponse<BaseListBean<MyCourseItemBean>>(this) {
                    override fun onSuccess(t: BaseListBean<MyCourseItemBean>) {
                        loadListData(t.rows, t.totalPage)
                    }
                })
    }

    /**
     * 进入会议
     */
    private fun joinMeeting() {
        // Built from the fields that the enter-button handler set just before the state check.
        val joinConfParam = JoinConfParam()
                .setNickname(nickname)
                .setConfId(meetingId)
                .setPassword(meetingPwd)
                .setCameraOn(false) // 入会时关闭摄像头
                .setMicOn(false) // 入会时关闭麦克风
        // The loading view shown before this call is closed in every callback. On success it
        // closes only after the join report returns successfully.
        GalbeVik.getOpenApi(MyApp.getInstance()).joinConf(joinConfParam, object : HwmCancelableCallBack<Void> {
            override fun onSuccess(result: Void?) {
                // 上报入会
                execute(ApiRetrofit.getInstance().joinMeeting(appointmentId),
                        object : ApiResponse<ResponseBody>(this@MyCourseListAct, false) {
                            override fun onSuccess(t: ResponseBody) {
                                disLoadView()
                            }
                        })
            }

            override fun onFailed(retCode: Int, desc: String?) {
                // Maps the SDK return code to a message and falls back to the generic join-failed
                // string when that message is null or empty.
                val message = ErrorMessageFactory.create(Utils.getApp(), retCode)
                val toast = Toast.makeText(this@MyCourseListAct,
                        if (message.isNullOrEmpty()) {
                            Utils.getApp().getString(R.string.hwmconf_app_join_conf_failed)
                        } else {
                            message
                        },
                        Toast.LENGTH_SHORT)
                toast.show()
                disLoadView()
            }

            override fun onCancel() {
                disLoadView()
            }
        })
    }

    // MAIN thread mode lets onRefresh touch views even when the event is posted from another
    // thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeetingEvent(pEvent: RefreshMeetingEvent) {
        // Reloads only when MyApp.mRole equals 1; for any other role the event is ignored.
        if (MyApp.mRole == 1) {
            onRefresh()
        }
    }
}

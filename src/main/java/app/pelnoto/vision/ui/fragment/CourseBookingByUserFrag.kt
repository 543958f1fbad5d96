/*
 * Shows a regular user's profile header, the course they have booked with an enter button, and a
 * list of courses they can book, and sends taps to the login, profile, detail and booking screens.
 * initLogic loads the course list, and onResume reloads the profile into mUserInfoBean, which
 * later supplies the meeting nickname and the completeness check before booking. The booked
 * course's audit state and course state decide whether the enter button is enabled. Tapping it
 * asks the server for the meeting state, and when the meeting is created, joinMeeting joins
 * through the meeting SDK. JoinMeetingCallback and JoinMeetingSuccess then report the join and
 * close the loading view that joinMeeting opened.
 */
package app.pelnoto.vision.ui.fragment

import android.view.View
import android.widget.Toast

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.BaseCourseItemBean
import app.pelnoto.vision.bean.CourseBookInfoBean
import app.pelnoto.vision.bean.MeetingStateBean
import app.pelnoto.vision.bean.MyCourseItemBean
import app.pelnoto.vision.bean.UserInfoBean
import app.pelnoto.vision.event.LoginSuccessEvent
import app.pelnoto.vision.event.PayCallbackEvent
import app.pelnoto.vision.event.RefreshMeetingEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.BookingCenterAct
import app.pelnoto.vision.ui.activity.LoginAct
import app.pelnoto.vision.ui.activity.MyCourseDetailAct
import app.pelnoto.vision.ui.activity.MyCourseListAct
import app.pelnoto.vision.ui.activity.MyHistoryCourseAct
import app.pelnoto.vision.ui.activity.SetUserInfoAct
import app.pelnoto.vision.ui.adapter.CourseAdapter
import app.pelnoto.vision.ui.base.ListFrag
import app.pelnoto.vision.widgets.IosTipsDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.cloudlink.openapi.GalbeVik
import com.huawei.cloudlink.openapi.api.param.JoinConfParam
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack
import com.tamsiree.rxkit.RxDataTool

import kotlinx.android.synthetic.main.frag_course_booking.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Description : 预约课程 普通用户端
 */
class CourseBookingByUserFrag : ListFrag<BaseCourseItemBean>() {

    /**
     * Built on first access, which is the first course tap while the profile is incomplete; the
     * same dialog instance is reused, with intentData overwritten on each tap.
     */
    internal val mIosTipDialog: IosTipsDialog by lazy { createIosTipsDialog(this) }

    /**
     * Set only from a non-null myCourses in initLogic; while it is null, taps on the my-course
     * card and the enter button do nothing.
     */
    internal var myCourseItemBean: MyCourseItemBean? = null

    /**
     * Sent with the join report after the SDK join succeeds; it stays null if no booked course was
     * loaded.
     */
    internal var appointmentId: Int? = null

    /**
     * Filled by getUserInfo on each resume; its info decides the meeting nickname and whether a
     * course tap shows the complete-info dialog.
     */
    internal var mUserInfoBean : UserInfoBean? = null

    /**
     * Meeting code and password of the booked course, empty when the server sends none;
     * joinMeeting passes both to JoinConfParam.
     */
    private var meetingId = ""
    private var meetingPwd = ""

    override fun getMLayoutRes(): Int? = R.layout.frag_course_booking

    override fun getAdapter(): BaseQuickAdapter<BaseCourseItemBean, BaseViewHolder> = CourseAdapter()

    override fun setEventListeners() {
        mTvEnter.setOnClickListener(EnterClickListener(this))
        mTvHistory.setOnClickListener(HistoryClickListener(this))
        mClMyCourse.setOnClickListener {
            myCourseItemBean?.let { course ->
                requireActivity().startActivity<MyCourseDetailAct>("course_id" to course.id)
            }
        }
        mClUser.setOnClickListener {
            if (MyApp.mToken.isNullOrEmpty()) {
                requireActivity().startActivity<LoginAct>()
            } else {
                requireActivity().startActivity<SetUserInfoAct>()
            }
        }
        mTvAll.setOnClickListener {
            // Falls back to the masked phone number while the profile is not loaded or has no
            // name, the same rule joinMeeting uses for the meeting nickname.
            val nick = mUserInfoBean?.info?.name?:RxDataTool.hideMobilePhone4(MyApp.mMobile)
            requireActivity().startActivity<MyCourseListAct>("nickname" to nick)
        }
        // The safe call means that when the adapter is null, list taps get no listener.
        mAdapter?.setOnItemClickListener(ItemClickListener(this))
    }

    override fun initLogic() {
        // Requests with the current token, so the booked-course section reflects the logged-in
        // user.
        execute(ApiRetrofit.instance.getCourseList(MyApp.mToken), object : ApiResponse<CourseBookInfoBean>(this){
            override fun onSuccess(t: CourseBookInfoBean) {
                // With no booked course, the whole booked-course group is hidden.
                if (t.myCourses==null){
                     mGroupMyCourse.visibility = View.GONE
                }else{
                    mGroupMyCourse.visibility = View.VISIBLE
                    t.myCourses?.let { course ->
                        myCourseItemBean = course
                        mIvCover.loadUrl(course.courseCover)
                        appointmentId = course.appointmentId
                        mTvTitle.text = "${course.courseTitle}"
                        mTvJoinCount.text = getString(R.string.join_count_)+course.number

                        // Kept in fields for joinMeeting; null values become empty strings.
                        meetingId = course.mettingCode ?: ""
                        meetingPwd = course.mettingPassword ?: ""
                        mTvIntro.text = course.courseDescription
                        mTvDate.text = getString(R.string.lately_date_)+(course.courseStartTime?:"-")
                        // For example, a courseDuration of 45 renders as the duration label, then
                        // 45, then the minute label.
                        mTvDuration.text = getString(R.string.duration_)+course.courseDuration+getString(R.string.minute)
                        mTvEnter.visibility = View.VISIBLE
                        // The button is made visible first; this call then decides its text and
                        // whether it is enabled.
                        setMyCourseAuditState(course.auditState,course.courseState)
                    }
                }
                // Runs whether or not a booked course exists and fills the adapter with the
                // bookable courses.
                loadListData(t.appointmentCourse)
            }
        })

    }

    /**
     * Reloads the profile each time the fragment resumes, so changes made in LoginAct or
     * SetUserInfoAct show up and feed the booking check.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    private fun getUserInfo() {
        // When logged out, only gender, age and history are hidden; avatar, nickname and birthday
        // keep what they last showed.
        if (MyApp.mToken.isNullOrEmpty()) {
            mIvGender.visibility = View.GONE
            mTvAge.visibility = View.GONE
            mTvHistory.visibility = View.GONE
        } else {
            val service = ApiRetrofit.instance.getUserInfo()
            // false is passed as the show-loading flag, so this refresh opens no loading view.
            execute(service, object : ApiResponse<UserInfoBean>(this, false) {
                override fun onSuccess(t: UserInfoBean) {
                    mUserInfoBean = t
                    mIvAvatar.loadAvatarUrl(t.info?.headImage)
                    mTvNickname.text = t.info?.name ?: t.basic.mobile
                    // The selected state separates gender 1 from any other value, including null.
                    mIvGender.isSelected = t.info?.gender == 1
                    mTvBirthday.text = getString(R.string.birthday_)+(t.info?.birthday?:"-")
                    if (t.info?.age == null) {
                        mTvAge.visibility = View.GONE
                    } else {
                        mTvAge.visibility = View.VISIBLE
                        mTvAge.text = "${t.info?.age ?: 0}"
                    }
                    mTvHistory.visibility = View.VISIBLE

                }
            })
            // Made visible at once, before the response arrives.
            mIvGender.visibility = View.VISIBLE
        }
    }


    //audit_state 0 审核中 1 已通过 2 审核被拒 3.延期审核
    private fun setMyCourseAuditState(auditState: Int,courseState:Int) {
        // Only auditState 1 can enable the button, by deferring to the course state; 0, 2, 3 and
        // unknown values disable it with a status label, and unknown values show the same label as
        // 0. For example, auditState 1 with courseState 1 gives the enabled join label.
        when (auditState) {
            0 -> {
                mTvEnter.text = getString(R.string.audit_ing)
                mTvEnter.isEnabled = false
            }
            1 -> {
                setMyCourseState(courseState)
            }
            2 -> {
                mTvEnter.text = getString(R.string.audit_failed)
                mTvEnter.isEnabled = false
            }
            3 -> {
                mTvEnter.text = getString(R.string.delay_audit)
                mTvEnter.isEnabled = false
            }
            else -> {
                mTvEnter.text = getString(R.string.audit_ing)
                mTvEnter.isEnabled = false
            }
        }
    }

    //课程,预约适用 0.未开始 1.预约中 2.已结束 3已取消
    private fun setMyCourseState(state:Int){
        // Only state 1 enables joining; 2 and 3 show the ended and cancelled labels, and 0 or any
        // unknown value shows the not-started label.
        when(state){
            1->{
                mTvEnter.text = getString(R.string.join_meeting)
                mTvEnter.isEnabled = true
            }
            2->{
                mTvEnter.text = getString(R.string.meeting_end)
                mTvEnter.isEnabled = false
            }
            3->{
                mTvEnter.text = getString(R.string.meeting_cancel)
                mTvEnter.isEnabled = false
            }
            else->{
                mTvEnter.text = getString(R.string.to_start)
                mTvEnter.isEnabled = false
            }
        }
    }

    internal fun joinMeeting(){
        // The loading view opened here is closed by JoinMeetingCallback on failure or cancel, or
        // by JoinMeetingSuccess after the join report succeeds.
        showLoadView()
        val openApi = GalbeVik.getOpenApi(MyApp.instance)
        // Same fallback as the all-courses link: the profile name, otherwise the masked phone
        // number.
        val nickName = mUserInfoBean?.info?.name?:RxDataTool.hideMobilePhone4(MyApp.mMobile)
        // Joins with the camera and microphone off.
        val param = JoinConfParam().setNickname(nickName).setConfId(meetingId).setPassword(meetingPwd).setCameraOn(false).setMicOn(false)

        openApi.joinConf(param, JoinMeetingCallback(this))
    }

    /**
     * Each of these subscribers runs on the main thread and calls onRefresh only when MyApp.mRole
     * is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(pEvent: LoginSuccessEvent) {
        if (MyApp.mRole == 1) {
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payCallback(pEvent: PayCallbackEvent) {
        if (MyApp.mRole == 1) {
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeetingEvent(pEvent: RefreshMeetingEvent) {
        // Also reached from EnterClickListener, which posts this event when the meeting is missing
        // or closed.
        if (MyApp.mRole == 1) {
            onRefresh()
        }
    }

}

/**
 * Title "complete your info"; confirming opens SetUserInfoAct with the course id in intentData,
 * which goes on to BookingCenterAct once the required fields are saved.
 */
fun createIosTipsDialog(fragment: CourseBookingByUserFrag) =
    IosTipsDialog(fragment.getString(R.string.modify_user_info), { courseId ->
        fragment.requireActivity().startActivity<SetUserInfoAct>(SetUserInfoAct.INTENT_DATA to courseId as Int)
    }, {})

/**
 * Joins the booked course's meeting once the server reports it created, like the course screens.
 */
class EnterClickListener(private val fragment: CourseBookingByUserFrag) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens without a booked course or a non-empty meeting code.
        val course = fragment.myCourseItemBean ?: return
        val meetingId = course.mettingCode
        if (meetingId.isNullOrEmpty()) return
        execute(ApiRetrofit.instance.getMeetingState(course.id, meetingId), object : ApiResponse<MeetingStateBean>(fragment) {
            override fun onSuccess(t: MeetingStateBean) {
                // Schedule and Creating only show a wait message; any state other than these and
                // Created shows a closed message and posts RefreshMeetingEvent.
                when (t.conferenceState) {
                    "Schedule", "Creating" -> Toast.makeText(fragment.requireContext(), "创建会议中,请稍后进入", Toast.LENGTH_SHORT).show()
                    "Created" -> fragment.joinMeeting()
                    else -> {
                        Toast.makeText(fragment.requireContext(), "课程不存在或已关闭", Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(RefreshMeetingEvent(true))
                    }
                }
            }
        })
    }
}

/**
 * Opens the history screen; its trigger, mTvHistory, is shown only after a logged-in profile
 * loads.
 */
class HistoryClickListener(private val fragment: CourseBookingByUserFrag) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().startActivity<MyHistoryCourseAct>()
    }
}

/**
 * A course is booked in BookingCenterAct; a logged-out user logs in first, and a user whose name,
 * gender, birthday or ID number is missing is asked to complete them first.
 */
class ItemClickListener(private val fragment: CourseBookingByUserFrag) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because getAdapter supplies a CourseAdapter typed on BaseCourseItemBean.
        val course = adapter.getItem(position) as BaseCourseItemBean
        val info = fragment.mUserInfoBean?.info
        // Checks run in order: login first, then profile completeness, then booking.
        when {
            MyApp.mToken.isNullOrEmpty() -> fragment.requireActivity().startActivity<LoginAct>()
            // A profile that has not loaded yet counts as incomplete, and so does a null gender or
            // an empty name, birthday or ID number.
            info == null || info.gender == null || listOf(info.name, info.birthday, info.idCard).any { it.isNullOrEmpty() } ->
                fragment.mIosTipDialog.run {
                    // The dialog hands this id to its confirm action, which casts it to Int for
                    // SetUserInfoAct.
                    intentData = course.id
                    show(fragment.childFragmentManager, "complete_info")
                }
            else -> fragment.requireActivity().startActivity<BookingCenterAct>(BookingCenterAct.BASE_COURSE_ID to course.id)
        }
    }
}

/**
 * Reports the join to the server on success (the loading view closes then), and closes the loading
 * view with a message on failure.
 */
class JoinMeetingCallback(val fragment: CourseBookingByUserFrag) : HwmCancelableCallBack<Void?> {
    override fun onSuccess(result: Void?) {
        // false prevents a second loading view; the one from joinMeeting stays open until
        // JoinMeetingSuccess closes it.
        execute(ApiRetrofit.instance.joinMeeting(fragment.appointmentId), JoinMeetingSuccess(this, fragment, false))
    }

    override fun onFailed(retCode: Int, desc: String?) {
        // Maps the SDK return code to a message; the generic join-failed string is used when the
        // mapping gives none.
        val message = ErrorMessageFactory.create(fragment.requireContext(), retCode)
        Toast.makeText(fragment.requireContext(),
            if (message.isNullOrEmpty()) fragment.getString(R.string.hwmconf_app_join_conf_failed) else message,
            Toast.LENGTH_SHORT).show()
        fragment.disLoadView()
    }

    override fun onCancel() {
        // A cancelled join closes the loading view without a message.
        fragment.disLoadView()
    }
}

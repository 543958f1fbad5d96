/*
 * Shows a teacher's course, lists its booked users for inviting, and starts, joins or ends the
 * course's video conference. The course id comes from the intent, and initLogic loads the course
 * detail and the user list. The course state from the detail drives both the main button and the
 * end-meeting nav button. Creating goes through the conference SDK into completeHandler, which
 * reports the conference to the server. A RefreshMeetingEvent then either reloads the detail or
 * clears the joined flag, and meeting data shared with other screens lives in Const fields.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.AppointmentUserInfoBean
import app.pelnoto.vision.bean.CourseDetailByTeacherBean
import app.pelnoto.vision.event.RefreshMeetingEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.BookingUserAdapter
import app.pelnoto.vision.ui.base.ListAct
import app.pelnoto.vision.util.Const
import app.pelnoto.vision.widgets.IosTipsDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.cloudlink.openapi.GalbeVik
import com.huawei.cloudlink.openapi.api.param.ConfType
import com.huawei.cloudlink.openapi.api.param.CreateConfParam
import com.huawei.cloudlink.openapi.api.param.JoinConfParam
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack
import com.tamsiree.rxkit.RxDataTool
import com.tamsiree.rxkit.RxKeyboardTool

import kotlinx.android.synthetic.main.act_teacher_course_detail.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeacherCourseDetailAct : ListAct<AppointmentUserInfoBean>() {
    companion object {
        const val COURSE_ID = "course_id"
    }

    var mCourseBean: CourseDetailByTeacherBean? = null
    /**
     * Stays -1 when the intent has no COURSE_ID, and both network loads are skipped in that case.
     */
    var mCourseId: Int = -1 //获取上个页面传入的id

    /**
     * Set true after a successful create or join, and set false again by a RefreshMeetingEvent
     * whose isEndMeeting is false. While it is true, tapping the button in state 1 only shows a
     * toast and does not join again.
     */
    var isJoinMeeting = false
    var mMeetingTitle = ""

    /**
     * Built on first use. The confirm callback ends the meeting on the server only when
     * Const.mMeetingId is non-empty, then posts RefreshMeetingEvent(true) so the detail reloads.
     * The second callback casts its argument to Boolean and finishes the activity when it is true.
     * Callers set intentData to true from onBackPressed and to false from the nav button.
     */
    private val mEndDialog: IosTipsDialog by lazy {
        IosTipsDialog("是否结束会议?", { dialog ->
            if (!Const.mMeetingId.isNullOrEmpty()) {
                execute(ApiRetrofit.getInstance().finishMeeting(Const.mMeetingId, Const.mMeetingPwd), object : ApiResponse<ResponseBody>(this) {
                    override fun onSuccess(it: ResponseBody) {
                        EventBus.getDefault().post(RefreshMeetingEvent(true))
                    }
                })
        }
    }, {any ->
        val isMeeting = any as Boolean
        if(isMeeting){
            finish()
        }
    })
}

    /**
     * Receives the result of createConf. On success it keeps the course id and chair password in
     * Const and sends the conference id and both passwords to the server. A
     * RefreshMeetingEvent(true) follows, which reloads the detail so the buttons move to the
     * in-progress state.
     */
    private var completeHandler = object : HwmCancelableCallBack<ConfInfo> {
        override fun onSuccess(res: ConfInfo?) {
            isJoinMeeting = true
            // Copied to a local val so the null check holds while the callback runs, even if the
            // property is reassigned.
            val courseBean = mCourseBean
            if (courseBean != null && res != null) {
                Const.mMeetingCourseId = courseBean.id
                Const.mMeetingPwd = res.confChairPwd
                execute(ApiRetrofit.getInstance().createMeeting(courseBean.id, courseBean.courseTitle, res.confId,res.confPwd,res.confChairPwd), object : ApiResponse<ResponseBody>(this@TeacherCourseDetailAct, false) {
                    override fun onSuccess(it: ResponseBody) {
                        EventBus.getDefault().post(RefreshMeetingEvent(true))
                    }
                })
            }
        }

        override fun onFailed(resCode: Int, err: String?) {
            // A null or empty message from the factory falls back to the generic create-error
            // string.
            var errStr =
                ErrorMessageFactory.create(Utils.getApp(), resCode) ?: ""
            if (errStr.isNullOrEmpty()) {
                errStr = Utils.getApp().getString(R.string.hwmconf_create_error)
            }
            Toast.makeText(this@TeacherCourseDetailAct, errStr, Toast.LENGTH_SHORT).show()
            disLoadView()

        }

        override fun onCancel() {
            disLoadView()
        }
    }


    override fun getMLayoutRes(): Int? {
        return R.layout.act_teacher_course_detail
    }

    override fun getAdapter(): BaseQuickAdapter<AppointmentUserInfoBean, BaseViewHolder>? {
        return BookingUserAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setNavTitle(R.string.video_meeting)
        setNavNextText(R.string.end_meeting)

        // Missing extra gives -1, which disables both loads in initLogic.
        mCourseId = intent.getIntExtra(COURSE_ID, -1)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent {
            onBackPressed()
        }


        onClickNavTvNextEvent {
            // false means that closing the dialog this way leaves the activity open, unlike the
            // back-press path.
            mEndDialog.intentData = false
            mEndDialog.show(supportFragmentManager,"end_dialog")
        }

        mEtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Other actions return false so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh()
                    RxKeyboardTool.hideSoftInput(mEtSearch)
                    return true
                }
                return false
            }
        })


        //点击创建会议
        mTvCreateMeeting.setOnClickListener {
            val courseBean = mCourseBean
            if (courseBean != null) {
                // State 0 creates a new conference and state 1 joins the existing one. Other
                // states do nothing, and initBtn has already disabled the button for them.
                when (courseBean.courseState) {
                    0 -> {
                        showLoadView()
                        createMeeting()
                    }
                    1 -> {
                        if (isJoinMeeting) {
                            Toast.makeText(this, "已加入会议", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        showLoadView()
                        // Joins with the meeting code and chair password taken from the course
                        // detail.
                        joinMeeting(courseBean.mettingCode, courseBean.confChairPwd)
                    }
                    else -> {

                    }
                }
            }
        }


        //邀请用户选择
        getMAdapter()?.setOnItemClickListener { adapter, view, i ->
            val infoBean = adapter.getItem(i) as AppointmentUserInfoBean
            // Toggles the row's choice, then updateChooseCount brings the select-all button and
            // the counter back in line.
            infoBean.isChoose = !infoBean.isChoose
            getMAdapter()?.notifyDataSetChanged()
            updateChooseCount()
        }


        //全选
        mTvAllChoose.setOnClickListener {
            // The new selected state of the button is copied to every row. For example, with 2 of
            // 3 rows chosen and the button off, a tap turns it on, marks all 3 rows and shows
            // "3人".
            mTvAllChoose.isSelected = !mTvAllChoose.isSelected
            getMAdapter()?.data?.forEach {
                it.isChoose = mTvAllChoose.isSelected
            }
            getMAdapter()?.notifyDataSetChanged()
            updateChooseCount()
        }

    }


    private fun updateChooseCount() {
        // all on an empty list is true, so with no rows the select-all button ends up selected. A
        // null adapter gives false and a count of 0. For example, 2 of 5 chosen shows "2人" and
        // leaves select-all off.
        mTvAllChoose.isSelected = getMAdapter()?.data?.all { it.isChoose } ?: false
        mTvInviteCount.text = "${getMAdapter()?.data?.count { it.isChoose } ?: 0}人"
    }


    override fun initLogic() {
        //获取课程数据
        getCourseDetail(true)
        //获取邀请用户的列表
        getInviteUser()
    }

    /**
     * isLoading is passed to ApiResponse. It is true on first load and false on the silent reload
     * after a meeting event.
     */
    private fun getCourseDetail(isLoading: Boolean) {
        if (mCourseId != -1) {
            execute(ApiRetrofit.getInstance().getCourseDetailByTeacher(mCourseId), object : ApiResponse<CourseDetailByTeacherBean>(this, isLoading) {
                override fun onSuccess(it: CourseDetailByTeacherBean) {
                    // The latest detail is read by the button click, completeHandler, joinMeeting
                    // and onBackPressed. Until it arrives, the button click does nothing.
                    mCourseBean = it

                    //创建会议时用作会议主题
                    mMeetingTitle = it.courseTitle

                    //网络加载课程封面
                    mIvCover.loadUrl(it.courseCover)
                    //标题
                    mTvTitle.text = it.courseTitle
                    //参与人数
                    mTvJoinCount.text = resources.getString(R.string.join_count_) + it.number
                    //课程简述
                    mTvIntro.text = it.courseDescription
                    //开始时间
                    mTvDate.text = resources.getString(R.string.start_time) + ":" + it.courseStartTime
                    //持续时间
                    mTvDuration.text = resources.getString(R.string.duration_) + it.courseDuration + getString(R.string.minute)

                    //初始化按钮
                    initBtn(it.courseState)

                }
            })
        }
    }


    //获取邀请用户信息
    private fun getInviteUser() {
        if (mCourseId != -1) {
            // The current search-box text is sent as the filter, so an empty box requests the
            // unfiltered list.
            execute(ApiRetrofit.getInstance().getCourseUserInfo(mCourseId, mEtSearch.text.toString()), object : ApiResponse<List<AppointmentUserInfoBean>>(this) {
                override fun onSuccess(it: List<AppointmentUserInfoBean>) {
                    loadListData(it)
                }
            })
        }
    }


    //根据状态初始化按钮
    //0未开始，1开始中，2已结束，其他为取消
    fun initBtn(courseState: Int) {
        // The end-meeting nav button is visible and enabled only in state 1. The main button is
        // enabled only in states 0 and 1.
        when (courseState) {
            0 -> {
                mTvCreateMeeting.text = getString(R.string.create_meeting)
                mTvCreateMeeting.isEnabled = true
                mTvNavNext?.visibility = View.GONE
                mTvNavNext?.isEnabled = false
            }
            1 -> {
                mTvCreateMeeting.text = getString(R.string.meeting_ing)
                mTvCreateMeeting.isEnabled = true
                mTvNavNext?.visibility = View.VISIBLE
                mTvNavNext?.isEnabled = true
            }
            2 -> {
                mTvCreateMeeting.text = getString(R.string.meeting_end)
                mTvCreateMeeting.isEnabled = false
                mTvNavNext?.visibility = View.GONE
                mTvNavNext?.isEnabled = false
            }
            else -> {
                mTvCreateMeeting.text = getString(R.string.meeting_cancel)
                mTvCreateMeeting.isEnabled = false
                mTvNavNext?.visibility = View.GONE
                mTvNavNext?.isEnabled = false
            }

        }
    }


    private fun createMeeting() {
        //创建会议
        val mAttendeeModels: List<AttendeeModel> = getMAdapter()?.data?.filter {
            it.isChoose
        }?.map {
            val itSipNum = it.sipNum ?: ""
            val itNickName = it.name ?: RxDataTool.hideMobilePhone4(it.mobile)
            AttendeeModel.buildAttendeeBySipNumber(itSipNum, itNickName)
        } ?: ArrayList()

        // mMeetingTitle is set together with mCourseBean, and this method is only reached when
        // mCourseBean is non-null, so the subject is the course title. The conference is video
        // plus data, with mic, camera and recording on and a password required.
        val createConfParam = CreateConfParam()
            .setSubject(mMeetingTitle)
            .setConfType(ConfType.CONF_VIDEO_AND_DATA)
            .setMicOn(true)
            .setCameraOn(true)
            .setRecordOn(true)
            .setNeedPassword(true)
            .setAttendeeMembers(mAttendeeModels)
        // The outcome arrives in completeHandler, which hides the loading view on failure or
        // cancel.
        GalbeVik.getOpenApi(MyApp.instance).createConf(createConfParam, completeHandler)

    }


    //加入会议
    private fun joinMeeting(meetingId: String?, confChairPwd: String?) {
        // An empty meeting code means the server has no conference for this course, so the SDK is
        // not called and the loading view shown by the caller is hidden here.
        if (meetingId.isNullOrEmpty()) {
            Toast.makeText(this, "未获取到房间号", Toast.LENGTH_SHORT).show()
            disLoadView()
            return
        }
        // Joins with the camera on and the mic off.
        GalbeVik.getOpenApi(MyApp.instance).joinConf(
            JoinConfParam().setConfId(meetingId).setPassword(confChairPwd).setCameraOn(true)
                .setMicOn(false), object : HwmCancelableCallBack<Void?> {
                override fun onSuccess(result: Void?) {
                    // Unlike the create path, no server call is made here. Only Const and the
                    // joined flag are updated.
                    Const.mMeetingPwd = confChairPwd
                    isJoinMeeting = true
                    mCourseBean?.let { courseBean ->
                        Const.mMeetingCourseId = courseBean.id
                    }
                    disLoadView()
                }

                override fun onFailed(resCode: Int, err: String?) {
                    // When the factory has no message for resCode, a fixed unknown-error text is
                    // shown instead.
                    val strError = ErrorMessageFactory.create(MyApp.instance, resCode)
                    Toast.makeText(
                        this@TeacherCourseDetailAct,
                        strError ?: "未知错误",
                        Toast.LENGTH_SHORT
                    ).show()
                    disLoadView()
                }

                override fun onCancel() {
                    disLoadView()
                }
            })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeetingEvent(pEvent: RefreshMeetingEvent) {
        // true reloads the detail without a loading view so the buttons reflect the new state.
        // false clears the joined flag so the state-1 button can join again.
        if (pEvent.isEndMeeting) {
            getCourseDetail(false)
        }else{
            isJoinMeeting = false
        }
    }


    override fun onBackPressed() {
        val courseState = mCourseBean?.courseState
        // While the course is in progress, back opens the end dialog with intentData true, so its
        // second callback closes the activity. In any other state back behaves normally.
        if(courseState!=null&&courseState==1){
            mEndDialog.intentData = true
            mEndDialog.show(supportFragmentManager, "end_dialog")
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Resets the shared meeting fields in Const when this screen is destroyed. -1 matches the
        // value used for "no course" elsewhere in this class.
        Const.mMeetingCourseId = -1
        Const.attendeeModels = null
        Const.selectModels = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Hides the loading view on every resume. completeHandler.onSuccess and the server report
        // after creating do not hide it themselves.
        disLoadView()

    }
}

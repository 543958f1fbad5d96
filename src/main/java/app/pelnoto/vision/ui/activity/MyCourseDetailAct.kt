/*
 * Shows the details of one of the user's booked courses and lets the user join its online meeting.
 * initLogic loads the course detail for the intent's "course_id". It fills the profile and course
 * views and stores the meeting code, password, appointment id and nickname in fields.
 * setMyCourseAuditState and setMyCourseState then enable the action button only for an approved,
 * open course. A tap on that button asks the server for the live conference state before
 * joinMeeting is called. joinMeeting uses the stored fields, so the button does nothing until the
 * detail has loaded.
 */
package app.pelnoto.vision.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.MeetingStateBean
import app.pelnoto.vision.bean.MyCourseDetailBean
import app.pelnoto.vision.event.RefreshMeetingEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.widgets.CircleImageView
import app.pelnoto.vision.widgets.RoundAngleImageView

import com.huawei.cloudlink.openapi.GalbeVik
import com.huawei.cloudlink.openapi.api.param.JoinConfParam
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack
import com.tamsiree.rxkit.RxDataTool

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCourseDetailAct : BaseAct() {

    /**
     * Set from the loaded profile name; when that name is null, joinMeeting uses
     * RxDataTool.hideMobilePhone4 on MyApp.mMobile instead.
     */
    private var nickname: String? = ""
    /**
     * Stays empty until initLogic succeeds and whenever the server sends no meeting code; the
     * click handler ignores taps while it is empty.
     */
    var meetingId = ""
    private var meetingPwd = ""
    /**
     * Sent to the server by joinMeeting after the conference has been joined; null until the
     * detail loads.
     */
    var appointmentId: Int? = null

    override fun getMLayoutRes() = R.layout.act_my_course_detail

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.my_course)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }
        findViewById<TextView>(R.id.mTvOpt).setOnClickListener {
            if (meetingId.isNotEmpty()) {
                // The course id comes from the launching intent, with -1 when the extra is
                // missing, and is sent together with the stored meeting code.
                ApiRetrofit.getInstance().getMeetingState(
                    intent.getIntExtra(
                        "course_id",
                        -1
                    ), meetingId
                ).execute(object : ApiResponse<MeetingStateBean>(this) {
                    override fun onSuccess(t: MeetingStateBean) {
                        // "Schedule" and "Creating" mean the user must wait, so only a toast is
                        // shown. "Created" shows the loading view and joins. Any other state shows
                        // a toast and posts RefreshMeetingEvent, which refreshMeetingEvent in this
                        // class receives to reload the detail.
                        when (t.conferenceState) {
                            "Schedule", "Creating" -> {
                                Toast.makeText(this@MyCourseDetailAct,"创建会议中,请稍后进入",Toast.LENGTH_SHORT).show()
                            }
                            "Created" -> {
                                showLoadView()
                                joinMeeting()
                            }
                            else ->{
                                Toast.makeText(this@MyCourseDetailAct,"课程不存在或已关闭",Toast.LENGTH_SHORT).show()
                                EventBus.getDefault().post(RefreshMeetingEvent(true))
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Also called again from refreshMeetingEvent, so every field and view below is overwritten on
     * each reload.
     */
    override fun initLogic() {
        ApiRetrofit.getInstance().getMyCourseDetail(
            intent.getIntExtra(
                "course_id",
                -1
            )
        ).execute(object : ApiResponse<MyCourseDetailBean>(this) {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(t: MyCourseDetailBean) {
                findViewById<CircleImageView>(R.id.mIvAvatar).loadAvatarUrl(t.info.headImage)
                // A null code or password becomes an empty string, which keeps the button's click
                // handler from joining.
                meetingId = t.myCourseDetail.mettingCode ?: ""
                meetingPwd = t.myCourseDetail.mettingPassword ?: ""
                appointmentId = t.myCourseDetail.appointmentId
                nickname = t.info.name
                findViewById<EditText>(R.id.mEtName).setText(t.info?.name ?: "")
                findViewById<TextView>(R.id.mEtTel).setText(MyApp.mMobile)
                // A gender of 0 picks the first label and any other value picks the second.
                findViewById<TextView>(R.id.mTvGender).setText(if (t.info.gender != 0) "女" else "男")
                findViewById<EditText>(R.id.mEtAge).setText((t.info?.age ?: 0).toString())
                findViewById<TextView>(R.id.mEtBirthday).setText(t.info?.birthday)
                findViewById<EditText>(R.id.mEtIdNum).setText(t.info.idCard)
                findViewById<EditText>(R.id.mEtLeftEyesight).setText(t.info.leftEyeDegree)
                findViewById<EditText>(R.id.mEtRightEyesight).setText(t.info.theRightDegree)
                findViewById<EditText>(R.id.mEtAstigmia).setText(t.info.astigmatism)
                findViewById<EditText>(R.id.mEtEyeDisease).setText(t.info.eyeDisease)

                findViewById<RoundAngleImageView>(R.id.mIvCover).loadUrl(t.myCourseDetail.courseCover)
                findViewById<TextView>(R.id.mTvTitle).text = t.myCourseDetail.courseTitle
                findViewById<TextView>(R.id.mTvIntro).text = t.myCourseDetail.courseDescription
                findViewById<TextView>(R.id.mTvBookingTime).text =
                    getString(R.string.booking_time) + "：" + t.myCourseDetail.courseStartTime
                // The button label and enabled flag are set last, from the two server codes.
                setMyCourseAuditState(t.myCourseDetail.auditState, t.myCourseDetail.courseState)
            }
        })
    }

    /**
     * Only auditState 1 hands over to setMyCourseState; 0, 2, 3 and any unknown value disable the
     * button with an audit label. For example, auditState 1 with courseState 1 ends with an
     * enabled join button.
     */
    private fun setMyCourseAuditState(auditState: Int, courseState: Int) {
        when (auditState) {
            0 -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.audit_ing)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = false
            }
            1 -> {
                setMyCourseState(courseState)
            }
            2 -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.audit_failed)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = false
            }
            3 -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.delay_audit)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = false
            }
            else -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.audit_ing)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = false
            }
        }
    }

    /**
     * Only state 1 enables the button. States 2 and 3 and any other value show a fixed label with
     * the button disabled.
     */
    private fun setMyCourseState(state: Int) {
        when (state) {
            1 -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.join_meeting)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = true
            }
            2 -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.meeting_end)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = false
            }
            3 -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.meeting_cancel)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = false
            }
            else -> {
                findViewById<TextView>(R.id.mTvOpt).text = getString(R.string.to_start)
                findViewById<TextView>(R.id.mTvOpt).isEnabled = false
            }
        }
    }

    /**
     * The user joins with camera and microphone off. The caller shows the loading view first, and
     * each callback path below hides it again.
     */
    internal fun joinMeeting() {
        val param = JoinConfParam()
            .setNickname(nickname ?: RxDataTool.hideMobilePhone4(MyApp.mMobile))
            .setConfId(meetingId)
            .setPassword(meetingPwd)
            .setCameraOn(false)
            .setMicOn(false)
        GalbeVik.getOpenApi(MyApp.instance).run {
            joinConf(param, object : HwmCancelableCallBack<Void?> {
                override fun onSuccess(data: Void?) {
                    // After the join succeeds, the appointment is reported to the server, and the
                    // loading view is hidden only when that request succeeds.
                    ApiRetrofit.getInstance().joinMeeting(appointmentId)
                        .execute(object : ApiResponse<ResponseBody>(this@MyCourseDetailAct, false) {
                            override fun onSuccess(t: ResponseBody) {
                                disLoadView()
                            }
                        })
                }

                override fun onFailed(retCode: Int, desc: String?) {
                    // Turns the SDK return code into a message; when that message is empty, the
                    // generic join-failed string resource is shown instead.
                    val errorString = ErrorMessageFactory.create(Utils.getApp(), retCode)
                    Toast.makeText(
                        this@MyCourseDetailAct,
                        if (TextUtils.isEmpty(errorString)
                        ) Utils.getApp().getString(
                            R.string.hwmconf_app_join_conf_failed
                        ) else errorString, Toast.LENGTH_SHORT
                    ).show()
                    disLoadView()
                }

                override fun onCancel() {
                    disLoadView()
                }
            })
        }
    }

    /**
     * Delivered on the main thread. It reloads the detail only when MyApp.mRole is 1, so other
     * roles keep the stale button state after a closed-course toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeetingEvent(pEvent: RefreshMeetingEvent) {
        if (MyApp.mRole == 1) {
            initLogic()
        }
    }
}

/*
 * Hands the conference SDK's add-attendee request to the app's own invite screen and returns the
 * chosen attendees through the SDK callback. doAddAttendees stores the callback and the current
 * attendee list in shared Const fields, then launches InviteUserListAct with request code 5000
 * when the role is 2. onActivityResult answers that code by passing Const.selectModels to the
 * stored callback.
 */
package app.pelnoto.vision.handler

import android.app.Activity
import android.content.Intent

import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.ui.activity.InviteUserListAct
import app.pelnoto.vision.util.Const

import com.huawei.hwmconf.presentation.dependency.IAddAttendeesHandle
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel
import com.huawei.hwmfoundation.callback.HwmCallback

import org.jetbrains.anko.startActivityForResult

/**
 * 自定义添加与会人员处理
 */
class CustomAddAttendeesHandle : IAddAttendeesHandle {

    private var callback: HwmCallback<MutableList<AttendeeModel>>? = null

    override fun dealContactSelect(intent: Intent?) {}

    override fun doAddAttendees(activity: Activity?, list: MutableList<AttendeeModel>?, title: String?, isShowNotJoinedAttendee: Boolean, hwmCallback: HwmCallback<MutableList<AttendeeModel>>?) {
        callback = hwmCallback
        Const.attendeeModels = list

        if (MyApp.mRole == 2){
            activity?.startActivityForResult<InviteUserListAct>(5000, "course_id" to Const.mMeetingCourseId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked, so a cancelled screen still reports Const.selectModels
        // as a success.
        if (requestCode == 5000) {
            callback?.onSuccess(Const.selectModels)
        }
    }

}

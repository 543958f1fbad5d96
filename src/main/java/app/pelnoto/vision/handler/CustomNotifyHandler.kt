/*
 * Reacts to conference SDK notifications and, on conference end, tells the backend to finish the
 * meeting or asks the app to refresh its meeting list. onConfDetailNotify records the conference
 * id in Const.mMeetingId, and finishMeeting later reads that id. onLeaveConf clears isEnd, so the
 * next onConfEnded skips finishMeeting and posts RefreshMeetingEvent(false) instead.
 */
package app.pelnoto.vision.handler

import android.util.Log

import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.event.RefreshMeetingEvent
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.util.Const

import com.huawei.hwmconf.sdk.dependency.CLMNotifyHandler
import com.huawei.hwmconf.sdk.dependency.ConfEndedReason
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

class CustomNotifyHandler : CLMNotifyHandler {

    /**
     * Starts true and is set back to true after each onConfEnded that takes the else branch, so a
     * leave only affects the next end notification.
     */
    private var isEnd = true
    override fun onConfEnded(reason: ConfEndedReason?) {
        // The else branch is also taken when isEnd is true but the role is not 2, so those roles
        // always get RefreshMeetingEvent(false).
        if(isEnd && MyApp.mRole == 2){
            if(!Const.mMeetingId.isNullOrEmpty()){
                execute(
                    ApiRetrofit.instance.finishMeeting(
                        Const.mMeetingId,
                        Const.mMeetingPwd
                    ), object : ApiResponse<ResponseBody>(null) {
                        override fun onSuccess(t: ResponseBody) {
                            EventBus.getDefault().post(RefreshMeetingEvent(true))
                        }
                    })
            }
        }else{
            EventBus.getDefault().post(RefreshMeetingEvent(false))
            isEnd = true
        }
    }

    override fun onLeaveConf(reason: Int) {
        isEnd = false
        Log.i("shit","离开会议:$reason")
    }
    override fun onConfDetailNotify(confInfo: ConfInfo?) {
        // A null confInfo stores null here, and onConfEnded then skips finishMeeting.
        Const.mMeetingId = confInfo?.confId

        Log.i("shit",
            "confInfo: confId${confInfo?.confId}, Subject:${confInfo?.confSubject}",
        )
    }

    override fun onCallEnded(callInfo: CallInfo?) {
        Log.i("shit","呼叫结束")
    }
}

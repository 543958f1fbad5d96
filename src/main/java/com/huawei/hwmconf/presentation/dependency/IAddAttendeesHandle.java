package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmfoundation.callback.HwmCallback;

import java.util.List;

/**
 * 会中添加参会人
 */
public interface IAddAttendeesHandle {

    /**
     * 增加参会人
     * @param activity
     * @param attendeeList
     * @param title
     * @param isShowNotJoinedAttendee
     * @param callback
     */
    void doAddAttendees(Activity activity, List<AttendeeModel> attendeeList, String title,
                        boolean isShowNotJoinedAttendee, HwmCallback<List<AttendeeModel>> callback);

    /**
     * 深度登录处理的联系人结果信息
     *
     * @param intent
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     *  处理联系人点击的逻辑
     *
     */
    void dealContactSelect(Intent intent);
}

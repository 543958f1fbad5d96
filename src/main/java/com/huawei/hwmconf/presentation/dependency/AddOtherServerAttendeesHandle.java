/*
 * Provides a base add-attendees handler that wraps the caller's callback, passes the request to a
 * subclass, and then follows up on returned attendees that lack a number. The interface's
 * doAddAttendees wraps the HwmCallback in AddAttendeesCallback and calls the abstract overload. On
 * success the result first goes to the caller and is then appended to the shared list
 * allAttendeesFromOtherServer. checkAttendees then hands the entries with an empty number to
 * handleParticipantWithNoSipNumber and clears the list, and checkRemoveAttendees prunes that same
 * list.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 添加不同服务下的数据
 */
public abstract class AddOtherServerAttendeesHandle implements IAddAttendeesHandle {

    /**
     * 不同服务下的与会人员，用于筛选无sip号的联系人
     */
    private List<AttendeeModel> allAttendeesFromOtherServer = new ArrayList<>();

    /**
     * 增加参会人
     * @param activity
     * @param attendeeList
     * @param title
     * @param isShowNotJoinedAttendee
     * @param callback
     */
    public abstract void doAddAttendees(Activity activity, List<AttendeeModel> attendeeList, String title,
                               boolean isShowNotJoinedAttendee, AddAttendeesCallback callback);


    /**
     * 处理无sip号的联系人信息
     * @param participantModelList
     * @param confInfo
     */
    public abstract void handleParticipantWithNoSipNumber(List<AttendeeModel> participantModelList, ConfInfo confInfo);


    /**
     * Returns early and keeps the stored list when it is empty or no conference ID is known, so
     * the entries wait for a later call. Otherwise, given stored numbers null, empty and 123, the
     * first two are passed on, since TextUtils.isEmpty is true for both.
     */
    public final void checkAttendees() {
        ConfInfo confInfo = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
        if (allAttendeesFromOtherServer == null || allAttendeesFromOtherServer.size() == 0
                || confInfo  == null || confInfo.getConfId() == null) {
            return;
        }
        List<AttendeeModel> participantModelList = new ArrayList<>();
        for (AttendeeModel attendeeModel : allAttendeesFromOtherServer) {
            if (TextUtils.isEmpty(attendeeModel.getNumber())) {
                participantModelList.add(attendeeModel);
            }
        }
        handleParticipantWithNoSipNumber(participantModelList, confInfo);
        // Clearing also drops the entries that had a number, so each batch is checked only once.
        allAttendeesFromOtherServer.clear();
    }

    /**
     * Skips the conference lookup and the filtering: the given list goes straight to the subclass,
     * and the stored list is still cleared.
     */
    public final void checkAttendees(List<AttendeeModel> participantModelList, ConfInfo confInfo) {
        handleParticipantWithNoSipNumber(participantModelList, confInfo);
        allAttendeesFromOtherServer.clear();
    }

    public final void checkRemoveAttendees(AttendeeModel attendeeModel) {
        if (allAttendeesFromOtherServer != null) {
            Iterator<AttendeeModel> iterator = allAttendeesFromOtherServer.iterator();
            while (iterator.hasNext()) {
                AttendeeModel attendee = iterator.next();
                if (attendee == null) {
                    continue;
                }
                // A match on either account ID or user UUID removes the entry, and the loop keeps
                // going so every match is removed; Iterator.remove avoids a
                // ConcurrentModificationException.
                if ((attendee.getAccountId() != null && attendee.getAccountId().equals(attendeeModel.getAccountId())
                    || attendee.getUserUuid() != null && attendee.getUserUuid().equals(attendeeModel.getUserUuid()))) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 不同服务添加参会人的处理策略
     *
     * @param activity 上下文对象
     * @param attendeeList 初始选中的联系人对象
     * @param title 页面标题
     * @param isShowNotJoinedAttendee 是否包含会议控制权限弹窗点击转发进来的联系人
     * @param callback 用户点击增加参会人信息后回调数据
     */
    @Override
    public final void doAddAttendees(Activity activity, List<AttendeeModel> attendeeList, String title,
                               boolean isShowNotJoinedAttendee, HwmCallback<List<AttendeeModel>> callback) {
        doAddAttendees(activity, attendeeList, title,
                isShowNotJoinedAttendee, new AddAttendeesCallback(callback));
    }

    /**
     * 深度登录处理的联系人结果信息
     *
     * @param intent
     */
    @Override
    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    @Override
    public final void dealContactSelect(Intent intent) {
    }

    public class AddAttendeesCallback implements HwmCallback<List<AttendeeModel>> {

        HwmCallback<List<AttendeeModel>> callback;

        public AddAttendeesCallback(HwmCallback<List<AttendeeModel>> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<AttendeeModel> result) {
            // The caller is told of success before the result is stored and checked.
            callback.onSuccess(result);
            allAttendeesFromOtherServer.addAll(result);
            checkAttendees();
        }

        @Override
        public void onFailed(int reason, String des) {
            callback.onFailed(reason, des);
        }
    }

}

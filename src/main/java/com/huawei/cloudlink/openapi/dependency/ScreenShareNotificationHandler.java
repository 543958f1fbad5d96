/*
 * Builds the notification message shown during screen sharing. It points the notification at the
 * in-meeting activity through a PendingIntent, picks a small icon, sets a fixed text, and takes
 * the title from the current conference state. configNotification returns null when there is no
 * current activity or when the routed class cannot be loaded. It throws IllegalArgumentException
 * when the router gives no class name for the in-meeting route.
 */
package com.huawei.cloudlink.openapi.dependency;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.dependency.IScreenShareNotificationHandle;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

public class ScreenShareNotificationHandler implements IScreenShareNotificationHandle {

    private static final String TAG = ScreenShareNotificationHandler.class.getSimpleName();

    private void setContentTitle(Message message) {
        // 会议连接信息存在时，其主题覆盖来电的主题
        if (ConfUIConfig.getInstance().getInComingCallModel() != null) {
            message.setContentTitle(ConfUIConfig.getInstance().getInComingCallModel().getSubject());
        } else {
            HCLog.e(TAG, "getInComingCallModel is null");
        }

        // Runs after the incoming-call branch, so when both models exist this second call
        // overwrites the title. When neither exists, no title is set at all.
        if (ConfUIConfig.getInstance().getCallOrConfConnectModel() != null) {
            message.setContentTitle(ConfUIConfig.getInstance().getCallOrConfConnectModel().getSubject());
        } else {
            HCLog.e(TAG, "getCallOrConfConnectModel is null");
        }
    }

    private void setSmallIcon(Message message) {
        // Falls back to the bundled launcher icon whenever the notification strategy returns -1.
        int resId = R.mipmap.hwmconf_ic_launcher;
        if (ConfUI.getInstance().getNotificationStrategy().resSmallIcon() != -1) {
            resId = ConfUI.getInstance().getNotificationStrategy().resSmallIcon();
        } else {
            HCLog.e(TAG, "resSmallIcon is -1");
        }
        message.setSmallIcon(resId);
    }

    @Override
    public Message configNotification() {
        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if (null == curActivity) {
            HCLog.e(TAG, "activity is null");
            return null;
        }

        // Resolves the activity class name registered for the in-meeting route. An empty result is
        // treated as a router that was never initialised.
        String activityName = RouterMap.getActivityPackageName("cloudlink://hwmeeting/conf?action=inmeeting");
        if (TextUtils.isEmpty(activityName)) {
            throw new IllegalArgumentException("can not find router for inmeetingactivity， check has init router");
        }
        HCLog.e(TAG, "activityName is " + "not null");
        try {
            Message message = new Message();
            Intent intent = new Intent(curActivity, Class.forName(activityName));
            // Request code 1 with FLAG_UPDATE_CURRENT makes later calls reuse the matching
            // PendingIntent and replace its extras instead of adding another one.
            PendingIntent pendingIntent = PendingIntent.getActivity(curActivity, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            message.setIntent(pendingIntent);
            setSmallIcon(message);
            message.setContentText(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_float_share_notify));
            // Called last, so the title reflects whichever conference model exists when the
            // notification is built.
            setContentTitle(message);
            return message;
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, "ScreenShareNotificationHandler configNotification failed : " + e.toString());
            return null;
        }
    }
}

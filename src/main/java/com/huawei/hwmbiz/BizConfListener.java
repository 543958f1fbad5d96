/*
 * Forwards conference events from SimpleConfListener callbacks to the application. Conference
 * list, own role, attendee list, record permission, AI record state and record type changes go to
 * the BizNotificationHandler in HWMBizSdk.getBizSdkConfig(), while conference connect and end
 * drive the external video frame push strategy. Each handler reads the config afresh and checks it
 * and its target for null, so events that arrive while either is unset are dropped.
 */
package com.huawei.hwmbiz;

import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;

import java.util.List;

public class BizConfListener extends SimpleConfListener {

    @Override
    public void onGetConfListNotify(List<ConfBaseInfo> confList) {
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onConfListChanged(confList);
        }
    }

    @Override
    public void onSelfRoleChanged(boolean bIsSelfChairMan, boolean bIsCoHost) {
        // The superclass handler runs first; only the chairman flag is forwarded, and bIsCoHost is
        // not passed on.
        super.onSelfRoleChanged(bIsSelfChairMan, bIsCoHost);
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onIsSelfChairManChanged(bIsSelfChairMan);
        }
    }

    @Override
    public void onAttendeeListUpdate(List<HwmParticipantInfo> attendeelist) {
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onAttendeelistUpdate(attendeelist);
        }
    }

    @Override
    public void onRecordPermissionNotify(boolean bHasPermission) {
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onRecordPermissionChanged(bHasPermission);
        }
    }

    @Override
    public void onAIConfRecordStateNotify(int recordState) {
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onAIConfRecordStateChanged(recordState);
        }
    }

    @Override
    public void onRecordTypeChangeNotify(int backUpRecordType) {
        // backUpRecordType is passed on unchanged as the handler's record type.
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onRecordTypeChanged(backUpRecordType);
        }
    }

    @Override
    public void onConfConnected(boolean bReconnect) {
        // Pushing starts only on the first connect and only for a video conference, so reconnects
        // do not repeat the mirror and start notifications.
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() != null
                && !bReconnect && HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onSetLocalVideoMirrorTypeNotify();
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onStartPushExternalVideoFrameNotify();
        }
    }

    @Override
    public void onConfEnded(int reason) {
        // Stop is sent on every conference end whatever the reason, whether or not a start was
        // sent for it.
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() != null) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onEndPushExternalVideoFrameNotify();
        }
    }
}

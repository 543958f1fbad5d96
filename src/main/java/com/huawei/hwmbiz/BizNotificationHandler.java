package com.huawei.hwmbiz;

import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;

import java.util.List;

/**
 * HWM BizSDK Notification interface.<br>
 */
public interface BizNotificationHandler {
    /**
     * 自己的角色发生变化时回调函数.<br>
     * @param isSelfChairMan 当前自己是否是主持人.
     */
    void onIsSelfChairManChanged(boolean isSelfChairMan);
    
    /**
     * 允许录制状态发生变化.<br>
     * @param bHasPermission true：允许，false：不允许.
     */
    void onRecordPermissionChanged(boolean bHasPermission);
    
    /**
     * 录制类型发生变化.<br>
     * @param recordType 录制类型.
     */
    void onRecordTypeChanged(int recordType);
    
    /**
     * 智能会议纪要录制状态发生变化
     * @param recordState 录制状态
     */
    void onAIConfRecordStateChanged(int recordState);

    /**
     * 参会方列表更新通知.<br>
     * @param attendeelist 参会方列表.
     */
    void onAttendeelistUpdate(List<HwmParticipantInfo> attendeelist);
    
    /**
     * 获取会议列表回调.<br>
     * @param confList 会议列表.
     */
    void onConfListChanged(List<ConfBaseInfo> confList);

    /**
     * 预约云会议是否允许发送短信给参会人
     * @param enabled 是否允许
     */
    void onBookConfSmsPermissionChanged(boolean enabled);

}

package com.huawei.hwmconf.presentation.view;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.model.ParticipantModel;

import java.util.List;

/**
 * View contract for the audience list page, with participant rows, a bottom-sheet menu, toasts and
 * speaker updates.
 */
public interface AudienceView {
    /**
     * 更新与会人信息
     *
     * @param participantList 与会人列表
     */
    void updateAudienceList(List<ParticipantModel> participantList);

    /**
     * 显示BottomSheet组件
     *
     * @param menuList 包含的菜单项
     * @param title 菜单标题
     * @param popWindowItemCallBack 回调函数
     */
    void showParticipantBottomSheet(List<PopWindowItem> menuList, String title, PopupWindowItemCallBack popWindowItemCallBack);

    /**
     * 显示toast提示
     *
     * @param toastMsg 提示信息
     * @param duration 显示时长
     * @param gravity 显示位置
     */
    void showToast(String toastMsg, int duration, int gravity);

    /**
     * 更新主发言人
     *
     * @param speakerList spp信息
     */
    void updateAudienceSpeaker(List<HwmSpeakerInfo> speakerList);
}

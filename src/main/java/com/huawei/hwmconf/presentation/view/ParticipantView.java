package com.huawei.hwmconf.presentation.view;

import android.app.Activity;
import android.widget.FrameLayout;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;

import java.util.List;

/**
 * Participant list screen contract; it also inherits the ConfBaseView dialogs and toasts.
 */
public interface ParticipantView extends ConfBaseView {
    /**
     * 结束与会人页面
     */
    void finishParticipantActivity();

    /**
     * 更新与会人发言成员
     *
     * @param speakerInfoList spp信息
     */
    void updateParticipantSpeaker(List<HwmSpeakerInfo> speakerInfoList);

    /**
     * 获取与会人页面
     *
     * @return Activity
     */
    Activity getParticipantActivity();

    /**
     * 设置添加与会人按钮显示状态
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setAddAttendeesBtnVisibility(int visibility);

    /**
     * 设置显示方式
     *
     * @param text 文本
     * @param showStyle 显示方式
     * @param bottomOffset 偏移参数
     */
    void setBottomTipsParams(String text, int showStyle, int bottomOffset);

    /**
     * 设置分享按钮显示状态
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setShareBtnVisibility(int visibility);

    /**
     * 设置底部与会人布局显示状态
     *
     * @param visibility 0:显示,4:隐藏
     */
    void setSpeakerAreaVisibility(int visibility);

    /**
     * 前往二维码页面
     *
     * @param title 页面标题
     */
    void goRouteQRCodeActivity(String title);

    /**
     * 显示更多页面
     *
     * @param menuList 数据源
     * @param title 菜单标题
     * @param callback 回调
     */
    void showParticipantBottomSheet(List<PopWindowItem> menuList, String title,
        PopupWindowItemCallBack callback);

    /**
     * 显示参会人全员开关弹框
     *
     * @param title 标题
     * @param content 内容
     * @param needCheckBox 是否需要右下角checkbox
     * @param callback 按钮回调
     */
    void showCheckboxDialog(String title, String content, boolean needCheckBox,
        ButtonParams.OnDialogButtonClick callback);

    /**
     * 退出与会人页面
     *
     * @param isEnd 是否结束会议
     * @param menuEnum 菜单信息
     */
    void leaveParticipantActivity(boolean isEnd, String menuEnum);

    /**
     * 获取本地隐藏窗口
     *
     * @return FrameLayout
     */
    FrameLayout getLocalVideoHideView();
}

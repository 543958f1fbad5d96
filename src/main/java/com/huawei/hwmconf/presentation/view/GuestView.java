package com.huawei.hwmconf.presentation.view;

import android.view.View;

import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.model.ParticipantModel;

import java.util.List;

/**
 * View contract for the guest participant list, with host-control buttons, menus and dialogs.
 */
public interface GuestView {
    /**
     * 更新与会人信息
     *
     * @param partListArray 与会人列表
     */
    void updateParticipant(List<ParticipantModel> partListArray); // 与会人列表数据更新

    /**
     * Called on live voice activity, when the active talker or their volume changes, so it can
     * fire often.
     */
    void updateParticipantSpeaker(List<HwmSpeakerInfo> iSpeakerArray); // 实时语音激励（与会方当前的播放者或播放者音量变化时调用）

    void showPwdEditDialog(String title, String hintInfo, ButtonParams.OnDialogButtonClick callback);

    /**
     * 显示MorePopup
     *
     * @param parent 父视图对象
     * @param menuList 菜单列表
     * @param popWindowItemCallBack 回调函数
     */
    void showMorePopupWindow(View parent, List<PopWindowItem> menuList, PopupWindowItemCallBack popWindowItemCallBack);

    /**
     * 显示BottomSheet组件
     *
     * @param menuList 包含的菜单项
     * @param title 菜单标题
     * @param popWindowItemCallBack 回调函数
     */
    void showParticipantBottomSheet(List<PopWindowItem> menuList, String title, PopupWindowItemCallBack popWindowItemCallBack);

    /**
     * showCheckbox chooses whether a checkbox is added; callback1 handles the button press.
     */
    void showCheckboxDialog(String title, String content, boolean showCheckbox, ButtonParams.OnDialogButtonClick callback1);

    /**
     * Parameter order is hint first, then title.
     */
    void showEditDialog(final String hint, String title, ButtonParams.OnDialogButtonClick callback); // 编辑框编辑信息button和按钮的回调

    /**
     * 双按钮弹窗(居中展示)
     *
     * @param title 标题
     * @param content 内容
     * @param callback1 右按钮回调
     */
    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick callback1);

    /**
     * 更改昵称弹框
     *
     * @param onDialogButtonClick 右按钮回调
     * @param showCheckBox 是否展示选框
     */
    void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick onDialogButtonClick, boolean showCheckBox);

    /**
     * 设置全员静音按钮显示与隐藏
     *
     * @param visibility View.VISIBLE:显示  View.GONE:隐藏
     */
    void setAllMuteBtnVisibility(int visibility);

    /**
     * 显示toast
     *
     * @param toastText toast文本内容
     * @param duration 持续时长
     * @param gravity 显示位置
     */
    void showToast(String toastText, int duration, int gravity);

    /**
     * 设置取消全员静音按钮显示与隐藏
     *
     * @param visibility View.VISIBLE:显示  View.GONE:隐藏
     */
    void setCancelMuteBtnVisibility(int visibility);

    /**
     * 设置与会人布局显示与隐藏
     *
     * @param visibility View.VISIBLE:显示  View.GONE:隐藏
     */
    void setParticipantOperAreaVisibility(int visibility);

    /**
     * 设置举手按钮显示与隐藏
     *
     * @param visibility View.VISIBLE:显示 View.GONE:隐藏
     */
    void setHandsUpBtnVisibility(int visibility);

    /**
     * 设置放下手按钮显示与隐藏
     *
     * @param visibility View.VISIBLE:显示 View.GONE:隐藏
     */
    void setHandsDownBtnVisibility(int visibility);

    /**
     * 请求主持人按钮显示与隐藏
     *
     * @param visibility View.VISIBLE:显示 View.GONE:隐藏
     */
    void setRequestChairmanBtnVisibility(int visibility);

    /**
     * 设置底部栏显示与隐藏
     *
     * @param visibility View.VISIBLE:显示 View.GONE:隐藏
     */
    void setBottomAreaVisibility(int visibility);

    /**
     * 设置更多按钮显示与隐藏
     *
     * @param visibility View.VISIBLE:显示 View.GONE:隐藏
     */
    void setMoreBtnVisibility(int visibility);

    /**
     * 离开与会人页面
     *
     * @param isEnd 是否是结束会议
     * @param menuEnum 点击按钮的类型
     */
    void leaveParticipantActivity(boolean isEnd, String menuEnum);
}

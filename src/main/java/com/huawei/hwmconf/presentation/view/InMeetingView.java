/*
 * Declares what the in-meeting screen offers its presenter: navigation to other meeting pages,
 * dialogs and toasts, toolbar and button state, the gallery view pager, audio-call and incoming
 * pages, QoS and recording indicators, and device hooks for orientation, screenshots and the
 * proximity sensor. It extends ConfBaseView, so the shared confirm, share and toast methods belong
 * to the same contract, and several of them are redeclared here with @Override only to restate
 * their documentation. Many controls get a visibility setter and a separate enable setter, for
 * example the exit, share and speaker buttons, so showing a control and making it clickable are
 * separate calls. Query methods such as isToolbarShow, isMorePopupWindowShow, isDetailBarShow and
 * getViewPageCurrentItem let the presenter read view state back before it decides what to change.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.ConfAudioStreamInfoModel;
import com.huawei.hwmconf.presentation.model.ConfDataStreamInfoModel;
import com.huawei.hwmconf.presentation.model.ConfInfoModel;
import com.huawei.hwmconf.presentation.model.ConfVideoStreamInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.SwitchState;

import java.util.List;

/**
 * Because it extends ConfBaseView, code that holds only the base type can still show dialogs,
 * share popups and toasts on this screen.
 */
public interface InMeetingView extends ConfBaseView {
    /**
     * 请进入多方通话 UI
     */
    void transCallToConfUI();

    void goRouteParticipantActivity(); // 到与会人界面

    void goRouteConfSettingActivity(); // 到会议设置界面

    /**
     * Takes no title, unlike the ConfSettingView method of the same name, which is given one by
     * its caller.
     */
    void goRouteNetworkDetectionActivity(); // 到网络探测页面

    void goRouteConfMsgActivity(); // 到会议消息界面

    void goRouteLanguageChannelActivity(); // 到语言频道界面

    void startMultiStreamScanRequest(int requestId); // 请求多流扫描

    /**
     * The method returns nothing, so the grant result comes back only through the listener;
     * requestCode is passed along with it.
     */
    void requestPermission(String permission, int requestCode, CLPPermissionGrentListener listener); // 请求权限

    /**
     * Unlike requestPermission, this takes no listener or request code, so its outcome cannot come
     * back through this call.
     */
    void requestScreenSharePermission(); // 请求共享屏幕权限

    int getCurrDisplayRotation(); // 获取当前的屏幕方向

    /**
     * ConfSettingView's goRouteFeedBackActivity (capital B) takes a menuEnum; this one is spelled
     * differently and takes no arguments.
     */
    void goRouteFeedbackActivity();

    void switchOnlyLargeVideo();

    void switchOnlyWaitingRoom();

    /**
     * The second parameter is named subTitle here, but it fills the same String slot as content in
     * the base declaration.
     */
    @Override
    void showBaseDialog(String title, String subTitle, ButtonParams.OnDialogButtonClick callback1); // 居中只有一个按钮的弹窗

    /**
     * 显示双按钮弹窗
     *
     * @param title 标题
     * @param content 内容
     * @param callback1 左按钮回调
     * @param rightBtnText 右按钮名称
     * @param callback2 右按钮回调
     */
    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick callback1,
        String rightBtnText, ButtonParams.OnDialogButtonClick callback2);

    /**
     * 显示带标题的双按钮弹窗
     *
     * @param title 标题
     * @param content 内容
     * @param leftBtnText 左按钮名称
     * @param callback1 左按钮回调
     * @param rightBtnText 右按钮名称
     * @param callback2 右按钮回调
     */
    void showTitleDialog(String title, String content, String leftBtnText, ButtonParams.OnDialogButtonClick callback1,
        String rightBtnText, ButtonParams.OnDialogButtonClick callback2);

    void showEditDialog(final String hint, String title, ButtonParams.OnDialogButtonClick callback); // 编辑框编辑信息button和按钮的回调

    /**
     * Single-callback form; the overload below adds a separate callback for the cancel button.
     */
    void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick callback);

    /**
     * Use this form when cancelling needs its own handling, since the three-argument form gives
     * only one callback.
     */
    void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick confirmCallback,
        ButtonParams.OnDialogButtonClick cancelCallback); // 密码输入框，带两个按钮回调

    void showCreateEnterpriseDialog();

    // 在编辑框输入密码并根据alterText判断是否显示提示文本
    void showPwdEditDialogWithAlter(String title, String editHint, String alterText,
        ButtonParams.OnDialogButtonClick btnClick, ButtonParams.OnDialogButtonClick linkClick);

    /**
     * show 提醒弹框
     *
     * @param message  提示文字
     * @param callback 按钮回调
     */
    void showAlertDialog(String message, ButtonParams.OnDialogButtonClick callback);

    /**
     * show 提醒弹框(支持 取消倒计时)
     *
     * @param message     提示文字
     * @param needControl 是否需要在退出后停止定时器
     * @param callback    按钮回调
     */
    void showAlertDialog(String message, boolean needControl, ButtonParams.OnDialogButtonClick callback);

    /**
     * 显示更多弹窗
     *
     * @param parent 父视图对象
     * @param menuList 包含的菜单项
     * @param popWindowItemCallBack 回调函数
     */
    void showMorePopupWindow(View parent, List<PopWindowItem> menuList, PopupWindowItemCallBack popWindowItemCallBack);

    /**
     * Counterpart of showMorePopupWindow; isMorePopupWindowShow reports whether that popup is
     * currently open.
     */
    void closePopWindow(); // 关闭弹窗

    /**
     * 显示/隐藏状态栏
     *
     * @param visibility false：隐藏，true：显示
     */
    void setStatusBarVisibility(boolean visibility);

    /**
     * Takes an int visibility, whereas setStatusBarVisibility takes a boolean; isToolbarShow reads
     * the state back.
     */
    void setToolbarVisibility(int visibility);// 设置工具栏显示或隐藏

    /**
     * Takes no value, whereas setScreenOrientation below receives an explicit int orientation from
     * its caller.
     */
    void setCurrentScreenOrientation(); // 设置当前方向（竖屏或者横屏）

    void setScreenOrientation(int orientation); // 设置界面的方向

    /**
     * Opposite of preventScreenShot on the next line.
     */
    void enableScreenShot(); // 启用设备屏幕截图
    void preventScreenShot(); // 禁止设备屏幕截图

    /**
     * Both initViewPager and refreshViewPager take the full GalleryVideoPagerEntity list plus an
     * isNeedUpdate flag, so callers pass the whole page set each time rather than one change.
     */
    void initViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerEntityList, boolean isNeedUpdate);

    void refreshViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerEntityList, boolean isNeedUpdate);

    /**
     * 隐藏离开按钮
     * @param visibility 可视度
     */
    void setExitBtnVisibility(int visibility);

    /**
     * 设置离开按钮是否可点击
     * @param isEnabled 是否可点击
     */
    void setExitBtnEnable(boolean isEnabled);

    // 设置云会议点聊天按钮控件消息条数
    void setMessageNum(int num);

    /**
     * Works with setConfCtdNumberHint, endCtd and hideCTDMenu, which together drive the Ctd hint
     * and menu.
     */
    void seConfCtdHintVisibility(int visibility);

    void setConfCtdNumberHint(String number);

    void endCtd();

    void hideCTDMenu();

    /**
     * shouldGray is passed alongside visibility, so both are set in a single call.
     */
    void setParticipantBtnVisibility(int visibility, boolean shouldGray);

    void setCameraBtnVisibility(int visible);

    // 设置转视频按钮显示或隐藏
    void setTransVideoBtnVisibility(int visible);

    void setInviteBtnVisibility(int visible); // 设置邀请按钮显示或隐藏

    // 设置入会提示布局显示或隐藏(false：不显示，true: 显示)
    void setIncomingPageVisibility(int visible);

    void setTipsLayoutVisibility(int visible); // 设置入会提示布局显示或隐藏（false：不显示，true: 显示）

    // 设置语音会议显示或隐藏(false：不显示，true: 显示)
    void setAudioCallPageVisibility(int visible);

    // 设置自动发言人按钮显示（false：不显示，true: 显示，显示时根据bSpeaker设置开仅启）
    void setSpeakerBtnVisibility(int visible, int resId);

    /**
     * Enable state is set apart from setSpeakerBtnVisibility, which also carries the icon resource
     * ID.
     */
    void setSpeakerBtnEnable(boolean isEnable);

    // 设置挂断会议按钮显示（false：不显示，true: 显示）
    void setConfHangUpBtnVisibility(int visible);

    /**
     * 设置离开按钮显示
     *
     * @param text 按钮显示
     */
    void setLeaveBtnText(String text);

    void setLeaveBtnEnable(boolean isEnabled); // 设置离开按钮是否可点击

    void setParticipantBtnImg(int hasHand);

    void setParticipantBtnText(String text);

    // 会议中点击返回键
    void justFinish();

    void moveTaskToBack(); // 将当前任务移到后台

    /**
     * show toast(默认非单行、默认不使用省略号)
     *
     * @param toastText toast显示文本内容
     * @param gravity toast显示位置
     * @param duration toast显示时长
     */
    @Override
    void showToast(final String toastText, final int gravity, final int duration);

    /**
     * show toast(默认非单行、默认不使用省略号)
     *
     * @param toastText toast显示文本内容
     * @param gravity toast显示位置
     * @param duration toast显示时长
     * @param yOffset toast Y轴偏移量
     * @param isSingleLine 是否单行显示
     * @param ellipsize 省略符样式
     */
    @Override
    void showToast(final String toastText, final int gravity, final int duration,
        final int yOffset, final boolean isSingleLine, final TextUtils.TruncateAt ellipsize);

    // 更新目前是正常模式还是仅数据模式的标志
    void setShareLockStatus(boolean isShared);

    // 显示消息红点，当有新消息未读时会显示消息红点，在菜单打开时会隐藏消息红点（此红点包括共享控制的红点）
    void showMoreRedPoint(boolean isShowRedPoint);

    /**
     * ParticipantView and WebinarParticipantView declare the same getter, so this hidden
     * local-video window is reachable from each of those screens.
     */
    FrameLayout getLocalVideoHideView(); // 获取小窗口

    /**
     * Counterpart to getLocalVideoHideView.
     */
    void removeLocalVideoHideView();

    /**
     * The caller chooses the icon resource; updateMicBtn and setMicBtnEnable handle the enabled
     * state separately.
     */
    void updateMicImage(int resId); // 显示麦克风按钮图标

    // 显示/隐藏toolbar
    void showOrHideToolbar();

    void updateMicBtn(boolean isEnabled); // 设置麦克风按钮状态（禁用/可用）

    /**
     * The two flags are independent parameters, so enabled state and speaker-on state are passed
     * separately.
     */
    void updateSpeakerBtn(boolean isEnabled, boolean isOpenSpeaker); // 更新扬声器按钮显示方式

    void setMicBtnEnable(boolean isEnabled); // 设置麦克风按钮是否可点击

    void changeSpeaker();// 更新移动设备扬声器播放状态

    void setChatBtnEnable(boolean isEnabled); // 设置聊天按钮是否可点击

    void setCameraBtnEnable(boolean isEnabled); // 设置摄像头按钮是否可点击

    void updateLockImageVisibility(int visible); // 显示当前是仅数据模式还是正常模式的标志，仅数据模式（w） 正常模式（不显示）

    void setShareBtnVisibility(int visible);

    void setShareBtnEnable(boolean isEnabled);

    /**
     * The share button has three separate calls: setShareBtnVisibility, setShareBtnEnable and this
     * one for the sharing state.
     */
    void updateShareBtn(boolean isSharing); // 设置共享按钮状态

    void setAudioConfTitle(String title);

    void setAudioConfPageVisibility(int visible);

    /**
     * Together with getViewPageCurrentItem and getViewPageItemCount, this lets the presenter move
     * through pager pages by index.
     */
    void setViewPageCurrentItem(int index);

    // 设置举手按钮是否可点击
    void setHandsBtnEnable(boolean isEnabled);

    void switchViewPage(int requestId);

    // 更新提示的图标（enable＝true代表正在转写，false是转写失败）
    void setInterpretingTipImage(int resId);

    // 显示转写或者翻译状态的提示图标
    void setInterpretingTipVisibility(int visible);

    /**
     * Covers only the QoS icon; setQosVisibility covers the QoS view, and updateQosView and
     * updateSignalImg feed their contents.
     */
    void setQosImgVisibility(int visible);

    /**
     * Takes the maximum page count; setPageIndexVisibility shows or hides the indicator itself.
     */
    void refreshPageIndex(int max); // 刷新界面的index

    void setPageIndexVisibility(int visible); // 设置界面的index

    void setAudioCallTitle(String title); // 设置语音界面的title

    void setAudioCallDesc(String desc);

    /**
     * Overload of the String form, taking a resource ID instead of ready text.
     */
    void setAudioCallDesc(int resId);

    void setAudioCallDescVisibility(int visible); // 设置语音界面的描述

    void setAudioConfDesc(String desc);

    void setAudioConfDescVisibility(int visible); // 设置音频显示界面的Desc

    /**
     * isCallIn and isChatOnly are passed together with the title and description, so the incoming
     * page is filled in a single call.
     */
    void setIncomingPage(String title, String Desc, boolean isCallIn, boolean isChatOnly); // 设置call in 界面的信息

    void setAudioCallId(String id); // 设置音频界面的id

    void setGuestPasswordShowOrHide(boolean isConfVisibility); // 设置与会人密码显示或隐藏

    void setChairPasswordShowOrHide(boolean isConfTipsVisible); // 设置主持人密码显示或隐藏

    // 设置咨询按钮的visibility
    void setConfAudioCallToolBarVisibility(int code);

    void setConfToolbarEnable(boolean isEnable); // 设置会议界面toolbar是否可点击

    void clearVideoPage();

    void reloadToolbarMenu(); // 更新工具栏菜单

    void reloadAudioCallPageMenu(); // 更新语音页面菜单

    // 设置与会人聊天提示是否允许聊天、仅主持人可见聊天、文字会议点
    void setBottomChatText(String hint, String hintProtect, boolean showProtect, boolean isClick);

    // 设置底部提示文本
    void setBottomTipsText(String text);

    // 更新 cto连接中 控件
    void updateCallInfo(CallInfoModel callInfoModel);

    /**
     * Two-argument form; the overload that follows adds a bottom margin.
     */
    void setBottomTipsParams(String text, int height);

    // 设置底部提示显示
    void setBottomTipsParams(String text, int height, int bottomMargin);

    // 设置qos数据
    void updateQosView(List<ConfVideoStreamInfoModel> downVideoStreamList,
        List<ConfAudioStreamInfoModel> downAudioStreamList);

    void updateSignalImg(int resId); // qos收到信号后 更新样式

    void updateDataCodecInfo(ConfDataStreamInfoModel confDataStreamInfo); // 更新 draw数据

    void setRecordingTipVisibility(int visibility); // 录制/直播提示

    /**
     * Narrows the return type to BaseFragment, whereas getFragmentItem returns a plain Fragment
     * for any pager index.
     */
    BaseFragment getCurrentFragment();

    Fragment getFragmentItem(int index);

    /**
     * Item clicks are delivered through PopupDialogItemCallBack, a different callback type from
     * the PopupWindowItemCallBack used by showMorePopupWindow.
     */
    void showPopupLayout(List<PopWindowItem> menuList, PopupDialogItemCallBack callback);

    // 设置popuplayout是否可见 false：不可见 true:可见
    void setPopupDialogHidden();

    void setDetailPageVisibility(int visibility);

    /**
     * Query counterpart of setDetailPageVisibility.
     */
    boolean isDetailBarShow();

    /**
     * Same enabled meaning as setCameraBtnEnable, but declared as a separate method.
     */
    void updateCameraBtn(boolean isEnabled); // 设置摄像头按钮是否可点击

    boolean isMorePopupWindowShow(); // 获取当前更多布局弹窗状态(false：收起，true：展开)

    boolean isToolbarShow(); // 获取toolbar当前显示/隐藏状态

    void updateHandsBtn(boolean isHandsUp);

    void updateAudienceJoinBtn(boolean isAudience); // 设置GuestPanel显示

    void updateBottomTipsLayout(boolean isShow); // 更新ml录制将要开始时的提示语

    //获取视频页面的条数
    int getViewPageItemCount();

    /**
     * Exposes the hosting Activity, so callers can reach framework APIs that this interface does
     * not wrap.
     */
    Activity getActivity(); // 获取Activity

    // 启用或解除设备的旋转方向的监听
    void enableOrientationListener(boolean isNeedListener);

    void unRegisterProximityMonitoring(); // 解除手机传感器的监听

    /**
     * Pairs with unRegisterProximityMonitoring above; each configuration should be matched by an
     * unregister so the sensor listener is not left attached.
     */
    void configProximityMonitoring(); // 配置距离传感器监听

    int getViewPageCurrentItem(); // 获取滑动界面的当前item

    void showCheckBoxDialog(String title, String message, boolean needCheckBox, ButtonParams.OnDialogButtonClick btnClick); // 带勾选框的弹窗

    /**
     * Adds cancelText and confirmText as ints rather than Strings.
     */
    void showCheckBoxDialog(String title, String message, boolean needCheckBox, int cancelText, // 带勾选框的弹窗
        int confirmText, ButtonParams.OnDialogButtonClick btnClick);

    void showEncryptCallInfo(String encryptCallInfo); // 显示加密通话信息

    /**
     * Receives the whole ConfInfoModel rather than individual fields.
     */
    void updateConfInfo(ConfInfoModel confInfo); // 更新会议信息

    void setQosVisibility(int visibility); // 设置qos视图的显隐

    /**
     * Takes a Bitmap that the caller has already decoded.
     */
    void setAvatarBackground(Bitmap bitmap); // 更新背景显示

    void updateTime(String timeText); // 会议时长

    /**
     * Reports both media states in one call, with the mic as a SwitchState and the camera as a
     * plain boolean.
     */
    void setConfMediaStateChanged(SwitchState micState, boolean isCameraOn); // 入会后麦克风和摄像头状态
}

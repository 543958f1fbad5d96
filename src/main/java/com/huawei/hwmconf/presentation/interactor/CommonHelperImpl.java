/*
 * Connects the in-meeting view to the conference SDK objects reached through HWMConf. Swipe
 * callbacks lock and restore screen orientation and, in SVC conferences, send data and video
 * fragment show, hide and remove codes through ConfMsgHandler, keeping the last page in
 * oldPageIndex. showQos starts a one-shot timer whose task shows the QoS panel and starts a
 * 5-second poll that runs either the RTC or the ordinary QoS query; closeQos and destroy cancel
 * that timer. Menu building turns IConfMenu entries into PopWindowItems, and a single iterator
 * pass then removes or adjusts items according to chairman, call and conference state.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.conflogic.HwmAudioStreamInfo;
import com.huawei.conflogic.HwmDialogStreamInfo;
import com.huawei.conflogic.HwmRtcDialogStreamInfo;
import com.huawei.conflogic.HwmVideoStreamInfo;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ConfSettingMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.StartOrStopShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SwitchCameraMenu;
import com.huawei.hwmconf.presentation.mapper.ConfAudioStreamInfoModelMapper;
import com.huawei.hwmconf.presentation.mapper.ConfVideoStreamInfoModelMapper;
import com.huawei.hwmconf.presentation.model.ConfAudioStreamInfoModel;
import com.huawei.hwmconf.presentation.model.ConfVideoStreamInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.DataConfApi;
import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * Bridges the in-meeting view to the conference SDK: page scroll handling, periodic QoS refresh,
 * toolbar toggling via observer codes CONF_TOOLBAR_SHOW_OR_HIDE/CONF_ENABLE_ORIENTATION_LISTENER,
 * and building the "more" menu items filtered by current call state.
 */
public class CommonHelperImpl implements CommonHelper, IViewDataObserver {
    private static final String TAG = CommonHelperImpl.class.getSimpleName();

    /**
     * 用来表示是不是RTC会议
     */
    boolean isRTCConf = false;
    private InMeetingView mInMeetingView;
    /**
     * Page index saved when a drag starts. When scrolling stops, it is compared with the current
     * page to decide whether to turn the orientation listener back on.
     */
    private int currentScrollPage;
    /**
     * Filled lazily by getDataConfController and cleared in destroy. mDeviceApi and mCallApi are
     * cached the same way, but destroy does not clear them.
     */
    private DataConfApi mDataConfApi;
    private DeviceApi mDeviceApi;
    private CallApi mCallApi;
    /**
     * Holds whichever timer is active: either the 250 ms one-shot timer from showQos or the
     * repeating poll from updateQos. stopTimer cancels it and sets it to null.
     */
    private TimerUtil timerUtil;
    /**
     * Page passed to the latest notifyPageInfoChange; it starts at 0. onSvcPageSelected compares
     * against it to tell a forward swipe from a backward one.
     */
    private int oldPageIndex;

    public CommonHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        registerListenerService();
    }

    /**
     * Not cached, unlike the other SDK getters, so every call goes through HWMConf again.
     */
    private ConfApi getConfController() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi();
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        unRegisterListenService();
    }

    private DataConfApi getDataConfController() {
        if(mDataConfApi == null) {
            mDataConfApi = HWMConf.getInstance().getConfSdkApi().getDataConfApi();
        }
        return mDataConfApi;
    }

    public DeviceApi getDeviceApi() {
        if(mDeviceApi == null) {
            mDeviceApi = HWMConf.getInstance().getConfSdkApi().getDeviceApi();
        }
        return mDeviceApi;
    }

    public CallApi getCallApi() {
        if(mCallApi == null) {
            mCallApi = HWMConf.getInstance().getConfSdkApi().getCallApi();
        }
        return mCallApi;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (mInMeetingView == null) {
            return;
        }

        if (!getConfController().isSvcConf()) {
            return;
        }

        // 开始拖动
        if(state == 1) {
            // If the drag ends on this same page, the orientation listener is restored when state
            // 0 arrives. If the page changed, it stays disabled in this method.
            currentScrollPage = mInMeetingView.getViewPageCurrentItem();
            //锁定当前屏幕方向
            mInMeetingView.setCurrentScreenOrientation();
            //不监听屏幕方向的改变
            mInMeetingView.enableOrientationListener(false);
        }

        // 滑动停止
        if(state == 0) {

            if(!(mInMeetingView.getCurrentFragment() instanceof LargeVideoFragment) && !(mInMeetingView.getCurrentFragment() instanceof GalleryVideoFragment)) {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            if(currentScrollPage == mInMeetingView.getViewPageCurrentItem()) {
                //如果滑动前后页面位置没变，重新监听屏幕方向的改变
                mInMeetingView.enableOrientationListener(true);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mInMeetingView == null) {
            HCLog.i(TAG, " onPageSelected error mInMeetingView is null ");
            return;
        }

        HCLog.i(TAG, " onPageSelected arg0: " + position);

        if (getConfController().isSvcConf()) {
            onSvcPageSelected(position);
        } else {
            onAvcPageSelected(position);
        }

        notifyPageInfoChange(position);
    }

    @Override
    public void showQos() {
        if (mInMeetingView != null) {
            mInMeetingView.setDetailPageVisibility(View.GONE);
            // Cancels any poll that is already running, so only the new one-shot timer is left in
            // timerUtil.
            stopTimer();
            TimerUtil tu = new TimerUtil("");
            timerUtil = tu;
            tu.schedule(new TimerTask() {
                @Override
                public void run() {
                    ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                        if (mInMeetingView != null) {
                            mInMeetingView.setQosVisibility(View.VISIBLE);
                            updateQos();
                        }
                    });
                }
            }, 250);
        }
    }

    @Override
    public void closeQos() {
        if (mInMeetingView != null) {
            mInMeetingView.setQosVisibility(View.GONE);
            stopTimer();
        }
    }

    @Override
    public void destroy() {
        stopTimer();
        mInMeetingView = null;
        mDataConfApi = null;
    }

    /**
     * Both showQos and updateQos call this first, so at most one timer is kept in timerUtil.
     */
    private void stopTimer() {
        HCLog.i(TAG, " enter stopTimer ");
        if (timerUtil != null) {
            timerUtil.purge();
            timerUtil.cancel();
            timerUtil = null;
        }
    }

    /**
     * Replaces any current timer, including the showQos one-shot timer whose task called this
     * method. The new task runs at once (delay 0) and then every 5000 ms, and each run posts the
     * query to the global handler.
     */
    private void updateQos() {
        HCLog.i(TAG, " enter startTimer ");
        stopTimer();

        timerUtil = new TimerUtil("conf_get_ckstream_info");

        timerUtil.schedule(new TimerTask() {

            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    // 类型 1 为 RTC 会议
                    if (getConfController().getConfServerType() != null &&
                            getConfController().getConfServerType().getType() == 1) {
                        getRtcQos();
                    } else {
                        getQos();
                    }
                });
            }
        }, 0, 5000);
    }

    //刷新会议 qos
    private void getQos() {
        // This check runs before the request; the callback checks the view again because the
        // result can arrive after destroy.
        if (mInMeetingView != null) {

            getConfController().getQos(new HwmCallback<HwmDialogStreamInfo>() {
                @Override
                public void onSuccess(HwmDialogStreamInfo hwmDialogStreamInfo) {
                    // The field is read once into a local variable, so a destroy that clears
                    // mInMeetingView partway through cannot affect this update.
                    InMeetingView inMeetingView = mInMeetingView;
                    if (inMeetingView == null) {
                        return;
                    }
                    // A getHasSvc value of 1 marks SVC. SVC provides a list of video streams;
                    // otherwise the single stream is wrapped in a one-element list so that both
                    // cases go through the same mapper.
                    boolean isSvc = (hwmDialogStreamInfo.getHasSvc() == 1);
                    HwmAudioStreamInfo audioStreamInfo = hwmDialogStreamInfo.getAudioStreamInfo();
                    List<ConfAudioStreamInfoModel> audioStreamInfoModels = new ConfAudioStreamInfoModelMapper().transform(audioStreamInfo);

                    List<HwmVideoStreamInfo> videoStreamInfos = null;

                    /**
                     * 共享页面时不取视频流信息，共享的qos由数据会议接口刷新
                     */
                    if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
                        // On the data page, videoStreamInfos stays null, and that null list is
                        // what gets passed to the video mapper below, together with the audio
                        // models.
                        getDataConfController().getDataConfCodeInfo();
                    } else {
                        if (isSvc) {
                            videoStreamInfos = hwmDialogStreamInfo.getSvcVideoStreamInfo();
                        } else {
                            videoStreamInfos = new ArrayList<HwmVideoStreamInfo>();
                            videoStreamInfos.add(hwmDialogStreamInfo.getVideoStreamInfo());
                        }
                    }
                    List<ConfVideoStreamInfoModel> videoStreamInfoModels = new ConfVideoStreamInfoModelMapper().transform(videoStreamInfos);
                    inMeetingView.updateQosView(videoStreamInfoModels, audioStreamInfoModels);

                }

                @Override
                public void onFailed(int errorCode, String description) {
                    return;
                }
            });
        }
    }

    /**
     * Unlike getQos, this maps the RTC info before checking the view, and it returns early only
     * when the info itself is null.
     */
    private void getRtcQos() {
        if (mInMeetingView != null) {
            getConfController().getRtcQos(new HwmCallback<HwmRtcDialogStreamInfo>() {

                @Override
                public void onSuccess(HwmRtcDialogStreamInfo hwmRtcDialogStreamInfo) {
                    if (hwmRtcDialogStreamInfo == null) {
                        HCLog.i(TAG, "HwmRtcDialogStreamInfo is null");
                        return;
                    }

                    List<ConfAudioStreamInfoModel> audioStreamInfoModels = null;
                    List<ConfVideoStreamInfoModel> videoStreamInfoModels = null;

                    audioStreamInfoModels = new ConfAudioStreamInfoModelMapper().transformRTC(hwmRtcDialogStreamInfo);
                    videoStreamInfoModels = new ConfVideoStreamInfoModelMapper().transformRTC(hwmRtcDialogStreamInfo);

                    // The local copy works as in getQos: one read of the field, so a destroy
                    // during mapping causes a return instead of a null dereference.
                    InMeetingView inMeetingView = mInMeetingView;
                    if (inMeetingView == null) {
                        return;
                    }
                    inMeetingView.updateQosView(videoStreamInfoModels, audioStreamInfoModels);

                }

                @Override
                public void onFailed(int errorCode, String description) {

                }
            });
        }

    }


    private void onSvcPageSelected(int pageIndex) {
        if (mInMeetingView == null) {
            return;
        }

        // The multistream scan request is sent for every selected page, before any fragment codes
        // are sent.
        mInMeetingView.startMultiStreamScanRequest(pageIndex);
        // A data fragment in slot 0 means page 0 is the sharing page and video pages start at 1.
        if (mInMeetingView.getFragmentItem(0) instanceof DataFragment) {
            if (pageIndex == 0) {
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_SHOW_VIEW, null);
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, null);
                // Page 0 shows the data view and removes the video view, then turns orientation
                // listening back on.
                mInMeetingView.enableOrientationListener(true);
            } else if (pageIndex == 1) {
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW, null);
                // Moving back to page 1 from a later page sends only CONF_DATA_FRAGMENT_HIDE_VIEW;
                // moving forward from page 0 also sends CONF_DATA_FRAGMENT_REMOVE_VIEW.
                if (pageIndex < oldPageIndex) {
                    //上一页
                    HCLog.d(TAG, "arg0 < oldPageIndex");

                } else {
                    //下一页
                    ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW, null);
                }
            } else {
                // Pages from 2 onward only hide the data view. For example, moving from page 1 to
                // page 2 sends just CONF_DATA_FRAGMENT_HIDE_VIEW.
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW, null);
            }
        } else {
            // Without a data page, only moving forward onto page 1 sends
            // CONF_VIDEO_FRAGMENT_REMOVE_VIEW, with this helper as the payload.
            if (pageIndex == 1) {
                if (pageIndex > oldPageIndex) {
                    //下一页
                    ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, this);
                }
            }
        }
    }

    private void onAvcPageSelected(int pageIndex) {
    }

    /**
     * No null check here: the only caller is onPageSelected, and it has already checked the view.
     * Storing pageIndex here makes it the old index for the next selection.
     */
    private void notifyPageInfoChange(int pageIndex){
        mInMeetingView.refreshPageIndex(pageIndex);
        this.oldPageIndex = pageIndex;
    }


    /**
     * CONF_ENABLE_ORIENTATION_LISTENER carries a Boolean that switches the orientation listener; a
     * payload of any other type is ignored.
     */
    @Override
    public void viewDataChanged(int dataCode, Object data) {
        switch (dataCode) {
            // The toolbar code ignores its payload; the decision depends only on current SDK
            // state.
            case ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE:
                handleShowOrHideToolbar();
                break;
            case ObserverConstants.CONF_ENABLE_ORIENTATION_LISTENER:
                if (data instanceof Boolean) {
                    if (mInMeetingView != null) {
                        mInMeetingView.enableOrientationListener((Boolean) data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The toolbar is toggled only while a conference exists, a video call is active or another
     * party is sharing; in any other case the notification is dropped.
     */
    private void handleShowOrHideToolbar() {
        if (mInMeetingView == null) {
            return;
        }

        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()
                || HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()
                || HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing()) {
            mInMeetingView.showOrHideToolbar();
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_ENABLE_ORIENTATION_LISTENER, this);
    }

    /**
     * Each string resource is resolved through the application context. The IConfMenu is kept as
     * the item's tag, so code that holds the item can reach its menu object.
     */
    private PopWindowItem buildPopWindowItem(IConfMenu menu) {
        PopWindowItem item = new PopWindowItem(Utils.getApp().getString(menu.getTextRes()));
        item.setId(menu.getId());
        item.setItemImageRes(menu.getImage());
        item.setItemCheckedName(Utils.getApp().getString(menu.getCheckedText()));
        item.setItemUnCheckedName(Utils.getApp().getString(menu.getUnCheckedText()));
        item.setTag(menu);
        return item;
    }

    @Override
    public List<PopWindowItem> getMoreItemList() {
        List<PopWindowItem> list = new ArrayList<>();

        if (ConfUI.getToolBarMenuProxy() != null) {
            List<IConfMenu> menuList = ConfUI.getToolBarMenuProxy().buildMoreMenuItems();
            if (menuList != null) {
                for (IConfMenu menu : menuList) {
                    PopWindowItem item = buildPopWindowItem(menu);
                    list.add(item);
                }
            }
        }

        if (list.isEmpty()) {
            return list;
        }

        processMoreItemList(list);
        return list;
    }

    /**
     * Every item goes through every process* method in turn, and each method acts only on its own
     * R.id. Removal goes through the shared iterator rather than the list, which avoids
     * ConcurrentModificationException. Because the ids differ, at most one method calls remove()
     * for an item, and a second remove() in the same step would throw IllegalStateException.
     */
    private void processMoreItemList(List<PopWindowItem> itemList) {
        if (itemList == null) {
            HCLog.e(TAG, " processMoreItemList itemList is null ");
            return;
        }

        Iterator<PopWindowItem> itemListIterator = itemList.iterator();
        while (itemListIterator.hasNext()) {
            PopWindowItem item = itemListIterator.next();
            // 共享项的状态是否可用
            processShareItem(item, itemListIterator);

            // chat项的状态是否可用
            processChatItem(item, itemListIterator);

            // 视频转音频的item是否可见
            processVideoToAudioItem(item, itemListIterator);

            // 音频转视频的item是否可见
            processAudioToVideoItem(item, itemListIterator);

            // 举手按钮是否可见及按钮状态
            processHandsItem(item, itemListIterator);

            // 切换摄像头按钮是否可见
            processSwitchCameraItem(item, itemListIterator);

            processRecordItem(item, itemListIterator);

            processFeedbackItem(item);

            // 会议中的邀请按钮是否可见
            processInviteItem(item, itemListIterator);

            // 更多中会议设置项的显示及取值
            processSettingItem(item);

            // 同声传译按钮是否可见
            processInterpretItem(item, itemListIterator);
        }
    }

    /**
     * The routing and red-dot flags are set even when the item has just been removed; they only
     * matter for items that stay in the list.
     */
    private void processInterpretItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_inmeeting_simul_interpret == item.getId()) {
            if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isEnableLanguageInterpretation()) {
                itemListIterator.remove();
            }
            item.setGoRouteOtherPage(true);
            item.setShowRedDot(ConfUIConfig.getInstance().isShowInterpretRedDot());
        }
    }

    private void processShareItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_more_menu_start_or_stop_share == item.getId()) {
            // Only the chairman keeps the share item, and its checked state mirrors whether screen
            // sharing is currently active.
            if (!getConfController().isChairMan()) {
                itemListIterator.remove();
            } else {
                item.setChecked(HWMConf.getInstance().getConfSdkApi().getScreenShareApi().isScreenSharing());
            }
        }
    }

    private void processChatItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_inmeeting_chat_btn == item.getId()) {
            // Chat stays only when conference chat is enabled, a conference exists and its IM
            // group id is not 0. If any of these fails, the item is removed, although the flags
            // below are still set on it.
            if (!TupConfig.isNeedConfChat() || !getConfController().isConfExist() || getConfController().getConfImGroupId() == 0) {
                itemListIterator.remove();
            }
            item.setGoRouteOtherPage(true);
            item.setHasMessageRemind(true);
        }
    }

    private void processVideoToAudioItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        // This method and processAudioToVideoItem test the same isVideoCall value, so exactly one
        // of the two conversion items survives: a video call keeps video-to-audio, and an audio
        // call keeps audio-to-video.
        if (R.id.hwmconf_more_menu_video_to_audio == item.getId()) {
            if (!getCallApi().isVideoCall()) {
                itemListIterator.remove();
            }
        }
    }

    private void processAudioToVideoItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_more_menu_audio_to_video == item.getId()) {
            if (getCallApi().isVideoCall()) {
                itemListIterator.remove();
            }
        }
    }

    private void processHandsItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_inmeeting_hands_up_toast == item.getId()) {
            // The chairman never sees the hands item. For other users, its checked state reflects
            // isHandsUp.
            if (getConfController().isChairMan()) {
                itemListIterator.remove();
            } else {
                item.setChecked(getConfController().isHandsUp());
            }
        }
    }

    private void processRecordItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_inmeeting_recording_start == item.getId()) {
            // Without record permission the item is removed. Otherwise, it is checked while
            // recording is in progress and uses the stop-record image for its checked state.
            if (!getConfController().isHasRecordPermission()) {
                itemListIterator.remove();
            } else {
                item.setChecked(ConfUIConfig.getInstance().isRecording());
                item.setCheckItemImageRes(R.drawable.hwmconf_more_item_stop_record);
            }
        }
    }

    private void processSwitchCameraItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_more_menu_switch_camera == item.getId()) {
            // Because && binds tighter than ||, the first clause means neither a video conference
            // nor a video call. Any one of the five conditions removes the item, for example an
            // audio-only call or a device whose camera count is 0.
            if (!getConfController().isVideoConf() && !getCallApi().isVideoCall()
                    || ConfUIConfig.getInstance().isLowVideoBw()
                    || getDeviceApi().getCameraNum() == 0 || !ConfUIConfig.getInstance().isOpenCamera() || TupConfig.isNeedExternalCapture()) {
                itemListIterator.remove();
            } else {
                HCLog.i(TAG,"");
            }
        }
    }

    private void processFeedbackItem(PopWindowItem item) {
        if (R.id.hwmconf_more_menu_feedback == item.getId()) {
            item.setGoRouteOtherPage(true);
        }
    }

    private void processInviteItem(PopWindowItem item, Iterator<PopWindowItem> itemListIterator) {
        if (R.id.hwmconf_inmeeting_invite_btn == item.getId()) {
            ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
            item.setGoRouteOtherPage(true);
            // The item is removed for an RTC server type, for a non-chairman, or for an anonymous
            // join. equals is called on getJoinConfType(), so that value must not be null here.
            boolean isH5Conf = confApi.getConfServerType() == ConfServerType.CONF_SERVER_RTC;
            if (isH5Conf || !getConfController().isChairMan()
                    || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                itemListIterator.remove();
            }
        }
    }

    private void processSettingItem(PopWindowItem item) {
        if (R.id.hwmconf_inmeeting_conf_setting == item.getId()) {
            item.setGoRouteOtherPage(true);
        }
    }

    @Override
    public List<PopWindowItem> getWebinarMoreItemList() {
        List<PopWindowItem> list = new ArrayList<>();
        List<IConfMenu> menuList = buildWebinarMoreMenuItems();
        for (IConfMenu menu : menuList) {
            PopWindowItem item = buildPopWindowItem(menu);
            list.add(item);
        }

        processMoreItemList(list);
        return list;
    }

    private List<IConfMenu> buildWebinarMoreMenuItems() {
        // The returned items keep this order, minus any that the filtering removes.
        List<IConfMenu> linkedList = new ArrayList<>();
        linkedList.add(new StartOrStopShareMenu());
        linkedList.add(new ChatMenu());
        linkedList.add(new HandsUpOrDownMenu());
        linkedList.add(new InviteMoreMenu());
        linkedList.add(new OpenOrCloseRecordMenu());
        linkedList.add(new SwitchCameraMenu());
        linkedList.add(new ConfSettingMenu());
        return linkedList;
    }
}

/*
 * Places the conference render SurfaceViews into the large-video fragment: a large container that
 * shows the remote (or, when alone, the local) stream and a small overlay container for the local
 * picture. Which surfaces go where depends on whether a point-to-point call is connected and how
 * many participants are online, so attendCount, isFirstDataChange and isLargeAndSmallLayout are
 * shared by initViews, setAttendCount and the recall listener. Input arrives as fragment lifecycle
 * calls, EventBus PiP and toolbar events, and ConfMsgHandler notices routed through
 * viewDataChanged. The name label and placeholder image follow the participant stored by
 * setLargeVideoInfo. registerListenerService runs in onCreate and must be undone by onDestroy.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.PiPState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.RenderApi;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.VideoConstants;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LargeVideoPresenter implements FragmentPresenter, IViewDataObserver {
    private static final String TAG = LargeVideoPresenter.class.getSimpleName();
    /**
     * Held for the whole of addRenderToContain so that two callers cannot interleave the
     * clear-both-containers step with the re-add step.
     */
    private final Object renderChangeLock = new Object();
    /**
     * Set once in the constructor and never cleared. Most methods check it for null, but
     * restoreView, handleShowVideoFrame and updateLargeVideoInfo use it directly and so need it
     * non-null.
     */
    private LargeVideoView mLargeVideoView;

    /**
     * Set at the end of onCreateView and cleared in onDestroy. Either this flag or
     * isViewInitFinished, together with mUserVisibleHint, lets setUserVisibleHint run initViews.
     */
    private boolean isCreateViewFinished = false;
    /**
     * Volatile so that a write from one thread is seen at once by readers on another thread.
     */
    private volatile boolean mUserVisibleHint = false;
    /**
     * Set only by onActivityCreated and cleared in onDestroy.
     */
    private boolean isViewInitFinished = false;
    private int attendCount = 1;// 与会人数，等于1时主屏显示本地画面，其余情况显示大小屏。
    private volatile boolean isLargeAndSmallLayout = false;//是否是大小屏布局
    private boolean isFirstDataChange = true;//是否是第一次接收到会议人数变化的通知

    /**
     * The number, name and participant id of the person shown large. updateLargeVideoInfo matches
     * a participant only when both the number and the id are equal to these values. All three
     * start empty and change only through setLargeVideoInfo.
     */
    private String mLargeVideoNumber = "";
    private String mLargeVideoName = "";
    private String mLargeVideoParticipantId = "";

    /**
     * Added in onCreate and removed in onDestroy. Every recall notice resets the layout state,
     * whatever its result code.
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onRecallNotify(ReCallInfo reCallInfo, int resultCode) {
            handleRecallNotify();
        }
    };


    public LargeVideoPresenter(LargeVideoView largeVideoView) {
        HCLog.i(TAG, " new " + this);
        mLargeVideoView = largeVideoView;
    }

    /**
     * Puts back the initial field values. The next setAttendCount with two or more people is then
     * treated as the first change again and rebuilds the large-and-small layout.
     */
    private void handleRecallNotify() {
        attendCount = 1;
        isFirstDataChange = true;
        isLargeAndSmallLayout = false;
    }

    /**
     * Called for each ToolbarState event. It moves the name label and sets the small window's
     * bottom margin to the hwmconf_dp_58 dimension while the toolbar shows, and to hwmconf_dp_8
     * while it is hidden.
     */
    private void onToolbarVisibilityChanged(boolean show) {
        if (mLargeVideoView == null) {
            return;
        }

        mLargeVideoView.updateNamePosition(show);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mLargeVideoView.getLocalVideoLayoutParams();
        int bottomMargin = show ? Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_58) : Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        if (layoutParams != null) {
            layoutParams.bottomMargin = bottomMargin;
            this.mLargeVideoView.setLocalVideoLayoutParams(layoutParams);
        }
    }

    /**
     * Returns true only when the conference branch finds two or more online participants; the
     * caller then starts the multi-stream scan. It returns false in the call branch, when the view
     * is null, and when video is not initialised.
     */
    private boolean initViews() {
        HCLog.i(TAG, " enter initViews ");
        RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
        SurfaceView remoteFirstSurfView = renderApi.getRemoteFirstSurfView();
        SurfaceView remoteSecondSurfView = renderApi.getRemoteSecondSurfView();
        SurfaceView remoteThirdSurfView = renderApi.getRemoteThirdSurfView();
        // removeAllViews empties the whole parent, not only this surface. Android lets a view have
        // only one parent, so each surface must be detached before it can be added to this
        // fragment's containers.
        if (remoteFirstSurfView != null) {
            ViewGroup viewGroup1 = (ViewGroup) remoteFirstSurfView.getParent();
            if (viewGroup1 != null) {
                HCLog.i(TAG, " viewGroup1.removeAllViews();");
                viewGroup1.removeAllViews();
            }
        }

        if (remoteSecondSurfView != null) {
            ViewGroup viewGroup2 = (ViewGroup) remoteSecondSurfView.getParent();
            if (viewGroup2 != null) {
                HCLog.i(TAG, " viewGroup2.removeAllViews();");
                viewGroup2.removeAllViews();
            }
        }

        if (remoteThirdSurfView != null) {
            ViewGroup viewGroup3 = (ViewGroup) remoteThirdSurfView.getParent();
            if (viewGroup3 != null) {
                HCLog.i(TAG, " viewGroup3.removeAllViews();");
                viewGroup3.removeAllViews();
            }
        }


        // The three remote surfaces have already been detached at this point, even if the method
        // returns here.
        if (mLargeVideoView == null) {
            return false;
        }
        // A connected point-to-point call takes precedence over the participant list. Mode 0 puts
        // the remote call view in the large container and the local view in the small one.
        if (HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected()) {
            SurfaceView localCallView = renderApi.getLocalCallView();
            SurfaceView remoteCallView = renderApi.getRemoteCallView();
            addRenderToContain(mLargeVideoView.getLocalVideoLayout(), localCallView, mLargeVideoView.getRemoteVideoLayout(), remoteCallView,
                    0);
            if (ConfUIConfig.getInstance().isOpenPip()) {
                setLocalVideoVisibility(View.VISIBLE);
            } else {
                setLocalVideoVisibility(View.GONE);
            }
            int remoteCallIndex = renderApi.getRemoteCallIndex();
            int localCallIndex = renderApi.getLocalCallIndex();
            // Window type REMOTE carries the remote call stream and window type LOCAL carries the
            // local stream. The same index pairing appears in handleShowVideoFrame.
            renderApi.updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteCallIndex, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
            renderApi.updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.LOCAL, localCallIndex, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_CLIPPING);
            return false;
        }

        // A null or empty list counts as one person. For example, three online participants give
        // attendCount 3 and the split layout, while a list of one puts the local view into the
        // large container.
        List<HwmParticipantInfo> participantInfoList = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();
        attendCount = (participantInfoList == null || participantInfoList.size() == 0) ? 1 : participantInfoList.size();
        boolean reqLargeVideoScan = false;
        if (attendCount < 2) {
            // 说明显示remoteView应该显示的是本地view
            HCLog.i(TAG, " localView in remote layout ");
            // These early returns also skip the CONF_ENABLE_ORIENTATION_LISTENER notice at the end
            // of the method.
            if (!renderApi.isVideoInit()) {
                HCLog.e(TAG, "video is not init");
                return false;
            }
            SurfaceView localCallView = renderApi.getLocalCallView();
            int localCallIndex = renderApi.getLocalCallIndex();
            renderApi.updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.LOCAL, localCallIndex, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_CLIPPING);
            // The local surface fills the large container and the name is hidden.
            // updateLargeVideoInfo then shows the placeholder image if the camera state is 0 or 3.
            LayoutUtil.addViewToContain(localCallView, mLargeVideoView.getRemoteVideoLayout());
            mLargeVideoView.setNameVisibility(View.GONE);
            updateLargeVideoInfo();
        } else {
            // With this flag cleared, a later setAttendCount with two or more people skips its
            // first-change block. It then neither rebuilds this layout nor starts the scan, which
            // the caller of initViews starts instead.
            isFirstDataChange = false;
            SurfaceView localCallView = renderApi.getLocalCallView();
            SurfaceView remoteLargeSurfView = renderApi.getRemoteLargeSurfView();
            addRenderToContain(mLargeVideoView.getLocalVideoLayout(), localCallView, mLargeVideoView.getRemoteVideoLayout(), remoteLargeSurfView,
                    0);
            if (!ConfUIConfig.getInstance().isOpenPip()) {
                setLocalVideoVisibility(View.GONE);
            } else {
                setLocalVideoVisibility(View.VISIBLE);
            }
            // The true result tells onCreateView to start the multi-stream scan.
            // setUserVisibleHint acts on this result as well.
            reqLargeVideoScan = true;
        }
        // Sent only by the two conference branches that did not return early.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_ENABLE_ORIENTATION_LISTENER, true);
        return reqLargeVideoScan;
    }

    /**
     * The visibility is applied to the small container and also to the local surface itself. A
     * null view or a null surface is skipped on its own.
     */
    private void setLocalVideoVisibility(int visibility) {
        if (mLargeVideoView != null) {
            mLargeVideoView.setLocalVideoVisibility(visibility);
        }
        SurfaceView localCallView = HWMConf.getInstance().getConfSdkApi().getRenderApi().getLocalCallView();
        if (localCallView != null) {
            localCallView.setVisibility(visibility);
        }
    }

    /**
     * While the fragment is hidden, only the flag is stored. Once it is visible and either
     * onActivityCreated or onCreateView has completed, initViews runs and its result decides
     * whether to scan. If neither has completed yet, onCreateView does this work later.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + isViewInitFinished + " isVisibleToUser: " + isVisibleToUser + " isCreateViewFinished = " + isCreateViewFinished);
        if ((isViewInitFinished && mUserVisibleHint) || (isCreateViewFinished && mUserVisibleHint)) {
            if (initViews()) {
                startMultiStreamScanRequest();
            }
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onActivityCreated ");
        isViewInitFinished = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerListenerService();
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
    }

    /**
     * The flag is set only after initViews. A setUserVisibleHint call that arrives during this
     * method therefore relies on isViewInitFinished.
     */
    @Override
    public void onCreateView() {
        HCLog.i(TAG, " enter onCreateView mUserVisibleHint: " + mUserVisibleHint);
        if (mUserVisibleHint) {
            if (initViews()) {
                startMultiStreamScanRequest();
            }
        }
        isCreateViewFinished = true;
    }

    /**
     * 横竖屏切换
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        onOrientationChange(newConfig.orientation);
    }

    /**
     * 横竖屏切换使小窗大小自适应
     *
     * @param orientation 横竖屏方向
     */
    public void onOrientationChange(int orientation) {
        if (mLargeVideoView == null) {
            return;
        }
        int width = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_81);
        int height = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_144);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLargeVideoView.getLocalVideoLayoutParams();
        if (layoutParams != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = width;
                layoutParams.width = height;
            } else {
                layoutParams.height = height;
                layoutParams.width = width;
            }
            mLargeVideoView.setLocalVideoLayoutParams(layoutParams);
        }
    }

    /**
     * Clearing both flags stops setUserVisibleHint from running initViews until the view is
     * created again.
     */
    @Override
    public void onDestroy() {
        HCLog.i(TAG, "enter onDestroy ");
        isViewInitFinished = false;
        isCreateViewFinished = false;
        unRegisterListenService();
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
    }

    /**
     * 单击会议界面显示或隐藏Bar
     */
    @Override
    public void showOrHideToolbar() {
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }

    /**
     * Handles the five notice types registered in registerListenerService and ignores any other
     * type. A CONF_SET_ATTENDEE payload that is not an Integer, including null, is ignored.
     */
    @Override
    public void viewDataChanged(int type, Object data) {
        switch (type) {
            case ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW:
                if (mLargeVideoView != null) {
                    mLargeVideoView.removeSurfaceView();
                }
                break;
            case ObserverConstants.CONF_SET_ATTENDEE: {
                if (data instanceof Integer) {
                    setAttendCount((Integer) data);
                }
                break;
            }
            case ObserverConstants.CONF_VIDEO_FRAGMENT_UPDATE_WATCH_INFO: {
                updateLargeVideoInfo();
                break;
            }
            case ObserverConstants.CONF_SHOW_VIDEO_FRAME: {
                handleShowVideoFrame();
                break;
            }
            case ObserverConstants.CONF_VIDEO_FRAGMENT_UPDATE_LOCAL_INFO: {
                updateLocalVideoInfo();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Chooses the surface that belongs in the large container. That is the remote call view during
     * a call, and the local view when attendCount is 1. Otherwise it is the large SVC surface for
     * an SVC conference, or else the remote call view. The surface is re-added only if it is not
     * already child 0 of that container.
     */
    public void restoreView() {
        HCLog.i(TAG, " restoreView ");
        SurfaceView rightViewSurface;
        if (HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected()) {
            rightViewSurface = HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteCallView();
        } else if (attendCount == 1) {
            rightViewSurface = HWMConf.getInstance().getConfSdkApi().getRenderApi().getLocalCallView();
        } else {
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().isSvcConf()) {
                rightViewSurface = HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteLargeSurfView();
            } else {
                rightViewSurface = HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteCallView();
            }
        }

        // An identity check against the first child, so a surface that is already in place is not
        // detached and added again.
        if (mLargeVideoView.getRemoteVideoLayout().getChildAt(0) != null && (mLargeVideoView.getRemoteVideoLayout().getChildAt(0) == rightViewSurface)) {
            rightViewSurface = null;
        }

        if (rightViewSurface != null) {
            LayoutUtil.addViewToContain(rightViewSurface, mLargeVideoView.getRemoteVideoLayout());
        }
    }

    /**
     * Works like the call branch of initViews, but always shows the small window, whatever the PiP
     * setting. When video is not initialised it leaves both containers untouched.
     */
    private void handleShowVideoFrame() {
        HCLog.i(TAG, "call handleShowVideoFrame ");
        RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
        if (!renderApi.isVideoInit()) {
            HCLog.e(TAG, "video is not init");
            return;
        }
        SurfaceView localCallView = renderApi.getLocalCallView();
        SurfaceView remoteCallView = renderApi.getRemoteCallView();
        addRenderToContain(mLargeVideoView.getLocalVideoLayout(), localCallView, mLargeVideoView.getRemoteVideoLayout(), remoteCallView,
                0);
        setLocalVideoVisibility(View.VISIBLE);
        int remoteCallIndex = renderApi.getRemoteCallIndex();
        int localCallIndex = renderApi.getLocalCallIndex();
        renderApi.updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteCallIndex, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
        renderApi.updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.LOCAL, localCallIndex, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_CLIPPING);
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        EventBus.getDefault().unregister(this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    /**
     * Must not run twice without unRegisterListenService in between, because EventBus rejects a
     * second registration of the same subscriber.
     */
    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        EventBus.getDefault().register(this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_SET_ATTENDEE, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_VIDEO_FRAGMENT_UPDATE_WATCH_INFO, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_VIDEO_FRAGMENT_UPDATE_LOCAL_INFO, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_SHOW_VIDEO_FRAME, this);
    }

    /**
     * Sends a WatchInfoModel with mode 0 through CONF_HANDLE_WATCH and leaves the handling to that
     * notice's observers.
     */
    public void onDoubleTap() {
        WatchInfoModel largeVideoModel = new WatchInfoModel();
        largeVideoModel.setMode(0);
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_HANDLE_WATCH, largeVideoModel);
    }

    /**
     * Delivered on the main thread. An open PiP makes both the small container and the local
     * surface visible, and a closed one makes them GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPipState(PiPState pipState) {
        SurfaceView localCallView = HWMConf.getInstance().getConfSdkApi().getRenderApi().getLocalCallView();
        setLocalVideoVisibility(pipState.isOpen() ? View.VISIBLE : View.GONE);
        if (localCallView != null) {
            localCallView.setVisibility(pipState.isOpen() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Because the subscription is sticky, the last posted ToolbarState arrives as soon as
     * registration happens, so the margin is correct from the start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        onToolbarVisibilityChanged(toolbarState.isShow());
    }


    /**
     * Under the lock, rendering is stopped with controlRenderVideo(3, false), both containers are
     * cleared, the surfaces are placed and rendering is restarted. If either surface is null, the
     * method returns with both containers left empty. Every caller in this file passes mode 0.
     */
    public void addRenderToContain(ViewGroup localViewGroup, SurfaceView localVV, ViewGroup largeViewGroup,
                                   SurfaceView largeVV, int renderChangeMode) {
        synchronized (renderChangeLock) {
            RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
            renderApi.controlRenderVideo(3, false);
            localViewGroup.removeAllViews();
            largeViewGroup.removeAllViews();
            HCLog.i(TAG, "addRenderToContain renderChangeMode : " + renderChangeMode);
            if (localVV == null || largeVV == null) {
                HCLog.e(TAG, "localVV is null or remoteVV is null ");
                HCLog.i(TAG, "localVV : " + localVV + ", largeVV : " + largeVV);
                return;
            }

            // setZOrderMediaOverlay(true) puts a surface above other media surfaces in the window.
            // Mode 0 keeps the local surface on top in the small container. Mode 1 swaps the two,
            // and any other mode puts only the local surface into the large container and leaves
            // largeVV unused.
            if (renderChangeMode == 0) {
                largeVV.setZOrderMediaOverlay(false);
                localVV.setZOrderMediaOverlay(true);
                LayoutUtil.addViewToContain(largeVV, largeViewGroup);
                LayoutUtil.addViewToContain(localVV, localViewGroup);
            } else if (1 == renderChangeMode) {
                localVV.setZOrderMediaOverlay(false);
                largeVV.setZOrderMediaOverlay(true);
                LayoutUtil.addViewToContain(localVV, largeViewGroup);
                LayoutUtil.addViewToContain(largeVV, localViewGroup);
            } else {
                localVV.setZOrderMediaOverlay(true);
                LayoutUtil.addViewToContain(localVV, largeViewGroup);
            }
            renderApi.controlRenderVideo(3, true);
        }
    }

    /**
     * During a broadcast, the third argument is 1 with the watch-lock user when
     * scan-after-broadcast is set, and otherwise 2 with the broadcast user. Outside a broadcast,
     * the large-mode status is passed as is, with the watch-lock user only when the status is 1
     * and 0 in all other cases.
     */
    public void startMultiStreamScanRequest() {
        ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
        HCLog.i(TAG, " startMultiStreamScanRequest largeModeStatus:" + ConfUIConfig.getInstance().getLargeModeStatus() +
                " isBroadcast:" + confApi.isBroadcast() + " isScanAfterBroadcast:" + ConfUIConfig.getInstance().isScanAfterBroadcast());
        if (confApi.isBroadcast()) {
            if (ConfUIConfig.getInstance().isScanAfterBroadcast()) {
                confApi.chooseVideoPageForWatch(0, -1, 1,
                        ConfUIConfig.getInstance().getWatchLockUserId(), 0);
            } else {
                confApi.chooseVideoPageForWatch(0, -1, 2, confApi.getBroadcastUserId(),
                        0);
            }
        } else {
            int largeModeStatus = ConfUIConfig.getInstance().getLargeModeStatus();
            if (largeModeStatus == 1) {
                confApi.chooseVideoPageForWatch(0, -1, largeModeStatus, ConfUIConfig.getInstance().getWatchLockUserId(),
                        0);
            } else {
                confApi.chooseVideoPageForWatch(0, -1, largeModeStatus, 0, 0);
            }
        }
    }

    /**
     * Nothing happens for a null or empty list. With exactly one participant, only the placeholder
     * image is updated and the name is left alone. Otherwise the label and image follow the
     * participant whose number and id both match the stored values, and nothing changes when no
     * one matches.
     */
    private void updateLargeVideoInfo() {
        List<HwmParticipantInfo> participantInfoList = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();
        if (participantInfoList == null || participantInfoList.size() == 0) {
            return;
        }
        if (participantInfoList.size() == 1) {
            HwmParticipantInfo participantInfo = participantInfoList.get(0);
            if (participantInfo != null) {
                // The placeholder shows for camera states 0 and 3. An anonymous participant
                // (getIsAnonymous() == 1) gets an empty account id in place of their own.
                if (participantInfo.getCameraState() == 0 ||
                        participantInfo.getCameraState() == 3) {
                    mLargeVideoView.setDefaultRemoteImgVisibility(View.VISIBLE);
                    mLargeVideoView.setDefaultRemoteImg(participantInfo.getIsAnonymous() != 1 ? participantInfo.getAccountId() : "");
                } else {
                    mLargeVideoView.setDefaultRemoteImgVisibility(View.GONE);
                }
                return;
            }
        }

        for (int i = 0; i < participantInfoList.size(); i++) {
            HwmParticipantInfo participantInfo = participantInfoList.get(i);
            // getNumber() and getParticipantId() are called on each entry, so both must be
            // non-null for every participant checked before a match.
            if ((participantInfo != null) && participantInfo.getNumber().equals(mLargeVideoNumber) &&
                    participantInfo.getParticipantId().equals(mLargeVideoParticipantId)) {

                // The self entry is always re-set, because the stored name carries the "me" suffix
                // and never equals the plain name. Anyone else is re-set only when their name has
                // changed.
                if (HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfParticipantId().equals(participantInfo.getParticipantId())) {
                    // 自己的显示 me
                    setLargeVideoInfo(participantInfo.getName() + " " + Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_me_fixed),
                            participantInfo.getNumber(), participantInfo.getParticipantId());
                } else if (!participantInfo.getName().equals(mLargeVideoName)) {
                    setLargeVideoInfo(participantInfo.getName(), participantInfo.getNumber(), participantInfo.getParticipantId());
                } else {
                    HCLog.i(TAG, "updateLargeVideoInfo run else");
                }

                if (participantInfo.getCameraState() == 0 ||
                        participantInfo.getCameraState() == 3) {
                    mLargeVideoView.setDefaultRemoteImgVisibility(View.VISIBLE);
                    mLargeVideoView.setDefaultRemoteImg(participantInfo.getIsAnonymous() != 1 ? participantInfo.getAccountId() : "");
                } else {
                    mLargeVideoView.setDefaultRemoteImgVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * The small window can show only when no conference exists and a call is connected, or when
     * more than one online video participant exists. In either case PiP decides whether it shows.
     * In every other case only the container is hidden and the local surface's own visibility is
     * left as it was.
     */
    private void updateLocalVideoInfo() {
        HCLog.i(TAG, "updateLocalVideoInfo");
        RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
        SurfaceView localCallView = renderApi != null ? renderApi.getLocalCallView() : null;
        if (mLargeVideoView != null) {
            if ((!HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist() && HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected())
                    || HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineVideoParticipantCount() > 1) {
                if (ConfUIConfig.getInstance().isOpenPip()) {
                    mLargeVideoView.setLocalVideoVisibility(View.VISIBLE);
                } else {
                    mLargeVideoView.setLocalVideoVisibility(View.GONE);
                    if (localCallView != null) {
                        localCallView.setVisibility(View.GONE);
                    }
                }
            } else {
                mLargeVideoView.setLocalVideoVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: the count goes from 1 to 2 while isFirstDataChange is true. The first block builds
     * the split layout if needed, scans, and sets reqLargeVideoScan, so the 1-to-2 check at the
     * end does not scan a second time. A count of 0 is only stored, and no block runs.
     */
    private void setAttendCount(int newAttendCount) {
        HCLog.i(TAG, " setAttendCount isLargeAndSmallLayout: " + isLargeAndSmallLayout + " attendCount : " + newAttendCount + " isFirstDataChange: " + isFirstDataChange);
        if (mLargeVideoView == null) {
            return;
        }

        int oldAttendCount = attendCount;
        attendCount = newAttendCount;
        boolean reqLargeVideoScan = false;
        if (isFirstDataChange && (newAttendCount >= 2)) {
            RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
            // The layout is rebuilt only while this fragment is the current one and the split
            // layout is not already showing. isLargeAndSmallLayout then prevents a second rebuild.
            if ((!isLargeAndSmallLayout) && (mLargeVideoView.getCurrentFragment() instanceof LargeVideoFragment)) {
                SurfaceView localCallView = renderApi.getLocalCallView();
                SurfaceView remoteLargeSurfView = renderApi.getRemoteLargeSurfView();
                addRenderToContain(mLargeVideoView.getLocalVideoLayout(), localCallView, mLargeVideoView.getRemoteVideoLayout(),
                        remoteLargeSurfView, 0);
                if (ConfUIConfig.getInstance().isOpenPip()) {
                    mLargeVideoView.setLocalVideoVisibility(View.VISIBLE);
                } else {
                    mLargeVideoView.setLocalVideoVisibility(View.GONE);
                    if (localCallView != null) {
                        localCallView.setVisibility(View.GONE);
                    }
                }
                isLargeAndSmallLayout = true;
                HCLog.i(TAG, " showLocalAndRemoteLayout ");
            }

            if (mLargeVideoView.getCurrentFragment() instanceof LargeVideoFragment) {
                HCLog.i(TAG, " firstly attendCount >= 2, sendLargeVideoScanRequest is called");
                startMultiStreamScanRequest();
            }
            // This is set even when the fragment check above skipped the scan, so the 1-to-2 check
            // below does not scan either.
            reqLargeVideoScan = true;
            isFirstDataChange = false;
        }

        // When the count returns to 1, the local surface moves back into the large container
        // unless it is already there. The flags are reset so that the next rise to two people goes
        // through the first-change block again.
        if (newAttendCount == 1) {
            RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
            SurfaceView localCallView = renderApi.getLocalCallView();
            if ((localCallView != null) && (mLargeVideoView.getRemoteVideoLayout() != null) &&
                    (!mLargeVideoView.getRemoteVideoLayout().equals(localCallView.getParent()))) {
                LayoutUtil.addViewToContain(localCallView, mLargeVideoView.getRemoteVideoLayout());
            }
            isLargeAndSmallLayout = false;
            isFirstDataChange = true;
            mLargeVideoView.setLocalVideoVisibility(View.GONE);
            mLargeVideoView.setNameVisibility(View.GONE);
        }

        if ((oldAttendCount == 1) && (newAttendCount == 2) && (!reqLargeVideoScan)) {
            startMultiStreamScanRequest();
        }
    }

    /**
     * The stored triple is what updateLargeVideoInfo matches against later, so the name passed
     * here may already include the "me" suffix.
     */
    private void setLargeVideoInfo(String confName, String confNum, String participantId) {
        HCLog.i(TAG, " setLargeVideoInfo confName: " + StringUtil.formatString(confName) + " confNum: " + StringUtil.formatString(confNum));
        mLargeVideoNumber = confNum;
        mLargeVideoName = confName;
        mLargeVideoParticipantId = participantId;
        if (mLargeVideoView != null) {
            mLargeVideoView.setConfName(confName);
            mLargeVideoView.setNameVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first indication in the list is used. The name gets the "me" suffix when the
     * participant id equals the self id; TextUtils.equals treats two nulls as equal. The
     * placeholder rule is the same as in updateLargeVideoInfo, and the image is hidden when no
     * online participant matches.
     */
    public void handleSvcWatchNotify(List<HwmSvcWatchInd> hwmSvcWatchIndList) {
        if (hwmSvcWatchIndList == null || hwmSvcWatchIndList.size() == 0) {
            HCLog.i(TAG, " processWatchInd hwmSvcWatchIndList is empty ");
            return;
        }
        HwmSvcWatchInd hwmSvcWatchInd = hwmSvcWatchIndList.get(0);
        String confName = hwmSvcWatchInd.getConfName();
        String confNum = hwmSvcWatchInd.getNumber();
        String participantId = hwmSvcWatchInd.getParticipantId();
        // 根据与会人的id查找 设置与会人的名字。
        String selfId = HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfParticipantId();

        boolean eq = TextUtils.equals(selfId, participantId);
        if (eq) {
            confName = confName + " " + Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_me_fixed);
        }

        setLargeVideoInfo(confName, confNum, hwmSvcWatchInd.getParticipantId());

        if (mLargeVideoView != null) {
            // For this number the placeholder shows with an empty account id, and the participant
            // list is not searched.
            if ("M0T0".equalsIgnoreCase(hwmSvcWatchInd.getNumber())) {
                mLargeVideoView.setDefaultRemoteImgVisibility(View.VISIBLE);
                mLargeVideoView.setDefaultRemoteImg("");
                return;
            }

            List<HwmParticipantInfo> participantInfoList = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();
            if (participantInfoList != null && participantInfoList.size() > 0) {
                for (HwmParticipantInfo participantInfo : participantInfoList) {
                    // confNum and participantId come from the indication and are dereferenced
                    // here, so they must be non-null whenever the list has entries.
                    if (confNum.equals(participantInfo.getNumber()) &&
                            participantId.equals(participantInfo.getParticipantId()) &&
                            (participantInfo.getCameraState() == 0 ||
                                    participantInfo.getCameraState() == 3)) {
                        mLargeVideoView.setDefaultRemoteImgVisibility(View.VISIBLE);
                        mLargeVideoView.setDefaultRemoteImg(participantInfo.getIsAnonymous() != 1 ? participantInfo.getAccountId() : "");
                        return;
                    }
                }
            }
            mLargeVideoView.setDefaultRemoteImgVisibility(View.GONE);
        }
    }
}

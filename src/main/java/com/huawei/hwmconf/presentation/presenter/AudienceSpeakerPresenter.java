/*
 * Arranges a conference audience screen: it decides whether the large and small containers of an
 * AudienceSpeakerView hold the remote video surface or a ConfGLView that draws shared content, and
 * it keeps the speaker name, share name and avatar in step. Events come from three sources:
 * EventBus posts (share start, receive and stop, share name, toolbar), conference SDK listener
 * callbacks (attendee list, recall), and lifecycle calls from the hosting fragment. State shared
 * between these paths is the identity of the participant in the large view, the current share
 * name, the last attendee count and the current ConfGLView. onCreate must be paired with
 * onDestroy, and initViews runs only once both onCreateView has finished and the fragment is
 * visible.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudlink.permission.R;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.view.AudienceSpeakerView;
import com.huawei.hwmconf.sdk.DataConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.RenderApi;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.ConfInstance;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudienceSpeakerPresenter implements FragmentPresenter {

    private static final String TAG = AudienceSpeakerPresenter.class.getSimpleName();

    /**
     * Held for the whole detach and re-attach sequence in addRenderToContain, so two
     * rearrangements can never interleave their removeAllViews and addViewToContain calls.
     */
    private final Object mRenderLock = new Object();

    /**
     * Set at the end of onCreateView; setUserVisibleHint checks it so views are only initialised
     * once the containers exist.
     */
    private boolean isCreateViewFinished = false;

    private boolean mUserVisibleHint = false;

    /**
     * Only logged in setUserVisibleHint; no branch reads it.
     */
    private boolean isViewInitFinished = false;

    private AudienceSpeakerView mAudienceSpeakerView;

    /**
     * The view rendering shared content. It is null before any share view is built and after
     * handleStopData, and updateConfGLView rebuilds it in that case.
     */
    private ConfGLView mConfGLView;

    /**
     * This number, the name and the participant id below are always written together by
     * setLargeVideoInfo; updateVideoAvatarInfo finds the large-view participant by matching both
     * number and participant id.
     */
    private String mLargeVideoNumber = "";

    private String mLargeVideoName = "";

    private String mLargeVideoParticipantId = "";

    /**
     * A non-empty value stops setLargeVideoInfo from writing the participant name, so the share
     * name shown during a share is not overwritten.
     */
    private String mScreenShareName = "";

    /**
     * Last online participant count seen. processOnlineAttendee compares new lists against it, and
     * 0 (also set on recall) makes the next non-empty list re-attach the remote surface.
     */
    private int mAttendCount = 0;

    public AudienceSpeakerPresenter(AudienceSpeakerView audienceSpeakerView) {
        HCLog.i(TAG, " new " + this);
        mAudienceSpeakerView = audienceSpeakerView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onActivityCreated ");
        isViewInitFinished = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sticky subscribers receive the latest ShareNameState and ToolbarState during register,
        // so the share name and name position are applied at once.
        EventBus.getDefault().register(this);
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(mSimpleConfListener);
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " enter onCreateView mUserVisibleHint: " + mUserVisibleHint);
        // If the fragment is not yet visible, initialisation is deferred to setUserVisibleHint.
        // mAttendCount has just been refreshed by initViews, so the scan is requested only with
        // two or more online participants.
        if (mUserVisibleHint) {
            initViews();
            if (mAttendCount > 1) {
                startMultiStreamScanRequest();
            }
        }
        // Set after initialisation so that a later visibility change, not this one, triggers
        // initViews again.
        isCreateViewFinished = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        onOrientationChange(newConfig.orientation);
    }

    /**
     * The orientation value is ignored; only the floating small window is repositioned for the new
     * window size.
     */
    public void onOrientationChange(int configOrientation) {
        resetSmallViewLayout();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        HWMConf.getInstance().getConfSdkApi().getConfApi().removeListener(mSimpleConfListener);
    }

    @Override
    public void showOrHideToolbar() {
        // Asks the message handler to toggle the toolbar using event code CONF_TOOLBAR_SHOW_OR_HIDE.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }

    /**
     * Only logs; no scan request is sent.
     */
    public void startMultiStreamScanRequest() {
        HCLog.d(TAG, " startMultiStreamScanRequest do nothing ");
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + isViewInitFinished
                                    + " isVisibleToUser: " + isVisibleToUser
                                    + " isCreateViewFinished = " + isCreateViewFinished);
        // initViews runs again on every change to visible after the view exists, e.g. visible,
        // hidden, visible re-initialises twice.
        if (isCreateViewFinished && mUserVisibleHint) {
            initViews();
        }
    }

    /**
     * Only the first entry of the list is used. If its participant id is our own, the displayed
     * name is the conference name plus a space and the localized "me" string, e.g. "A" becomes "A
     * " followed by that string.
     */
    public void handleSvcWatchNotify(List<HwmSvcWatchInd> hwmSvcWatchIndList) {
        if (hwmSvcWatchIndList == null || hwmSvcWatchIndList.isEmpty()) {
            HCLog.e(TAG, " processWatchInd hwmSvcWatchIndList is empty ");
            return;
        }
        HwmSvcWatchInd hwmSvcWatchInd = hwmSvcWatchIndList.get(0);
        String confName = hwmSvcWatchInd.getConfName();
        String confNum = hwmSvcWatchInd.getNumber();
        String participantId = hwmSvcWatchInd.getParticipantId();
        setLargeVideoInfo(TextUtils.equals(HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfParticipantId(),
            participantId) ? confName + " " + Utils.getApp().getString(R.string.hwmconf_me_fixed) : confName, confNum, hwmSvcWatchInd.getParticipantId());

        if (mAudienceSpeakerView != null) {
            // A watched number equal to M0T0, compared ignoring case, shows the avatar with an
            // empty account id and skips the participant lookup.
            if ("M0T0".equalsIgnoreCase(hwmSvcWatchInd.getNumber())) {
                setAvatarLayout("");
                return;
            }
            List<HwmParticipantInfo> hwmParticipantInfos = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();
            if (hwmParticipantInfos == null || hwmParticipantInfos.size() <= 0) {
                setAvatarLayoutVisibility(View.GONE);
                return;
            }
            // A participant matches only when both number and participant id agree and its camera
            // state is 0 or 3. Anonymous participants get an empty account id; if nothing matches
            // the avatar is hidden.
            for (HwmParticipantInfo hwmParticipantInfo : hwmParticipantInfos) {
                if (confNum.equals(hwmParticipantInfo.getNumber()) && participantId.equals(hwmParticipantInfo.getParticipantId())
                    && (hwmParticipantInfo.getCameraState() == 0
                    || hwmParticipantInfo.getCameraState() == 3)) {
                    setAvatarLayout(hwmParticipantInfo.getIsAnonymous() == 1 ? "" : hwmParticipantInfo.getAccountId());
                    return;
                }
            }
            setAvatarLayoutVisibility(View.GONE);
        }
    }

    /**
     * While someone else shares, the large container gets a freshly built share view; otherwise
     * the remote surface returns to the large container and name and avatar are refreshed from the
     * participant list.
     */
    public void restoreView() {
        boolean isOtherSharing = HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing();
        if (isOtherSharing) {
            reloadConfGLView();
        } else {
            if (mAudienceSpeakerView != null) {
                LayoutUtil.addViewToContain(HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteLargeSurfView(),
                    mAudienceSpeakerView.getLargeView());
                updateVideoAvatarInfo();
            }
        }
    }

    /**
     * Delivered on the main thread. RECV refreshes the existing share view (building one if none
     * exists), START moves video to the small window and STOP restores it to the large one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        if (dataShareState.getState() == DataShareState.State.RECV) {
            updateConfGLView();
        } else if (dataShareState.getState() == DataShareState.State.START) {
            handleStartData();
        } else if (dataShareState.getState() == DataShareState.State.STOP) {
            handleStopData();
        } else {
            HCLog.i(TAG, " subscribeDataShareState unSupport type ");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(ShareNameState shareNameState) {
        HCLog.i(TAG, " subscriberShareNameChanged name: " + StringUtil.formatString(shareNameState.getName()));
        // initViews later replaces this with the name held by ConfUIConfig, so whichever of the
        // two runs last wins.
        mScreenShareName = shareNameState.getName();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        onToolbarVisibilityChanged(toolbarState.isShow());
    }

    private void onToolbarVisibilityChanged(boolean visible) {
        if (mAudienceSpeakerView == null) {
            return;
        }
        mAudienceSpeakerView.updateNamePosition(visible);
    }

    /**
     * Needs a non-null view and initialised video. Three layouts follow: another side sharing puts
     * the share view large and the remote video small and returns with the small window visible;
     * zero participants shows a placeholder avatar; otherwise the remote video goes large and the
     * stored watch list is replayed to set name and avatar.
     */
    private void initViews() {
        HCLog.i(TAG, " enter initViews ");
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " initViews mAudienceSpeakerView is null ");
            return;
        }
        RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
        if (!renderApi.isVideoInit()) {
            HCLog.e(TAG, " initViews isVideoInit is not init ");
            return;
        }

        List<HwmParticipantInfo> hwmParticipantInfos = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();
        // A null or empty list both count as 0 participants.
        mAttendCount = hwmParticipantInfos != null && hwmParticipantInfos.size() != 0 ? hwmParticipantInfos.size() : 0;

        mScreenShareName = ConfUIConfig.getInstance().getShareName();
        SurfaceView remoteVV = renderApi.getRemoteLargeSurfView();

        boolean isOtherSharing = HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing();
        if (isOtherSharing) {
            reloadConfGLView();
            LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getSmallView());
            mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.GONE);
            mAudienceSpeakerView.setSmallViewImgLayoutVisibility(View.GONE);
            return;
        } else if (mAttendCount == 0) {
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.VISIBLE);
            mAudienceSpeakerView.setLargeViewImg("");
        } else {
            LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getLargeView());
            handleSvcWatchNotify(ConfUIConfig.getInstance().getHwmSvcWatchIndList());
        }
        mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
    }

    /**
     * Updating in place keeps the existing GL view and only switches its type to the current share
     * type before redrawing.
     */
    private void updateConfGLView() {
        if (mConfGLView != null) {
            DataConfApi dataConfApi = HWMConf.getInstance().getConfSdkApi().getDataConfApi();
            mConfGLView.setViewType(dataConfApi.getShareType());
            mConfGLView.update();
        } else {
            HCLog.i(TAG, "updateShareState reloadConfGLView");
            reloadConfGLView();
        }
    }

    /**
     * The attendee update is moved to the Android main thread with an RxJava Observable before any
     * view is touched; errors in that chain are only logged.
     */
    private final SimpleConfListener mSimpleConfListener = new SimpleConfListener(){
        @Override
        public void onRecallNotify(ReCallInfo reCallInfo, int source) {
            handleRecallNotify();
        }

        @Override
        public void onVideoAttendeeListUpdate(List<HwmParticipantInfo> hwmParticipantInfos) {
            Observable.just(hwmParticipantInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> processOnlineAttendee(list), throwable -> HCLog.e(TAG, throwable.toString()));
        }
    };

    private void handleRecallNotify() {
        // Forcing the count to 0 makes the next non-empty attendee list take the from-zero branch
        // in processOnlineAttendee, which re-attaches the remote surface.
        mAttendCount = 0;
    }

    /**
     * Avatar and name are refreshed on every non-empty update, but the layout only changes when
     * the count differs. For example 3 to 3 does nothing more, 0 to 2 attaches the remote video,
     * and 2 to 5 only stores the new count.
     */
    private void processOnlineAttendee(List<HwmParticipantInfo> hwmParticipantInfos) {
        if (hwmParticipantInfos == null || hwmParticipantInfos.size() == 0) {
            HCLog.i(TAG, " processOnlineAttendee hwmParticipantInfos is null");
            return;
        }
        // 更新大画面的头像信息
        updateVideoAvatarInfo();
        int nowSize = hwmParticipantInfos.size();
        HCLog.i(TAG, "processOnlineAttendee count: " + nowSize + " mAttendCount: " + mAttendCount);
        if (mAttendCount == nowSize) {
            return;
        }
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " processOnlineAttendee mAudienceSpeakerView is null ");
            return;
        }

        SurfaceView remoteVV = HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteLargeSurfView();
        // From no participants to some: the remote video goes to the small window if another side
        // is sharing, else to the large container with the avatar hidden.
        if (mAttendCount == 0) {
            startMultiStreamScanRequest();
            boolean isOtherSharing = HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing();
            if (isOtherSharing) {
                LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getSmallView());
                mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
            } else {
                LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getLargeView());
                setAvatarLayoutVisibility(View.GONE);
            }
        } else if (nowSize == 0) {
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.VISIBLE);
            mAudienceSpeakerView.setLargeViewImg("");
            setLargeVideoInfo("", "", "");
        } else {
            HCLog.d(TAG, " processOnlineAttendee do nothing");
            // 除了上述暂不支持的情况，无需进行特殊处理
        }
        // Stored after the layout change so the next update compares against this list's size.
        mAttendCount = nowSize;
    }

    /**
     * The large avatar is hidden and the small window is placed before a new share view is built;
     * addRenderToContain then puts the remote video small and the share view large, and the share
     * name and avatar are applied last.
     */
    private void handleStartData() {
        HCLog.i(TAG, " enter handleStartData ");
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " handleStartData mAudienceSpeakerView is null ");
            return;
        }
        SurfaceView remoteVV = HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteLargeSurfView();

        mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.GONE);
        resetSmallViewLayout();
        mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
        mConfGLView = getConfGLView();
        addRenderToContain(mAudienceSpeakerView.getSmallView(), remoteVV, mAudienceSpeakerView.getLargeView(), mConfGLView);
        showShareName();
        updateVideoAvatarInfo();
    }

    private void handleStopData() {
        HCLog.i(TAG, " enter handleStopData ");
        SurfaceView remoteVV = HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteLargeSurfView();
        if (mAudienceSpeakerView != null) {
            // The share view is removed and its reference dropped, so a later RECV event builds a
            // new one through updateConfGLView.
            mAudienceSpeakerView.removeAllLargeViews();
            mConfGLView = null;
            mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
            // Clearing the share name re-enables setLargeVideoInfo to write participant names.
            mScreenShareName = "";
            if (!TextUtils.isEmpty(mLargeVideoName)) {
                mAudienceSpeakerView.setVideoName(mLargeVideoName);
                mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
            } else {
                mAudienceSpeakerView.setNameVisibility(View.GONE);
            }

            LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getLargeView());
            updateVideoAvatarInfo();
        }
    }

    /**
     * A new share view is always built; the large container is emptied first so only that view
     * stays in it.
     */
    private void reloadConfGLView() {
        mConfGLView = getConfGLView();
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.removeAllLargeViews();
            LayoutUtil.addViewToContain(mConfGLView, mAudienceSpeakerView.getLargeView());
        }
    }

    /**
     * Returns null when the data conference has no instance. If a RuntimeException is thrown after
     * construction, the constructed view is still returned. The gesture detector is attached only
     * when the presenter has a view, and asFlush is called on the instance before setConf.
     */
    private ConfGLView getConfGLView() {
        DataConfApi dataConfApi = HWMConf.getInstance().getConfSdkApi().getDataConfApi();
        HCLog.i(TAG, "start reloadConfGLView shareType: " + dataConfApi.getShareType());
        ConfGLView confGlView = null;
        try {
            ConfInstance confInstance = dataConfApi.getConfInstance();
            if (confInstance == null) {
                HCLog.e(TAG, "conf is null");
                return null;
            }
            confGlView = new ConfGLView(Utils.getApp());
            if (mAudienceSpeakerView != null) {
                confGlView.setGD(mAudienceSpeakerView.initGestureDetector());
            }
            confInstance.asFlush();
            confGlView.setConf(confInstance);
        } catch (RuntimeException e) {
            HCLog.i(TAG, "start reloadConfGLView catch exception : " + e.toString() + e.toString());
        }
        return confGlView;
    }

    /**
     * The identity is always stored, but the label is only updated when nobody else is sharing and
     * no share name is known; an empty name hides the label.
     */
    private void setLargeVideoInfo(String name, String num, String participantId) {
        HCLog.i(TAG, " setLargeVideoInfo confName: " + StringUtil.formatString(name) + " confNum: " + StringUtil.formatString(num));
        mLargeVideoNumber = num;
        mLargeVideoName = name;
        mLargeVideoParticipantId = participantId;
        boolean isOtherSharing = HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing();
        if (isOtherSharing || !TextUtils.isEmpty(mScreenShareName)) {
            return;
        }
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.setVideoName(name);
            mAudienceSpeakerView.setNameVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
    }

    private void showShareName() {
        if (mAudienceSpeakerView == null || TextUtils.isEmpty(mScreenShareName)) {
            return;
        }
        mAudienceSpeakerView.setShareName(mScreenShareName);
        mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
    }

    /**
     * During another side's share the remote video sits in the small window, so the avatar goes
     * there; otherwise it goes to the large container.
     */
    private void setAvatarLayout(String accountId) {
        setAvatarLayoutVisibility(View.VISIBLE);
        boolean isOtherSharing = HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing();
        if (isOtherSharing) {
            mAudienceSpeakerView.setSmallViewImg(accountId);
        } else {
            mAudienceSpeakerView.setLargeViewImg(accountId);
        }
    }

    /**
     * Picks the small or large avatar layout by the same sharing test as setAvatarLayout.
     */
    private void setAvatarLayoutVisibility(int visibility) {
        boolean isOtherSharing = HWMConf.getInstance().getConfSdkApi().getDataConfApi().isOtherSharing();
        if (isOtherSharing) {
            mAudienceSpeakerView.setSmallViewImgLayoutVisibility(visibility);
        } else {
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(visibility);
        }
    }

    /**
     * Only the first entry matching the stored number and participant id is used. Our own entry is
     * re-labelled with the "me" suffix on every call, other participants only when their name
     * changed; camera state 0 or 3 then shows the avatar, any other state hides it.
     */
    private void updateVideoAvatarInfo() {
        List<HwmParticipantInfo> hwmParticipantInfos = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();
        if (hwmParticipantInfos == null || hwmParticipantInfos.size() == 0) {
            HCLog.e(TAG, "updateVideoAvatarInfo participants is empty ");
            return;
        }
        for (int i = 0; i < hwmParticipantInfos.size(); i++) {
            HwmParticipantInfo hwmParticipantInfo = hwmParticipantInfos.get(i);
            if (hwmParticipantInfo == null) {
                continue;
            }
            if (hwmParticipantInfo.getNumber().equals(mLargeVideoNumber) && hwmParticipantInfo.getParticipantId().equals(mLargeVideoParticipantId)) {
                if (TextUtils.equals(HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfParticipantId(), hwmParticipantInfo.getParticipantId())) {
                    setLargeVideoInfo(hwmParticipantInfo.getName() + " " + Utils.getApp().getString(R.string.hwmconf_me_fixed),
                        hwmParticipantInfo.getNumber(), hwmParticipantInfo.getParticipantId());
                } else if (!hwmParticipantInfo.getName().equals(mLargeVideoName)) {
                    setLargeVideoInfo(hwmParticipantInfo.getName(), hwmParticipantInfo.getNumber(), hwmParticipantInfo.getParticipantId());
                } else {
                    HCLog.i(TAG, "updateLargeVideoInfo run else");
                }

                if (hwmParticipantInfo.getCameraState() == 0
                    || hwmParticipantInfo.getCameraState() == 3) {
                    setAvatarLayout(hwmParticipantInfo.getIsAnonymous() == 1 ? "" : hwmParticipantInfo.getAccountId());
                } else {
                    setAvatarLayoutVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * The small window's top-left corner is placed from the bottom-right of the display window.
     * For example a 1080 by 2340 window with the four dimensions resolving to 174, 30, 432 and 243
     * px gives x = 1080 - 432 - 30 = 618 and y = 2340 - 243 - 174 = 1923.
     */
    private void resetSmallViewLayout() {
        int windowWidth = LayoutUtil.getDisplayWindowWidth(Utils.getApp());
        int windowHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());

        int marginBottom = Utils.getApp().getResources().getDimensionPixelSize(com.huawei.hwmmobileconfui.R.dimen.hwmconf_dp_58);
        int marginRight = Utils.getApp().getResources().getDimensionPixelSize(com.huawei.hwmmobileconfui.R.dimen.hwmconf_dp_10);
        int mSmallParentWidth = Utils.getApp().getResources().getDimensionPixelSize(com.huawei.hwmmobileconfui.R.dimen.hwmconf_dp_144);
        int toolBarHeight = Utils.getApp().getResources().getDimensionPixelSize(com.huawei.hwmmobileconfui.R.dimen.hwmconf_dp_81);

        float smallX = windowWidth - mSmallParentWidth - marginRight;
        float smallY = windowHeight - toolBarHeight - marginBottom;
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.resetSmallViewLayoutPosition(smallX, smallY);
        }
    }

    /**
     * Callers pass the remote video as the small surface and the share view as the large one. Both
     * containers are emptied before anything is added, so neither can keep a stale child.
     */
    private void addRenderToContain(ViewGroup smallVG, SurfaceView smallVV, ViewGroup largeVG, SurfaceView largeVV) {
        synchronized (mRenderLock) {
            RenderApi renderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
            // Rendering for mode 3 is paused while the surfaces are detached and re-attached. It
            // is switched on again once the available surfaces are in place.
            renderApi.controlRenderVideo(3, false);
            if (smallVG != null) {
                smallVG.removeAllViews();
            }
            if (largeVG != null) {
                largeVG.removeAllViews();
            }
            // Both containers have already been cleared at this point. A null surface therefore
            // leaves its container empty, while the other surface is still attached.
            if (smallVV == null || largeVV == null) {
                HCLog.e(TAG, "smallVV is null or remoteVV is null ");
                HCLog.i(TAG, "smallVV : " + smallVV + ", largeVV : " + largeVV);
                if (largeVV != null) {
                    LayoutUtil.addViewToContain(largeVV, largeVG);
                }
                if (smallVV != null) {
                    LayoutUtil.addViewToContain(smallVV, smallVG);
                }
                renderApi.controlRenderVideo(3, true);
                return;
            }

            // The small surface is marked as a media overlay so it draws above the large surface
            // in the same window; Android applies this only if set before the surface is attached,
            // hence before addViewToContain.
            largeVV.setZOrderMediaOverlay(false);
            smallVV.setZOrderMediaOverlay(true);
            LayoutUtil.addViewToContain(largeVV, largeVG);
            LayoutUtil.addViewToContain(smallVV, smallVG);
            renderApi.controlRenderVideo(3, true);
        }
    }
}

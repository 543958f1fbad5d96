/*
 * Shows one participant's video in a full-size area with a small local preview on top, and passes
 * lifecycle, orientation, gesture and meeting notifications to a LargeVideoPresenter. The
 * presenter calls back through the LargeVideoView methods to fill the video containers, switch
 * placeholders, load avatars, set the conference name and resize the local preview. The view tree
 * is inflated once and kept in `parent`, so the view fields stay bound when the fragment's view is
 * recreated. Touches on the remote area go through a GestureDetector: a single tap asks the
 * presenter to toggle the toolbar, and a double tap goes to the presenter. Every call into the
 * presenter is null-guarded, so clearData turns those calls into no-ops until onCreateView builds
 * a new presenter.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.conflogic.HwmConfInterface;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.presenter.LargeVideoPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.List;

/**
 * 大画面视频页，支持触摸事件
 */
public class LargeVideoFragment extends BaseFragment implements LargeVideoView,
        GestureDetector.OnDoubleTapListener, View.OnTouchListener {
    private static final String TAG = LargeVideoFragment.class.getSimpleName();
    private FrameLayout localVideoView;
    private CircleImageView localVideoImg;
    private FrameLayout remoteVideoView;
    private RelativeLayout mDefaultLargeVideo;
    private CircleImageView mDefaultLargeVideoImg;
    private TextView textName;
    private LinearLayout textNameLayout;
    private RelativeLayout localVideoViewLayout;
    private RelativeLayout localVideoCamera;
    // 手势识别，处理单击和双击
    private GestureDetector gestureDetector;
    /**
     * Root of the inflated layout, built on the first onCreateView and returned again on later
     * calls instead of inflating a new tree.
     */
    private View parent;
    /**
     * Null until newInstance or onCreateView calls setPresenter, and null again after clearData;
     * every use checks for null first.
     */
    private LargeVideoPresenter mLargeVideoPresenter;
    /**
     * Last toolbar state given to updateNamePosition, kept so setNameVisibility can re-apply the
     * matching bottom margin.
     */
    private boolean isToolbarShow;

    public LargeVideoFragment() {
        HCLog.i(TAG, " new LargeVideoFragment " + this);
    }

    /**
     * Creates the presenter before the fragment is attached, so onCreate can already forward to
     * it; an instance made with the bare constructor gets its presenter only in onCreateView.
     */
    public static LargeVideoFragment newInstance() {
        LargeVideoFragment largeVideoFragment = new LargeVideoFragment();
        largeVideoFragment.setPresenter();
        return largeVideoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);
        // Views are looked up only on the first call; after that the cached `parent` and fields
        // are reused unchanged.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_large_video_layout, container, false);
            localVideoView = parent.findViewById(R.id.video_local_view);
            localVideoViewLayout = parent.findViewById(R.id.video_local_view_layout);
            localVideoCamera = parent.findViewById(R.id.video_local_view_camera);
            localVideoImg = parent.findViewById(R.id.video_local_view_headportrait);
            remoteVideoView = parent.findViewById(R.id.video_remote_view);
            mDefaultLargeVideo = parent.findViewById(R.id.large_default_camera);
            mDefaultLargeVideoImg = parent.findViewById(R.id.large_default_headportrait);
            textName = parent.findViewById(R.id.text_name);
            textNameLayout = parent.findViewById(R.id.text_name_wrapper);
            setNameVisibility(View.GONE);
            // The base SimpleOnGestureListener does nothing by itself; tap handling comes from
            // this fragment as the double-tap listener, which also receives confirmed single taps.
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
            gestureDetector.setOnDoubleTapListener(this);
            // Only the remote video area gets the touch listener, so touches on the local preview
            // are not fed to the gesture detector.
            remoteVideoView.setOnTouchListener(this);
        }

        // ROTATION_0 and ROTATION_180 count as portrait and ROTATION_90 or ROTATION_270 as
        // landscape; portrait passes 0 to setDevFoledState and landscape passes 2.
        int rotation = LayoutUtil.getRotation(getActivity());
        HCLog.i(TAG, "rotation: " + rotation);
        // Covers a fragment that was not created through newInstance, or one whose presenter was
        // dropped by clearData.
        if (mLargeVideoPresenter == null) {
            setPresenter();
        }
        if (mLargeVideoPresenter != null) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                mLargeVideoPresenter.onOrientationChange(Configuration.ORIENTATION_PORTRAIT);
                HwmConfInterface.getInstance().setDevFoledState(0);
            } else {
                mLargeVideoPresenter.onOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
                HwmConfInterface.getInstance().setDevFoledState(2);
            }

            // Runs after onOrientationChange, so the presenter already knows the current
            // orientation when it sets up the view.
            mLargeVideoPresenter.onCreateView();
        }
        return parent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        HCLog.i(TAG, " enter onStart ");
        super.onStart();
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " enter onResume ");
        super.onResume();
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " enter onPause ");
        super.onPause();
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " enter onStop ");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " enter onDestroy " + this);
        super.onDestroy();
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onDestroy();
        }
    }

    @Override
    public void restoreView() {
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.restoreView();
        }
    }

    /**
     * Replaces any existing presenter with a new one bound to this fragment.
     */
    public void setPresenter() {
        mLargeVideoPresenter = new LargeVideoPresenter(this);
    }

    @Override
    public void removeSurfaceView() {
        HCLog.i(TAG, " enter remove surfaceview ");
        if (localVideoView != null) {
            localVideoView.removeAllViews();
        }
        if (remoteVideoView != null) {
            remoteVideoView.removeAllViews();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.showOrHideToolbar();
        }
        return true;
    }

    @Override
    public void updateNamePosition(boolean isToolbarShow) {
        this.isToolbarShow = isToolbarShow;
        if (textNameLayout == null || textName == null) {
            return;
        }
        // The cast assumes the name wrapper sits inside a RelativeLayout; 54dp lifts it above the
        // shown toolbar, and 4dp keeps it near the bottom edge when the toolbar is hidden.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)textNameLayout.getLayoutParams();
        if (isToolbarShow) { // 工具栏显示
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_54);
        } else { // 工具栏隐藏
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_4);
        }
        textNameLayout.setLayoutParams(params);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        HCLog.i(TAG, " double tap change largeModeStatus ");
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onDoubleTap();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false; // 返回false，表示事件没有被处理
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void setDefaultRemoteImgVisibility(int visibility) {
        if (mDefaultLargeVideo != null) {
            mDefaultLargeVideo.setVisibility(visibility);
        }
    }

    /**
     * Finds the first online participant marked as self (getIsSelf() == 1) and uses its account
     * id, or an empty id if that participant is anonymous. A null list, an empty list or no self
     * entry leaves the id empty, and setAvatar then shows the default head portrait.
     */
    public void setDefaultLocalImg() {
        List<HwmParticipantInfo> dataList = HWMConf.getInstance().getConfSdkApi().getConfApi().getOnlineParticipants();
        String localHeadPath = "";
        if (dataList != null && dataList.size() != 0) {
            for (HwmParticipantInfo info : dataList) {
                if (info != null && info.getIsSelf() == 1) {
                    localHeadPath = info.getIsAnonymous() == 1 ? "" : info.getAccountId();
                    break;
                }
            }
        }
        setAvatar(localVideoImg, localHeadPath);
    }

    @Override
    public void setDefaultRemoteImg(String remoteHeadPath) {
        setAvatar(mDefaultLargeVideoImg, remoteHeadPath);
    }

    /**
     * Does nothing for a null view; otherwise an anonymous join or an empty account id gives the
     * bundled default drawable, and any other id is handed to the in-meeting avatar handler to
     * load into the view.
     */
    private void setAvatar(CircleImageView circleImageView, String accountId) {
        if (circleImageView != null) {
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                    || StringUtil.isEmpty(accountId)) {
                // 匿名入会或无账号时使用默认头像
                circleImageView.setImageResource(R.drawable.hwmconf_default_headportrait);
            } else {
                ConfUI.getInMeetingAvatarHandle().loadContactAvatar(accountId, circleImageView);
            }
        }
    }

    @Override
    public FrameLayout getLocalVideoLayout() {
        return localVideoView;
    }

    @Override
    public FrameLayout getRemoteVideoLayout() {
        return remoteVideoView;
    }

    @Override
    public void setNameVisibility(int visibility) {
        if (textName == null || textNameLayout == null) {
            return;
        }
        textName.setVisibility(visibility);
        textNameLayout.setVisibility(visibility);
        updateNamePosition(isToolbarShow);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest ");
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public void handleSvcWatchNotify(List<HwmSvcWatchInd> svcWatchInfoList) {
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.handleSvcWatchNotify(svcWatchInfoList);
        }
    }

    @Override
    public void setLocalVideoVisibility(int visibility) {
        HCLog.i(TAG, "setLocalVideoVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (localVideoViewLayout != null) {
            localVideoViewLayout.setVisibility(visibility);
        }
        if (localVideoView != null) {
            localVideoView.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE && HWMConf.getInstance().getConfSdkApi().getConfApi().isConfConnected()
                && !ConfUIConfig.getInstance().isOpenCamera()) {
            localVideoCamera.setVisibility(View.VISIBLE);
            setDefaultLocalImg();
        } else {
            // INVISIBLE rather than GONE keeps the placeholder's space in the preview layout.
            localVideoCamera.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLocalVideoLayoutParams() {
        // Returns null before the view is inflated, so callers must handle a missing layout.
        if (localVideoViewLayout != null) {
            return localVideoViewLayout.getLayoutParams();
        } else {
            return null;
        }
    }

    @Override
    public void setLocalVideoLayoutParams(ViewGroup.LayoutParams params) {
        if (localVideoViewLayout != null) {
            localVideoViewLayout.setLayoutParams(params);
        }
    }

    @Override
    public void setConfName(String confName) {
        // The text is set first and then passed with the same string to the emoji-aware
        // ellipsizing helper.
        if (textName != null) {
            textName.setText(confName);
            TextViewUtil.ellipsizeEmoji(textName, confName);
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        // Assumes the host is an InMeetingActivity, and returns null while the fragment is
        // detached.
        if (getActivity() != null) {
            return ((InMeetingActivity) getActivity()).getCurrentFragment();
        } else {
            return null;
        }
    }

    /**
     * 销毁presenter
     */
    public void clearData() {
        // Only drops the reference without calling the presenter's onDestroy, so a later onDestroy
        // of this fragment skips the presenter.
        mLargeVideoPresenter = null;
    }
}

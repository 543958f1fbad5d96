/*
 * Builds its whole view tree in code on the first onCreateView and returns the same root
 * afterwards. The tree holds a large frame, a centered avatar, a small corner window with its own
 * frame and avatar, and a name label. A presenter is created in newInstance, or lazily in onCreate
 * and onCreateView. It receives the lifecycle calls and drives the page through the
 * AudienceSpeakerView setters; clearData drops it, after which forwarded calls do nothing.
 * Surfaces go into the frames from getLargeView and getSmallView and are removed by
 * removeAllLargeViews and removeSurfaceView. A single tap toggles the toolbar.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.AudienceSpeakerPresenter;
import com.huawei.hwmconf.presentation.view.AudienceSpeakerView;
import com.huawei.hwmmobileconfui.R;

/**
 * Webinar audience page: the speaker (or the share) fills the large view; while a share runs the
 * speaker moves to a small window in the corner. Avatars stand in when there is no video.
 */
public class AudienceSpeakerFragment extends BaseFragment implements AudienceSpeakerView {

    private AudienceSpeakerPresenter mPresenter;
    private FrameLayout mParent;
    private FrameLayout mLargeView;
    private FrameLayout mSmallViewLayout;
    private FrameLayout mSmallView;
    private ImageView mLargeImg;
    private ImageView mSmallImg;
    private TextView mName;
    /**
     * Kept separately so showName can pick one; both start empty, not null.
     */
    private String mVideoName = "";
    private String mShareName = "";

    public static AudienceSpeakerFragment newInstance() {
        AudienceSpeakerFragment fragment = new AudienceSpeakerFragment();
        // A fragment recreated by the system through its no-argument constructor skips this, which
        // is why onCreate and onCreateView create the presenter when it is missing.
        fragment.mPresenter = new AudienceSpeakerPresenter(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = new AudienceSpeakerPresenter(this);
        }
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setIsPositionChanged(-1);
        // Later calls skip construction and hand back the same root with its current children and
        // state.
        if (mParent == null) {
            mParent = new FrameLayout(inflater.getContext());
            mParent.setBackgroundColor(Color.BLACK);
            mLargeView = new FrameLayout(inflater.getContext());
            // Order of addView sets the drawing order: large frame, large avatar, small window,
            // then the name on top.
            mParent.addView(mLargeView, match());
            mLargeImg = new ImageView(inflater.getContext());
            mLargeImg.setVisibility(View.GONE);
            // Square avatar, twice hwmconf_dp_54 on each side, centered over the large frame.
            mParent.addView(mLargeImg, new FrameLayout.LayoutParams(dp(R.dimen.hwmconf_dp_54) * 2,
                dp(R.dimen.hwmconf_dp_54) * 2, Gravity.CENTER));
            mSmallViewLayout = new FrameLayout(inflater.getContext());
            mSmallViewLayout.setBackgroundColor(Color.DKGRAY);
            mSmallViewLayout.setVisibility(View.GONE);
            mSmallView = new FrameLayout(inflater.getContext());
            mSmallViewLayout.addView(mSmallView, match());
            mSmallImg = new ImageView(inflater.getContext());
            mSmallImg.setVisibility(View.GONE);
            // Added after mSmallView, so when visible it covers the small video.
            mSmallViewLayout.addView(mSmallImg, match());
            // Small window is 2 by 3 times hwmconf_dp_54, in the top end corner until
            // resetSmallViewLayoutPosition moves it.
            mParent.addView(mSmallViewLayout, new FrameLayout.LayoutParams(dp(R.dimen.hwmconf_dp_54) * 2,
                dp(R.dimen.hwmconf_dp_54) * 3, Gravity.TOP | Gravity.END));
            mName = new TextView(inflater.getContext());
            mName.setTextColor(Color.WHITE);
            mParent.addView(mName, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            GestureDetector detector = initGestureDetector();
            // The listener returns the detector's result; because its onDown returns true, the
            // root consumes ACTION_DOWN and so receives the rest of the gesture.
            mParent.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }
        if (mPresenter == null) {
            mPresenter = new AudienceSpeakerPresenter(this);
        }
        // Runs on every onCreateView, including ones that reuse the existing tree.
        mPresenter.onCreateView();
        return mParent;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(int dimen) {
        return getResources().getDimensionPixelSize(dimen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mPresenter != null) {
            mPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public void clearData() {
        // Only drops the reference; onDestroy is not forwarded to the presenter here.
        mPresenter = null;
    }

    @Override
    public void restoreView() {
        if (mPresenter != null) {
            mPresenter.restoreView();
        }
    }

    @Override
    public void startMultiStreamScanRequest() {
        if (mPresenter != null) {
            mPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public void setSmallViewLayoutVisibility(int visibility) {
        if (mSmallViewLayout != null) {
            mSmallViewLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setNameVisibility(int visibility) {
        if (mName != null) {
            mName.setVisibility(visibility);
        }
    }

    private void setAvatar(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.hwmconf_default_headportrait);
        } else {
            // A non-empty value is handed to the meeting avatar handle, which loads it into the
            // view.
            ConfUI.getInMeetingAvatarHandle().loadContactAvatar(url, view);
        }
    }

    @Override
    public void setLargeViewImg(String url) {
        setAvatar(mLargeImg, url);
    }

    @Override
    public void setSmallViewImg(String url) {
        setAvatar(mSmallImg, url);
    }

    @Override
    public void setLargeViewImgLayoutVisibility(int visibility) {
        if (mLargeImg != null) {
            mLargeImg.setVisibility(visibility);
        }
    }

    @Override
    public void setSmallViewImgLayoutVisibility(int visibility) {
        if (mSmallImg != null) {
            mSmallImg.setVisibility(visibility);
        }
    }

    @Override
    public void setShareName(String shareName) {
        // Null becomes "" so showName can call isEmpty safely.
        mShareName = shareName == null ? "" : shareName;
        showName();
    }

    @Override
    public void setVideoName(String videoName) {
        mVideoName = videoName == null ? "" : videoName;
        showName();
    }

    private void showName() {
        if (mName != null) {
            // The share name wins while it is non-empty; for example, share "A" with video "B"
            // shows A, and clearing the share shows B.
            mName.setText(mShareName.isEmpty() ? mVideoName : mShareName);
        }
    }

    @Override
    public void updateNamePosition(boolean isToolbarShow) {
        if (mName != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mName.getLayoutParams();
            // Bottom margin is hwmconf_dp_54 with the toolbar shown and hwmconf_dp_4 without it.
            // The cast holds because mName was added with FrameLayout params.
            params.bottomMargin = dp(isToolbarShow ? R.dimen.hwmconf_dp_54 : R.dimen.hwmconf_dp_4);
            mName.setLayoutParams(params);
        }
    }

    @Override
    public void resetSmallViewLayoutPosition(float x, float y) {
        if (mSmallViewLayout != null) {
            // setX and setY place the window by translation relative to its layout position, so
            // its gravity and size stay as they are.
            mSmallViewLayout.setX(x);
            mSmallViewLayout.setY(y);
        }
    }

    @Override
    public GestureDetector initGestureDetector() {
        // The detector uses the activity as context.
        GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without true here the detector would not follow the gesture far enough to report
                // a tap.
                return true;
            }
        });
        detector.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Called only once a double tap has been ruled out, so the toolbar toggles only on
                // single taps.
                if (mPresenter != null) {
                    mPresenter.showOrHideToolbar();
                }
                return true;
            }
        });
        return detector;
    }

    @Override
    public void setLocalVideoLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (mSmallViewLayout != null) {
            // Replaces the small window's params as a whole, including size and gravity.
            mSmallViewLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLocalVideoLayoutParams() {
        // Null before the first onCreateView.
        return mSmallViewLayout != null ? mSmallViewLayout.getLayoutParams() : null;
    }

    @Override
    public void removeSurfaceView() {
        if (mSmallView != null) {
            // Clears only the video frame; the small avatar and the window's visibility stay as
            // they are.
            mSmallView.removeAllViews();
        }
    }

    @Override
    public void removeAllLargeViews() {
        if (mLargeView != null) {
            mLargeView.removeAllViews();
        }
    }

    @Override
    public FrameLayout getLargeView() {
        return mLargeView;
    }

    @Override
    public FrameLayout getSmallView() {
        return mSmallView;
    }
}

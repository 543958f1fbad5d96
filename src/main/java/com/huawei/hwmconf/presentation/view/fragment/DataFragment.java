/*
 * Builds the shared-screen page in code and carries out the DataView calls that DataPresenter
 * makes on it. The view tree is built once, kept in fields and handed back on later onCreateView
 * calls, so the text, visibility and layout set on it earlier stay in place. Lifecycle,
 * configuration and single-tap events are passed on to the presenter whenever one is set. Every
 * view method checks its view for null, so a call that comes before the first onCreateView does
 * nothing. The presenter is made in newInstance, and onCreate or onCreateView make a new one if
 * the field is null.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmconf.presentation.presenter.DataPresenter;
import com.huawei.hwmconf.presentation.view.DataView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmmobileconfui.R;

/**
 * Shared-screen page of the meeting: the share surface fills the page, with the sharer's name at
 * the bottom, a reminder line at the top, an annotation button and its tool bar, and a loading
 * overlay while the other side's share starts.
 */
public class DataFragment extends BaseFragment implements DataView {

    /**
     * Null after clearData and after the system re-creates the fragment through its no-argument
     * constructor; every forward checks it first.
     */
    private DataPresenter mDataPresenter;
    /**
     * Root of the page, built only on the first onCreateView; later calls return this same
     * instance.
     */
    private FrameLayout mParent;
    /**
     * Container for the share surface, which the presenter reaches through getDataLayout and the
     * layout-params methods; dataLayoutRemoveView empties it.
     */
    private FrameLayout mDataLayout;
    private TextView mShareName;
    private TextView mShareRemind;
    private TextView mAnnotBtn;
    private LinearLayout mAnnoToolBar;
    private ProgressBar mLoading;

    public static DataFragment newInstance() {
        DataFragment fragment = new DataFragment();
        // The presenter is bound to this instance here; a fragment made any other way gets its
        // presenter in onCreate instead.
        fragment.mDataPresenter = new DataPresenter(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates after a restore has no presenter yet, so one is made
        // before onCreate is passed on.
        if (mDataPresenter == null) {
            mDataPresenter = new DataPresenter(this);
        }
        mDataPresenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the pager position flag each time the view is made, whether or not the tree is
        // rebuilt.
        setIsPositionChanged(-1);
        if (mParent == null) {
            mParent = new FrameLayout(inflater.getContext());
            mParent.setBackgroundColor(Color.BLACK);
            mDataLayout = new FrameLayout(inflater.getContext());
            // FrameLayout draws children in the order they are added, so the share surface goes
            // first and the name, reminder, button, tool bar and spinner all draw above it.
            mParent.addView(mDataLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            // addText reads mParent's context and adds to mParent, so it runs only after mParent
            // is assigned above.
            mShareName = addText(Gravity.BOTTOM | Gravity.START);
            mShareRemind = addText(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            mAnnotBtn = addText(Gravity.END | Gravity.CENTER_VERTICAL);
            mAnnotBtn.setText(R.string.hwmconf_annotation);
            mAnnotBtn.setOnClickListener(v -> {
                if (mDataPresenter != null) {
                    mDataPresenter.startAnnotation();
                }
            });
            // The button and tool bar start hidden; the presenter shows them through
            // setAnnotbtnVisibility and setAnnoToolBarVisibility.
            mAnnotBtn.setVisibility(View.GONE);
            mAnnoToolBar = new LinearLayout(inflater.getContext());
            mAnnoToolBar.setVisibility(View.GONE);
            mParent.addView(mAnnoToolBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            mLoading = new ProgressBar(inflater.getContext());
            mLoading.setVisibility(View.GONE);
            mParent.addView(mLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (mDataPresenter == null) {
            mDataPresenter = new DataPresenter(this);
        }
        // Called on every view creation, after the views exist, so the presenter can fill them in.
        mDataPresenter.onCreateView();
        return mParent;
    }

    /**
     * Makes a white label on a half-transparent black background and adds it to mParent at the
     * given gravity, wrapped to its text.
     */
    private TextView addText(int gravity) {
        TextView text = new TextView(mParent.getContext());
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x80000000);
        mParent.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return text;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDataPresenter != null) {
            mDataPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataPresenter != null) {
            mDataPresenter.onDestroy();
        }
    }

    /**
     * Drops the presenter; the forwarding methods and onDestroy then skip it, until onCreate or
     * onCreateView create a new one.
     */
    public void clearData() {
        mDataPresenter = null;
    }

    @Override
    public void restoreView() {
        if (mDataPresenter != null) {
            mDataPresenter.restoreView();
        }
    }

    @Override
    public void startMultiStreamScanRequest() {
        if (mDataPresenter != null) {
            mDataPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public GestureDetector initGestureDetector() {
        // onDown returns true so the detector keeps getting the rest of each gesture; if it
        // returned false, no tap would ever be confirmed.
        GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // onSingleTapConfirmed fires only once the double-tap timeout has passed without a second
        // tap, so a double tap does not toggle the toolbar.
        detector.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mDataPresenter != null) {
                    mDataPresenter.showOrHideToolbar();
                }
                return true;
            }
        });
        return detector;
    }

    @Override
    public void updateNamePosition(boolean isToolbarShow) {
        if (mShareName != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mShareName.getLayoutParams();
            // The name's bottom margin is 54 dp while the toolbar shows and 4 dp otherwise, which
            // keeps it above the toolbar.
            params.bottomMargin = getResources().getDimensionPixelSize(isToolbarShow ? R.dimen.hwmconf_dp_54 : R.dimen.hwmconf_dp_4);
            mShareName.setLayoutParams(params);
        }
    }

    @Override
    public void setAnnotbtnVisibility(int visibility) {
        if (mAnnotBtn != null) {
            mAnnotBtn.setVisibility(visibility);
        }
    }

    @Override
    public void setAnnoToolBarVisibility(int visibility) {
        if (mAnnoToolBar != null) {
            mAnnoToolBar.setVisibility(visibility);
        }
    }

    @Override
    public void resetAnnoToolBar(boolean isLandscape) {
        if (mAnnoToolBar != null) {
            // The tool bar stacks its items vertically in landscape and horizontally in portrait.
            mAnnoToolBar.setOrientation(isLandscape ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        }
    }

    @Override
    public void resetAnnotBtnPosition() {
        if (mAnnotBtn != null) {
            // Zero translation puts the button back where its gravity places it, clearing any
            // offset set on it earlier.
            mAnnotBtn.setTranslationX(0);
            mAnnotBtn.setTranslationY(0);
        }
    }

    @Override
    public void resetToolbarPosition() {
        if (mAnnoToolBar != null) {
            // Same reset for the tool bar: it returns to its bottom-centre gravity spot.
            mAnnoToolBar.setTranslationX(0);
            mAnnoToolBar.setTranslationY(0);
        }
    }

    @Override
    public void dataLayoutRemoveView() {
        if (mDataLayout != null) {
            mDataLayout.removeAllViews();
        }
    }

    @Override
    public void setShareName(String showName) {
        if (mShareName != null) {
            mShareName.setText(showName);
        }
    }

    @Override
    public void setShareRemindName(String shareName) {
        if (mShareRemind != null) {
            mShareRemind.setText(shareName);
        }
    }

    @Override
    public void setShareRemindVisibility(int visibility) {
        if (mShareRemind != null) {
            mShareRemind.setVisibility(visibility);
        }
    }

    @Override
    public FrameLayout getDataLayout() {
        return mDataLayout;
    }

    @Override
    public ViewGroup.LayoutParams getDataLayoutParams() {
        // Null until the view tree has been built.
        return mDataLayout != null ? mDataLayout.getLayoutParams() : null;
    }

    @Override
    public void setDataLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (mDataLayout != null) {
            mDataLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setShareNameVisibility(int visibility) {
        if (mShareName != null) {
            mShareName.setVisibility(visibility);
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        // Asks the hosting activity which page is current; returns null when the host is not an
        // InMeetingActivity, including when the fragment is detached and getActivity is null.
        return getActivity() instanceof InMeetingActivity ? ((InMeetingActivity) getActivity()).getCurrentFragment() : null;
    }

    @Override
    public void hideToolBar() {
        // Hides the meeting toolbar only when hosted by InMeetingActivity; otherwise it does
        // nothing.
        if (getActivity() instanceof InMeetingActivity) {
            ((InMeetingActivity) getActivity()).setToolbarVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingOverlay() {
        if (mLoading != null) {
            // The spinner sits centred above the share surface while it is visible.
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingOverlay() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }
}

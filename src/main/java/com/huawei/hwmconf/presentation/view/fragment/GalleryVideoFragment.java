/*
 * Draws one gallery page as a grid of name tiles and keeps the tiles in step with the page's
 * attendees, the current speaker and per-stream quality levels. buildTiles rebuilds the grid from
 * mAttendeeList, and also the map from attendee number to name view. It runs on view creation, on
 * updatePagerInfo and on restoreView. Quality levels arrive keyed by SSRC, so handleSvcWatchNotify
 * must first record which number each SSRC belongs to; updatePageNetQuality then chains the two
 * maps to reach a tile. Scan requests go to the presenter with this page's number.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.conflogic.HwmSvcShowAtdInfoWidthLevel;
import com.huawei.conflogic.HwmSvcShowLevelParam;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.presenter.GalleryVideoPresenter;
import com.huawei.hwmconf.presentation.view.GalleryVideoView;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One gallery page of the meeting: a two-column grid with a tile per attendee of the page. Tiles
 * show the attendee's name; the current speaker's name is highlighted, and a tile whose stream
 * reports a low quality level is dimmed.
 */
public class GalleryVideoFragment extends BaseFragment implements GalleryVideoView {
    private static final String TAG = GalleryVideoFragment.class.getSimpleName();
    /**
     * Tiles per row; for example, 5 attendees give rows of 2, 2 and 1, and the lone tile in the
     * last row, being the row's only weighted child, takes the full width.
     */
    private static final int COLUMNS = 2;

    private List<ConfAttendeeEntity> mAttendeeList = new ArrayList<>();
    private int mPagerNo;
    private GalleryVideoPresenter mGalleryVideoPresenter;
    private LinearLayout mGrid;
    /**
     * Attendee number to name view; rebuilt on each buildTiles, so it only points at views in the
     * current grid.
     */
    private final Map<String, TextView> mNameViews = new HashMap<>();
    /**
     * SSRC to attendee number, filled by watch notifications; a later notification for the same
     * SSRC replaces its entry, and buildTiles leaves this map as it is.
     */
    private final Map<Integer, String> mSsrcNumbers = new HashMap<>();

    public static GalleryVideoFragment newInstance(List<ConfAttendeeEntity> attendeeList, int pagerNo) {
        GalleryVideoFragment fragment = new GalleryVideoFragment();
        fragment.mPagerNo = pagerNo;
        // Runs before any view exists, so buildTiles returns early and only the copied list is
        // kept until onCreateView.
        fragment.updatePagerInfo(attendeeList);
        fragment.mGalleryVideoPresenter = new GalleryVideoPresenter(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mGalleryVideoPresenter == null) {
            mGalleryVideoPresenter = new GalleryVideoPresenter(this);
        }
        mGalleryVideoPresenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setIsPositionChanged(-1);
        // A new grid is made on every view creation, so the tiles are always rebuilt from the
        // stored list.
        mGrid = new LinearLayout(inflater.getContext());
        mGrid.setOrientation(LinearLayout.VERTICAL);
        mGrid.setBackgroundColor(Color.BLACK);
        mGrid.setOnClickListener(v -> {
            if (mGalleryVideoPresenter != null) {
                mGalleryVideoPresenter.showOrHideToolbar();
            }
        });
        buildTiles();
        if (mGalleryVideoPresenter != null) {
            mGalleryVideoPresenter.onCreateView();
        }
        return mGrid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGalleryVideoPresenter != null) {
            mGalleryVideoPresenter.onDestroy();
        }
    }

    private void buildTiles() {
        // Before onCreateView there is no grid, and the attendee data is only stored.
        if (mGrid == null) {
            return;
        }
        mGrid.removeAllViews();
        mNameViews.clear();
        LinearLayout row = null;
        for (int i = 0; i < mAttendeeList.size(); i++) {
            // A new row starts at indexes 0, 2, 4 and so on, so row is always set before the first
            // tile is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(mGrid.getContext());
                // Height 0 with weight 1 makes all rows share the grid's height equally.
                mGrid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            FrameLayout tile = new FrameLayout(mGrid.getContext());
            tile.setBackgroundColor(Color.DKGRAY);
            TextView name = new TextView(mGrid.getContext());
            name.setTextColor(Color.WHITE);
            name.setText(mAttendeeList.get(i).getConfAttendeeName());
            tile.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            // Width 0 with weight 1 makes the tiles in a row share its width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(tile, params);
            // Two attendees with the same number leave only the later tile in the map, so only
            // that tile gets speaker and quality updates.
            mNameViews.put(mAttendeeList.get(i).getConfAttendeeNumber(), name);
        }
    }

    public List<ConfAttendeeEntity> getmAttendeeList() {
        return mAttendeeList;
    }

    public void updatePagerInfo(List<ConfAttendeeEntity> attendeeList) {
        // Copied, so later changes to the caller's list do not change this page; null clears the
        // page.
        mAttendeeList = attendeeList == null ? new ArrayList<>() : new ArrayList<>(attendeeList);
        buildTiles();
    }

    public void updatePageNetQuality(HwmSvcShowLevelParam param) {
        if (param == null || param.getLevels() == null) {
            return;
        }
        for (HwmSvcShowAtdInfoWidthLevel level : param.getLevels()) {
            // An SSRC with no recorded number gives a null key; HashMap.get(null) then finds no
            // view and the level is skipped.
            TextView name = mNameViews.get(mSsrcNumbers.get(level.getSsrc()));
            if (name != null) {
                // Levels below 2 set the name to half opacity and others to full; for example,
                // level 1 gives 0.5 and level 3 gives 1.
                name.setAlpha(level.getLevel() < 2 ? 0.5f : 1f);
            }
        }
    }

    @Override
    public void handleSvcWatchNotify(List<HwmSvcWatchInd> watchIndList) {
        if (watchIndList == null) {
            return;
        }
        for (HwmSvcWatchInd ind : watchIndList) {
            mSsrcNumbers.put(ind.getSsrc(), ind.getNumber());
        }
    }

    @Override
    public void handleSvcSpeakerChanged(String speakerAccount) {
        for (Map.Entry<String, TextView> entry : mNameViews.entrySet()) {
            // The tile whose number equals the speaker account turns green and all others white; a
            // null speaker leaves every name white.
            entry.getValue().setTextColor(entry.getKey() != null && entry.getKey().equals(speakerAccount)
                ? Color.GREEN : Color.WHITE);
        }
    }

    @Override
    public void updateNamePosition(boolean isToolbarShow) {
        if (mGrid != null) {
            // Bottom padding of 54 dp while the toolbar shows lifts the whole grid; it is 0
            // otherwise.
            mGrid.setPadding(0, 0, 0, isToolbarShow ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_54) : 0);
        }
    }

    @Override
    public void restoreView() {
        buildTiles();
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest pagerNo: " + mPagerNo);
        if (mGalleryVideoPresenter != null) {
            // The page number tells the presenter which page's streams to request.
            mGalleryVideoPresenter.startMultiStreamScanRequest(mPagerNo);
        }
    }
}

/*
 * Shows picked media full screen in a pager with a strip of the selected items along the bottom.
 * The selected list and the tapped path arrive in the bundle. The tapped item joins the pages at
 * the front when it is not already selected. Swiping updates the "n/total" title and the strip
 * highlight, and tapping a strip item jumps the pager to that item. Confirm and back both finish
 * with RESULT_OK. "send_message" tells the caller whether to send or just to keep the returned
 * selection.
 */
package com.huawei.hwmcommonui.media.mediapicker.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmcommonui.media.mediapicker.adapter.HorizontalRecycleViewAdapter;
import com.huawei.hwmcommonui.media.mediapicker.adapter.MultiSendAdapter;
import com.huawei.hwmcommonui.media.model.MediaBean;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen browser for picked pictures and videos: swipe through them, tap the strip of
 * selected items to jump, send them (result "send_message" true) or go back with the selection.
 */
public class PictureScanActivity extends BaseActivity {
    /**
     * Everything the pager shows: the selected items plus, at the front, a tapped item that was
     * not among them.
     */
    private final List<MediaBean> pages = new ArrayList<>();

    /**
     * The same list is given to the strip adapter and returned on back. If the bundle carries no
     * list it stays empty.
     */
    private ArrayList<MediaBean> selected = new ArrayList<>();

    private ViewPager viewPager;

    private RecyclerView selectedStrip;

    private HorizontalRecycleViewAdapter stripAdapter;

    /**
     * Stays 0 when no path was tapped.
     */
    private int startIndex;

    @Override
    @SuppressWarnings("unchecked")
    public void initParamsFromIntent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Object list = bundle.getSerializable("selectpaths");
        if (list instanceof ArrayList) {
            selected = (ArrayList<MediaBean>) list;
        }
        pages.addAll(selected);
        String oldPath = bundle.getString("oldPath");
        if (!TextUtils.isEmpty(oldPath)) {
            MediaBean clicked = new MediaBean().setFilePath(oldPath);
            // Found through MediaBean equality. With selected [A, B], tapping B gives start 1.
            // Tapping an unselected C gives pages [C, A, B] and start 0.
            startIndex = pages.indexOf(clicked);
            if (startIndex < 0) {
                pages.add(0, clicked);
                startIndex = 0;
            }
        }
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void initNavigation() {
        // The title is the page position, e.g. "1/3" on the first of three pages.
        initNavigationBar(pageTitle(startIndex), getString(R.string.hwmconf_confirm));
    }

    @Override
    public void initView() {
        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new MultiSendAdapter(this, pages));
        content.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        selectedStrip = new RecyclerView(this);
        selectedStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stripAdapter = new HorizontalRecycleViewAdapter(this, selected);
        stripAdapter.setHorizontalClick((bean, position) -> {
            // Looked up in pages rather than taken from the strip position, because a tapped
            // unselected item at the front shifts pager indices by one.
            int index = pages.indexOf(bean);
            if (index >= 0) {
                viewPager.setCurrentItem(index, false);
            }
        });
        selectedStrip.setAdapter(stripAdapter);
        selectedStrip.setBackgroundColor(0x99000000);
        content.addView(selectedStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(80), Gravity.BOTTOM));
        // The built content is appended to the first child of the window content. With weight 1
        // and zero height, it fills whatever height that child's other views, such as the
        // navigation bar, leave.
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        root.setBackgroundColor(Color.BLACK);
        root.addView(content, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (navigationBar != null) {
                    navigationBar.setBackTextView(pageTitle(position));
                }
                stripAdapter.showingMedia(pages.get(position));
            }
        });
        // Set after the listener is registered, so a non-zero start index updates the title and
        // strip through onPageSelected.
        viewPager.setCurrentItem(startIndex, false);
        // With nothing selected the strip is hidden and only the pager shows.
        selectedStrip.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    private String pageTitle(int index) {
        // An empty page list gives an empty title instead of "1/0".
        return pages.isEmpty() ? "" : (index + 1) + "/" + pages.size();
    }

    /**
     * Shows or hides the bars over the picture, e.g. while a video plays.
     */
    public void isShowTitle(boolean show) {
        if (navigationBar != null) {
            navigationBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (selectedStrip != null) {
            // The strip follows the same rule as at start: it shows only when bars are shown and
            // something is selected.
            selectedStrip.setVisibility(show && !selected.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Brings the strip item at the position into view.
     */
    public void scrollPosition(int position) {
        if (selectedStrip != null && position >= 0) {
            selectedStrip.smoothScrollToPosition(position);
        }
    }

    @Override
    protected void onSureClicked() {
        ArrayList<MediaBean> result = new ArrayList<>(selected);
        // Sending with nothing selected sends the current page alone. For example, with pages [C]
        // and no selection, the result is [C].
        if (result.isEmpty() && !pages.isEmpty()) {
            result.add(pages.get(viewPager.getCurrentItem()));
        }
        finishWith(result, true);
    }

    @Override
    public void onBackPressed() {
        // Back still reports RESULT_OK, so the caller tells it from confirm only by "send_message"
        // being false.
        finishWith(selected, false);
    }

    private void finishWith(ArrayList<MediaBean> list, boolean send) {
        Intent intent = new Intent();
        intent.putExtra("selectpaths", list);
        intent.putExtra("send_message", send);
        setResult(RESULT_OK, intent);
        finish();
    }
}

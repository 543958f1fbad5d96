/*
 * A full-width bottom sheet built on PopupWindow: a horizontally scrolling row of share targets,
 * each an icon over its name, and below it a cancel row that dismisses the sheet. Tapping a target
 * runs the optional hook, then dismisses, then calls that target's handleShareAction with the
 * activity. show anchors the sheet to the bottom of the activity's decor view, unless the activity
 * is finishing or destroyed.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.List;

/**
 * Bottom sheet with a row of share targets (icon over name) and a cancel row.
 */
public class SharePopup extends PopupWindow {
    private final Activity activity;

    private SharePopupItemClickHook itemClickHook;

    public SharePopup(Activity activity, List<IShareModel> items, String cancelText) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the background drawable, let the back key
        // and taps outside close the sheet.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DensityUtil.dp2px(16);
        row.setPadding(padding, padding, padding, padding);
        // An empty list leaves only the cancel row; each target is 80dp wide.
        for (IShareModel item : items) {
            row.addView(buildItem(item), new LinearLayout.LayoutParams(DensityUtil.dp2px(80),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The scroll view lets the row be wider than the screen, for example six targets at 80dp
        // is 480dp plus padding.
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        scrollView.addView(row);
        content.addView(scrollView);
        TextView cancel = new TextView(activity);
        cancel.setText(cancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.BLACK);
        cancel.setTextSize(16);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    private View buildItem(IShareModel item) {
        TextView view = new TextView(activity);
        // The view id comes from the model, so callers can find a target's view by that id.
        view.setId(item.getPopupWinItemId());
        // setText with an int, so the name must be a string resource id.
        view.setText(item.getPopupWinItemNameRes());
        view.setTextColor(0xFF666666);
        view.setTextSize(12);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        // Placing the drawable in the top slot puts the icon above the name.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getPopupWinIconRes(), 0, 0);
        view.setCompoundDrawablePadding(DensityUtil.dp2px(8));
        view.setOnClickListener(v -> {
            // The hook is read at tap time, so it can be set or cleared any time before a tap; it
            // runs before the dismiss and before the share action.
            if (itemClickHook != null) {
                itemClickHook.beforeItemClick(item);
            }
            // The sheet is dismissed before the share action starts.
            dismiss();
            item.handleShareAction(activity);
        });
        return view;
    }

    public void setSharePopupItemClickHook(SharePopupItemClickHook hook) {
        itemClickHook = hook;
    }

    public void show() {
        // A finishing or destroyed activity gets no sheet, and show returns quietly.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Gravity.BOTTOM with zero offsets pins the sheet to the bottom edge of the window.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Runs before a share item's own action, e.g. to record which target was chosen.
     */
    public interface SharePopupItemClickHook {
        void beforeItemClick(IShareModel data);
    }
}

/*
 * Builds a loading dialog in code: a transparent window holding a rounded, translucent dark panel
 * with a spinner and an optional white description. show registers the dialog with
 * GlobalLoadingController before showing it, and the controller first dismisses any other loading
 * dialog that is showing. dismiss unregisters the dialog and then closes it, and the controller
 * can also close it on its own through dismissLoading.
 */
package com.huawei.hwmcommonui.ui.popup.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;

/**
 * Builds the global loading dialog: a spinner with an optional description. Only one is shown at a
 * time; GlobalLoadingController closes it.
 */
public class GlobalLoadingBuilder {
    private final Context mContext;

    private final Dialog mDialog;

    public GlobalLoadingBuilder(Context context) {
        this(context, null, false);
    }

    public GlobalLoadingBuilder(Context context, String desc, boolean cancelable) {
        mContext = context;
        mDialog = new Dialog(context);
        // Android requires window features to be requested before content is added, so this must
        // come before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dp2px(8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        // A null or empty description gives a spinner with no text.
        if (!TextUtils.isEmpty(desc)) {
            TextView text = new TextView(context);
            text.setText(desc);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, DensityUtil.dp2px(8), 0, 0);
            layout.addView(text);
        }
        mDialog.setContentView(layout);
        // One flag sets both back-key and outside-tap cancelling; setCanceledOnTouchOutside can
        // change the outside-tap one afterwards.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public GlobalLoadingBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public Dialog show() {
        // For a finishing or destroyed Activity the dialog is returned unshown and unregistered,
        // so the controller keeps whatever it held.
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return mDialog;
        }
        // Registering before showing lets the controller dismiss a different loading dialog that
        // is still showing, so two are not stacked.
        GlobalLoadingController.setLoading(mDialog);
        mDialog.show();
        return mDialog;
    }

    public void dismiss() {
        // clear only forgets the dialog if it is still the current one, so dismissing an older
        // builder does not unregister a newer dialog.
        GlobalLoadingController.clear(mDialog);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

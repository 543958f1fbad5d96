/*
 * Builds the dialog's whole view tree in code during construction. A white, rounded root column
 * holds a content column, with title and message views that start hidden, above a horizontal row
 * of buttons. setTitle and setMessage show their view only for non-empty text. addAction appends a
 * button to the row and records it in buttons, so a click can report the button's position. Each
 * constructor runs build before setContentView, because setContentView needs mRootView and
 * requestWindowFeature must come before any content is set.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with a content column (title and message, subclasses add more) above a row of buttons.
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    protected LinearLayout mRootView;

    protected LinearLayout mDialogContainer;

    protected LinearLayout mButtonLayout;

    protected TextView mTitleView;

    protected TextView mMessageView;

    /**
     * Buttons in the order they sit in the row; the index a click reports is the button's position
     * here.
     */
    protected List<Button> buttons = new ArrayList<>();

    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private String idFromJS;

    public BaseDialog(Context context) {
        // Theme 0 lets Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        build(context);
        setContentView(mRootView);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        build(context);
        setContentView(mRootView);
    }

    private void build(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the rounded GradientDrawable visible, so the
        // window's default background does not fill the corners.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setMinimumWidth(DensityUtil.dp2px(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(16));
        mRootView.setBackground(background);
        mDialogContainer = new LinearLayout(context);
        mDialogContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dp2px(24);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(17);
        mTitleView.setPadding(padding, padding, padding, 0);
        // Title and message start as GONE, so a dialog given neither shows only its button row.
        mTitleView.setVisibility(View.GONE);
        mMessageView = new TextView(context);
        mMessageView.setTextColor(0xFF333333);
        mMessageView.setTextSize(16);
        mMessageView.setPadding(padding, DensityUtil.dp2px(16), padding, DensityUtil.dp2px(8));
        mMessageView.setVisibility(View.GONE);
        mDialogContainer.addView(mTitleView);
        mDialogContainer.addView(mMessageView);
        mButtonLayout = new LinearLayout(context);
        mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
        mButtonLayout.setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(8), DensityUtil.dp2px(8), DensityUtil.dp2px(8));
        mRootView.addView(mDialogContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addView(mButtonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
        // Null or empty text hides the view, so its padding takes no space.
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitleColor(int colorId) {
        // colorId must be a color resource id, not a color value; it is resolved through the
        // context's resources.
        mTitleView.setTextColor(mContext.getResources().getColor(colorId));
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setMessageSize(int size) {
        // TextView.setTextSize(float) reads the size as sp.
        mMessageView.setTextSize(size);
    }

    public void setIdFromJS(String idFromJS) {
        this.idFromJS = idFromJS;
    }

    public String getIdFromJS() {
        return idFromJS;
    }

    /**
     * Adds a button. style is a button style resource (or -1 for the default), width a pixel width
     * (or -1 to share the row equally). A null click only closes the dialog.
     */
    public Button addAction(String text, int style, int width, ButtonParams.OnDialogButtonClick onClick) {
        // A style above 0 is passed as defStyleRes with defStyleAttr 0; -1 or 0 gives a plain
        // Button. Null or empty text becomes "OK".
        Button button = style > 0 ? new Button(mContext, null, 0, style) : new Button(mContext);
        button.setText(TextUtils.isEmpty(text) ? "OK" : text);
        button.setAllCaps(false);
        // Taken before the add below, so the first button gets 0 and the second gets 1.
        int index = buttons.size();
        // When onClick is given, the dialog stays open unless the callback dismisses it.
        button.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick(this, button, index);
            } else {
                dismiss();
            }
        });
        // A positive width is fixed in pixels. Otherwise the width is 0 with weight 1, so three
        // such buttons split the row's remaining width into thirds.
        LinearLayout.LayoutParams params = width > 0
                ? new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER_VERTICAL;
        mButtonLayout.addView(button, params);
        buttons.add(button);
        return button;
    }
}

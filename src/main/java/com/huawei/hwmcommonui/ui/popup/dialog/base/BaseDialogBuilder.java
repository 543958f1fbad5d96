/*
 * Wraps one BaseDialog made in the constructor. Every setter forwards to it and returns the
 * builder, so calls chain and reach the dialog in call order. The two position setters set gravity
 * directly on the dialog's title and message views. Only show displays anything, and it returns
 * the dialog whether or not it was shown.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Activity;
import android.content.Context;

/**
 * Fluent builder for a BaseDialog with a title, a message and buttons.
 */
public class BaseDialogBuilder {
    private final BaseDialog mDialog;

    public BaseDialogBuilder(Context context) {
        mDialog = new BaseDialog(context);
    }

    public BaseDialogBuilder setTitle(String title) {
        mDialog.setTitle(title);
        return this;
    }

    public BaseDialogBuilder setTitlePosition(int gravity) {
        mDialog.mTitleView.setGravity(gravity);
        return this;
    }

    public BaseDialogBuilder setMessage(String message) {
        mDialog.setMessage(message);
        return this;
    }

    public BaseDialogBuilder setMessageSize(int size) {
        mDialog.setMessageSize(size);
        return this;
    }

    public BaseDialogBuilder setMessagePosition(int gravity) {
        mDialog.mMessageView.setGravity(gravity);
        return this;
    }

    public BaseDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public BaseDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public BaseDialogBuilder setIdFromJS(String idFromJS) {
        mDialog.setIdFromJS(idFromJS);
        return this;
    }

    public BaseDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick onClick) {
        // Uses -1 as the style when none is given.
        return addAction(text, -1, onClick);
    }

    public BaseDialogBuilder addAction(String text, int style, ButtonParams.OnDialogButtonClick onClick) {
        mDialog.addAction(text, style, -1, onClick);
        return this;
    }

    /**
     * Shows the dialog unless its activity is finishing or gone.
     */
    public BaseDialog show() {
        Context context = mDialog.getContext();
        Activity activity = mDialog.getOwnerActivity();
        // Without an owner activity, the dialog's own context is checked instead when it is an
        // Activity; any other context skips the lifecycle test.
        if (activity == null && mDialog.mContext instanceof Activity) {
            activity = (Activity) mDialog.mContext;
        }
        // A finishing or destroyed activity can no longer host the dialog's window, so in that
        // case the dialog is returned without being shown.
        if (context != null && (activity == null || (!activity.isFinishing() && !activity.isDestroyed()))) {
            mDialog.show();
        }
        return mDialog;
    }
}

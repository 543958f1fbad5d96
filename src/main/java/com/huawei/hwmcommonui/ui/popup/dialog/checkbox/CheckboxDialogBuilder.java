/*
 * Wraps one CheckboxDialog, created in the constructor, and forwards each setter to it, returning
 * the builder so calls can be chained. The addAction overloads all funnel into the four-argument
 * form, which adds the button through the dialog and then optionally gives it a view id. show
 * displays the dialog unless its context is a finishing Activity, and returns the dialog in either
 * case.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.checkbox;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * Fluent builder for a CheckboxDialog.
 */
public class CheckboxDialogBuilder {
    /**
     * Every setter writes straight into this dialog, so settings take effect as they are called,
     * not when show runs.
     */
    private final CheckboxDialog mDialog;

    public CheckboxDialogBuilder(Context context, boolean isChecked) {
        mDialog = new CheckboxDialog(context, isChecked);
    }

    public CheckboxDialogBuilder setTitle(String title) {
        mDialog.setTitle(title);
        return this;
    }

    public CheckboxDialogBuilder setMessage(String message) {
        mDialog.setMessage(message);
        return this;
    }

    public CheckboxDialogBuilder setCheckboxText(String text) {
        mDialog.setCheckboxText(text);
        return this;
    }

    public CheckboxDialogBuilder setCheckboxTextColor(int color) {
        mDialog.setCheckboxTextColor(color);
        return this;
    }

    public CheckboxDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public CheckboxDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public CheckboxDialogBuilder setIdFromJS(String idFromJS) {
        mDialog.setIdFromJS(idFromJS);
        return this;
    }

    public CheckboxDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick onClick) {
        // Calls the three-argument form with style -1, which then passes id -1, so the button gets
        // the default style and keeps its own id.
        return addAction(text, -1, onClick);
    }

    public CheckboxDialogBuilder addAction(String text, int style, ButtonParams.OnDialogButtonClick onClick) {
        return addAction(text, -1, style, onClick);
    }

    /**
     * id is a view id for the button (-1 for none), style its style resource (-1 for the default).
     */
    public CheckboxDialogBuilder addAction(String text, int id, int style, ButtonParams.OnDialogButtonClick onClick) {
        // The third argument to CheckboxDialog.addAction is always -1 here; only the returned
        // Button is changed afterwards.
        Button button = mDialog.addAction(text, style, -1, onClick);
        if (id != -1) {
            button.setId(id);
        }
        return this;
    }

    public CheckboxDialog show() {
        Context context = mDialog.getContext();
        // A context that is not an Activity always shows. A finishing Activity skips show, but the
        // dialog is still returned to the caller.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            mDialog.show();
        }
        return mDialog;
    }
}

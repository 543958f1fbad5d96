/*
 * Extends BaseDialog by adding one CheckBox to its container, and exposes the box's text, text
 * colour and checked state.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.checkbox;

import android.content.Context;
import android.widget.CheckBox;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.utils.DensityUtil;

/**
 * BaseDialog with a checkbox below the message.
 */
public class CheckboxDialog extends BaseDialog {
    private final CheckBox mCheckBox;

    public CheckboxDialog(Context context, boolean isChecked) {
        super(context);
        // Added after super has built the dialog, so it is appended to mDialogContainer after
        // whatever BaseDialog placed there; its starting state comes from isChecked.
        mCheckBox = new CheckBox(context);
        mCheckBox.setChecked(isChecked);
        int padding = DensityUtil.dp2px(20);
        mCheckBox.setPadding(0, 0, padding, 0);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // 20 dp margins at the sides and 8 dp above; the 20 dp right padding adds space after the
        // label.
        params.setMargins(padding, DensityUtil.dp2px(8), padding, 0);
        mDialogContainer.addView(mCheckBox, params);
    }

    public void setCheckboxText(String text) {
        mCheckBox.setText(text);
    }

    public void setCheckboxTextColor(int color) {
        mCheckBox.setTextColor(color);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }
}

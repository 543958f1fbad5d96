/*
 * Default dialog handle that ConfUI.getiBaseDailogHandle installs when none is set. It builds
 * confirm, prompt, two-button and checkbox dialogs with BaseDialogBuilder or
 * CheckboxDialogBuilder. When a caller passes no prompt or cancel listener, the method substitutes
 * one of ConfUI$7$1 to ConfUI$7$4, each of which only dismisses the dialog. Button texts for
 * cancel and confirm come from application resources through Utils.getApp. promptDialog and
 * twoButtonAlertDialog cast the context to Activity and skip showing when it is finishing; the
 * checkbox methods show without that check.
 */
package com.huawei.hwmconf.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialogBuilder;
import com.huawei.hwmconf.presentation.dependency.IBaseDailogHandle;
import com.huawei.hwmconf.sdk.util.Utils;

final class ConfUI$7 implements IBaseDailogHandle {

    ConfUI$7() {

    }

    @Override
    public void confirmAlertDialog(String content, ButtonParams.OnDialogButtonClick listener, Context context) {
        ConfUI.showAlertDialog(content, true, listener, context);
    }

    @Override
    public void confirmAlertDialog(String content, boolean isCancelable, ButtonParams.OnDialogButtonClick listener, Context context) {
        ConfUI.showAlertDialog(content, isCancelable, listener, context);
    }

    @Override
    public void promptDialog(String title, String prompt, String button, ButtonParams.OnDialogButtonClick buttonClick, Context context) {
        // A null listener is replaced by ConfUI$7$1, so the single button still closes the dialog.
        if (buttonClick == null) {
            buttonClick = new ConfUI$7$1(this);
        }
        // The context must be an Activity, or the cast throws ClassCastException; on a finishing
        // Activity nothing is shown.
        boolean isFinishing = ((Activity) context).isFinishing();
        if (!isFinishing) {
            new BaseDialogBuilder(context).setTitle(title).setMessage(prompt).setMessageSize(14).setCancelable(true).setCanceledOnTouchOutside(true).setTitlePosition(Gravity.CENTER).addAction(button, buttonClick).show();
        }
    }

    @Override
    public Dialog twoButtonAlertDialog(String title, String content, String cancel, ButtonParams.OnDialogButtonClick cancelClick, String confirm, ButtonParams.OnDialogButtonClick confirmClick, Context context) {
        // Returns null instead of a Dialog when the Activity is finishing, so callers must check
        // the result.
        if (((Activity) context).isFinishing()) {
            return null;
        }
        // An empty or null label falls back to the resource cancel text, which also makes the gray
        // style below apply.
        if (TextUtils.isEmpty(cancel)) {
            cancel = Utils.getApp().getString(R.string.hwmconf_dialog_cancle_btn_str);
        }
        ButtonParams.OnDialogButtonClick cancelC;
        if (cancelClick == null) {
            cancelC = new ConfUI$7$2(this);
        } else {
            cancelC = cancelClick;
        }
        BaseDialogBuilder builder = new BaseDialogBuilder(context);
        // The title and the message size of 14 are set only when a title is given.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
            builder.setMessageSize(14);
        }
        // The cancel button gets hwmconf_ClBtnTransBgGrayTxt only when its label equals the
        // resource cancel text; a custom label passes -1 instead. The cancel button is added
        // before the confirm button.
        builder.setMessage(content).addAction(cancel, cancel.equals(Utils.getApp().getString(R.string.hwmconf_dialog_cancle_btn_str)) ? com.huawei.hwmmobileconfui.R.style.hwmconf_ClBtnTransBgGrayTxt : -1, cancelC).addAction(confirm, confirmClick);
        return builder.show();
    }

    @Override
    public void showCheckBoxDialog(String title, String content, String checkboxStr, int textColor, boolean isChecked, ButtonParams.OnDialogButtonClick cancelClick, ButtonParams.OnDialogButtonClick confirmClick, Context context) {
        CheckboxDialogBuilder builder = new CheckboxDialogBuilder(context, isChecked);
        // A null cancel listener becomes ConfUI$7$3; the confirm listener is passed on as given.
        final ButtonParams.OnDialogButtonClick cancelC = cancelClick == null ? new ConfUI$7$3(this) : cancelClick;
        // The dialog is shown after the message and checkbox color are set on the builder.
        builder.setTitle(title).setCheckboxText(checkboxStr).addAction(Utils.getApp().getString(R.string.hwmconf_dialog_cancle_btn_str), cancelC).addAction(Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str), confirmClick);
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        // A textColor of -1 leaves the checkbox text color unset on the builder.
        if (textColor != -1) {
            builder.setCheckboxTextColor(textColor);
        }
        builder.show();
    }

    @Override
    public void showCheckBoxDialog(String title, String content, String checkboxStr, int textColor, boolean isChecked, int cancelStyle, int confirmStyle, ButtonParams.OnDialogButtonClick cancelClick, ButtonParams.OnDialogButtonClick confirmClick, Context context) {
        CheckboxDialogBuilder builder = new CheckboxDialogBuilder(context, isChecked);
        // The flow matches the overload above, but each addAction also receives -1 and the
        // caller's style, and a null cancel listener becomes ConfUI$7$4.
        ButtonParams.OnDialogButtonClick cancelC = cancelClick == null ? new ConfUI$7$4(this) : cancelClick;
        builder.setTitle(title).setCheckboxText(checkboxStr).addAction(Utils.getApp().getString(R.string.hwmconf_dialog_cancle_btn_str), -1, cancelStyle, cancelC).addAction(Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str), -1, confirmStyle, confirmClick);
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        if (textColor != -1) {
            builder.setCheckboxTextColor(textColor);
        }
        builder.show();
    }
}

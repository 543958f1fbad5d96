/*
 * A fluent builder around one EditDialog created in its constructor. Most setters forward to the
 * dialog's package-private methods and return this, so calls can be chained before show. The
 * constructor also reads the app's debuggable flag once; that flag decides whether
 * setAntiScreenshot may set FLAG_SECURE. addAction keeps the confirm button disabled while the
 * input is empty and empty input is not allowed. show skips displaying when the hosting Activity
 * is finishing or destroyed.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmlogger.HCLog;

public class EditDialogBuilder {

    private static final String TAG = EditDialogBuilder.class.getSimpleName();

    private EditDialog mDialog;
    /**
     * Read once in the constructor from the application flags and used only by setAntiScreenshot.
     */
    private boolean isApkDebugAble;

    /**
     * 构造函数
     * @param context 传入的context
     * @param allowInputNullable 是否允许输入为空
     */
    public EditDialogBuilder(Context context, boolean allowInputNullable) {
        // The dialog is created here, so every later builder call works on this one instance, and
        // show and dismiss return or close it.
        mDialog = new EditDialog(context, allowInputNullable);
        isApkDebugAble = isApkDebugAble(context);
    }

    public EditDialogBuilder(Context context) {
        this(context, false);
    }

    private boolean isApkDebugAble(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags. Any nonzero result of the mask
        // means a debuggable build.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 弹窗标题
     *
     * @param message 弹窗标题
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setTitle(String message) {
        mDialog.setTitle(message);
        return this;
    }

    /**
     * 输入提醒
     *
     * @param alter 输入提醒
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setAlter(String alter) {
        mDialog.setAlter(alter);
        return this;
    }

    /**
     * 设置标题颜色
     */
    public EditDialogBuilder setTitleColor(int color) {
        mDialog.setTitleColor(color);
        return this;
    }

    /**
     * 设置提醒颜色
     */
    public EditDialogBuilder setAlterColor(int color) {
        mDialog.setAlterColor(color);
        return this;
    }

    /**
     * 设置标题大小
     */
    public void setTitleSize(int size) {
        // Returns nothing, unlike most setters here, so a call chain has to end at this call.
        mDialog.setTitleSize(size);
    }

    /**
     * 设置提醒字体大小
     */
    public void setAlterSize(int size){
        // Also returns void, so it cannot be chained either.
        mDialog.setAlterSize(size);
    }

    /**
     * 设置弹窗内提醒不可见
     */
    public EditDialogBuilder setAlterInvisibility() {
        mDialog.setAlterInvisibility();
        return this;
    }

    /**
     * 设置提醒文本可见
     */
    public EditDialogBuilder setAlterRelativeLayoutVisibility() {
        mDialog.setAlterRelativeLayoutVisibility();
        return this;
    }

    /**
     * 设置提醒文本不可见
     */
    public EditDialogBuilder setAlterRelativeLayoutInvisibility() {
        mDialog.setAlterRelativeLayoutInvisibility();
        return this;
    }

    /**
     * 设置文本框字体颜色
     */
    public EditDialogBuilder setInputColor(int color) {
        mDialog.setInputColor(color);
        return this;
    }

    /**
     * 设置是否可以专项消失
     *
     * @param cancelable 是否可以专项消失
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setCancelable(boolean cancelable) {
        // Forwards directly to the dialog's own setCancelable.
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置是否可以取消
     *
     * @param canceledOnTouchOutside 是否可以取消
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Forwards directly to the dialog, so it applies to taps outside the dialog's window.
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 标题位置
     *
     * @param gravity gravity
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setTitlePosition(int gravity) {
        mDialog.setTitleGravity(gravity);
        return this;
    }

    /**
     * 提醒位置
     *
     * @param gravity gravity
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setAlterPosition(int gravity) {
        mDialog.setAlterGravity(gravity);
        return this;
    }

    /**
     * 设置输入框位置
     *
     * @param gravity gravity
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setInputPosition(int gravity) {
        mDialog.setInputPosition(gravity);
        return this;
    }

    /**
     * 设置输入框字体大小
     *
     * @param textSize 字体大小
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setInputSize(int textSize) {
        mDialog.setInputSize(textSize);
        return this;
    }

    /**
     * 设置提示
     *
     * @param hint 提示
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setHint(String hint) {
        mDialog.setHint(hint);
        return this;
    }

    /**
     * 设置回调id
     *
     * @param idFromJS id
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setIdFromJS(String idFromJS) {
        mDialog.setIdFromJS(idFromJS);
        return this;
    }

    /**
     * 设置是否需要防截屏，只在debug包不设置
     *
     * @param isNeedAntiScreenShot 是否需要防截屏
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setAntiScreenshot(boolean isNeedAntiScreenShot) {
        // In debuggable builds the request is forced to false, so the flag gets cleared. For
        // example, passing true in a debug build still clears FLAG_SECURE, while release builds
        // apply the value as given.
        if (!isApkDebugAble) {
            HCLog.i(TAG, "not debug");
        } else {
            isNeedAntiScreenShot = false;
        }

        // If the dialog has no window yet, the call does nothing and the flag is neither set nor
        // cleared.
        if (mDialog.getWindow() != null) {
            if (isNeedAntiScreenShot) {
                mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        return this;
    }

    /**
     * 添加一个action
     *
     * @param actionName action名字
     * @return EditDialogBuilder
     */
    public EditDialogBuilder addAction(String actionName, ButtonParams.OnDialogButtonClick dialogButtonClick) {
        // Passes -1 for the button type and, through the next overload, -1 for the width as well.
        return this.addAction(actionName, -1, dialogButtonClick);
    }

    /**
     * 添加一个action
     *
     * @param actionName action名字
     * @param buttonType 按钮类型
     * @return EditDialogBuilder
     */
    public EditDialogBuilder addAction(String actionName, int buttonType,
        ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        return this.addAction(actionName, buttonType, -1, onDialogButtonClick);
    }

    /**
     * 添加一个按钮
     *
     * @param actionName action名字
     * @param buttonType 按钮类型
     * @param width 按钮宽度
     * @return EditDialogBuilder
     */
    public EditDialogBuilder addAction(String actionName, int buttonType, int width,
        ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        mDialog.addAction(actionName, buttonType, width, onDialogButtonClick);
        // Runs after each button is added, because the dialog's watcher only reacts to later text
        // edits. If empty input is not allowed and the field is empty, the second of two buttons
        // starts disabled. Calling setDefaultValue before addAction therefore leaves the confirm
        // button enabled.
        if (!mDialog.ifAllowInputNullable() && TextUtils.isEmpty(mDialog.getInput())) {
            mDialog.unableConfirmButton();
        }

        // 限制key点击，只有当输入字段不为空时才可以点击
        if (!mDialog.ifAllowInputNullable() && TextUtils.isEmpty(mDialog.getInput())) {
            mDialog.unableConfirmButton();
        }

        return this;
    }

    /**
     * 设置输入为密码形式
     *
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setInputTypePassword() {
        // Switches the field to masked numeric input through the dialog's number-password input
        // type.
        mDialog.setInputPassword();
        return this;
    }

    /**
     * 设置EditText的输入类型
     * @param inputType 输入类型
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setInputType(int inputType) {
        // Forwards the raw input type to the dialog's MultifunctionEditText.
        mDialog.setInputType(inputType);
        return this;
    }

    /**
     * 设置初始默认的输入内容
     *
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setDefaultValue(String defaultValue) {
        // Null or empty defaults are ignored, so the field keeps whatever text it already has.
        if (!TextUtils.isEmpty(defaultValue)) {
            mDialog.setDefaultValue(defaultValue);
        }
        return this;
    }

    /**
     * 设置用户最大输入字符数
     *
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setMaxLength(int maxLength) {
        // A single length filter replaces any earlier filters on the field.
        mDialog.setMaxLength(maxLength);
        return this;
    }

    /**
     * 设置用户最小输入长度
     *
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setMinLength(int min) {
        // Zero or negative values are ignored by the dialog, which keeps its current minimum.
        mDialog.setMinLength(min);
        return this;
    }

    /**
     * 设置是否允许输入为空，默认不允许为空
     *
     * @param allowInputNullable 是否允许输入为空
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setAllowInputNullable(boolean allowInputNullable) {
        // Changes only how later text edits are handled; it does not re-check the button state.
        mDialog.setAllowInputNullable(allowInputNullable);
        return this;
    }

    /**
     * 在弹窗下添加checkbox, editDialog下只能添加一个checkbox
     * @param checkboxText checkbox的文字
     * @param isChecked 表示checkbox的状态
     * @return EditDialogBuilder
     */
    public EditDialogBuilder addCheckboxBelow(String checkboxText, boolean isChecked) {
        // Each call adds another checkbox, and isChecked reports on the latest one.
        mDialog.addCheckboxBelow(checkboxText, isChecked);
        return this;
    }

    /**
     * 控制输入框是否显示密码控制切换，默认是不显示
     *
     * @param isShow 是否显示密码控制，true表示显示，false表示不显示
     * @return EditDialogBuilder
     */
    public EditDialogBuilder supportShowAndHideToggle(boolean isShow) {
        // Forwards to the MultifunctionEditText, which provides the show and hide toggle.
        mDialog.supportShowAndHideToggle(isShow);
        return this;
    }

    /**
     * 显示EditDialog
     *
     * @return EditDialog
     */
    public EditDialog show() {
        if (mDialog != null) {
            // A dialog's getContext returns a wrapper around the context it was built with, so the
            // base context is unwrapped to find an Activity. The cast assumes that context is a
            // ContextWrapper.
            Context dialogContext = ((ContextWrapper) mDialog.getContext()).getBaseContext();
            if (dialogContext instanceof Activity) {
                // Activity正在结束或已销毁时不显示
                Activity activity = (Activity) dialogContext;
                // Returns the dialog without showing it, because showing a window for an Activity
                // that is finishing or destroyed can fail.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return mDialog;
                }
            }
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * 关闭EditDialog
     */
    public void dismiss() {
        // The dialog is created in the constructor, so this null check guards only against a
        // missing instance.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

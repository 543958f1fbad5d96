/*
 * A text-input dialog built on BaseDialog. init inflates a layout holding a title, a reminder
 * ("alter") row and an EditText, and inserts it into the base dialog's container; the setters
 * below then adjust those views. A text watcher enables or greys out the second of two buttons as
 * the text length crosses mMinLength, unless empty input is allowed. show raises the soft keyboard
 * after a delay, while dismiss and outside touches hide it. An optional checkbox can be placed
 * under the layout and read through isChecked.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

public class EditDialog extends BaseDialog {

    private RelativeLayout mDialogLayout;

    private RelativeLayout mAlterLayout;

    private EditText mEditText;

    private TextView mTitle;

    private TextView mAlter;

    /**
     * Minimum text length that keeps the confirm button enabled. The default of 1 means empty text
     * disables it, and setMinLength accepts only positive values, so this never drops below 1.
     */
    private int mMinLength = 1;

    /**
     * When true, the text watcher leaves the button state alone. It is set by the two-argument
     * constructor or by setAllowInputNullable.
     */
    private boolean mAllowInputNullable;

    /**
     * Stays null until addCheckboxBelow runs, and isChecked treats null as unchecked.
     */
    private EditDialogCheckbox mEditDialogCheckbox;

    /**
     * 构造函数
     * @param context 传入的context
     * @param theme 当前主题
     */
    public EditDialog(Context context, int theme) {
        // Like the other constructors, this one calls init(). The views then exist before any
        // setter is called on a dialog built this way.
        super(context, theme);
        mContext = context;
        init();
    }

    EditDialog(Context context, boolean cancelable,
        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    /**
     * Delegates to the non-cancelable constructor with no listener, so init has already run before
     * the flag is stored. The watcher then reads the flag on each text change.
     */
    EditDialog(Context context, boolean allowInputNullable) {
        this(context, false, null);
        mAllowInputNullable = allowInputNullable;
    }

    /*
     * 初始化
     */
    private void init() {
        // The base dialog's root view becomes the content first. The edit layout is then added at
        // index 0 of mDialogContainer, so it sits ahead of the container's other children.
        setContentView(mRootView);
        mDialogLayout = (RelativeLayout) this.getLayoutInflater()
                .inflate(R.layout.hwmconf_comui_dialog_edit, null);
        mEditText = mDialogLayout.findViewById(R.id.edit_dialog_edit_text_layout);
        mAlterLayout = mDialogLayout.findViewById(R.id.conf_main_alter_layout);
        // The watcher is attached before any default value is set, so setDefaultValue also runs
        // the confirm-button check.
        mEditText.addTextChangedListener(new EditDialogTextWatcher());
        mTitle = mDialogLayout.findViewById(R.id.edit_dialog_text_title);
        mAlter = mDialogLayout.findViewById(R.id.edit_dialog_text_alter);
        // The alter row starts hidden. setAlterRelativeLayoutVisibility shows the whole row, while
        // setAlterVisibility only toggles the text view inside it.
        mAlterLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 24dp left and right and 20dp on top, with no bottom margin, each converted
        // to pixels for the current density.
        layoutParams.setMargins(DensityUtil.dp2px(24f), DensityUtil.dp2px(20f), DensityUtil.dp2px(24f), 0);
        mDialogLayout.setLayoutParams(layoutParams);
        mDialogContainer.addView(mDialogLayout, 0);
    }

    /**
     * 设置弹窗标题
     * @param title  弹窗标题
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 设置输入框上方的字体大小
     */
    void setTitleSize(int size) {
        mTitle.setTextSize(size);
    }

    /**
     * 设置弹窗标题颜色
     * @param titleColorId 标题颜色id
     */
    @Override
    public void setTitleColor(int titleColorId) {
        mTitle.setTextColor(mContext.getResources().getColor(titleColorId));
    }

    /**
     * 设置弹窗标题位置
     *
     * @param gravity gravity
     */
    void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * 设置弹窗内部提醒内容
     * @param alter 提醒内容
     */
    public void setAlter(String alter) {
        mAlter.setText(alter);
    }

    /**
     * 设置弹窗内提醒可见
     */
    public void setAlterVisibility() {
        mAlter.setVisibility(View.VISIBLE);
    }

    /**
     * 设置弹窗内提醒不可见
     */
    public void setAlterInvisibility() {
        mAlter.setVisibility(View.GONE);
    }

    /**
     * 隐藏提示文本框
     *
     */
    public void setAlterRelativeLayoutInvisibility() {
        mAlterLayout.setVisibility(View.GONE);
    }

    /**
     * 显示提示文本框
     *
     */
    public void setAlterRelativeLayoutVisibility() {
        mAlterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置弹窗内提醒字体大小
     */
    void setAlterSize(int size) {
        mAlter.setTextSize(size);
    }

    /**
     * 设置弹窗内提醒颜色
     * @param alterColorId 提醒颜色id
     */
    void setAlterColor(int alterColorId) {
        mAlter.setTextColor(mContext.getResources().getColor(alterColorId));
    }

    /**
     * 设置弹窗内提醒位置
     *
     * @param gravity gravity
     */
    void setAlterGravity(int gravity) {
        mAlter.setGravity(gravity);
    }

    /**
     * 设置输入框的默认值
     *
     * @param defaultValue defaultValue
     */
    void setDefaultValue(String defaultValue) {
        mEditText.setText(defaultValue);
        // Moves the cursor to the end of the preset text, so "abc" gives selection 3. The step is
        // skipped for null or empty values.
        if (!TextUtils.isEmpty(defaultValue)) {
            mEditText.setSelection(defaultValue.length());
        }
    }

    /**
     * 设置用户输入颜色
     */
    void setInputColor(int colorId) {
        mEditText.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 设置输入框位置
     */
    void setInputPosition(int gravity) {
        mEditText.setGravity(gravity);
    }

    /**
     * 设置输入字体大小
     */
    void setInputSize(int size) {
        mEditText.setTextSize(size);
    }

    /**
     * 设置提示信息
     */
    void setHint(String hint) {
        mEditText.setHint(hint);
    }

    /**
     * 获取提示信息
     *
     * @return 提示输入的信息
     */
    public String getHint() {
        return mEditText.getHint().toString();
    }

    /**
     * 获取用户的输入
     */
    public String getInput() {
        return mEditText.getText().toString();
    }

    /**
     * 用户最小输入文本长度
     *
     */
    public void setMinLength(int inputMinLength) {
        // Zero and negative values are ignored and the previous minimum stays, so setMinLength(0)
        // keeps the default 1.
        if (inputMinLength > 0) {
            mMinLength = inputMinLength;

        }
    }

    /**
     * Combines the number class with the password variation, so the field takes digits and shows
     * them masked. The cast requires the layout's EditText to be a MultifunctionEditText.
     */
    void setInputPassword() {
        ((MultifunctionEditText) mEditText)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * 设置EditText的输入类型
     * @param inputType 输入类型
     */
    public void setInputType(int inputType) {
        ((MultifunctionEditText) mEditText).setInputType(inputType);
    }

    /**
     * 设置是否支持显示隐藏按钮
     * @param isShow 是否支持显示隐藏按钮
     */
    public void supportShowAndHideToggle(boolean isShow) {
        ((MultifunctionEditText) mEditText).setShowAndHideMode(isShow);
    }

    @Override
    public void show() {
        // super.show runs first so that the window and decor view exist. After 300 ms the field
        // takes focus and the keyboard is requested; if there is no window, nothing is posted.
        super.show();
        if (getWindow() != null) {
            getWindow().getDecorView().postDelayed(() -> {
                InputMethodManager methodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (methodManager != null) {
                    // 让输入框获取焦点后再弹出键盘
                    mEditText.requestFocus();
                    methodManager.showSoftInput(mEditText, 0);
                }
            }, 300L); // 延时300ms弹出键盘
        }
    }

    @Override
    public void dismiss() {
        // After super.dismiss, hiding the keyboard is posted to the decor view, using the
        // EditText's window token.
        super.dismiss();
        if (getWindow() != null) {
            getWindow().getDecorView().post(() -> {
                InputMethodManager methodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (methodManager != null) {
                    methodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                }
            });
        }
    }

    /**
     * Only onTextChanged does any work; the other two callbacks are left empty.
     */
    private class EditDialogTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Acts only when exactly two buttons exist, and treats index 1 as the confirm button.
            // With mMinLength 3, "ab" (length 2) disables it and shows the greyed colour, while
            // "abc" enables it with the blue colour state list.
            if (!mAllowInputNullable && buttons.size() == 2) {
                Button okayBtn = buttons.get(1);
                if (s.length() < mMinLength) {
                    okayBtn.setEnabled(false);
                    okayBtn.setTextColor(mContext.getResources()
                            .getColor(R.color.hwmconf_btn_style_color_unable_txt));
                } else {
                    okayBtn.setEnabled(true);
                    okayBtn.setTextColor(
                            mContext.getResources().getColorStateList(R.color.hwmconf_btn_blue_txt_color));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Disables and greys the second of two buttons regardless of mAllowInputNullable, so callers
     * must check that flag first, as the builder's addAction does.
     */
    void unableConfirmButton() {
        if (buttons.size() == 2) {
            Button okayBtn = buttons.get(1);
            okayBtn.setEnabled(false);
            okayBtn.setTextColor(mContext.getResources()
                    .getColor(R.color.hwmconf_btn_style_color_unable_txt));
        }
    }

    /**
     * 设置用户输入的最大字符数
     */
    public void setMaxLength(int mMaxLength) {
        // 最大支持输入多少个字符
        InputFilter[] filters = {new InputFilter.LengthFilter(mMaxLength)};
        // Replaces any existing filters with a single length filter. With 10, pasted text longer
        // than 10 characters is cut to 10.
        mEditText.setFilters(filters);
    }

    /**
     * 是否允许输入为空
     *
     * @return boolean
     */
    boolean ifAllowInputNullable() {
        return mAllowInputNullable;
    }

    /**
     *  设置是否允许输入为空，默认不允许为空
     *
     *  @param allowInputNullable 是否允许输入为空
     */
    void setAllowInputNullable(boolean allowInputNullable) {
        // Affects only later text changes; the current button state is not re-evaluated.
        mAllowInputNullable = allowInputNullable;
    }

    /**
     * 在弹窗下添加checkbox, editDialog下只能添加一个checkbox
     * @param checkboxText checkbox的文字
     * @param isChecked 表示checkbox的状态
     */
    void addCheckboxBelow(String checkboxText, boolean isChecked) {
        // Each call builds a new checkbox and overwrites the field, so isChecked reads the most
        // recently added one.
        mEditDialogCheckbox = new EditDialogCheckbox(checkboxText, isChecked);
        RelativeLayout checkbox = mEditDialogCheckbox.getCheckboxContainer();

        // The container is a child inside its inflated root. It must be detached first, because
        // addView rejects a view that already has a parent.
        ViewGroup checkboxParent = (ViewGroup) checkbox.getParent();
        if (checkboxParent != null) {
            checkboxParent.removeView(checkbox);
        }

        // Anchors the checkbox below child index 1 of the edit layout, left-aligned with it and
        // with a 5dp gap. This relies on the layout's child order and on that child having an id.
        View aboveView = mDialogLayout.getChildAt(1);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = DensityUtil.dp2px(5f);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, aboveView.getId());
        layoutParams.addRule(RelativeLayout.BELOW, aboveView.getId());

        checkbox.setLayoutParams(layoutParams);
        mDialogLayout.addView(checkbox);
    }

    /**
     * 返回addCheckboxBelow添加的checkbox是否处于checked状态
     * @return true表示被选中，false表示没选中
     */
    public boolean isChecked() {
        return mEditDialogCheckbox != null && mEditDialogCheckbox.isChecked();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, a touch hides the keyboard and returns the result of the hide
        // call, without passing the event to super.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Wraps the inflated checkbox layout, keeping only its container, which is added to the
     * dialog, and the CheckBox, whose state is read back.
     */
    private class EditDialogCheckbox {

        private RelativeLayout mCheckboxContainer;

        private CheckBox mCheckBox;

        public EditDialogCheckbox(String checkboxText, boolean isChecked) {
            initCheckbox();
            setCheckboxText(checkboxText);
            setChecked(isChecked);
        }

        /**
         * Inflates without a parent, so the container later has to be detached from its inflated
         * root before it is reused.
         */
        private void initCheckbox() {
            View checkboxRoot =
                    EditDialog.this.getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_checkbox, null);

            mCheckboxContainer = checkboxRoot.findViewById(R.id.checkbox_dialog_box_layout);
            mCheckBox = checkboxRoot.findViewById(R.id.checkbox_dialog_box);
        }

        private void setCheckboxText(String text) {
            mCheckBox.setText(text);
        }

        private void setChecked(boolean isChecked) {
            mCheckBox.setChecked(isChecked);
        }

        private boolean isChecked() {
            return mCheckBox.isChecked();
        }

        public RelativeLayout getCheckboxContainer() {
            return mCheckboxContainer;
        }
    }

}

/*
 * Adds a password toggle to an edit text. In show/hide mode, the text is either masked or shown,
 * and an end drawable reflects the current state; releasing a tap over that drawable area flips
 * the state. setShowAndHideMode turns the mode on or off and always starts masked, and
 * updateToggle applies the current state.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that can show a show/hide toggle for passwords at its end: tapping the right edge flips
 * between masked and plain text.
 */
public class MultifunctionEditText extends AppCompatEditText {
    private boolean showAndHideMode;

    private boolean passwordVisible;

    public MultifunctionEditText(Context context) {
        super(context);
    }

    public MultifunctionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowAndHideMode(boolean isShow) {
        showAndHideMode = isShow;
        passwordVisible = false;
        updateToggle();
    }

    private void updateToggle() {
        if (!showAndHideMode) {
            // Leaving the mode clears all four compound drawables but keeps the current
            // transformation.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            return;
        }
        setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                passwordVisible ? android.R.drawable.ic_menu_view : android.R.drawable.ic_secure, 0);
        // Moves the cursor to the end after the transformation is swapped.
        setSelection(getText() == null ? 0 : getText().length());
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        // Setting a password input type makes the platform set its own transformation, so the
        // toggle's state is applied again while the mode is on.
        if ((type & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0 && showAndHideMode) {
            updateToggle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showAndHideMode && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingEnd()) {
            passwordVisible = !passwordVisible;
            updateToggle();
            return true;
        }
        return super.onTouchEvent(event);
    }
}

package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

/**
 * Toggle of a meeting setting row. It is the menu item handed to the host's custom menu listener:
 * its id is the menu id and it carries the row's text.
 */
public class ConfSettingSwitch extends Switch implements IConfMenu {
    private int mTextRes;

    public ConfSettingSwitch(Context context) {
        super(context);
    }

    public ConfSettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextRes(int textRes) {
        mTextRes = textRes;
        // Zero means no text: the description is cleared instead of calling getString(0), which
        // would throw Resources.NotFoundException.
        setContentDescription(textRes != 0 ? getContext().getString(textRes) : null);
    }

    @Override
    public int getTextRes() {
        return mTextRes;
    }

    @Override
    public int getImage() {
        return 0;
    }

    /**
     * Checked and unchecked text are both the row's text, so the label stays the same when the
     * switch is toggled.
     */
    @Override
    public int getCheckedText() {
        return mTextRes;
    }

    @Override
    public int getUnCheckedText() {
        return mTextRes;
    }
}

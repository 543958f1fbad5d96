package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Dialog;
import android.widget.Button;

public class ButtonParams {
    private ButtonParams() {
    }

    /**
     * Click on a dialog button; index is the button's position, from 0.
     */
    public interface OnDialogButtonClick {
        /**
         * dialog is the one the button belongs to. It is not dismissed automatically when a
         * listener is set.
         */
        void onClick(Dialog dialog, Button button, int index);
    }
}

/*
 * Builds a dial-pad dialog in code: a number display, a three-column grid of the twelve keys in
 * KEYS, a delete key and a confirm key. Each key appends its character to the display, and delete
 * trims the last character. The confirm key opens the system dialer with the typed number through
 * ACTION_DIAL, which only fills in the number, and then closes the dialog. Each showKeyboard call
 * builds and shows a new dialog.
 */
package com.huawei.hwmcommonui.ui.popup.dialpad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;

/**
 * Dial pad dialog: keys build a number, the call key hands it to the phone's dialer.
 */
public class DialPadBuilder {
    /**
     * The order fills the three-column grid row by row: 1 2 3, 4 5 6, 7 8 9, * 0 #.
     */
    private static final String KEYS = "123456789*0#";

    private final Activity activity;

    public DialPadBuilder(Activity activity) {
        this.activity = activity;
    }

    public Dialog showKeyboard() {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        TextView number = new TextView(activity);
        number.setTextSize(24);
        number.setTextColor(Color.BLACK);
        number.setGravity(Gravity.CENTER);
        number.setMinHeight(DensityUtil.dp2px(48));
        layout.addView(number);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        for (char key : KEYS.toCharArray()) {
            Button button = new Button(activity);
            button.setText(String.valueOf(key));
            // Each listener captures its own loop character, so the button labelled 5 always
            // appends "5".
            button.setOnClickListener(v -> number.append(String.valueOf(key)));
            grid.addView(button);
        }
        layout.addView(grid);
        Button delete = new Button(activity);
        delete.setText("\u232b");
        delete.setOnClickListener(v -> {
            CharSequence text = number.getText();
            // On an empty display this does nothing, instead of calling subSequence(0, -1), which
            // would throw.
            if (text.length() > 0) {
                number.setText(text.subSequence(0, text.length() - 1));
            }
        });
        layout.addView(delete);
        Button call = new Button(activity);
        call.setText(android.R.string.ok);
        call.setOnClickListener(v -> {
            // With an empty number the dialer is not opened, but the dialog is still dismissed
            // below.
            if (number.getText().length() > 0) {
                // Uri.encode turns '#' into "%23", so "12#" becomes "tel:12%23". Left raw, '#'
                // would start the URI fragment and be cut from the number.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number.getText().toString()))));
            }
            dialog.dismiss();
        });
        layout.addView(call);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}

/*
 * Sets end-ellipsized text on a TextView without leaving half of a surrogate pair in front of the
 * ellipsis.
 */
package com.huawei.hwmcommonui.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtil {
    private TextViewUtil() {
    }

    /**
     * Shows text ellipsized at the end; a surrogate pair (emoji) cut by the ellipsis is dropped whole.
     */
    public static void ellipsizeEmoji(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // With no text, or no measured width yet, the view's own end ellipsizing is used instead.
        if (TextUtils.isEmpty(text) || textView.getWidth() <= 0) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return;
        }
        CharSequence cut = TextUtils.ellipsize(text, textView.getPaint(), textView.getWidth(), TextUtils.TruncateAt.END);
        if (cut.length() < text.length() && cut.length() > 1) {
            int end = cut.length() - 1;
            // end indexes the ellipsis. A high surrogate just before it has lost its low half,
            // e.g. an emoji cut in two, so the text is rebuilt from the characters before that
            // surrogate plus an ellipsis.
            if (Character.isHighSurrogate(cut.charAt(end - 1))) {
                cut = text.substring(0, end - 1) + "\u2026";
            }
        }
        textView.setText(cut);
    }
}

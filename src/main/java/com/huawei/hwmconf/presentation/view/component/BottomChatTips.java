/*
 * Builds its two text rows in code: a white hint and a light-gray protection line under it, on
 * black at alpha 0x80 (128 of 255, about half transparent). The bar starts hidden.
 * setBottomChatText decides everything in one call: whether the bar shows, whether the second row
 * shows, and whether taps reach the listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Chat hint at the bottom of the meeting screen ("say something", chat only with the host, ...),
 * with an optional second line on message protection. When clickable it opens the chat.
 */
public class BottomChatTips extends LinearLayout {

    public interface Listener {
        void onClickBottomChatTips();
    }

    private final TextView mHint;
    private final TextView mHintProtect;
    private Listener mListener;

    public BottomChatTips(Context context) {
        this(context, null);
    }

    public BottomChatTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0x80000000);
        mHint = new TextView(context);
        mHint.setTextColor(Color.WHITE);
        addView(mHint);
        mHintProtect = new TextView(context);
        mHintProtect.setTextColor(Color.LTGRAY);
        addView(mHintProtect);
        // Setting a listener makes the view clickable; setBottomChatText later overrides that
        // through setClickable, so with isClick false taps never reach the listener.
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickBottomChatTips();
            }
        });
        setVisibility(GONE);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setBottomChatText(String hint, String hintProtect, boolean showProtect, boolean isClick) {
        mHint.setText(hint);
        mHintProtect.setText(hintProtect);
        // The second row shows only when showProtect is true and its text is non-empty.
        mHintProtect.setVisibility(showProtect && !TextUtils.isEmpty(hintProtect) ? VISIBLE : GONE);
        setClickable(isClick);
        // The hint alone decides the bar's visibility: an empty hint hides everything, even a
        // non-empty protection line.
        setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }
}

/*
 * Keeps one text per tip type in a sorted map and shows a single entry, tracked in mShowType,
 * where 0 means nothing is shown. A non-empty text makes its type the shown one. Clearing the
 * shown type falls back to the lowest remaining type number. label adds a string-resource prefix
 * for the speaker, hands-up and broadcast types, and the unmute button appears only for the
 * howling type.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmmobileconfui.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * Tip line above the meeting toolbar. Each tip type (1 speaker, 2 howling detection, 3 raised
 * hands, 4 recall, 5 broadcast, 6 broadcast ended) holds its own text; an empty text clears that
 * type, and the newest set tip is the one shown. The raised-hands tip opens the participant list,
 * the howling tip carries an unmute button.
 */
public class BottomTips extends LinearLayout {
    public static final int TYPE_SPEAKER = 1;
    public static final int TYPE_HOWLING = 2;
    public static final int TYPE_HANDS_UP = 3;
    public static final int TYPE_BROADCAST = 5;

    public interface Listener {
        void onClickBottomTips();

        void onClickBottomButton(int tipsType);
    }

    /**
     * TreeMap keeps keys in ascending order, so the first key is the smallest type. For example,
     * with tips for types 1 and 3 while 3 is shown, clearing 3 shows 1.
     */
    private final Map<Integer, String> mTips = new TreeMap<>();
    private final TextView mText;
    private final TextView mButton;
    private Listener mListener;
    /**
     * 0 is no tip type, so mTips.get(0) is null and setTips hides the bar.
     */
    private int mShowType;

    public BottomTips(Context context) {
        this(context, null);
    }

    public BottomTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xB3000000);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        addView(mText);
        mButton = new TextView(context);
        mButton.setTextColor(Color.CYAN);
        mButton.setText(R.string.hwmconf_unmute);
        mButton.setPadding(24, 0, 0, 0);
        addView(mButton);
        setOnClickListener(v -> {
            // Taps on the bar only react while the raised-hands tip is the one shown.
            if (mListener != null && mShowType == TYPE_HANDS_UP) {
                mListener.onClickBottomTips();
            }
        });
        mButton.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the shown type; since the button is only visible for howling, that is
                // normally TYPE_HOWLING.
                mListener.onClickBottomButton(mShowType);
            }
        });
        setVisibility(GONE);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setTips(String text, int type) {
        // Removing first lets an empty text clear its entry and a new text replace the old one.
        mTips.remove(type);
        if (!TextUtils.isEmpty(text)) {
            mTips.put(type, text);
            mShowType = type;
        } else if (type == mShowType) {
            mShowType = mTips.isEmpty() ? 0 : mTips.keySet().iterator().next();
        }
        // Null when nothing is left, or when mShowType still points at a type without text, and
        // either case hides the bar.
        String tip = mTips.get(mShowType);
        if (tip == null) {
            setVisibility(GONE);
            return;
        }
        mText.setText(label(mShowType, tip));
        mButton.setVisibility(mShowType == TYPE_HOWLING ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    private String label(int type, String tip) {
        switch (type) {
            case TYPE_SPEAKER:
                return getContext().getString(R.string.hwmconf_speaker) + ": " + tip;
            case TYPE_HANDS_UP:
                return getContext().getString(R.string.hwmconf_handup) + ": " + tip;
            case TYPE_BROADCAST:
                return getContext().getString(R.string.hwmconf_is_broadcast_fixed) + ": " + tip;
            default:
                return tip;
        }
    }

    public void setText(String text) {
        // Writes to whatever type is shown, or to the speaker type when none is, so an empty text
        // clears the shown tip.
        setTips(text, mShowType == 0 ? TYPE_SPEAKER : mShowType);
    }

    public void setBottomMargin(int bottomMargin) {
        // Only layouts whose params support margins take the offset; otherwise the call does
        // nothing.
        if (getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) getLayoutParams()).bottomMargin = bottomMargin;
            requestLayout();
        }
    }

    public boolean hasTips() {
        // Follows visibility, which setTips keeps in step with whether the shown type has text.
        return getVisibility() == View.VISIBLE;
    }
}

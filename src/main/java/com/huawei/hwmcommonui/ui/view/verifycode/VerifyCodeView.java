/*
 * A six-box code entry. Typing goes into one EditText, and a TextWatcher copies each character
 * into its box and moves a blinking cursor view to the next empty box. A key listener catches
 * deletes and clears the last filled box directly. lastInputContentLength is kept in step so that
 * the watcher reacts only to growth. cursorColorAnim refers to the most recently started cursor
 * animation, which is paused on detach and resumed on attach.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mapp.hccommonui.R;

public class VerifyCodeView extends RelativeLayout {

    private TextView[] textViews;

    private View[] cursors;

    private Context context;

    private String inputContent;

    private EditText editText;

    private InputCompleteListener inputCompleteListener;

    /**
     * The length the watcher compares against. It is raised when the text grows, lowered by
     * deleteCode and set to zero by clearCode.
     */
    private int lastInputContentLength;

    private ObjectAnimator cursorColorAnim;

    /**
     * Time in ms of the last accepted delete, used to skip repeats that come within 100 ms.
     */
    private long endTime;

    /**
     * Whether the cursor animation was running when the view was detached.
     */
    private boolean cursorAnimRunning;

    /**
     * Number of boxes; the arrays and the loop bounds use it, and exactly six ids are looked up
     * below.
     */
    private static final int BOX_NUM = 6;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.hwmconf_view_verify_code, this);
        textViews = new TextView[BOX_NUM];
        textViews[0] = findViewById(R.id.verify_code_1);
        textViews[1] = findViewById(R.id.verify_code_2);
        textViews[2] = findViewById(R.id.verify_code_3);
        textViews[3] = findViewById(R.id.verify_code_4);
        textViews[4] = findViewById(R.id.verify_code_5);
        textViews[5] = findViewById(R.id.verify_code_6);
        cursors = new View[BOX_NUM];
        cursors[0] = findViewById(R.id.verify_code_cursor_1);
        cursors[1] = findViewById(R.id.verify_code_cursor_2);
        cursors[2] = findViewById(R.id.verify_code_cursor_3);
        cursors[3] = findViewById(R.id.verify_code_cursor_4);
        cursors[4] = findViewById(R.id.verify_code_cursor_5);
        cursors[5] = findViewById(R.id.verify_code_cursor_6);
        // The first box's cursor blinks from the start.
        showCursor(cursors[0]);
        initEditText();
    }

    private void initEditText() {
        editText = findViewById(R.id.verify_code_input);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContent = editText.getText().toString();
                // Only growth is processed; shorter or equal text returns early, so boxes are
                // cleared only by deleteCode. For example, going from "123" to "12" returns here.
                if (lastInputContentLength < inputContent.length()) {
                    lastInputContentLength = inputContent.length();
                } else {
                    return;
                }
                // Pasting "1234567" gives a length of 7, so the listener fires and the loop below
                // fills only the first six boxes.
                if ((inputCompleteListener != null) && (inputContent.length() >= BOX_NUM)) {
                    dismissCursor(cursors[BOX_NUM - 1]);
                    inputCompleteListener.inputComplete();
                }
                // Each typed position gets its character, its cursor stops and the following box
                // turns blue. The box right after the last character gets the cursor. With all six
                // boxes filled no cursor is shown, since i never equals the length.
                for (int i = 0; i < BOX_NUM; i++) {
                    if (i < inputContent.length()) {
                        dismissCursor(cursors[i]);
                        textViews[i].setText(String.valueOf(inputContent.charAt(i)));
                        if (i < BOX_NUM - 1) {
                            textViews[i + 1].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                        }
                    } else if (i == inputContent.length()) {
                        showCursor(cursors[i]);
                    }
                }
            }
        });
        // Returns false so the EditText still handles the delete key itself after deleteCode.
        editText.setOnKeyListener(((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                deleteCode();
            }
            return false;
        }));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation restarts only if it was running at detach, and the flag is cleared either
        // way.
        if (cursorAnimRunning && (cursorColorAnim != null)) {
            cursorColorAnim.start();
        }
        cursorAnimRunning = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cursorColorAnim != null) {
            cursorAnimRunning = cursorColorAnim.isRunning();
            cursorColorAnim.cancel();
        }
    }

    public String getEditContent() {
        return inputContent;
    }

    /**
     * Clearing the EditText calls the watcher, which returns early because the length did not
     * grow. The boxes are then reset from last to first, leaving box 0 blue with the cursor and
     * the others white.
     */
    public void clearCode() {
        editText.setText("");
        lastInputContentLength = 0;
        for (int i = BOX_NUM - 1; i >= 0; i--) {
            textViews[i].setText("");
            if (i == 0) {
                textViews[i].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                showCursor(cursors[i]);
            } else {
                textViews[i].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                dismissCursor(cursors[i]);
            }
        }
    }

    private void deleteCode() {
        long nowTime = System.currentTimeMillis();
        // Clears the last filled box; delete events within 100 ms of the previous one are ignored
        for (int i = BOX_NUM - 1; i >= 0; i--) {
            // With four filled boxes, a delete at time t clears box 3, turns box 4 white and moves
            // the cursor back to box 3. A second delete before t plus 100 ms does nothing. When
            // the last box is cleared there is no following box, so no background or cursor
            // changes.
            if ((textViews[i].getText().length() >= 1) && (nowTime - endTime > 100)) {
                textViews[i].setText("");
                lastInputContentLength--;
                if (i < BOX_NUM - 1) {
                    textViews[i + 1].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                    dismissCursor(cursors[i + 1]);
                    showCursor(cursors[i]);
                }
                endTime = nowTime;
                break;
            }
        }
    }

    private void showCursor(View cursor) {
        // Animates the view's background colour between blue and transparent.
        cursorColorAnim = ObjectAnimator.ofInt(cursor, "backgroundColor",
            new int[] {context.getResources().getColor(R.color.hwmconf_color_blue),
                context.getResources().getColor(R.color.hwmconf_transparent)});
        cursorColorAnim.setDuration(1000);
        cursorColorAnim.setRepeatCount(ValueAnimator.INFINITE);
        cursorColorAnim.setRepeatMode(ValueAnimator.RESTART);
        // This evaluator returns the start colour for the first half of each 1000 ms cycle and the
        // end colour for the second half, so the cursor blinks 500 ms on and 500 ms off instead of
        // fading.
        cursorColorAnim.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                if (fraction <= 0.5) {
                    return startValue;
                } else {
                    return endValue;
                }
            }
        });
        cursorColorAnim.start();
    }

    /**
     * Cancels whatever animation cursorColorAnim holds, then makes the given cursor transparent.
     */
    private void dismissCursor(View cursor) {
        cursorColorAnim.cancel();
        cursor.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_transparent));
    }

    /**
     * Called from afterTextChanged each time the text grows to six or more characters.
     */
    public interface InputCompleteListener {
        void inputComplete();
    }
}

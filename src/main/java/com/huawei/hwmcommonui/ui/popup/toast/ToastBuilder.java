/*
 * Builds and shows a styled toast from one shared set of settings. The setters fill fields;
 * showToast() copies them into locals, resets the fields, and builds a rounded, semi-transparent
 * dark TextView as the toast's view. The toast is built and shown on the main thread: at once when
 * already there, and posted through a handler otherwise. Each new toast cancels the one shown
 * before it.
 */
package com.huawei.hwmcommonui.ui.popup.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwmcommonui.utils.DensityUtil;

import java.lang.ref.WeakReference;

/**
 * Shared toast builder: callers set context, text, duration (ms, or a Toast.LENGTH_* constant) and
 * gravity (-1 for the default), then call showToast(). Settings are reset after each toast.
 */
public class ToastBuilder {
    private static final ToastBuilder INSTANCE = new ToastBuilder();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Held weakly so the shared builder does not keep a caller's context alive.
     */
    private WeakReference<Context> mContextReference;

    private String mText;

    private int mDuration;

    private int mGravity;

    private boolean singleLine;

    private TextUtils.TruncateAt truncateAt;

    private int maxTextWidth;

    /**
     * Cancelled before the next toast is shown, so toasts replace each other rather than queue; it
     * is read and written only inside the main-thread Runnable.
     */
    private Toast lastToast;

    private ToastBuilder() {
        reset();
    }

    public static ToastBuilder getInstance() {
        return INSTANCE;
    }

    private void reset() {
        mText = null;
        mDuration = Toast.LENGTH_SHORT;
        mGravity = -1;
        singleLine = true;
        truncateAt = TextUtils.TruncateAt.END;
        // Default cap of 300 dp, e.g. 900 px at density 3.
        maxTextWidth = DensityUtil.dp2px(300);
    }

    public ToastBuilder setmContextReference(Context context) {
        mContextReference = new WeakReference<>(context);
        return this;
    }

    public ToastBuilder setmText(String text) {
        mText = text;
        return this;
    }

    public ToastBuilder setmDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public ToastBuilder setmGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public ToastBuilder setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        return this;
    }

    public ToastBuilder setTruncateAt(TextUtils.TruncateAt truncateAt) {
        this.truncateAt = truncateAt;
        return this;
    }

    /**
     * Maximum text width in pixels; 0 means no limit.
     */
    public ToastBuilder setMaxTextWidth(int maxTextWidth) {
        this.maxTextWidth = maxTextWidth;
        return this;
    }

    public void showToast() {
        Context context = mContextReference == null ? null : mContextReference.get();
        String text = mText;
        // With no context (never set or already collected) or no text, nothing is shown, but the
        // settings are still reset so they do not carry over to the next toast.
        if (context == null || TextUtils.isEmpty(text)) {
            reset();
            return;
        }
        // Maps any duration onto the two toast lengths: LENGTH_LONG or a value over 2000 ms gives
        // long, anything else short, e.g. 3000 gives long while 2000 and 1500 give short.
        int length = (mDuration == Toast.LENGTH_LONG || mDuration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        int gravity = mGravity;
        boolean isSingleLine = singleLine;
        TextUtils.TruncateAt truncate = truncateAt;
        int maxWidth = maxTextWidth;
        // The reset happens before the Runnable runs, which is why every setting was copied into
        // locals first.
        reset();
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Runnable show = () -> {
            TextView textView = new TextView(appContext);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine(isSingleLine);
            textView.setEllipsize(truncate);
            if (maxWidth > 0) {
                textView.setMaxWidth(maxWidth);
            }
            int padding = DensityUtil.dp2px(12);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(DensityUtil.dp2px(8));
            textView.setBackground(background);
            if (lastToast != null) {
                lastToast.cancel();
            }
            Toast toast = new Toast(appContext);
            toast.setView(textView);
            toast.setDuration(length);
            if (gravity != -1) {
                // Only a gravity other than -1 is applied; BOTTOM is lifted 64 dp off the edge,
                // and other gravities get no offset.
                toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? DensityUtil.dp2px(64) : 0);
            }
            lastToast = toast;
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }
}

/*
 * Tracks the height of the window's visible area on each global layout. When it shrinks or grows
 * by more than 200 px, the listener is told the keyboard showed or hid, with that change as the
 * height.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible frame and reports the soft keyboard opening and closing.
 */
public class KeyboardListener {
    private final View rootView;

    private int visibleHeight;

    private OnSoftKeyBoardChangeListener listener;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayout;

    private KeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View decor = activity.getWindow().getDecorView();
        // The current instance is stored as a tag on the decor view, so setting a new listener
        // first unregisters the old one's layout callback. This leaves one active instance per
        // window.
        Object old = decor.getTag(android.R.id.content);
        if (old instanceof KeyboardListener) {
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(((KeyboardListener) old).layoutListener);
        }
        KeyboardListener keyboardListener = new KeyboardListener(activity);
        keyboardListener.listener = listener;
        decor.setTag(android.R.id.content, keyboardListener);
    }

    private void onLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // The first layout only records the baseline height.
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        int diff = visibleHeight - height;
        // E.g. a baseline of 1800 and a visible height of 1000 give a diff of 800:
        // keyBoardShow(800) runs and the baseline becomes 1000. Changes of 200 px or less, or a
        // missing listener, leave the baseline untouched.
        if (listener != null && diff > 200) {
            listener.keyBoardShow(diff);
            visibleHeight = height;
        } else if (listener != null && diff < -200) {
            listener.keyBoardHide(-diff);
            visibleHeight = height;
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}

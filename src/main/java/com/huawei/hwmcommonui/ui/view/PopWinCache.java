/*
 * Keeps weak references to the popup windows handed to add(); dismissAll() closes every one still
 * alive and showing, then empties the list. Both methods are synchronized on the single instance,
 * so adding and clearing from different threads do not interleave.
 */
package com.huawei.hwmcommonui.ui.view;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remembers open popup windows so they can all be closed at once.
 */
public class PopWinCache {
    private static final PopWinCache INSTANCE = new PopWinCache();

    private final List<WeakReference<PopupWindow>> popupWindows = new ArrayList<>();

    private PopWinCache() {
    }

    public static PopWinCache getIns() {
        return INSTANCE;
    }

    public synchronized void add(PopupWindow popupWindow) {
        popupWindows.add(new WeakReference<>(popupWindow));
    }

    public synchronized void dismissAll() {
        Iterator<WeakReference<PopupWindow>> iterator = popupWindows.iterator();
        while (iterator.hasNext()) {
            PopupWindow popupWindow = iterator.next().get();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Every entry is removed, including ones already collected or closed.
            iterator.remove();
        }
    }
}

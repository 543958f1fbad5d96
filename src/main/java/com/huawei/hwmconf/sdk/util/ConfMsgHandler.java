/*
 * Keeps one lazily created handler on the main looper and a map from data code to observer lists.
 * Producers call noticeDataChange with a code, and the registered observers then receive
 * viewDataChanged on the main thread. When a call is already on the main thread, the observers run
 * before it returns.
 */
package com.huawei.hwmconf.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hwmconf.sdk.common.IViewDataObserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Main-thread handler of the conference UI and dispatcher of view data changes to the observers
 * registered for a data code.
 */
public final class ConfMsgHandler {
    private static final ConfMsgHandler INSTANCE = new ConfMsgHandler();

    private final Map<Integer, List<IViewDataObserver>> observers = new ConcurrentHashMap<>();
    /**
     * Created on first use by initUiRes, which getGlobalHandler calls every time, so the handler
     * exists before any post.
     */
    private Handler globalHandler;

    private ConfMsgHandler() {
    }

    public static ConfMsgHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void initUiRes() {
        if (globalHandler == null) {
            globalHandler = new Handler(Looper.getMainLooper());
        }
    }

    public Handler getGlobalHandler() {
        initUiRes();
        return globalHandler;
    }

    /**
     * Runs synchronously when the caller is already on the main thread; otherwise the runnable is
     * queued and the caller returns at once.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getGlobalHandler().post(runnable);
        }
    }

    /**
     * The list for a code is created on first registration. Repeat registrations under the same
     * code are ignored, but one observer may register under several codes.
     */
    public void registerObserver(int dataCode, IViewDataObserver observer) {
        List<IViewDataObserver> list = observers.get(dataCode);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(dataCode, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Removes the observer from every code's list; lists left empty stay in the map.
     */
    public void unregistDataChangeListenerObj(IViewDataObserver observer) {
        for (List<IViewDataObserver> list : observers.values()) {
            list.remove(observer);
        }
    }

    /**
     * With no observers for the code, nothing is posted. The loop reads the list when it runs, so
     * an observer added after the post but before it runs is also called.
     */
    public void noticeDataChange(int dataCode, Object data) {
        List<IViewDataObserver> list = observers.get(dataCode);
        if (list == null || list.isEmpty()) {
            return;
        }
        runOnMainThread(() -> {
            for (IViewDataObserver observer : list) {
                observer.viewDataChanged(dataCode, data);
            }
        });
    }
}

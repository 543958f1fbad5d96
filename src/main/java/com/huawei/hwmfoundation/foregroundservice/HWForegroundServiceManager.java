/*
 * Implements the foreground service handle as a lazily created singleton that starts and stops
 * HWForegroundService. init records the context that later calls use and sets up notification
 * channels through HWNotificationManager. Each start call first stores the chosen notification
 * there, then sends the service intent. Status listeners are kept in a list without duplicates,
 * which other code reads through getListeners.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.huawei.hwmfoundation.depency.IForegroundServiceHandle;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmfoundation.foregroundservice.service.HWForegroundService;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;

public class HWForegroundServiceManager implements IForegroundServiceHandle {
    private static final String TAG = HWForegroundServiceManager.class.getSimpleName();

    private static HWForegroundServiceManager mHWForegroundServiceManager = null;

    private Context mContext;

    private boolean hasInit = false;

    private ArrayList<IServiceStatusListener> mListeners = new ArrayList<>();

    private HWForegroundServiceManager() {
    }

    /**
     * Creation and lookup happen under the class lock, so concurrent first calls still yield one
     * instance.
     */
    public static HWForegroundServiceManager getInstance() {
        synchronized (HWForegroundServiceManager.class) {
            if (mHWForegroundServiceManager == null) {
                mHWForegroundServiceManager = new HWForegroundServiceManager();
            }
            return mHWForegroundServiceManager;
        }
    }

    @Override
    public void init(Context context, String notifyChannelNameMeeting, String notifyChannelNameNormal,
                     String notifyChannelIdMeeting, String notifyChannelIdNormal) {
        if (hasInit) {
            HCLog.i(TAG, "init : hasInit == " + hasInit);
            return;
        }
        // Must be set before any start or stop call, since each one builds its Intent from this
        // context.
        mContext = context;
        HWNotificationManager.getInstance().init(mContext, notifyChannelNameMeeting, notifyChannelNameNormal,
                notifyChannelIdMeeting, notifyChannelIdNormal);
    }

    @Override
    public void addStatusChangeListener(IServiceStatusListener listener) {
        // Uses equals through contains, so adding the same listener twice keeps a single entry.
        if (mListeners.contains(listener)) {
            return;
        } else {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(IServiceStatusListener listener) {
        if (mListeners.contains(listener)) {
            HCLog.i(TAG, "removeListener the listener has been removed !");
            mListeners.remove(listener);
        }
        HCLog.i(TAG, "removeListener no such listener!");
    }

    public void clearListeners() {
        mListeners.clear();
    }

    /**
     * Returns the list field itself, not a copy, so changes made through it change this manager's
     * listeners.
     */
    public ArrayList<IServiceStatusListener> getListeners() {
        return mListeners;
    }

    @Override
    public void startForegroundService(int NotificationLevel) {
        HCLog.i(TAG, "startForegroundService only level ");
        // A null Message makes HWNotificationManager fall back to its default notification on the
        // level's channel.
        HWNotificationManager.getInstance().setNotification(null, NotificationLevel);
        Intent service = new Intent(mContext, HWForegroundService.class);
        // From Android O, starting a service from the background needs startForegroundService, and
        // the service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(service);
        } else {
            mContext.startService(service);
        }
    }

    @Override
    public void startForegroundService(Message notification, int NotificationLevel) {
        HCLog.i(TAG, "startForegroundService notification & level ");
        HWNotificationManager.getInstance().setNotification(notification, NotificationLevel);
        Intent service = new Intent(mContext, HWForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(service);
        } else {
            mContext.startService(service);
        }
    }

    @Override
    public void stopForegroundService() {
        HCLog.i(TAG, "stopForegroundService");
        // stopService does nothing if the service is not running; the cached notification in
        // HWNotificationManager is not cleared here.
        Intent service = new Intent(mContext, HWForegroundService.class);
        mContext.stopService(service);
    }
}

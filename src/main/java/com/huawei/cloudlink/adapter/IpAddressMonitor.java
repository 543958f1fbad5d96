/*
 * Watches connectivity changes and keeps the login API and the conference engine supplied with the
 * device's current IP address. On connect it starts a background timer that asks for the IP every
 * second; once a non-empty address appears, the handoff is posted to the main thread, which also
 * cancels the timer. On disconnect it pushes an empty IP to the login API instead. Both callbacks
 * also refresh the analytics public parameters through UtManager. The timer and ipTask fields are
 * shared by the callbacks and the main-thread handoff, and are null whenever no poll is running.
 */
package com.huawei.cloudlink.adapter;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.cloudlink.analytics.UtManager;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.Conference;

import java.util.Timer;
import java.util.TimerTask;

public class IpAddressMonitor implements NetworkChangeObserver {
    static final String TAG = IpAddressMonitor.class.getSimpleName();
    /**
     * A cancelled java.util.Timer cannot be rescheduled, so each poll gets a new Timer and this
     * field is reset to null once it is stopped.
     */
    private Timer timer = null;
    private TimerTask ipTask;
    private Application application;
    private UtManager utManager;
    /**
     * Bound to the main looper, so the IP handoff runs on the main thread rather than on the
     * timer's own thread.
     */
    private Handler mainHandler;

    public IpAddressMonitor(Application application, UtManager utManager) {
        this.application = application;
        this.utManager = utManager;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onNetworkConnected(NetworkType type) {
        HCLog.i(TAG, "network connect, network type: " + type);
        // startTimer stops any earlier poll first, so repeated connect events leave only one timer
        // running.
        startTimer();
        utManager.updatePublicParam();
    }

    @Override
    public void onNetworkDisconnected() {
        HCLog.i(TAG, "network disconnect.");
        if (HWMBizSdk.getLoginApi() != null) {
            // An empty string tells the login API that there is no local IP.
            HWMBizSdk.getLoginApi().localIpChange("");
        } else {
            HCLog.e(TAG, " HWMBizSdk.getLoginApi() is null");
        }
        utManager.updatePublicParam();
    }

    private void startTimer() {
        HCLog.i(TAG, " enter startTimer ");
        // Without this, the previous Timer thread would keep polling next to the new one.
        stopTimer();
        // Polls every second until an IP address is available, then hands it over on the main thread
        ipTask = new TimerTask() {

            @Override
            public void run() {
                String ipAddress = NetworkUtils.getIpAddress(application);
                HCLog.i(TAG, "getIpAddress: " + StringUtil.formatString(ipAddress));
                if (!TextUtils.isEmpty(ipAddress)) {
                    // A null or empty address posts nothing, and the task simply tries again on
                    // the next one-second tick.
                    mainHandler.post(() -> onIpObtained(ipAddress));
                }
            }

            private void onIpObtained(String ip) {
                HCLog.i(TAG, "get ip success, set to login sdk.");
                if (HWMBizSdk.getLoginApi() != null) {
                    HWMBizSdk.getLoginApi().localIpChange(NetworkUtils.getIpAddress(application));
                } else {
                    HCLog.e(TAG, " HWMBizSdk.getLoginApi() is null");
                }
                Conference.getInstance().SetLocalIp(ip);
                // Runs on the main thread after the address has been delivered, cancelling both
                // this task and its Timer.
                stopTimer();
            }
        };
        timer = new Timer("app_get_ipaddress");
        // A delay of 0 and a period of 1000 ms give the first attempt at once and later ones every
        // second until stopTimer runs.
        timer.schedule(ipTask, 0, 1000);
    }

    private void stopTimer() {
        HCLog.i(TAG, " enter stopTimer ");
        if (timer != null) {
            // purge drops cancelled tasks from the queue; cancel then ends the Timer's thread.
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (ipTask != null) {
            ipTask.cancel();
            ipTask = null;
        }
    }
}

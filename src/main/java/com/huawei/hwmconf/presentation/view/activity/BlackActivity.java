package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwmconf.presentation.util.SensorTracker;

/**
 * Black full screen shown while the phone is held to the ear in an audio meeting, so the cheek
 * touches nothing. SensorTracker opens it and closes it with the BLACK_ACTIVITY_FINISH broadcast.
 */
public class BlackActivity extends Activity {
    /**
     * Set by SensorTracker and read in onCreate. volatile makes a write from any thread visible
     * here.
     */
    private static volatile boolean isShow;

    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void setShow(boolean show) {
        isShow = show;
    }

    public static boolean isShow() {
        return isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on, so the device does not lock or dim behind the black view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View black = new View(this);
        black.setBackgroundColor(Color.BLACK);
        // Consumes every touch, so a cheek press reaches nothing underneath.
        black.setOnTouchListener((v, event) -> true);
        setContentView(black);
        // Registered before the isShow check. An early finish still reaches onDestroy, which
        // unregisters, so each registration has a matching unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver,
            new IntentFilter(SensorTracker.BLACK_ACTIVITY_FINISH));
        // The ear may have moved away before this screen came up.
        if (!isShow) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Ignored: only moving the phone away from the ear closes this screen.
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // No closing animation, both for the broadcast and for the early finish in onCreate.
        overridePendingTransition(0, 0);
    }
}

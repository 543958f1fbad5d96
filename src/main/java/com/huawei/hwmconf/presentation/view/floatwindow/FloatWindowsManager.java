/*
 * A process-wide singleton owns at most one meeting overlay, added through the application's
 * WindowManager. showFloatWindow returns early if a window already exists, the overlay permission
 * is missing, or no conference or call runs. The mode flags record whether video or audio is
 * shown. removeAllFloatWindow resets them together with the prompt flag and has to run before
 * another window can appear. The share overlay field is only invalidated and removed here.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

/**
 * Keeps the meeting visible above other apps while its screen is left: a small overlay window
 * with the large remote video (video meeting or call) or a label (audio). A tap on it returns to
 * the meeting. Needs the overlay permission (checkPermission / applyPermission).
 */
public class FloatWindowsManager {
    private static final String TAG = FloatWindowsManager.class.getSimpleName();
    private static final FloatWindowsManager INSTANCE = new FloatWindowsManager();

    private FrameLayout mFloatView;
    private View mShareFloatView;
    private boolean isVideoFloatMode;
    private boolean isAudioFloatMode;
    private boolean hadAddVideoPrompt;

    public static FloatWindowsManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context) {
        // canDrawOverlays exists from API 23.
        return Settings.canDrawOverlays(context);
    }

    public void applyPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean isVideoFloatMode() {
        return isVideoFloatMode;
    }

    public boolean isAudioFloatMode() {
        return isAudioFloatMode;
    }

    public boolean hadAddVideoPrompt() {
        return hadAddVideoPrompt;
    }

    public void setHadAddVideoPrompt(boolean hadAddVideoPrompt) {
        this.hadAddVideoPrompt = hadAddVideoPrompt;
    }

    public void showFloatWindow() {
        Context context = Utils.getApp();
        ConfApi confApi = HWMConf.getInstance().getConfSdkApi().getConfApi();
        boolean isCall = HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist();
        // The mFloatView check makes repeated calls do nothing while a window is shown.
        if (mFloatView != null || !checkPermission(context) || !(isCall || confApi.isConfExist())) {
            return;
        }
        // A running call takes precedence over the conference when choosing between video and
        // audio.
        boolean isVideo = isCall ? HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall() : confApi.isVideoConf();
        HCLog.i(TAG, " showFloatWindow isVideo: " + isVideo);
        mFloatView = new FrameLayout(context);
        mFloatView.setBackgroundColor(Color.DKGRAY);
        SurfaceView video = isVideo ? HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteLargeSurfView() : null;
        if (video != null) {
            // A View can have only one parent, so the surface is detached from the meeting layout
            // before it is added here; otherwise addView would throw IllegalStateException.
            if (video.getParent() instanceof ViewGroup) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            mFloatView.addView(video);
        } else {
            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            // Reached for audio, and also for video when no remote surface is available.
            label.setText(isVideo ? R.string.hwmconf_ui_video : R.string.hwmconf_ui_audio);
            mFloatView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mFloatView.setOnClickListener(v -> ConfRouter.returnToConf());
        // Width is twice hwmconf_dp_54, and a video window is 1.5 times as tall; for example, 162
        // px gives 324x324 for audio and 324x486 for video.
        int size = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_54) * 2;
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath while taps still reach the
        // overlay; TYPE_APPLICATION_OVERLAY requires API 26.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, isVideo ? size * 3 / 2 : size,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        getWindowManager(context).addView(mFloatView, params);
        // Set only after addView returns, so a failed add leaves both modes false.
        isVideoFloatMode = isVideo;
        isAudioFloatMode = !isVideo;
    }

    public void startMultiStreamScanRequest() {
        if (isVideoFloatMode) {
            // Only a video window asks for a page to watch; the arguments are passed as they
            // stand.
            HWMConf.getInstance().getConfSdkApi().getConfApi().chooseVideoPageForWatch(0, -1, 0, 0, 0);
        }
    }

    public void updateAnnotDrawingView() {
        if (mShareFloatView != null) {
            mShareFloatView.invalidate();
        }
    }

    public void removeAllFloatWindow(Context context) {
        if (mFloatView != null) {
            // Detaching the children first frees the remote surface, so it can be added back to
            // another parent.
            mFloatView.removeAllViews();
            removeView(context, mFloatView);
            mFloatView = null;
        }
        // Reset even when no window existed, so the flags never outlive a removal call.
        isVideoFloatMode = false;
        isAudioFloatMode = false;
        hadAddVideoPrompt = false;
    }

    public void removeAllScreenShareFloatWindow(Context context) {
        if (mShareFloatView != null) {
            removeView(context, mShareFloatView);
            mShareFloatView = null;
        }
    }

    private void removeView(Context context, View view) {
        try {
            getWindowManager(context).removeView(view);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, " removeView not attached ");
        }
    }

    private static WindowManager getWindowManager(Context context) {
        // The application context keeps the window service independent of any single activity.
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}

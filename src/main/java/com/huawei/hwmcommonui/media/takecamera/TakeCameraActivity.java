/*
 * Hosts a full-screen, portrait-locked camera screen that turns the launching intent's camera mode
 * into a feature code for the camera view, then waits for the view's callbacks. A successful photo
 * is written to the camera directory and copied to the gallery; a successful recording is copied
 * to the gallery and its first frame saved as a thumbnail. Either result is posted on the default
 * EventBus as a CameraEvent holding one MediaModel, and the activity then finishes. initView reads
 * feature, so it depends on initParamsFromIntent having run first, and the view's resume and pause
 * follow the activity's own.
 */
package com.huawei.hwmcommonui.media.takecamera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmcommonui.media.CameraEvent;
import com.huawei.hwmcommonui.media.MediaConfig;
import com.huawei.hwmcommonui.media.MediaConstant;
import com.huawei.hwmcommonui.media.MediaModel;
import com.huawei.hwmcommonui.media.takecamera.listener.ErrorListener;
import com.huawei.hwmcommonui.media.takecamera.listener.HCameraListener;
import com.huawei.hwmcommonui.media.takecamera.util.CameraUtil;
import com.huawei.hwmcommonui.media.takecamera.view.HICameraView;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍摄界面
 *
 */
public class TakeCameraActivity extends BaseActivity {

    private static final String TAG = TakeCameraActivity.class.getSimpleName();

    private HICameraView cameraView;

    /**
     * Feature code handed to the camera view; it keeps its default of 0 when the activity has no
     * intent.
     */
    private int feature;

    @Override
    public void setPresenter() {

    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        MediaConstant.CameraMode mode = (MediaConstant.CameraMode)intent.getSerializableExtra("cameraMode");
        Log.i(TAG, "get camera mode" + mode);
        // ONLY_RECORDER maps to 258 and ONLY_CAPTURE to 257; any other mode, including a missing
        // "cameraMode" extra, falls through to 259.
        if (mode == MediaConstant.CameraMode.ONLY_RECORDER) {
            feature = 258;
        } else if (mode == MediaConstant.CameraMode.ONLY_CAPTURE) {
            feature = 257;
        } else {
            feature = 259;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_take_camera;
    }

    @Override
    public void initView() {
        // Hides the status bar here; onStart additionally hides the navigation bar with sticky
        // immersive mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cameraView = (HICameraView) findViewById(R.id.camera_view);
        // Recordings go to the same camera directory that saveBitmap uses for pictures and
        // thumbnails.
        cameraView.setSaveVideoPath(MediaConfig.getCameraDir(getApplication()));
        cameraView.setFeatures(feature);
        cameraView.setMediaQuality(1600000);

        // Tips are shown only for code 259, the one chosen when the mode is neither capture-only
        // nor record-only.
        if (feature == 259) {
            cameraView.showTips();
        }

        cameraView.setBackListener(this::onBackPressed);
        // Both error callbacks post a CameraEvent carrying null instead of a media list.
        cameraView.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                EventBus.getDefault().post(new CameraEvent(null));
            }

            @Override
            public void AudioPermissionError() {
                EventBus.getDefault().post(new CameraEvent(null));
            }
        });
        cameraView.setHCameraListener(new HCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                HCLog.i(TAG, "Camera captureSuccess");
                // The bitmap is saved first so the gallery copy and the posted model use its file
                // path; that path is empty when saving failed.
                String path = saveBitmap(bitmap, ".jpg");
                CameraUtil.saveToGallery(getApplicationContext(), path,
                        "picture_" + System.currentTimeMillis() + ".jpg");
                // The posted list holds exactly one picture model, with orientation 0 and an empty
                // thumbnail path.
                List<MediaModel> mediaModels = new ArrayList<>();
                MediaModel mediaModel = new MediaModel();
                mediaModel.setOri(0);
                mediaModel.setPath(path);
                mediaModel.setThumbnailPath("");
                mediaModels.add(mediaModel);
                EventBus.getDefault().post(new CameraEvent(mediaModels));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                HCLog.i(TAG, "Camera recordSuccess");
                CameraUtil.saveToGallery(getApplicationContext(), url,
                        "video_" + System.currentTimeMillis() + ".mp4");
                // Only the first frame is saved here, as a PNG thumbnail; the video itself is
                // already at url.
                String path = saveBitmap(firstFrame, ".png");
                List<MediaModel> mediaModels = new ArrayList<>();
                MediaModel mediaModel = new MediaModel();
                mediaModel.setOri(0);
                mediaModel.setPath(url);
                mediaModel.setThumbnailPath(path);
                // Marks the model as a video, whose path is the recording and whose thumbnail is
                // the saved first frame.
                mediaModel.setVideo(true);
                mediaModels.add(mediaModel);
                EventBus.getDefault().post(new CameraEvent(mediaModels));
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lays the content out behind both system bars and hides them, with sticky immersive mode
        // so bars swiped in hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers lifecycle calls that arrive before initView has found the view.
        if (cameraView != null) {
            cameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraView.onPause();
        }
    }

    @Override
    public void initNavigation() {

    }

    /**
     * Names the file from the current time in milliseconds, e.g. time 1000 with ".png" gives
     * picture_1000.png in the camera directory, so video thumbnails also get the picture_ prefix.
     * Returns the path when FileUtil.saveBitmap succeeds and an empty string otherwise.
     */
    private String saveBitmap(Bitmap bitmap, String suffix) {
        long time = System.currentTimeMillis();
        String path = MediaConfig.getCameraDir(getApplication()) + File.separator + "picture_"
                + time + suffix;
        boolean result = FileUtil.saveBitmap(bitmap, path);
        if (!result) {
            return "";
        }

        return path;
    }
}

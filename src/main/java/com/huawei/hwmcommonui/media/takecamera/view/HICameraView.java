/*
 * Builds a full-screen camera screen in code and routes touches and button taps to a CameraState
 * object, which answers through the CameraView methods to show a picture, play a clip or reset.
 * The VideoView first serves as the preview surface, whose creation calls machine.start. It later
 * plays the recorded clip, which is why playVideo closes the camera first. The shutter's touch
 * handler chooses between picture and video from press timing and features; recordStart and
 * recording carry the press state between the touch events and the delayed record start. Camera
 * settings go straight to the shared CameraInterface instance.
 */
package com.huawei.hwmcommonui.media.takecamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.huawei.hwmcommonui.media.takecamera.listener.ClickListener;
import com.huawei.hwmcommonui.media.takecamera.listener.ErrorListener;
import com.huawei.hwmcommonui.media.takecamera.listener.HCameraListener;
import com.huawei.hwmcommonui.media.takecamera.state.CameraState;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

/**
 * Camera screen: live preview, a shutter (tap for a picture, hold for a video when the features
 * allow), and cancel/confirm for the result. Features: 257 pictures only, 258 videos only, 259 both.
 */
public class HICameraView extends FrameLayout implements CameraView, SurfaceHolder.Callback {
    private static final int FEATURE_CAPTURE = 257;

    private static final int FEATURE_RECORD = 258;

    /**
     * Presses shorter than this, measured from ACTION_DOWN, end as a short recording: a 1200 ms
     * hold gives true and a 2000 ms hold gives false.
     */
    private static final long MIN_RECORD_TIME = 1500L;

    private final VideoView videoView;

    private final ImageView photoView;

    private final TextView tipsView;

    private final View shutter;

    private final TextView cancelView;

    private final TextView confirmView;

    private final TextView backView;

    /**
     * Created before the child views, because their listeners call it.
     */
    private final CameraState machine;

    private int features = 259;

    /**
     * True from the delayed record start until ACTION_UP; it makes ACTION_UP stop a recording
     * instead of taking a picture.
     */
    private boolean recording;

    /**
     * Time of the current press from elapsedRealtime, or 0 when no press is in progress.
     * startRecordIfHeld checks it, so releasing before 500 ms stops the delayed call from
     * recording.
     */
    private long recordStart;

    /**
     * Kept by showPicture, and by playVideo for the next two fields, so confirmState can hand them
     * to the listener.
     */
    private Bitmap picture;

    private Bitmap firstFrame;

    private String videoUrl;

    private ClickListener backListener;

    private HCameraListener cameraListener;

    public HICameraView(Context context) {
        this(context, null);
    }

    public HICameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        machine = new CameraState(context, this);
        videoView = new VideoView(context);
        videoView.getHolder().addCallback(this);
        // Children stack in the order they are added: the photo view covers the preview when
        // shown, and the buttons and shutter sit above both.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photoView = new ImageView(context);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setVisibility(GONE);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView switchView = textButton(context.getString(R.string.hwmconf_switch_camera), Gravity.TOP | Gravity.END);
        switchView.setOnClickListener(v -> machine.switchCamera(videoView.getHolder(), screenProp()));
        tipsView = textButton(context.getString(R.string.hwmconf_take_photo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ((LayoutParams) tipsView.getLayoutParams()).bottomMargin = DensityUtil.dp2px(140);
        tipsView.setVisibility(GONE);
        backView = textButton("\u2190", Gravity.BOTTOM | Gravity.START);
        backView.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onClick();
            }
        });
        // Back and cancel share the bottom-start corner; showResultButtons shows only one of them
        // at a time.
        cancelView = textButton(context.getString(R.string.hwmconf_cancel_text), Gravity.BOTTOM | Gravity.START);
        cancelView.setOnClickListener(v -> machine.cancel(videoView.getHolder(), screenProp()));
        confirmView = textButton(context.getString(R.string.hwmconf_confirm), Gravity.BOTTOM | Gravity.END);
        confirmView.setOnClickListener(v -> machine.confirm());
        shutter = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(DensityUtil.dp2px(6), Color.LTGRAY);
        shutter.setBackground(circle);
        int size = DensityUtil.dp2px(72);
        LayoutParams shutterParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterParams.bottomMargin = DensityUtil.dp2px(48);
        addView(shutter, shutterParams);
        shutter.setOnTouchListener(this::onShutterTouch);
        // Starts in capture mode: shutter and back visible, cancel and confirm hidden.
        showResultButtons(false);
    }

    private TextView textButton(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        int padding = DensityUtil.dp2px(16);
        view.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        // Margins derive from the padding: with 16 dp, that is 16 dp on each side, 32 dp on top
        // and 48 dp at the bottom.
        params.setMargins(padding, padding * 2, padding, padding * 3);
        addView(view, params);
        return view;
    }

    /**
     * Every event is consumed so the shutter keeps getting the gesture. With features 259, a 300
     * ms tap takes a picture, while a hold past 500 ms starts recording through startRecordIfHeld
     * and the release stops it. With 258 a short tap does nothing; with 257 no record start is
     * scheduled.
     */
    private boolean onShutterTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordStart = SystemClock.elapsedRealtime();
                if (features != FEATURE_CAPTURE) {
                    postDelayed(this::startRecordIfHeld, 500L);
                }
                return true;
            case MotionEvent.ACTION_UP:
                long held = SystemClock.elapsedRealtime() - recordStart;
                // Cleared before branching, so a pending startRecordIfHeld that has not run yet
                // finds 0 and does nothing.
                recordStart = 0;
                if (recording) {
                    recording = false;
                    machine.stopRecord(held < MIN_RECORD_TIME, held);
                } else if (features != FEATURE_RECORD) {
                    machine.capture();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRecordIfHeld() {
        if (recordStart != 0 && !recording) {
            recording = true;
            tipsView.setVisibility(GONE);
            machine.record(videoView.getHolder().getSurface(), screenProp());
        }
    }

    private float screenProp() {
        // Height over width, e.g. 1920 / 1080 ≈ 1.78. Before layout the width is 0, and 1 is
        // returned instead of an infinite ratio.
        return getWidth() == 0 ? 1f : (float) getHeight() / getWidth();
    }

    private void showResultButtons(boolean show) {
        cancelView.setVisibility(show ? VISIBLE : GONE);
        confirmView.setVisibility(show ? VISIBLE : GONE);
        shutter.setVisibility(show ? GONE : VISIBLE);
        backView.setVisibility(show ? GONE : VISIBLE);
    }

    public void setSaveVideoPath(String path) {
        CameraInterface.getInstance().setSaveVideoPath(path);
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setMediaQuality(int quality) {
        CameraInterface.getInstance().setMediaQuality(quality);
    }

    public void showTips() {
        tipsView.setVisibility(VISIBLE);
    }

    public void setBackListener(ClickListener listener) {
        backListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        // The adapter is stored in the shared CameraInterface, so only the listener set last, by
        // any view, receives errors; null clears it.
        CameraInterface.getInstance().setErrorCallback(listener == null ? null : new CameraInterface.ErrorCallback() {
            @Override
            public void onError() {
                listener.onError();
            }

            @Override
            public void AudioPermissionError() {
                listener.AudioPermissionError();
            }
        });
    }

    public void setHCameraListener(HCameraListener listener) {
        cameraListener = listener;
    }

    public void onResume() {
        // Starts only when the surface already exists; otherwise surfaceCreated calls
        // machine.start once it does.
        if (videoView.getHolder().getSurface() != null && videoView.getHolder().getSurface().isValid()) {
            machine.start(videoView.getHolder(), screenProp());
        }
    }

    public void onPause() {
        machine.stop();
        // The camera is closed here and again in surfaceDestroyed; doDestroyCamera does nothing
        // when the camera is already closed.
        CameraInterface.getInstance().doDestroyCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        machine.start(holder, screenProp());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraInterface.getInstance().doDestroyCamera();
    }

    @Override
    public void resetState(int type) {
        // A recorded clip was playing in this same VideoView, so playback is stopped and its
        // source cleared before the view shows the preview again.
        if (type == 2) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
        photoView.setVisibility(GONE);
        photoView.setImageBitmap(null);
        showResultButtons(false);
        // For type 3 the preview is not restarted from here.
        if (type != 3) {
            machine.start(videoView.getHolder(), screenProp());
        }
    }

    @Override
    public void confirmState(int type) {
        if (cameraListener == null) {
            return;
        }
        // Reports only the result that matches type, and only if it was set; playback stops before
        // the video is handed over.
        if (type == 1 && picture != null) {
            cameraListener.captureSuccess(picture);
        } else if (type == 2 && videoUrl != null) {
            videoView.stopPlayback();
            cameraListener.recordSuccess(videoUrl, firstFrame);
        }
    }

    @Override
    public void showPicture(Bitmap bitmap, boolean isVertical) {
        picture = bitmap;
        // FIT_XY stretches a vertical picture over the whole view; FIT_CENTER keeps the ratio,
        // leaving black bars from the background.
        photoView.setScaleType(isVertical ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        photoView.setImageBitmap(bitmap);
        photoView.setVisibility(VISIBLE);
        showResultButtons(true);
    }

    @Override
    public void playVideo(Bitmap frame, String url) {
        firstFrame = frame;
        videoUrl = url;
        // The camera is closed before the path is set so the VideoView's surface can show the
        // clip, which then loops until resetState or confirmState stops it.
        CameraInterface.getInstance().doDestroyCamera();
        videoView.setVideoPath(url);
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            player.start();
        });
        showResultButtons(true);
    }

    @Override
    public boolean handlerFocus(float x, float y) {
        // Taps count only above the bottom 160 dp, which holds the shutter and buttons: at density
        // 3, a 2000-pixel-high view accepts y below 1520.
        return y < getHeight() - DensityUtil.dp2px(160);
    }
}

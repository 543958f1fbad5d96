/*
 * Live-preview state of the CameraState machine, in which camera operations are forwarded to the
 * CameraInterface singleton. Taking a picture moves the machine to its picture-browsing state once
 * the bitmap is shown; stopping a recording moves it to the video-browsing state unless the
 * recording was short. Cancel and confirm only log, and restart does nothing.
 */
package com.huawei.hwmcommonui.media.takecamera.state;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.hwmcommonui.media.takecamera.view.CameraInterface;

public class PreviewState implements State {
    public static final String TAG = PreviewState.class.getSimpleName();

    private CameraState machine;

    PreviewState(CameraState cameraMachine) {
        machine = cameraMachine;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
    }

    @Override
    public void stop() {
        CameraInterface.getInstance().doStopPreview();
    }

    @Override
    public void focus(float x, float y, CameraInterface.FocusCallback callback) {
        // Focus runs only when the view's handlerFocus accepts the point; otherwise the tap is
        // ignored.
        if (machine.getView().handlerFocus(x, y)) {
            CameraInterface.getInstance().handleFocus(machine.getContext(), x, y, callback);
        }
    }

    @Override
    public void switchCamera(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().switchCamera(holder, screenProp);
    }

    @Override
    public void capture() {
        // The state changes inside the callback, so it happens only after the picture has been
        // delivered and shown.
        CameraInterface.getInstance().takePicture((bitmap, isVertical) -> {
            machine.getView().showPicture(bitmap, isVertical);
            machine.setState(machine.getBrowserPictureState());
        });
    }

    @Override
    public void record(Surface surface, float screenProp) {
        CameraInterface.getInstance().startRecord(surface, screenProp, null);
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
        // A short recording resets the view with code 3 and stays in preview; otherwise the video
        // plays from its first frame and the machine moves to the video-browsing state.
        CameraInterface.getInstance().stopRecord(isShort, (url, firstFrame) -> {
            if (isShort) {
                machine.getView().resetState(3);
            } else {
                machine.getView().playVideo(firstFrame, url);
                machine.setState(machine.getBrowserVideoState());
            }
        });
    }

    @Override
    public void cancel(SurfaceHolder holder, float screenProp) {
        Log.i(TAG, "no cancel event when browser status");
    }

    @Override
    public void confirm() {
        Log.i(TAG, "no confirm event when browser status");
    }

    @Override
    public void zoom(float zoom, int type) {
        Log.i(TAG, "zoom");
        // Both the zoom amount and its type are passed through unchanged.
        CameraInterface.getInstance().setZoom(zoom, type);
    }

    @Override
    public void flash(String modeFlash) {
        CameraInterface.getInstance().setFlashMode(modeFlash);
    }

    @Override
    public void restart() {
    }
}

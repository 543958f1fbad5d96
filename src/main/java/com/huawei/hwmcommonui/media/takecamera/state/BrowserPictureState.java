/*
 * Handles the camera screen while a taken picture is on show. Cancel and start restart the
 * preview, and cancel also resets the view. Confirm tells the view to accept the picture. All
 * three return the machine to the preview state. Every other action does nothing here.
 */
package com.huawei.hwmcommonui.media.takecamera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.hwmcommonui.media.takecamera.view.CameraInterface;

/**
 * State while a taken picture is shown: cancel goes back to preview, confirm hands the picture on.
 */
public class BrowserPictureState implements State {
    private final CameraState machine;

    BrowserPictureState(CameraState machine) {
        this.machine = machine;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        // Restarts the preview on the given surface, then leaves browsing, so a restarted screen
        // returns to live preview.
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void stop() {
    }

    @Override
    public void focus(float x, float y, CameraInterface.FocusCallback callback) {
    }

    @Override
    public void switchCamera(SurfaceHolder holder, float screenProp) {
    }

    @Override
    public void capture() {
    }

    @Override
    public void record(Surface surface, float screenProp) {
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
    }

    @Override
    public void cancel(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
        // The view is reset with argument 1, the same value confirm passes, before the state
        // switches back.
        machine.getView().resetState(1);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void confirm() {
        // Unlike cancel, the preview is not restarted here. Only the view is told and the state
        // moves to preview.
        machine.getView().confirmState(1);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void zoom(float zoom, int type) {
    }

    @Override
    public void flash(String mode) {
    }

    @Override
    public void restart() {
    }
}

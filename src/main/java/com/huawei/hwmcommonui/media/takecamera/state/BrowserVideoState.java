/*
 * State of the CameraState machine while a recorded video is shown. Cancel and confirm pass code 2
 * to the view and return the machine to preview; capture, record, focus, flash, camera switching,
 * restart and stop do nothing here, and zoom only logs.
 */
package com.huawei.hwmcommonui.media.takecamera.state;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.hwmcommonui.media.takecamera.view.CameraInterface;

public class BrowserVideoState implements State {
    private static final String TAG = BrowserVideoState.class.getSimpleName();

    private CameraState machine;

    public BrowserVideoState(CameraState machine) {
        this.machine = machine;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        // A new surface restarts the preview and leaves this state, since the shown video no
        // longer applies.
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
        machine.setState(machine.getPreviewState());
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
    public void flash(String mode) {

    }

    @Override
    public void focus(float x, float y, CameraInterface.FocusCallback callback) {

    }

    @Override
    public void switchCamera(SurfaceHolder surfaceHolder, float screenProp) {

    }

    @Override
    public void cancel(SurfaceHolder holder, float screenProp) {
        // Resetting the view before switching state means preview resumes with the browsing
        // controls already cleared.
        machine.getView().resetState(2);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void confirm() {
        machine.getView().confirmState(2);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void restart() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void zoom(float zoom, int type) {
        Log.i(TAG, "zoom");
    }
}

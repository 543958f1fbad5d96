/*
 * Holds the camera screen's context, its view and three state objects (preview, picture browsing
 * and video browsing). It is itself a State: every action is forwarded to whichever state is
 * current. States change the current state by passing one of the getters' instances to setState.
 * It starts in preview.
 */
package com.huawei.hwmcommonui.media.takecamera.state;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.hwmcommonui.media.takecamera.view.CameraInterface;
import com.huawei.hwmcommonui.media.takecamera.view.CameraView;

/**
 * State machine of the camera screen: preview, browsing a picture, browsing a video. Every action
 * goes to the current state.
 */
public class CameraState implements State {
    private final Context context;

    private final CameraView view;

    /**
     * Each state is created once with a back-reference to this machine, so transitions reuse these
     * instances instead of building new ones.
     */
    private final State previewState;

    private final State browserPictureState;

    private final State browserVideoState;

    private State state;

    public CameraState(Context context, CameraView view) {
        this.context = context;
        this.view = view;
        previewState = new PreviewState(this);
        browserPictureState = new BrowserPictureState(this);
        browserVideoState = new BrowserVideoState(this);
        // Every new machine starts in preview.
        state = previewState;
    }

    public Context getContext() {
        return context;
    }

    public CameraView getView() {
        return view;
    }

    public void setState(State state) {
        // Takes effect for the next forwarded action. The current call finishes in the state that
        // made it.
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public State getPreviewState() {
        return previewState;
    }

    public State getBrowserPictureState() {
        return browserPictureState;
    }

    public State getBrowserVideoState() {
        return browserVideoState;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        // Every action below forwards the same way, so the result depends only on which state is
        // current.
        state.start(holder, screenProp);
    }

    @Override
    public void stop() {
        state.stop();
    }

    @Override
    public void focus(float x, float y, CameraInterface.FocusCallback callback) {
        state.focus(x, y, callback);
    }

    @Override
    public void switchCamera(SurfaceHolder holder, float screenProp) {
        state.switchCamera(holder, screenProp);
    }

    @Override
    public void capture() {
        state.capture();
    }

    @Override
    public void record(Surface surface, float screenProp) {
        state.record(surface, screenProp);
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
        state.stopRecord(isShort, time);
    }

    @Override
    public void cancel(SurfaceHolder holder, float screenProp) {
        state.cancel(holder, screenProp);
    }

    @Override
    public void confirm() {
        state.confirm();
    }

    @Override
    public void zoom(float zoom, int type) {
        state.zoom(zoom, type);
    }

    @Override
    public void flash(String mode) {
        state.flash(mode);
    }

    @Override
    public void restart() {
        state.restart();
    }
}

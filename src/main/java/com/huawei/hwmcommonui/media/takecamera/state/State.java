/*
 * Lists the actions the camera screen can take. Each state implements all of them, and one with
 * nothing to do leaves the method empty.
 */
package com.huawei.hwmcommonui.media.takecamera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.hwmcommonui.media.takecamera.view.CameraInterface;

/**
 * What the camera screen does with each user action in one of its states.
 */
public interface State {
    void start(SurfaceHolder holder, float screenProp);

    void stop();

    void focus(float x, float y, CameraInterface.FocusCallback callback);

    void switchCamera(SurfaceHolder holder, float screenProp);

    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    /**
     * Takes the preview surface and screen proportion because leaving a browsing state restarts
     * the preview on them.
     */
    void cancel(SurfaceHolder holder, float screenProp);

    void confirm();

    void zoom(float zoom, int type);

    void flash(String mode);

    void restart();
}

/*
 * SurfaceView subclass whose drawing and annotation work is done by native methods, while Java
 * only stores settings and routes touches. The setters store the conference, gesture detector,
 * view type, mode and user id in plain fields with no checks. Touch events go to the gesture
 * detector first and fall back to the SurfaceView default.
 */
package com.huawei.meeting;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * Surface the native data-conference engine draws shared content and annotations into.
 */
public class ConfGLView extends SurfaceView {
    private ConfInstance conf;
    private GestureDetector gestureDetector;
    private int viewType;
    private int mode;
    private int userId;

    public ConfGLView(Context context) {
        super(context);
    }

    public void setConf(ConfInstance conf) {
        this.conf = conf;
    }

    public void setGD(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A detector that consumes the event ends handling with true; with no detector set, or
        // when it declines, SurfaceView's own handling decides the result.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public native void update();

    public native void setAnnotState(int state);

    public native void setAnnotType(int type, int subType, int option);

    public native void clearAllAnnot(int userId);

    public native float GetScaleFactor();

    public native int GetOffsetBoundary();
}

/*
 * A GLSurfaceView that draws only on request and hands each frame to the native engine registered
 * by handle. On a surface size change it sets the viewport and asks the engine to create its GL
 * state. Each requested frame calls drawNative on the GL thread. Freeing sets a flag that stops
 * drawing and queues freeGlNative onto the GL thread.
 */
package com.huawei.videoengine.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.huawei.videoengine.JNIBridge;
import com.huawei.videoengine.VideoRender;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GL view the native engine renders video into: the engine draws on the GL thread through
 * JNIBridge once it has registered its render object.
 */
public class VideoRenderGLESImpl extends GLSurfaceView implements VideoRender, GLSurfaceView.Renderer {
    /**
     * 0 means no engine is registered. It is volatile because callers write it and the GL thread
     * reads it.
     */
    private volatile long nativeObject;
    private volatile boolean surfaceCreated;
    /**
     * Once set, frames are skipped until registerNativeObject clears it again.
     */
    private volatile boolean resFreed;

    public VideoRenderGLESImpl(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only after requestRender, which registerNativeObject, drawFrame and
        // reDraw trigger.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        this.nativeObject = nativeObject;
        resFreed = false;
        // Requests a frame so a newly registered engine draws at once.
        requestRender();
    }

    @Override
    public void deRegisterNativeObject() {
        nativeObject = 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceCreated = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Skipped while no engine is registered.
        if (nativeObject != 0) {
            JNIBridge.createOpenGLNative(nativeObject, 0, 0);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Drawing stops after the free flag is set, even with a handle still registered.
        if (nativeObject != 0 && !resFreed) {
            JNIBridge.drawNative(nativeObject);
        }
    }

    @Override
    public void drawFrame(int textureId, boolean isOes, int width, int height, int rotation, boolean mirrorX,
        boolean mirrorY, long timestamp) {
        // The frame arguments are ignored; only a redraw is requested, and the engine draws its
        // own content.
        reDraw();
    }

    @Override
    public void getRemoteSurface() {
        // The surface is handed over only after onSurfaceCreated has run.
        if (nativeObject != 0 && surfaceCreated) {
            JNIBridge.setSurface(nativeObject, getHolder().getSurface());
        }
    }

    @Override
    public void javaUpdateResFreeFlag() {
        resFreed = true;
        // The handle is copied, so the queued task frees the engine registered at call time even
        // if deRegisterNativeObject zeroes the field first.
        final long handle = nativeObject;
        if (handle != 0) {
            queueEvent(() -> JNIBridge.freeGlNative(handle));
        }
    }

    @Override
    public void reDraw() {
        // Render requests made before the GL surface exists are dropped.
        if (surfaceCreated) {
            requestRender();
        }
    }
}

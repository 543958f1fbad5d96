/*
 * Wraps one EGL display, config and GLES 2 context, and optionally shares objects with a given
 * context. The constructor initializes the display, picks an 8-bit RGBA ES2 config and creates the
 * context, throwing IllegalStateException at any failed step. Surfaces made from the chosen config
 * are bound with makeCurrent, and release tears everything down.
 */
package com.huawei.videoengine.gles;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * An EGL display and GLES2 context, optionally sharing textures with another context.
 */
public class EglCore {
    /**
     * The surfaces may feed a video encoder.
     */
    public static final int FLAG_RECORDABLE = 1;

    /**
     * Android EGL extension attribute, added to the config request only when FLAG_RECORDABLE is
     * set.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig eglConfig;

    public EglCore(EGLContext sharedContext, int flags) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the major version into slot 0 and the minor version into slot 1.
        int[] version = new int[2];
        if (eglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new IllegalStateException("unable to initialize EGL");
        }
        // Without FLAG_RECORDABLE, the extension pair becomes EGL_NONE, 1, so the list ends there
        // and the trailing entries are never read.
        int[] attributes = {
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            (flags & FLAG_RECORDABLE) != 0 ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one matching config; count[0] of 0 means nothing matched.
        if (!EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IllegalStateException("no EGL config");
        }
        eglConfig = configs[0];
        // A client version of 2 matches the ES2 renderable bit requested for the config.
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // A null sharedContext becomes EGL_NO_CONTEXT, giving a context that shares nothing.
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig,
            sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, contextAttributes, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalStateException("unable to create EGL context");
        }
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public EGLSurface createOffscreenSurface(int width, int height) {
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        // Returns whatever eglCreatePbufferSurface gives, which is EGL_NO_SURFACE when creation
        // fails.
        return EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, attributes, 0);
    }

    public void makeCurrent(EGLSurface surface) {
        // Binds the same surface for drawing and reading on the calling thread.
        if (!EGL14.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
            throw new IllegalStateException("eglMakeCurrent failed");
        }
    }

    public void releaseSurface(EGLSurface surface) {
        // A null surface is skipped.
        if (surface != null) {
            EGL14.eglDestroySurface(eglDisplay, surface);
        }
    }

    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Unbinds first so the context is not current on this thread while it is destroyed;
            // eglReleaseThread then drops this thread's EGL state.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // Fields are reset so a second release call skips all EGL calls.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglConfig = null;
    }
}

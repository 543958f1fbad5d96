/*
 * Runs video filters on a dedicated worker thread that owns an offscreen GL context, so all GL
 * work stays on one thread. start creates a RunnableQueue whose thread first calls
 * onRunnableQueueStart, which makes the EGL context current and asks the callback to build
 * filters. Work posted through runOnQueue then runs in order on that thread. stop only clears the
 * queue's running flag. The worker ends within one poll period and calls onRunnableQueueStop,
 * which destroys the filters before it releases EGL.
 */
package com.huawei.videoengine.gip;

import android.opengl.EGLSurface;

import com.huawei.videoengine.gles.EglCore;
import com.huawei.videoengine.utils.RunnableQueue;

/**
 * Runs a GLVideoProcess on its own thread with an offscreen GL context; the callback builds the
 * filters once the context is current.
 */
public abstract class GLVideoProcessImpl implements GLVideoProcess, RunnableQueue.Callback {
    /**
     * Last size passed to configureOutputSize, 0 by 0 until the first call.
     */
    protected int outputWidth;
    protected int outputHeight;
    protected GLFiltersRunner filtersRunner;

    private Callback callback;
    private RunnableQueue runnableQueue;
    private EglCore eglCore;
    private EGLSurface eglSurface;
    /**
     * Volatile because the caller's thread and the worker thread both read and write it; every
     * start sets it back to true.
     */
    private volatile boolean firstFrame = true;
    /**
     * Set by stop and cleared by start, so work still queued can see that shutdown has begun.
     */
    private volatile boolean stopping;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void configureOutputSize(int width, int height) {
        // A repeated size is a no-op: calling with 1280x720 twice rebuilds the filters only once.
        if (width == outputWidth && height == outputHeight) {
            return;
        }
        outputWidth = width;
        outputHeight = height;
        // Before start, or after stop, only the fields change, because no thread exists to rebuild
        // filters on.
        if (runnableQueue != null && runnableQueue.isRunning() && callback != null) {
            // Posted to the worker because the GL context is current only on that thread.
            runOnQueue(callback::onResettingFilters);
        }
    }

    @Override
    public synchronized void start() {
        // A second start while running is ignored, so one instance never has two live worker
        // threads.
        if (runnableQueue != null && runnableQueue.isRunning()) {
            return;
        }
        stopping = false;
        firstFrame = true;
        runnableQueue = new RunnableQueue(this);
        runnableQueue.startThread();
    }

    @Override
    public synchronized void stop() {
        if (runnableQueue == null) {
            return;
        }
        // RunnableQueue.stopThread only clears its running flag, so this returns at once. The
        // worker exits after its current poll of up to 100 ms and tears down on its own thread.
        stopping = true;
        runnableQueue.stopThread();
        // Once this is null, runOnQueue drops new tasks silently.
        runnableQueue = null;
    }

    public void runOnQueue(Runnable runnable) {
        // Read once into a local so a concurrent stop that nulls the field cannot change it
        // between the check and the call.
        RunnableQueue queue = runnableQueue;
        if (queue != null) {
            queue.runOnThread(runnable);
        }
    }

    public boolean isFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(boolean firstFrame) {
        this.firstFrame = firstFrame;
    }

    public boolean isStopping() {
        return stopping;
    }

    @Override
    public void onRunnableQueueStart() {
        // Runs on the worker thread, because an EGL context is current only on the thread that
        // makes it so. The 1x1 pbuffer exists only to make the context current.
        eglCore = new EglCore(null, 0);
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        if (callback != null) {
            callback.onCreateFilters();
        }
    }

    @Override
    public void onRunnableQueueStop() {
        // Filters are destroyed while the context is still current, so their GL objects can be
        // deleted before EGL is torn down.
        if (callback != null) {
            callback.onDestroyFilters();
        }
        if (eglCore != null) {
            eglCore.releaseSurface(eglSurface);
            eglCore.release();
        }
        eglCore = null;
        eglSurface = null;
    }
}

package com.huawei.videoengine;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.videoengine.render.VideoRenderGLESImpl;

/**
 * Creates the views video is rendered into and gives each an index by which the native engine
 * refers to it. The local renderer is the hidden view the camera previews into.
 */
public final class ViERenderer {
    private static final SparseArray<SurfaceView> SURFACES = new SparseArray<>();
    /**
     * Only ever incremented, so an index is not reused after its view is removed.
     */
    private static int nextIndex;
    private static SurfaceHolder localRenderer;

    private ViERenderer() {
    }

    /**
     * A GL view when useOpenGLES is set, a plain surface view drawn with the canvas otherwise.
     */
    public static synchronized SurfaceView createRenderer(Context context, boolean useOpenGLES) {
        SurfaceView view = useOpenGLES ? new VideoRenderGLESImpl(context) : new SurfaceView(context);
        // The native engine refers to the view by this key; getIndexOfSurface maps the view back
        // to it.
        SURFACES.put(nextIndex++, view);
        return view;
    }

    public static synchronized SurfaceView createLocalRenderer(Context context) {
        SurfaceView view = new SurfaceView(context);
        // Only the holder is kept, and a second call replaces the earlier local renderer.
        localRenderer = view.getHolder();
        return view;
    }

    public static synchronized SurfaceHolder getLocalRenderer() {
        return localRenderer;
    }

    public static synchronized void freeLocalRenderResource() {
        localRenderer = null;
    }

    /**
     * The index of a view made by createRenderer, or -1.
     */
    public static synchronized int getIndexOfSurface(SurfaceView view) {
        int position = SURFACES.indexOfValue(view);
        // indexOfValue gives a position in the array, not a key, so it is mapped through keyAt.
        return position < 0 ? -1 : SURFACES.keyAt(position);
    }

    public static synchronized void setSurfaceNull(SurfaceView view) {
        int index = getIndexOfSurface(view);
        if (index >= 0) {
            SURFACES.remove(index);
        }
    }

    public static synchronized void setSurfaceNullFromIndex(int index) {
        // Removing an index that is not present does nothing.
        SURFACES.remove(index);
    }
}

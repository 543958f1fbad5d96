/*
 * Shows RGB_565 frames on a SurfaceView by drawing a bitmap through a locked canvas. createBitmap
 * or createByteBuffer allocates the frame storage. drawByteBuffer copies the buffer into the
 * bitmap and then calls drawBitmap. That call scales the whole bitmap into dstRect, a part of the
 * surface set as fractions by setCoordinates. dstRect is recomputed on surface creation, on
 * surface change and on each setCoordinates call.
 */
package com.huawei.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.videoengine.VideoRenderNoGLES;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Draws RGB565 frames the native engine writes into a bitmap or byte buffer onto a SurfaceView
 * with the canvas, scaled into the part of the view set by setCoordinates.
 */
public class VideoRenderNoGLESImpl implements VideoRenderNoGLES, SurfaceHolder.Callback {
    private final SurfaceHolder surfaceHolder;
    private Bitmap bitmap;
    private ByteBuffer byteBuffer;
    /**
     * Always covers the whole bitmap, from 0,0 to its width and height.
     */
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private float left;
    private float top;
    /**
     * Fractions of the surface size; the defaults 0, 0, 1, 1 fill the whole surface.
     */
    private float right = 1;
    private float bottom = 1;

    public VideoRenderNoGLESImpl(SurfaceView surfaceView) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The canvas is locked only to read the frame size, then posted unchanged.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            Rect frame = holder.getSurfaceFrame();
            if (frame != null) {
                changeDestRect(frame.width(), frame.height());
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        changeDestRect(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void changeDestRect(int width, int height) {
        // Fractions are scaled and truncated to pixels. For example, left 0.5, top 0, right 1 and
        // bottom 0.5 on a 1080x1920 surface give 540,0,1080,960.
        dstRect.set((int) (left * width), (int) (top * height), (int) (right * width), (int) (bottom * height));
    }

    @Override
    public Bitmap createBitmap(int width, int height) {
        // RGB_565 uses 2 bytes per pixel. This replaces any earlier bitmap and resets srcRect to
        // the new size.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        srcRect.set(0, 0, width, height);
        return bitmap;
    }

    @Override
    public ByteBuffer createByteBuffer(int width, int height) {
        // The bitmap is recreated only on a size mismatch, so the buffer and the bitmap always
        // describe the same pixel count.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            createBitmap(width, height);
        }
        // Two bytes per RGB_565 pixel, so 640x480 needs 614400 bytes. A direct buffer is one that
        // JNI code can address.
        byteBuffer = ByteBuffer.allocateDirect(width * height * 2);
        return byteBuffer;
    }

    @Override
    public void drawBitmap() {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas returns null when the surface is unavailable, and the frame is then dropped.
        if (canvas != null) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void drawByteBuffer() {
        if (byteBuffer == null || bitmap == null) {
            return;
        }
        ((Buffer) byteBuffer).rewind();
        bitmap.copyPixelsFromBuffer(byteBuffer);
        drawBitmap();
    }

    @Override
    public void removeCallback() {
        surfaceHolder.removeCallback(this);
    }

    @Override
    public void setCoordinates(float left, float top, float right, float bottom, int zOrder) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Applied now if the surface has a size, otherwise at the next surfaceChanged; zOrder is
        // ignored.
        Rect frame = surfaceHolder.getSurfaceFrame();
        if (frame != null) {
            changeDestRect(frame.width(), frame.height());
        }
    }
}

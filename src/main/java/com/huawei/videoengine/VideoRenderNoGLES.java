/*
 * Contract for rendering without OpenGL ES, either by drawing a Bitmap or a ByteBuffer of a given
 * size, placed by coordinates and z-order.
 */
package com.huawei.videoengine;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface VideoRenderNoGLES {
    Bitmap createBitmap(int width, int height);

    ByteBuffer createByteBuffer(int width, int height);

    void drawBitmap();

    void drawByteBuffer();

    void removeCallback();

    void setCoordinates(float left, float top, float right, float bottom, int zOrder);
}

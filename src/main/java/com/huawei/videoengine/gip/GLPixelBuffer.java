/*
 * Keeps a framebuffer and a direct buffer of outputWidth*outputHeight*4 bytes. readPixels attaches
 * the given texture to the framebuffer and copies a region of it as RGBA bytes. Every call returns
 * the same buffer, so the next read overwrites what the caller holds.
 */
package com.huawei.videoengine.gip;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Reads an RGBA texture of a fixed size back into memory.
 */
public class GLPixelBuffer {
    private final int outputWidth;
    private final int outputHeight;
    private final int[] frameBuffer = new int[1];
    private ByteBuffer buffer;

    public GLPixelBuffer(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        // Four bytes per RGBA pixel, e.g. 160x720 gives 460800 bytes.
        buffer = ByteBuffer.allocateDirect(outputWidth * outputHeight * 4);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * The pixels of the given region of the texture, or null once destroyed.
     */
    public Buffer readPixels(int textureId, int x, int y, int width, int height) {
        // Regions larger than the buffer are refused, as is any read after destroy.
        if (buffer == null || width * height * 4 > buffer.capacity()) {
            return null;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
            textureId, 0);
        ((Buffer) buffer).clear();
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Nulling the buffer makes later readPixels calls return null.
     */
    public void destroy() {
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        buffer = null;
    }
}

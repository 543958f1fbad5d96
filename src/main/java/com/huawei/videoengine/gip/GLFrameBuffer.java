/*
 * Makes an RGBA texture of the given size with no initial data and attaches it as the color target
 * of a new framebuffer. Drawing between bind and unbind then lands in that texture. Every method
 * issues GL calls and needs the context current.
 */
package com.huawei.videoengine.gip;

import android.opengl.GLES20;

/**
 * A framebuffer drawing into its own RGBA texture.
 */
public class GLFrameBuffer {
    private final int width;
    private final int height;
    private final int[] frameBuffer = new int[1];
    private final int textureId;

    public GLFrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        textureId = GLUtils.createTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
            textureId, 0);
        // Restores the default framebuffer so building one does not redirect later drawing.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        // The viewport is set to the texture size because the previous target may have had another
        // size.
        GLES20.glViewport(0, 0, width, height);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Deletes both GL objects, after which the instance must not be bound again.
     */
    public void release() {
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }
}

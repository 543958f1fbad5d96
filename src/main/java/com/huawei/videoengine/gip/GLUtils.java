package com.huawei.videoengine.gip;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Texture helpers of the GL video processing, and the skin-tone map of the beauty filter.
 */
public final class GLUtils {
    private static final int ELLIPSE_ROWS = 59;
    private static final int ELLIPSE_COLUMNS = 61;
    private static final int ELLIPSE_FIRST_V = 126;
    private static final int ELLIPSE_FIRST_U = 83;

    /**
     * Skin likelihood (0..255) of the chroma values V 126..184 (rows) and U 83..143 (columns): an
     * ellipse around the skin tone cluster, fading to 0 at its border.
     */
    public static final int[] ellipseMap = buildEllipseMap();

    private GLUtils() {
    }

    /**
     * Ellipse centred at U 113, V 155 with radii 30 and 29; each value is 255 * (1 - du² - dv²),
     * clamped at 0. The index is (V - 126) * 61 + (U - 83); e.g. U 113, V 155 gives index 1799 and
     * value 255, and U 128, V 155 gives 191.
     */
    private static int[] buildEllipseMap() {
        int[] map = new int[ELLIPSE_ROWS * ELLIPSE_COLUMNS];
        for (int k = 0; k < ELLIPSE_ROWS; k++) {
            for (int n = 0; n < ELLIPSE_COLUMNS; n++) {
                double du = (ELLIPSE_FIRST_U + n - 113.0) / 30.0;
                double dv = (ELLIPSE_FIRST_V + k - 155.0) / 29.0;
                map[k * ELLIPSE_COLUMNS + n] = (int) Math.round(255 * Math.max(0.0, 1.0 - du * du - dv * dv));
            }
        }
        return map;
    }

    /**
     * Uploads the pixels into the given 2D texture, creating it when textureId is negative, and
     * returns the texture id.
     */
    public static int loadTexture(ByteBuffer data, int width, int height, int format, int textureId) {
        int texture = textureId;
        if (texture < 0) {
            texture = createTexture(GLES20.GL_TEXTURE_2D);
            // Unpack alignment 1 lets rows whose byte length is not a multiple of 4, such as
            // odd-width luminance, upload without skew.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            // This path keeps the texture's existing size and format; the data must fit inside it.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, format, GLES20.GL_UNSIGNED_BYTE, data);
        }
        return texture;
    }

    public static int createOESTexture() {
        return createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    /**
     * Leaves the new texture bound to target on the active unit, which callers rely on for the
     * upload that follows. Linear filtering without mipmaps and clamp-to-edge keep
     * non-power-of-two textures complete in GLES2.
     */
    static int createTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
}

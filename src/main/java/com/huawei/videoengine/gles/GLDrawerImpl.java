/*
 * Holds constant 4x4 vertex matrices for rotating a drawn quad by 0, 90, 180 or 270 degrees.
 */
package com.huawei.videoengine.gles;

/**
 * Vertex transforms (column-major 4x4) a drawer applies to rotate its output quad.
 */
public final class GLDrawerImpl {
    public static final float[] DEFAULT_VERTEX_MATRIX = {
        1, 0, 0, 0,
        0, 1, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1};

    /**
     * Column-major, so the first four entries are column 0. (x, y) maps to (-y, x), and (1, 0)
     * becomes (0, 1), a counterclockwise quarter turn.
     */
    public static final float[] VERTEX_MATRIX_ROTATE_90 = {
        0, 1, 0, 0,
        -1, 0, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1};

    public static final float[] VERTEX_MATRIX_ROTATE_180 = {
        -1, 0, 0, 0,
        0, -1, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1};

    public static final float[] VERTEX_MATRIX_ROTATE_270 = {
        0, -1, 0, 0,
        1, 0, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1};

    private GLDrawerImpl() {
    }
}

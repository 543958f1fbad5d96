package com.huawei.videoengine.gip;

import android.opengl.GLES20;

/**
 * Packs a Y, U, V texture into planar I420 bytes: the output RGBA texture is a quarter of the
 * width and one and a half times the height, and read back row by row it is the I420 frame
 * (Y plane, then U plane, then V plane).
 */
public class GLFilterI444ToCompactI420 extends GLFilter {
    /**
     * Each output pixel carries four consecutive bytes, so one output row of width/4 pixels is one
     * Y row. E.g. 640x480 gives a 160x720 texture: Y bytes 0..307199, U from 307200, V from
     * 384000. Chroma is sampled at the corner between texels 2col and 2col+1 of a row pair, which
     * with linear filtering averages the 2x2 block.
     */
    private static final String FRAGMENT_SHADER =
        "precision highp float;\n"
            + "varying highp vec2 tc;\n"
            + "uniform sampler2D tex;\n"
            + "uniform vec2 size;\n"
            + "float pick(float index, int plane) {\n"
            + "    vec4 c;\n"
            + "    if (plane == 0) {\n"
            + "        float row = floor(index / size.x);\n"
            + "        c = texture2D(tex, vec2((index - row * size.x + 0.5) / size.x, (row + 0.5) / size.y));\n"
            + "        return c.r;\n"
            + "    }\n"
            + "    float half_w = size.x / 2.0;\n"
            + "    float row = floor(index / half_w);\n"
            + "    c = texture2D(tex, vec2((2.0 * (index - row * half_w) + 1.0) / size.x, (2.0 * row + 1.0) / size.y));\n"
            + "    return plane == 1 ? c.g : c.b;\n"
            + "}\n"
            + "void main() {\n"
            + "    float px = floor(gl_FragCoord.x);\n"
            + "    float py = floor(gl_FragCoord.y);\n"
            + "    float base = py * size.x + px * 4.0;\n"
            + "    int plane = 0;\n"
            + "    float lumaBytes = size.x * size.y;\n"
            + "    if (base >= lumaBytes * 1.25) {\n"
            + "        plane = 2;\n"
            + "        base -= lumaBytes * 1.25;\n"
            + "    } else if (base >= lumaBytes) {\n"
            + "        plane = 1;\n"
            + "        base -= lumaBytes;\n"
            + "    }\n"
            + "    gl_FragColor = vec4(pick(base, plane), pick(base + 1.0, plane), pick(base + 2.0, plane),\n"
            + "        pick(base + 3.0, plane));\n"
            + "}\n";

    public GLFilterI444ToCompactI420() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onDraw(GLProgram program) {
        // size is the full frame size, not the packed texture size.
        GLES20.glUniform2f(program.getUniformLocation("size"), outputWidth, outputHeight);
    }

    @Override
    public int getOutputTexWidth() {
        // Assumes width a multiple of 4 and height even; integer division drops any remainder.
        return outputWidth / 4;
    }

    @Override
    public int getOutputTexHeight() {
        return outputHeight * 3 / 2;
    }
}

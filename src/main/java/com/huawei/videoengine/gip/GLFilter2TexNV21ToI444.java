package com.huawei.videoengine.gip;

/**
 * Joins an NV21 frame given as a Y texture and a VU texture into one texture holding Y, U, V.
 */
public class GLFilter2TexNV21ToI444 extends GLFilter {
    /**
     * V is read from r and U from a, as a half-size GL_LUMINANCE_ALPHA upload of the interleaved
     * VU bytes gives. Sampling both at tc stretches chroma to full size.
     */
    private static final String FRAGMENT_SHADER =
        "precision highp float;\n"
            + "varying highp vec2 tc;\n"
            + "uniform sampler2D y_tex;\n"
            + "uniform sampler2D vu_tex;\n"
            + "void main() {\n"
            + "    vec4 vu = texture2D(vu_tex, tc);\n"
            + "    gl_FragColor = vec4(texture2D(y_tex, tc).r, vu.a, vu.r, 1.0);\n"
            + "}\n";

    public GLFilter2TexNV21ToI444() {
        super(FRAGMENT_SHADER);
    }

    @Override
    public int[] process(int[] inputTex, GLFrameBuffer fbo) {
        return draw(inputTex, fbo, InputDataFormat.NV21);
    }
}

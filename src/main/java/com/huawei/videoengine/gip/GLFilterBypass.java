/*
 * Copies the input texture through the base filter's draw unchanged. For camera input it uses the
 * external sampler and the OES binding.
 */
package com.huawei.videoengine.gip;

/**
 * Copies an RGBA or camera (OES) texture unchanged, apart from the output transform.
 */
public class GLFilterBypass extends GLFilter {
    private final boolean oesInput;

    public GLFilterBypass(boolean oesInput) {
        // The extension directive comes first because GLSL ES needs it before any declaration.
        super((oesInput ? "#extension GL_OES_EGL_image_external : require\n" : "")
            + "precision highp float;\n"
            + "varying highp vec2 tc;\n"
            + "uniform " + (oesInput ? "samplerExternalOES" : "sampler2D") + " tex;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc);\n"
            + "}\n");
        this.oesInput = oesInput;
    }

    @Override
    public int[] process(int[] inputTex, GLFrameBuffer fbo) {
        return draw(inputTex, fbo, oesInput ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}

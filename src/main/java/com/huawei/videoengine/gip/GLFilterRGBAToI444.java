/*
 * Turns each pixel of an RGBA or camera texture into Y, U and V in the red, green and blue
 * channels of its output, through the base filter's draw. The oesInput flag sets both the shader's
 * sampler type and the texture binding, which must agree.
 */
package com.huawei.videoengine.gip;

/**
 * Converts an RGBA or camera (OES) texture to one texture holding Y, U, V (BT.601).
 */
public class GLFilterRGBAToI444 extends GLFilter {
    private final boolean oesInput;

    public GLFilterRGBAToI444(boolean oesInput) {
        super(shader(oesInput));
        this.oesInput = oesInput;
    }

    /**
     * U and V are offset by 0.5 to fit the 0..1 color range. For white (1,1,1), y is 1.0, u is
     * -0.169-0.331+0.5+0.5 = 0.5 and v is 0.5.
     */
    private static String shader(boolean oesInput) {
        return (oesInput ? "#extension GL_OES_EGL_image_external : require\n" : "")
            + "precision highp float;\n"
            + "varying highp vec2 tc;\n"
            + "uniform " + (oesInput ? "samplerExternalOES" : "sampler2D") + " tex;\n"
            + "void main() {\n"
            + "    vec3 rgb = texture2D(tex, tc).rgb;\n"
            + "    float y = dot(rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    float u = dot(rgb, vec3(-0.169, -0.331, 0.5)) + 0.5;\n"
            + "    float v = dot(rgb, vec3(0.5, -0.419, -0.081)) + 0.5;\n"
            + "    gl_FragColor = vec4(y, u, v, 1.0);\n"
            + "}\n";
    }

    @Override
    public int[] process(int[] inputTex, GLFrameBuffer fbo) {
        return draw(inputTex, fbo, oesInput ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}

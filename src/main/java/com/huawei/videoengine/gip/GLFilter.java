package com.huawei.videoengine.gip;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.huawei.videoengine.gles.GLDrawerImpl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One GPU processing step: draws its input textures through a fragment shader into a framebuffer
 * of the output texture size. Samplers named y_tex, vu_tex and tex read texture units 0, 1 and 0.
 */
public class GLFilter {
    public interface FilterProcessEndCallback {
        void onFilterProcessEnd(int texID0, int texID1);
    }

    /**
     * Layout of the input textures: NV21 as a Y and a VU texture, I444 as one RGBA texture holding
     * Y, U, V, RGBA as one RGBA texture, OES as a camera texture.
     */
    public enum InputDataFormat {
        NV21,
        I444,
        RGBA,
        OES
    }

    protected static final String VERTEX_SHADER =
        "uniform mat4 matrix;\n"
            + "attribute vec4 position;\n"
            + "attribute vec2 texCoord;\n"
            + "varying highp vec2 tc;\n"
            + "void main() {\n"
            + "    gl_Position = matrix * position;\n"
            + "    tc = texCoord;\n"
            + "}\n";

    /**
     * Full-viewport quad drawn as a triangle strip: bottom-left, bottom-right, top-left,
     * top-right, with texture coordinates 0..1 in the same order.
     */
    private static final FloatBuffer POSITIONS = floatBuffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    private static final FloatBuffer TEX_COORDS = floatBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});

    protected int outputWidth;
    protected int outputHeight;
    private final String fragmentShader;
    private float[] outputMatrix = GLDrawerImpl.DEFAULT_VERTEX_MATRIX;
    private GLProgram program;

    public GLFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /**
     * GLES20 vertex pointers need a direct buffer in native byte order. Rewinding to 0 matters
     * because GL reads from the buffer's position, and put leaves it at the end.
     */
    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void init(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        // Needs a current GL context on this thread; throws if the shaders fail to compile or
        // link.
        program = new GLProgram(VERTEX_SHADER, fragmentShader);
        program.use();
        // The program must be in use for glUniform1i. A sampler name the shader lacks has location
        // -1, which GL ignores.
        GLES20.glUniform1i(program.getUniformLocation("y_tex"), 0);
        GLES20.glUniform1i(program.getUniformLocation("tex"), 0);
        GLES20.glUniform1i(program.getUniformLocation("vu_tex"), 1);
        onDrawerInitializing(program);
    }

    public boolean isInitialized() {
        return program != null;
    }

    /**
     * Called with the program in use once it is built, to look up and set its own uniforms.
     */
    public void onDrawerInitializing(GLProgram program) {
    }

    /**
     * Called with the program in use before each draw, to update per-frame uniforms.
     */
    protected void onDraw(GLProgram program) {
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getOutputTexWidth() {
        return outputWidth;
    }

    public int getOutputTexHeight() {
        return outputHeight;
    }

    public void modifyOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * Keeps the caller's array itself, so later changes to it show in the next draw.
     */
    public void modifyOutputMatrix(float[] matrix) {
        outputMatrix = matrix;
    }

    public int[] process(int[] inputTex, GLFrameBuffer fbo) {
        return draw(inputTex, fbo, InputDataFormat.I444);
    }

    /**
     * Draws into fbo and returns the inputs with the first texture replaced by the output, so the
     * next step still reaches any further input textures.
     */
    protected int[] draw(int[] textures, GLFrameBuffer fbo, InputDataFormat format) {
        // bind also sets the viewport to the framebuffer size, which the gl_FragCoord math in the
        // shaders relies on.
        fbo.bind();
        program.use();
        onDraw(program);
        // Input i goes to texture unit i; only the first can be an OES camera texture.
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(i == 0 && format == InputDataFormat.OES ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES
                : GLES20.GL_TEXTURE_2D, textures[i]);
        }
        GLES20.glUniformMatrix4fv(program.getUniformLocation("matrix"), 1, false, outputMatrix, 0);
        int position = program.getAttribLocation("position");
        int texCoord = program.getAttribLocation("texCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, POSITIONS);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        fbo.unbind();
        // The clone leaves the caller's array intact; e.g. {y, vu} in gives {fbo texture, vu} out.
        int[] output = textures.clone();
        output[0] = fbo.getTextureId();
        return output;
    }

    /**
     * Needs the GL context current. Afterwards isInitialized is false, so the runner rebuilds the
     * program on the next process.
     */
    public void destroy() {
        if (program != null) {
            program.release();
            program = null;
        }
    }
}

/*
 * Applies a skin-smoothing and brightening pass to an NV21 frame on the GPU, changing only the
 * luma and leaving the chroma as it is. The constructor hands the fragment shader to GLFilter.
 * onDrawerInitializing then looks up the shader's uniforms and pushes the default smoothing,
 * whitening and brightness values, plus a sampling step derived from the output size. It also
 * uploads a 256x256 chroma lookup texture, built once from GLUtils.ellipseMap. process passes the
 * two NV21 planes and that lookup texture to draw; it relies on onDrawerInitializing having run
 * first, since the uniforms and ellipseMapTexId are only set there.
 */
package com.huawei.videoengine.gip;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class GLFilterFaceBeauty extends GLFilter{
    private static String TAG = "hme_engine_java";
    /**
     * Location of the vec2 singleStepOffset uniform; every blur offset in the shader's main is a
     * multiple of this value, so it sets the smoothing radius.
     */
    private int singleStepOffsetLocation;
    /**
     * Location of the vec4 params uniform written by setParams; the shader reads its r and g
     * components as exponents and its b component as a mix weight.
     */
    private int paramsLocation;
    /**
     * Location of the float brightness uniform, which the shader adds to the filtered luma before
     * the skin weighting.
     */
    private int brightnessLocation;

    /**
     * One byte per texel for the 256x256 chroma lookup image; built on the first initialization
     * and kept, so later initializations skip the copy from GLUtils.ellipseMap.
     */
    private ByteBuffer ellipseBuff = null;
    /**
     * GL texture name of the lookup map; it is -1 until the first upload and is passed back into
     * GLUtils.loadTexture on each initialization.
     */
    private int ellipseMapTexId = -1;

    /**
     * Whitening level passed to setParams as white; 0.47 gives params b and a of 0.1 + 0.3*0.47 =
     * 0.241.
     */
    private float toneLevel = 0.47f;
    /**
     * Smoothing level passed to setParams as smooth; 0.42 gives the exponents 1 - 0.6*0.42 = 0.748
     * and 1 - 0.3*0.42 = 0.874.
     */
    private float beautyLevel = 0.42f;
    /**
     * Brightness level where 0.5 is neutral; setBrightLevel maps 0.5 to a shader offset of 0.
     */
    private float brightLevel = 0.5f;

    public GLFilterFaceBeauty() {
        // The shader is a static constant, so it can be passed to the superclass before any
        // instance field exists.
        super(fragmentShader);
    }

    @Override
    public void onDrawerInitializing(GLProgram program) {
        // Points the EllipseMap sampler at texture unit 2; process puts the lookup texture at
        // index 2 of the array it gives draw, after the two NV21 planes. Like every glUniform call
        // here, it writes to the program currently in use.
        GLES20.glUniform1i(program.getUniformLocation("EllipseMap"),2);
        //美白值传递方式
        paramsLocation = program.getUniformLocation("params");
        brightnessLocation = program.getUniformLocation("brightness");

        singleStepOffsetLocation = program.getUniformLocation("singleStepOffset");
        // The setters must run after the location lookups above; before them the location fields
        // still hold their initial 0, and the values would go to the wrong uniform.
        setParams(beautyLevel, toneLevel);
        setBrightLevel(brightLevel);

        // outputWidth and outputHeight come from GLFilter, so the blur step follows the output
        // size rather than the input size.
        setTexelSize(outputWidth, outputHeight);
        // Only the first initialization builds the image; the same bytes are re-uploaded on every
        // later one.
        if (ellipseBuff == null){
            // 65536 is 256*256, one byte per texel. A direct buffer starts zero-filled, so every
            // texel outside the copied block reads 0, which gives the shader a skin weight of 0
            // there.
            ellipseBuff = ByteBuffer.allocateDirect(65536);
            ellipseBuff.position(0);
            // place the 61-wide ellipse map into rows 126..184, columns 83..143 of a 256x256 lookup texture
            for(int i = 126, k = 0; i <= 184; i++, k++) {
                for(int j = 83, n = 0; j <= 143; j++, n++) {
                    // The absolute put leaves the position at 0, so the buffer needs no rewind
                    // before upload. k*61+n walks GLUtils.ellipseMap row by row across 59 rows of
                    // 61 bytes, so the last texel, at row 184 and column 143, takes element
                    // 58*61+60 = 3598.
                    ellipseBuff.put(i * 256 + j, (byte) GLUtils.ellipseMap[k * 61 + n]);
                }
            }
        }
        // The image is uploaded as single-channel luminance, so the shader's .r read returns each
        // byte scaled to 0..1. The shader uses the first chroma component as the column and the
        // second as the row. With the usual row-by-row upload, components of about 0.45 and 0.6
        // land near column 115 and row 153, inside the copied block. Chroma outside columns
        // 83..143 or rows 126..184 reads 0, so those pixels keep their original luma.
        ellipseMapTexId = GLUtils.loadTexture(ellipseBuff, 256, 256, GLES20.GL_LUMINANCE, ellipseMapTexId);
    }

    @Override
    public int[] process(int[] inputTex, GLFrameBuffer fbo){
        // Gives draw the luma and chroma textures from inputTex, which must hold at least two
        // entries, and adds the lookup texture at index 2, the unit number given to the EllipseMap
        // sampler. The result is whatever draw returns for the given frame buffer.
        return draw(new int[]{inputTex[0],inputTex[1],ellipseMapTexId},fbo,InputDataFormat.NV21);
    }

    /**
     * Turns a level around 0.5 into an additive luma offset: 0.5 gives 0, 1.0 gives 0.3 and 0.0
     * gives -0.3. The shader adds it before blending by the skin weight, so pixels with a weight
     * of 0 do not receive it.
     */
    private void setBrightLevel(float level) {
        brightLevel = level;
        float val = (brightLevel - 0.5f) * 0.6f;
        GLES20.glUniform1f(brightnessLocation, val);
    }

    /**
     * Packs the two levels into the shader's vec4. r = 1 - 0.6*smooth is the exponent that turns
     * luma into the blend weight alpha. g = 1 - 0.3*smooth is the exponent applied to smoothColor.
     * b = 0.1 + 0.3*white is how much of the soft-light term is mixed in. The defaults of 0.42 and
     * 0.47 send (0.748, 0.874, 0.241, 0.241). Both exponents stay below 1 for smooth in 0..1, so
     * they lift mid tones; for example, 0.5^0.748 is about 0.595.
     */
    private void setParams(float smooth, float white) {
        float[] paramsArr = new float[4];
        paramsArr[0] = 1.0f - 0.6f * smooth;
        paramsArr[1] = 1.0f - 0.3f * smooth;
        paramsArr[2] = 0.1f + 0.3f * white;
        paramsArr[3] = 0.1f + 0.3f * white;
        GLES20.glUniform4fv(paramsLocation, 1, FloatBuffer.wrap(paramsArr));
    }

    /**
     * Sends a step of two pixels per unit, 2/w and 2/h in texture coordinates. For a 1280-wide
     * output, 2/1280 = 0.0015625, so the shader's largest offset of 10 units reaches 0.015625,
     * that is, 20 pixels. A zero size divides to an infinite step.
     */
    private void setTexelSize(float w, float h) {
        float[] arr = new float[2];
        arr[0] = 2.0f / w;
        arr[1] = 2.0f / h;
        GLES20.glUniform2fv(singleStepOffsetLocation, 1, FloatBuffer.wrap(arr));
    }

    /**
     * For each pixel, main blurs the luma with a weight of 22 on the centre and weights of 1, 2
     * and 3 on the outer, middle and inner rings; 22+12+16+12 = 62, hence the divisor. It then
     * takes the centre minus the blur plus 0.5 and sharpens that with five hardLight passes. The
     * result, weighted by luma^params.r, nudges the luma into smoothColor, which is blended back
     * through screen, max and soft-light terms. BlurSkinCenter then averages 25 EllipseMap lookups
     * keyed by chroma, and the output mixes the filtered and original luma by that average.
     * BlurSkinCenter reuses blurCoordinates, so it must run after main's blur.
     */
    public static final String fragmentShader =
            "precision highp float;\n" +
                    "varying highp vec2 tc;\n" +
                    "\n" +
                    "uniform sampler2D y_tex;\n" +
                    "uniform sampler2D vu_tex;\n" +
                    "uniform sampler2D EllipseMap;\n" +
                    "\n" +
                    "uniform highp vec2 singleStepOffset;\n" +
                    "uniform highp vec4 params;\n" +
                    "uniform highp float brightness;\n" +
                    "const highp vec3 W = vec3(0.299, 0.587, 0.114);\n" +
                    "highp vec2 blurCoordinates[24];\n" +
                    "\n" +
                    "highp float hardLight(highp float color) {\n" +
                    "    if (color <= 0.5)\n" +
                    "        color = color * color * 2.0;\n" +
                    "    else\n" +
                    "        color = 1.0 - ((1.0 - color)*(1.0 - color) * 2.0);\n" +
                    "    return color;\n" +
                    "}\n" +
                    "float BlurSkinCenter() \n" +
                    "{ \n" +
                    "   float mWidth = 1080.0; \n" +
                    "   float mHeight = 1920.0; \n" +
                    "   float mul_x = 1.0 / mWidth; \n" +
                    "   float mul_y = 1.0 / mHeight;\n" +
                    "   vec2 pStepOffset = vec2(mul_x, mul_y); \n" +
                    "   float cTempu,cTempv;\n" +
                    "   cTempu = texture2D(vu_tex, tc).a;\n" +
                    "   cTempv = texture2D(vu_tex, tc).r; \n" +
                    "   float centralColor = texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   blurCoordinates[0] = tc + pStepOffset * vec2(-1.0, 1.0); \n" +
                    "   blurCoordinates[1] = tc + pStepOffset * vec2(0.0,  1.0); \n" +
                    "   blurCoordinates[2] = tc + pStepOffset * vec2(1.0,  1.0); \n" +
                    "   blurCoordinates[3] = tc + pStepOffset * vec2(-1.0, 0.0); \n" +
                    "   blurCoordinates[4] = tc + pStepOffset * vec2(1.0,  0.0); \n" +
                    "   blurCoordinates[5] = tc + pStepOffset * vec2(-1.0,-1.0); \n" +
                    "   blurCoordinates[6] = tc + pStepOffset * vec2(0.0, -1.0); \n" +
                    "   blurCoordinates[7] = tc + pStepOffset * vec2(1.0, -1.0); \n" +
                    "   blurCoordinates[8] = tc + pStepOffset * vec2(-2.0, 2.0); \n" +
                    "   blurCoordinates[9] = tc + pStepOffset * vec2(-1.0, 2.0); \n" +
                    "   blurCoordinates[10] = tc + pStepOffset * vec2(0.0, 2.0); \n" +
                    "   blurCoordinates[11] = tc + pStepOffset * vec2(1.0, 2.0); \n" +
                    "   blurCoordinates[12] = tc + pStepOffset * vec2(2.0, 2.0); \n" +
                    "   blurCoordinates[13] = tc + pStepOffset * vec2(-2.0, -2.0); \n" +
                    "   blurCoordinates[14] = tc + pStepOffset * vec2(-1.0,  -2.0); \n" +
                    "   blurCoordinates[15] = tc + pStepOffset * vec2(0.0, -2.0); \n" +
                    "   blurCoordinates[16] = tc + pStepOffset * vec2(1.0, -2.0); \n" +
                    "   blurCoordinates[17] = tc + pStepOffset * vec2(2.0, -2.0); \n" +
                    "   blurCoordinates[18] = tc + pStepOffset * vec2(2.0, -1.0); \n" +
                    "   blurCoordinates[19] = tc + pStepOffset * vec2(-2.0, -1.0); \n" +
                    "   blurCoordinates[20] = tc + pStepOffset * vec2(2.0, 1.0); \n" +
                    "   blurCoordinates[21] = tc + pStepOffset * vec2(-2.0, 1.0); \n" +
                    "   blurCoordinates[22] = tc + pStepOffset * vec2(2.0, 0.0); \n" +
                    "   blurCoordinates[23] = tc + pStepOffset * vec2(-2.0, 0.0); \n" +
                    "   float sampleColor = centralColor ; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[0]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[0]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[1]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[1]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[2]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[2]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[3]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[3]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[4]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[4]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[5]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[5]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[6]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[6]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[7]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[7]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[8]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[8]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[9]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[9]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[10]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[10]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[11]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[11]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[12]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[12]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[13]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[13]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[14]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[14]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[15]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[15]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[16]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[16]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[17]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[17]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[18]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[18]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[19]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[19]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[20]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[20]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[21]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[21]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[22]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[22]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   cTempu = texture2D(vu_tex, blurCoordinates[23]).a; \n" +
                    "   cTempv = texture2D(vu_tex, blurCoordinates[23]).r; \n" +
                    "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
                    "   sampleColor = sampleColor / 25.0; \n" +
                    "   return sampleColor;\n" +
                    "}    \n" +
                    "\n" +
                    "void main(){\n" +
                    "    highp float centralColor = texture2D(y_tex, tc).r;\n" +
                    "    blurCoordinates[0] = tc.xy + singleStepOffset * vec2(0.0, -10.0);\n" +
                    "    blurCoordinates[1] = tc.xy + singleStepOffset * vec2(0.0, 10.0);\n" +
                    "    blurCoordinates[2] = tc.xy + singleStepOffset * vec2(-10.0, 0.0);\n" +
                    "    blurCoordinates[3] = tc.xy + singleStepOffset * vec2(10.0, 0.0);\n" +
                    "    blurCoordinates[4] = tc.xy + singleStepOffset * vec2(5.0, -8.0);\n" +
                    "    blurCoordinates[5] = tc.xy + singleStepOffset * vec2(5.0, 8.0);\n" +
                    "    blurCoordinates[6] = tc.xy + singleStepOffset * vec2(-5.0, 8.0);\n" +
                    "    blurCoordinates[7] = tc.xy + singleStepOffset * vec2(-5.0, -8.0);\n" +
                    "    blurCoordinates[8] = tc.xy + singleStepOffset * vec2(8.0, -5.0);\n" +
                    "    blurCoordinates[9] = tc.xy + singleStepOffset * vec2(8.0, 5.0);\n" +
                    "    blurCoordinates[10] = tc.xy + singleStepOffset * vec2(-8.0, 5.0);\n" +
                    "    blurCoordinates[11] = tc.xy + singleStepOffset * vec2(-8.0, -5.0);\n" +
                    "    blurCoordinates[12] = tc.xy + singleStepOffset * vec2(0.0, -6.0);\n" +
                    "    blurCoordinates[13] = tc.xy + singleStepOffset * vec2(0.0, 6.0);\n" +
                    "    blurCoordinates[14] = tc.xy + singleStepOffset * vec2(6.0, 0.0);\n" +
                    "    blurCoordinates[15] = tc.xy + singleStepOffset * vec2(-6.0, 0.0);\n" +
                    "    blurCoordinates[16] = tc.xy + singleStepOffset * vec2(-4.0, -4.0);\n" +
                    "    blurCoordinates[17] = tc.xy + singleStepOffset * vec2(-4.0, 4.0);\n" +
                    "    blurCoordinates[18] = tc.xy + singleStepOffset * vec2(4.0, -4.0);\n" +
                    "    blurCoordinates[19] = tc.xy + singleStepOffset * vec2(4.0, 4.0);\n" +
                    "    blurCoordinates[20] = tc.xy + singleStepOffset * vec2(-2.0, -2.0);\n" +
                    "    blurCoordinates[21] = tc.xy + singleStepOffset * vec2(-2.0, 2.0);\n" +
                    "    blurCoordinates[22] = tc.xy + singleStepOffset * vec2(2.0, -2.0);\n" +
                    "    blurCoordinates[23] = tc.xy + singleStepOffset * vec2(2.0, 2.0);\n" +
                    "\n" +
                    "    highp float sampleColor = centralColor * 22.0;               \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[0]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[1]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[2]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[3]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[4]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[5]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[6]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[7]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[8]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[9]).r;       \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[10]).r;      \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[11]).r;      \n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[12]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[13]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[14]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[15]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[16]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[17]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[18]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[19]).r * 2.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[20]).r * 3.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[21]).r * 3.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[22]).r * 3.0;\n" +
                    "    sampleColor += texture2D(y_tex, blurCoordinates[23]).r * 3.0;\n" +
                    "\n" +
                    "    sampleColor = sampleColor / 62.0;   \n" +
                    "\n" +
                    "    highp float highPass = centralColor - sampleColor + 0.5;   \n" +
                    "\n" +
                    "    for (int i = 0; i < 5; i++) {   \n" +
                    "        highPass = hardLight(highPass);   \n" +
                    "    }\n" +
                    "\n" +
                    "    highp float alpha = pow(centralColor, params.r);\n" +
                    "\n" +
                    "    highp float smoothColor = centralColor + (centralColor-highPass)*alpha*0.1;\n" +
                    "\n" +
                    "    smoothColor = clamp(pow(smoothColor, params.g), 0.0, 1.0);\n" +
                    "\n" +
                    "    highp float lvse = 1.0-(1.0-smoothColor)*(1.0-centralColor);\n" +
                    "    highp float bianliang = max(smoothColor, centralColor);\n" +
                    "    highp float rouguang = 2.0*centralColor*smoothColor + centralColor*centralColor - 2.0*centralColor*centralColor*smoothColor;  \n" +
                    "\n" +
                    "    gl_FragColor.r = mix(centralColor, lvse, alpha);\n" +
                    "    gl_FragColor.r = mix(gl_FragColor.r, bianliang, alpha);\n" +
                    "    gl_FragColor.r = mix(gl_FragColor.r, rouguang, params.b);\n" +
                    "\n" +
                    "    gl_FragColor.r = gl_FragColor.r + brightness;\n" +
                    "    float skin = BlurSkinCenter();\n" +
                    "    gl_FragColor.r = (gl_FragColor.r * skin + centralColor * (1.0 - skin));\n" +
                    "    gl_FragColor = vec4(gl_FragColor.r,texture2D(vu_tex, tc).ar,1.0);\n" +
                    "}";


}

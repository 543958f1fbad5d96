/*
 * Runs NV21 camera frames through a GPU beauty pass and returns packed YUV bytes, or passes frames
 * straight through when beauty is off. With beauty on, processNV21 counts the frame as pending and
 * queues a task. That task uploads the Y plane and the interleaved VU plane as two textures and
 * runs the filter chain. The chain ends in onFilterProcessEnd, which reads the final texture back
 * into outBytes and calls the OutputCallback. onCreateFilters must run before frames are queued,
 * since it sizes pixelBuffer, outBytes and uvBuffer from outputWidth and outputHeight, and the
 * pending count is shared between processNV21 and the queued task, hence the lock.
 */
package com.huawei.videoengine.gip;

import android.opengl.GLES20;

import com.huawei.videoengine.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GLBeautyProcessNv21ToNv21 extends GLVideoProcessImpl implements GLVideoProcess.Callback {
    private static final String TAG = "hme_engine_java";
    /**
     * When false, processNV21 forwards the caller's own array with frame type 12 and queues no GPU
     * work.
     */
    private boolean useBeauty;
    /**
     * Texture ids for the Y plane (slot 0) and the half-size VU plane (slot 1); -1 means none has
     * been created, which onDestroyFilters checks before deleting.
     */
    private int[] inputTex = null;
    private ByteBuffer uvBuffer = null;
    private GLPixelBuffer pixelBuffer = null;
    /**
     * Reused output array of exactly outputWidth*outputHeight*3/2 bytes; the same array goes to
     * the callback for every frame and is overwritten by the next one.
     */
    private byte[] outBytes;
    private OutputCallback outputCallback = null;
    /**
     * Boxed counter of queued frames; guarded by pendingLock, since ++, -- and = 0 swap in a new
     * Integer.
     */
    private Integer pendingCount = 0;
    private final Object pendingLock = new Object();

    public interface OutputCallback {
        /**
         * 回调输出数据
         *
         * @param output 输出数据
         * @param length 输出数据的长度
         */
        void onOutputBeautifiedFrame(byte[] output, int length, int frameType);
    }

    /**
     * 构造函数
     */
    public GLBeautyProcessNv21ToNv21() {
        this.useBeauty = false;
        this.inputTex = new int[]{-1, -1};
        this.pixelBuffer = null;
        this.outputCallback = null;
        this.pendingCount = 0;
        // 设置该对象为渲染管道的处理终点
        setCallback(this);
    }

    /**
     * 设置使能美颜点击
     *
     * @param enableBeauty 使不使能美颜的标志
     */
    public void enableBeauty(boolean enableBeauty) {
        // 如果有改动
        if (useBeauty != enableBeauty) {
            useBeauty = enableBeauty;

            // 复位帧计数器
            synchronized (GLBeautyProcessNv21ToNv21.this.pendingLock) {
                // Any change clears the pending count, so frames after the toggle start with the
                // full allowance of queued frames.
                GLBeautyProcessNv21ToNv21.this.pendingCount = 0;
            }
        }
    }

    /**
     * 设置输出的回调函数
     *
     * @param callback 回调函数
     */
    public void setOutputCallback(OutputCallback callback) {
        this.outputCallback = callback;
    }

    /**
     * 构造滤镜处理链
     */
    @Override
    public void onCreateFilters() {
        LogUtils.i(TAG, "onCreateFilters:" + this.outputWidth + "x" + this.outputHeight);
        this.filtersRunner = new GLFiltersRunner(this.outputWidth, this.outputHeight);
        // Order matters: face beauty runs first, then the last filter packs the result into
        // compact I420, which onFilterProcessEnd reads back.
        this.filtersRunner.addFilter(new GLFilterFaceBeauty());
        this.filtersRunner.addFilter(new GLFilterI444ToCompactI420());
        this.filtersRunner.setProcessEndCallback(this);

        // Sizes follow the output size, e.g. 640x480 gives outBytes of 640*480*3/2 = 460800 bytes
        // and uvBuffer of 640*480/2 = 153600 bytes for the VU plane.
        this.pixelBuffer = new GLPixelBuffer(this.outputWidth, this.outputHeight);
        this.outBytes = new byte[this.outputWidth * this.outputHeight * 3 / 2];
        this.uvBuffer = ByteBuffer.allocateDirect(this.outputWidth * this.outputHeight / 2);
    }

    /**
     * 销毁滤镜处理链
     */
    @Override
    public void onDestroyFilters() {
        LogUtils.i(TAG, "onDestroyFilters");

        // 销毁纹理
        if (this.inputTex[0] >= 0) {
            GLES20.glDeleteTextures(1, this.inputTex, 0);
        }
        if (this.inputTex[1] >= 0) {
            GLES20.glDeleteTextures(1, this.inputTex, 1);
        }
        this.inputTex[0] = -1;
        this.inputTex[1] = -1;

        if (this.filtersRunner != null) {
            this.filtersRunner.destroy();
            this.filtersRunner = null;
        }

        this.pixelBuffer = null;
        this.outBytes = null;
        this.uvBuffer = null;
    }

    @Override
    public void onResettingFilters() {
        LogUtils.i(TAG, "onResettingFilters");

        // Destroy then create rebuilds the chain and every buffer at the current outputWidth and
        // outputHeight.
        onDestroyFilters();
        onCreateFilters();
    }

    /**
     * 处理视频帧
     *
     * @param frame  码流指针
     * @param length 码流数据的字节长度
     */
    @Override
    public void processNV21(final byte[] frame, final int length) {
        // 如果不使能美颜
        if (false == this.useBeauty) {
            if (null != this.outputCallback) {
                this.outputCallback.onOutputBeautifiedFrame(frame, length, 12);
            }
        } else {
            // 待处理帧过多时丢帧
            synchronized (GLBeautyProcessNv21ToNv21.this.pendingLock) {
                // A frame is dropped when more than two are pending, so counts 0, 1 and 2 pass and
                // at most three tasks wait.
                if (GLBeautyProcessNv21ToNv21.this.pendingCount > 2) {
                    return;
                } else {
                    GLBeautyProcessNv21ToNv21.this.pendingCount++;
                }
            }

            runOnQueue(new Runnable() {
                @Override
                public void run() {
                    // 加载Y数据
                    ByteBuffer yBuffer = ByteBuffer.wrap(frame);
                    ((Buffer) yBuffer).position(0);
                    // Only the first outputWidth*outputHeight bytes of the wrapped array fill the
                    // Y texture; the returned id is stored so the next frame passes it back in.
                    inputTex[0] = GLUtils.loadTexture(yBuffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);
                    // 加载UV数据
                    uvBuffer.put(frame, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                    ((Buffer) uvBuffer).position(0);
                    inputTex[1] = GLUtils.loadTexture(uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                    int[] inTexs = {inputTex[0], inputTex[1]};
                    filtersRunner.process(inTexs);

                    // The count drops only after filtersRunner.process returns, so a frame stays
                    // pending through the whole chain.
                    synchronized (GLBeautyProcessNv21ToNv21.this.pendingLock) {
                        GLBeautyProcessNv21ToNv21.this.pendingCount--;
                    }
                }
            });
        }
    }

    /**
     * 当视频数据处理结束
     *
     * @param texID0 输出到主帧buffer中的渲染结果纹理ID
     * @param texID1 输出到第二输出buffer中的渲染结果纹理ID
     */
    @Override
    public void onFilterProcessEnd(int texID0, int texID1) {
        GLFilter lastFilter = this.filtersRunner.getLastFilter();
        // The read uses the last filter's texture size, which can differ from its image size; the
        // byte count below uses the image size.
        ByteBuffer outBuffer = (ByteBuffer) this.pixelBuffer.readPixels(texID0, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
        if (null != outBuffer && null != this.outBytes) {
            int outLen = lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2;
            // A frame whose packed size no longer matches outBytes is skipped without output.
            if (outLen != this.outBytes.length) {
                return;
            }
            outBuffer.get(this.outBytes, 0, outLen);
            // 如果有 YUV 输出回调，则输出到外面的处理函数中
            if (false == this.isFirstFrame()
                    && this.outputCallback != null
                    && false == this.isStopping()) {
                this.outputCallback.onOutputBeautifiedFrame(this.outBytes, outLen, 0);
            }

            // The flag clears only after a successful read, so a null buffer leaves the next frame
            // suppressed as well.
            this.setFirstFrame(false);
        }
    }
}

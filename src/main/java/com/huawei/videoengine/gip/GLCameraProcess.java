/*
 * Drives a GPU pipeline for camera input on a task queue thread, accepting NV21 byte frames or an
 * OES texture and returning pixel data or a texture from its EGL context. Callers set the output
 * format and size, then call startProcess. When the queue starts, onRunnableQueueStart builds the
 * filter chains, applies the stored rotation and creates an offscreen EGL context with a
 * SurfaceTexture. processNV21 and processOESTexture post work that feeds filtersRunner, whose end
 * callback onFilterProcessEnd reads pixels back through a GLPixelBuffer or hands over a texture id
 * through Callback. stopProcess stops the queue, whose stop callback tears down filters and the
 * EGL context.
 */
package com.huawei.videoengine.gip;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.videoengine.gles.EglCore;
import com.huawei.videoengine.gles.GLDrawerImpl;
import com.huawei.videoengine.utils.RunnableQueue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public class GLCameraProcess implements RunnableQueue.Callback, GLFilter.FilterProcessEndCallback {
    private static String TAG = "hme_engine_java";
    protected int outputWidth;
    protected int outputHeight;

    /**
     * The chain in use: setupFilters points it at defaultFiltersRunner and shutdownFilters clears
     * it, and the frame methods return early while it is null.
     */
    protected GLFiltersRunner filtersRunner = null;
    protected GLFiltersRunner defaultFiltersRunner = null;
    /**
     * Same input and packing stages as the default chain, with GLFilterFaceBeauty inserted between
     * them.
     */
    protected GLFiltersRunner effectFiltersRunner = null;
    protected InputFormat inputFormat;
    private Callback processEndCallback;
    /**
     * Must be set before the queue starts, because setupFilters picks the chains from it and
     * setRotation acts only for TEXTURE.
     */
    private OutputFormat outputFormat = OutputFormat.TEXTURE;
    private RunnableQueue runnableQueue = null;
    private boolean isFirstFrame = true;
    private EglCore eglCore = null;
    private EGLSurface eglSurface = null;
    /**
     * Context the EglCore is created with; the two shorter constructors leave it null.
     */
    private EGLContext eglSharedContext = null;
    private GLPixelBuffer pixelBuffer = null;
    /**
     * Texture ids reused across NV21 frames for the Y plane (slot 0) and the VU plane (slot 1); -1
     * means not yet created.
     */
    private int[] inputTex = new int[]{-1, -1, -1};
    private ByteBuffer uvBuffer = null;
    /**
     * Kept so onRunnableQueueStart can reapply a rotation that was set before the chains existed.
     */
    private int rotation = 0;

    private SurfaceTexture surfaceTexture;
    /**
     * OES texture backing surfaceTexture, created in onRunnableQueueStart; it stays 0 and
     * surfaceTexture stays null until the queue has started.
     */
    private int textureID4surfaceTexture;

    public enum OutputFormat {
        RAW,
        PBO,
        // 纹理
        TEXTURE
    }

    public enum InputFormat {
        // NV21 数据
        INPUT_FORMAT_NV21,
        // OES 纹理
        INPUT_FORMAT_OES_TEXTURE
    }

    public interface Callback {
        /**
         * 直接返回数据
         *
         * @param yuv       处理后的数据
         * @param outputLen 数据长度
         */
        void onProcessEnd(byte[] yuv, int outputLen);

        /**
         * PBO 数据通过 get 函数读取
         *
         * @param pbo       数据的内存地址，需要通过get函数读取
         * @param outputLen 数据的长度
         */
        void onProcessEnd(Buffer pbo, int outputLen);

        /**
         * 返回纹理
         *
         * @param eglCtxHandle    eglContext
         * @param texID           纹理ID
         * @param width           纹理的宽
         * @param height          纹理的高
         * @param format          纹理格式
         */
        void onProcessEndWithTexture(long eglCtxHandle, int texID, int width, int height, int format);
    }

    public GLCameraProcess(Callback callback) {
        // Defaults to NV21 input with no shared EGL context.
        this(callback, InputFormat.INPUT_FORMAT_NV21);
    }

    public GLCameraProcess(Callback callback, InputFormat inputFormat) {
        outputWidth = 0;
        outputHeight = 0;
        isFirstFrame = true;
        processEndCallback = callback;
        runnableQueue = null;
        eglCore = null;
        eglSurface = null;
        rotation = 0;
        this.inputFormat = inputFormat;
    }

    public GLCameraProcess(Callback callback, InputFormat inputFormat, EGLContext eglSharedContext) {
        outputWidth = 0;
        outputHeight = 0;
        isFirstFrame = true;
        processEndCallback = callback;
        runnableQueue       = null;
        eglCore             = null;
        eglSurface          = null;
        eglSharedContext    = null;
        rotation            = 0;
        this.inputFormat    = inputFormat;
        this.eglSharedContext = eglSharedContext;
    }

    /***
     * 设置输出格式
     *
     * @param outputFormat 输出类型
     */
    public void setOutputFormat(OutputFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    /**
     * 设置输出的视频尺寸
     *
     * @param outputWidth  输出宽
     * @param outputHeight 输出高
     */
    public void setOutputSize(int outputWidth, int outputHeight) {
        // Must be nonzero before startProcess, which refuses to start otherwise; setting it here
        // does not rebuild running chains, though processNV21 resizes uvBuffer to match.
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    /**
     * 设置输出流渲染后的旋转角度
     *
     * @param deviceOrientation 图像旋转角度，度数为0，90，180，270
     */
    public void setRotation(int deviceOrientation) {
        // For RAW and PBO output the angle is not even stored, so it has no effect on later starts
        // either.
        if (OutputFormat.TEXTURE != this.outputFormat) {
            Log.i(TAG, "setRotation rotation=" + deviceOrientation + ",outputFormat=" + outputFormat);
            return;
        }

        rotation = deviceOrientation;

        if (null == filtersRunner) {
            return;
        }
        List<GLFilter> filters = filtersRunner.getFilters();
        for (GLFilter filter : filters) {
            // 90 and 270 swap the size on every filter, e.g. 1280x720 becomes 720x1280; any other
            // value, 0 and 180 included, keeps it.
            if (deviceOrientation == 90 || deviceOrientation == 270) {
                filter.modifyOutputSize(outputHeight, outputWidth);
            } else {
                filter.modifyOutputSize(outputWidth, outputHeight);
            }
        }

        // 在第一个Filter上调整顶点矩阵
        GLFilter firstFilter = filtersRunner.getFirstFilter();
        if (null == firstFilter) {
            return;
        }
        // Each matrix is 180 degrees off the requested angle: 90 uses ROTATE_270, 270 uses
        // ROTATE_90, 180 uses the default matrix and any other value uses ROTATE_180.
        if (this.outputFormat == OutputFormat.TEXTURE) {
            if (deviceOrientation == 90) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_270);
            } else if (deviceOrientation == 270) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_90);
            } else if (deviceOrientation == 180) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.DEFAULT_VERTEX_MATRIX);
            } else {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_180);
            }
        } else {
            if (deviceOrientation == 90) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_90);
            } else if (deviceOrientation == 270) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_270);
            } else if (deviceOrientation == 180) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_180);
            } else {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.DEFAULT_VERTEX_MATRIX);
            }
        }
    }

    /**
     * 设置是否为首帧
     *
     * @param firstFrame 是不是第一帧
     */
    public void setFirstFrame(boolean firstFrame) {
        this.isFirstFrame = firstFrame;
    }

    public int getTextureID4surfaceTexture() {
        return textureID4surfaceTexture;
    }

    public SurfaceTexture getSharedSurfaceTexture() {
        return surfaceTexture;
    }

    public EGLContext getEglContext() {
        // Valid only between onRunnableQueueStart and onRunnableQueueStop, since eglCore is null
        // outside that span.
        return eglCore.getEglContext();
    }

    /**
     * RunnableQueue 开始运行时的回调函数
     */
    @Override
    public void onRunnableQueueStart() {
        Log.i(TAG, "onRunnableQueueStart rotation=" + rotation);
        // Chains are built and rotated first, so a rotation set before start reaches the new
        // filters.
        setupFilters();
        setRotation(rotation);

        eglCore = new EglCore(eglSharedContext, 0);
        // The 1x1 offscreen surface only serves to make the context current on this thread.
        eglSurface = eglCore.createOffscreenSurface(1, 1);

        eglCore.makeCurrent(eglSurface);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        textureID4surfaceTexture = GLUtils.createOESTexture();
        surfaceTexture = new SurfaceTexture(textureID4surfaceTexture);
    }

    /**
     * RunnableQueue 停止运行时的回调函数
     */
    @Override
    public void onRunnableQueueStop() {
        // Filters and the pixel buffer are destroyed while the context still exists, before the
        // surface and the context are released.
        shutdownFilters();

        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglCore = null;
        eglSurface = null;

        Log.i(TAG, "onRunnableQueueStop");
    }

    /**
     * 开始美颜处理
     */
    public void startProcess() {
        // The queue is created once and reused until stopProcess drops it; a call while it runs
        // does nothing.
        if (null == runnableQueue) {
            runnableQueue = new RunnableQueue(this);
        }

        if (runnableQueue.isRunning()) {
            return;
        }
        // First-frame state is reset even when the size check below then refuses to start.
        isFirstFrame = true;

        Log.i(TAG, "start process");
        if (outputWidth == 0 || outputHeight == 0) {
            Log.i(TAG, "output size is invalid");
            return;
        }

        runnableQueue.startThread();
    }

    /**
     * 停止美颜处理
     */
    public void stopProcess() {
        if (null != runnableQueue && runnableQueue.isRunning()) {
            // The queue is discarded after stopping, so a later startProcess builds a new one and
            // goes through the start callback again.
            runnableQueue.stopThread();

            runnableQueue = null;
        }
    }

    /**
     * 是否已经开始，runnableQueue非空且正在运行
     */
    public boolean isStarted() {
        return null != runnableQueue && runnableQueue.isRunning();
    }

    /**
     * 将可以执行的任务添加到异步调用队列中
     *
     * @param runnable 可执行的任务
     */
    public void runOnQueue(Runnable runnable) {
        // With no queue, the task is logged and dropped.
        if (null == runnableQueue) {
            Log.e(TAG, "task queue is NULL!");
            return;
        }
        runnableQueue.runOnThread(runnable);
    }

    private void setupFilters() {
        // A zero size builds no chains, leaving filtersRunner null so later frames are ignored.
        if (0 == outputWidth || 0 == outputHeight) {
            Log.e(TAG, "width or height is error!");
            return;
        }
        // Runners are created only when absent; shutdownFilters nulls them, so each start adds
        // filters to fresh runners.
        if (null == defaultFiltersRunner) {
            defaultFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }
        if (null == effectFiltersRunner) {
            effectFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }
        if (outputFormat == GLCameraProcess.OutputFormat.TEXTURE) {
            setupFiltersForTexture();
        } else {
            setupFiltersForPBOAndRaw();
        }
        defaultFiltersRunner.setProcessEndCallback(this);
        effectFiltersRunner.setProcessEndCallback(this);
        // Processing starts on the default chain, which has no face beauty.
        filtersRunner = defaultFiltersRunner;
    }

    private void setupFiltersForPBOAndRaw() {
        // NV21 input enters through GLFilter2TexNV21ToI444, which takes the two plane textures,
        // and OES input through GLFilterRGBAToI444; every chain here ends in compact I420 for
        // readback.
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            defaultFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    private void setupFiltersForTexture() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            // For TEXTURE output with OES input the default chain is the single GLFilterBypass,
            // while the effect chain converts, beautifies and packs.
            defaultFiltersRunner.addFilter(new GLFilterBypass(true));
            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    private void shutdownFilters() {
        // Cleared first so frame calls made meanwhile find no chain while the runners are
        // destroyed.
        filtersRunner = null;

        if (defaultFiltersRunner != null) {
            defaultFiltersRunner.destroy();
            defaultFiltersRunner = null;
        }

        if (effectFiltersRunner != null) {
            effectFiltersRunner.destroy();
            effectFiltersRunner = null;
        }

        // The pixel buffer is created lazily on the first RAW or PBO readback, so it may still be
        // null here.
        if (pixelBuffer != null) {
            pixelBuffer.destroy();
        }
        pixelBuffer = null;
    }

    /**
     * 处理视频帧
     *
     * @param frame  码流指针
     * @param length 码流数据的字节长度
     */
    public void process(byte[] frame, int length) {
        if (null == runnableQueue || !runnableQueue.isRunning()) {
            return;
        }
    }

    /**
     * 处理NV21视频帧
     *
     * @param frame  码流指针
     * @param length 码流数据的字节长度
     */
    public void processNV21(final byte[] frame, final int length) {
        // Frames are ignored unless the input is NV21, the queue runs and a chain exists; the task
        // reads the caller's array when it runs, so the array must not be refilled before then.
        if (inputFormat != InputFormat.INPUT_FORMAT_NV21) {
            return;
        }

        // A null or stopped queue takes no task.
        if (null == runnableQueue || !runnableQueue.isRunning()) {
            return;
        }

        if (null == this.filtersRunner) {
            return;
        }

        this.runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                // 加载Y数据
                ByteBuffer yBuffer = ByteBuffer.wrap(frame);
                ((Buffer) yBuffer).position(0);
                // The Y plane is the first outputWidth*outputHeight bytes; the returned id is kept
                // so the next frame passes it back in.
                inputTex[0] = GLUtils.loadTexture(yBuffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);
                // 加载UV数据
                if (null != uvBuffer && uvBuffer.capacity() != outputWidth * outputHeight / 2) {
                    uvBuffer = null;
                }
                if (null == uvBuffer) {
                    uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
                }
                // The VU plane starts at byte outputWidth*outputHeight, 921600 for 1280x720, and
                // its 460800 bytes fill a 640x360 LUMINANCE_ALPHA texture at two bytes per texel;
                // the rewind is needed because put advances the position.
                uvBuffer.put(frame, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                ((Buffer) uvBuffer).position(0);
                inputTex[1] = GLUtils.loadTexture(uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                int[] inTexs = {inputTex[0], inputTex[1]};
                filtersRunner.process(inTexs);
            }
        });
    }

    /**
     * 处理纹理ID
     *
     * @param textureID 纹理地址
     */
    public void processOESTexture(int textureID) {
        if (inputFormat != InputFormat.INPUT_FORMAT_OES_TEXTURE) {
            return;
        }

        if (null == runnableQueue || !runnableQueue.isRunning()) {
            return;
        }

        if (null == this.filtersRunner) {
            return;
        }

        // The id goes into a one-element array because filtersRunner.process takes an array of
        // input textures.
        final int[] tex = {textureID};
        this.runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                filtersRunner.process(tex);
            }
        });
    }

    //------------------------------------------------------------------------
    // 输出回调
    //------------------------------------------------------------------------

    /**
     * 当视频数据处理结束
     *
     * @param texID0               输出到主帧buffer中的渲染结果纹理ID
     * @param sharedSurfaceTexture 输出到第二输出buffer中的渲染结果纹理ID
     */
    @Override
    public void onFilterProcessEnd(int texID0, int sharedSurfaceTexture) {
        if (null == processEndCallback) {
            return;
        }

        // RAW and PBO both read back through the pixel buffer and both deliver through the Buffer
        // overload of onProcessEnd.
        if (this.outputFormat == GLCameraProcess.OutputFormat.RAW
                || this.outputFormat == GLCameraProcess.OutputFormat.PBO) {
            GLFilter lastFilter = filtersRunner.getLastFilter();
            // The pixel buffer follows the last filter's texture size and is rebuilt whenever that
            // size changes.
            if (null == pixelBuffer) {
                pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }
            // 如果需要，则重新输出一份 PBO
            if (pixelBuffer.getOutputWidth() != lastFilter.getOutputTexWidth() ||
                    pixelBuffer.getOutputHeight() != lastFilter.getOutputTexHeight()) {
                Log.i(TAG, "recreate PBO, output: " + lastFilter.getOutputTexWidth() + "x" + lastFilter.getOutputTexHeight());
                pixelBuffer.destroy();
                pixelBuffer = null;
                pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }

            ByteBuffer outBuffer = (ByteBuffer) pixelBuffer.readPixels(texID0, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            if (null != outBuffer) {
                // The length comes from the last filter's image size, not its texture size: a
                // 1280x720 output gives 1280*720*3/2 = 1382400 bytes.
                processEndCallback.onProcessEnd(outBuffer, lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2);
            }
        } else if (this.outputFormat == GLCameraProcess.OutputFormat.TEXTURE) {
            GLFilter lastFilter = filtersRunner.getLastFilter();
            // Nothing is read back here: the callback gets the native handle of this queue's EGL
            // context, the chain's second texture id, the last filter's output size and format 0.
            processEndCallback.onProcessEndWithTexture(eglCore.getEglContext().getNativeHandle(),
                    sharedSurfaceTexture,
                    lastFilter.getOutputWidth(), lastFilter.getOutputHeight(), 0);
        }

        isFirstFrame = false;
    }
}

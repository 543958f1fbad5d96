/*
 * Decodes AVC or HEVC frames with an asynchronous MediaCodec that renders into a SurfaceTexture,
 * and gives each decoded frame to native code as an OES texture id plus the EGL context handle.
 * The caller fills inputBuffer, calls setFrameInfo and then onFrame. onFrame copies the frame into
 * a FrameInfo and queues it. onInputBufferAvailable later feeds queued frames to the codec, and
 * onOutputBufferAvailable renders each output to the surface. The frame-available signal is posted
 * through runnableQueue, the same queue whose start and stop hooks create and free the EGL
 * context, texture, SurfaceTexture and codec configuration. onFrame returns 0, -1 for bad input,
 * or -100 to ask the caller for a key frame.
 */
package com.huawei.videoengine.codec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.videoengine.JNIBridge;
import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.MediaCodecDecoder;
import com.huawei.videoengine.gip.GLUtils;
import com.huawei.videoengine.gles.EglCore;
import com.huawei.videoengine.utils.RunnableQueue;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class MediaCodecDecoderTextureImpl extends MediaCodec.Callback implements MediaCodecDecoder,
        RunnableQueue.Callback, SurfaceTexture.OnFrameAvailableListener {

    private static String TAG = "hme_engine_java[MCDtex]";
    private static final int DEFAULT_WIDTH = 1920;
    private static final int DEFAULT_HEIGHT = 1080;
    private static final String Model = Build.MODEL;
    /**
     * -1 until onRunnableQueueStart creates the texture, and set back to -1 when the queue stops.
     */
    private int oesTextureId = -1;
    private SurfaceTexture surfaceTexture = null;
    private Surface decodeSurface = null;
    private EglCore eglCore = null;
    private EGLSurface eglSurface = null;
    private RunnableQueue runnableQueue = null;
    private MediaCodec decoder = null;
    private MediaFormat mediaFormat = null;
    private int codecType = 0;
    private boolean started = false;
    private ByteBuffer inputBuffer = null;
    private ByteBuffer outputBuffer = null;
    private byte[] tempBuffer = null;
    private long nativeObject = 0;
    private int inputDataLen = 0;
    /**
     * Only the value 1 marks a key frame; any other value is treated as a non-key frame.
     */
    private int isKeyFrame = 0;
    private int inputWidth = 0;
    private int inputHeight = 0;
    private long renderTime = 0;
    private boolean needKeyFrame = false;
    /**
     * Maps the input timestamp to the wall-clock time it was received; entries are removed when
     * the matching output appears, and entries older than an output are dropped with it.
     */
    private Map<Long,Long> timeStampMap = new ConcurrentHashMap<>();
    private final LinkedList<Integer> inputList = new LinkedList<Integer>();
    /**
     * Handoff between onFrame and the codec's input callback, which may run on different threads.
     * Only onFrame adds to it, and onFrame clears it on a key frame or after an error burst.
     */
    private final LinkedBlockingQueue<FrameInfo> bufferQueue = new LinkedBlockingQueue<FrameInfo>();
    /**
     * Counts bad or failed inputs across calls. It is reset only when a key-frame request is
     * returned, not when a good frame arrives.
     */
    private int stateErrorCnt = 0;
    /**
     * init sets this and the codec start clears it; onFrame accepts frames while either this or
     * started is true, so frames queued before configure are fed once input buffers appear.
     */
    private boolean starting = false;
    private boolean firstIndex = true;

    /**
     * One compressed frame copied out of inputBuffer by onFrame. dateLen is the byte count queued
     * to the codec, and timestamp becomes its presentation time.
     */
    public class FrameInfo{
        public int dateLen = 0;
        public long timestamp = 0;
        public boolean isKeyframe = false;
        public int width = 0;
        public int height = 0;
        public byte[] buffer = null;
    }

    public MediaCodecDecoderTextureImpl() {
        LogUtils.i(TAG,"new MediaCodec Decoder TextureImpl");
    }

    @Override
    public void onRunnableQueueStart() {
        LogUtils.i(TAG,"EGL start!");
        eglCore = new EglCore(null, 1);
        // The 1x1 offscreen surface gives a current EGL context, which the OES texture creation
        // below and the later updateTexImage calls need.
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        oesTextureId = GLUtils.createOESTexture();
        // On failure the codec is never configured, so started stays false and starting stays
        // true.
        if (oesTextureId < 0) {
            LogUtils.e(TAG, "fail to create OES texture!");
            return;
        }
        surfaceTexture = new SurfaceTexture(oesTextureId);
        surfaceTexture.setDefaultBufferSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        // The codec renders through decodeSurface into this texture, and this object is told of
        // each new image.
        decodeSurface = new Surface(surfaceTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        int configFlag = 0;
        Log.i(TAG,"Model:"+Model);
        // Certain device models get a nonzero configure flag, and one other model gets an extra
        // vendor format key. All other models configure with flag 0 and the format unchanged.
        if (Model.equalsIgnoreCase("HEGE-550") || Model.equalsIgnoreCase("HEGE-560")) {
            LogUtils.i(TAG,"enable fast-output-mode for hegel");
            configFlag = 2;
        }
        if (Model.equalsIgnoreCase("PLAT-760")) {
            mediaFormat.setString("vendor.hisi.fast-output-mode", "true");
            LogUtils.i(TAG,"enable fast-output-mode for plato");
        } //plato
        // Uses the mediaFormat built in init; setCallback was already called there, because
        // MediaCodec's callback mode must be set before configure.
        decoder.configure(mediaFormat, decodeSurface, null, configFlag);
        decoder.start();
        started = true;
        starting = false;
        needKeyFrame = false;
        // Puts the position at 0, where onFrame expects the next frame's bytes to start.
        inputBuffer.rewind();
        LogUtils.i(TAG,"EGL start success!");
    }

    @Override
    public void onRunnableQueueStop() {
        // started is cleared and the listener detached before the codec stops, so no more frame
        // callbacks post texture updates during teardown. Each codec call is wrapped on its own so
        // that a failed stop still leads to release.
        started = false;
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }
        try{
            decoder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            decoder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        decoder = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        oesTextureId = -1;
        if (decodeSurface != null) {
            decodeSurface.release();
        }
        decodeSurface = null;
        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglSurface = null;
        eglCore = null;
        LogUtils.i(TAG,"EGL stop!");
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // updateTexImage latches the newest decoded image into oesTextureId on the queue, and only
        // then does native code get the texture and the EGL context handle.
        runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                MediaCodecDecoderTextureImpl.this.surfaceTexture.updateTexImage();
                JNIBridge.provideDecodeTexture(nativeObject,
                        eglCore.getEglContext().getNativeHandle(), oesTextureId);
            }
        });
    }

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int inputIndex) {
        try{
            // Takes at most one queued frame per codec slot. The local inputBuffer is the codec's
            // slot, not the field.
            FrameInfo frameInfo = bufferQueue.poll();
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
            if (firstIndex == true) {
                LogUtils.i(TAG,"first index, frame:"+frameInfo);
                firstIndex = false;
            }
            // When nothing is queued, or the frame is larger than the slot, an empty buffer with
            // timestamp 0 is queued so the slot goes back to the codec.
            if (frameInfo != null && inputBuffer != null && frameInfo.buffer != null
                    && frameInfo.buffer.length <= inputBuffer.remaining()){
                inputBuffer.put(frameInfo.buffer);
                mediaCodec.queueInputBuffer(inputIndex, 0, frameInfo.dateLen, frameInfo.timestamp, 0);
            } else {
                mediaCodec.queueInputBuffer(inputIndex, 0, 0, 0, 0);
            }
        } catch (IllegalStateException e) {
            LogUtils.e(TAG,"decoder is not ready or stopped!");
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int outputIndex, MediaCodec.BufferInfo bufferInfo) {
        long presentationTimeUs = bufferInfo.presentationTimeUs;
        try {
            // For example, with keys 100, 133 and 166 waiting, an output at 133 removes 133 and
            // then 100, leaving 166 for a later output.
            Long timeStamp = timeStampMap.get(presentationTimeUs);
            if (timeStamp != null){
                timeStampMap.remove(presentationTimeUs);
            } else {
                LogUtils.i(TAG, "no find timestamp " + presentationTimeUs);
            }
            Iterator<Long> it = timeStampMap.keySet().iterator();
            while (it.hasNext()) {
                if (it.next() < presentationTimeUs) {
                    it.remove();
                }
            }
            // Rendering with true sends the image to decodeSurface, which leads to
            // onFrameAvailable.
            decoder.releaseOutputBuffer(outputIndex, true);
        } catch (Exception e) {
            LogUtils.e("MediaCodecDecoderImpl", "decode onOutputBufferAvailable failed exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        // Reports the codec's new output width and height to native code for this decoder's
        // nativeObject.
        int width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        LogUtils.i(TAG,"Decode size changed: " + width + "x" + height);
        JNIBridge.setDecodedSize(nativeObject,width,height);
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
        e.printStackTrace();
        // Only non-transient errors stop frame acceptance. After one, onFrame returns 0 without
        // queueing unless starting is still set.
        if (!e.isTransient()) {
            started = false;
        }
    }

    @Override
    public int init(int codecType, SurfaceView surfaceView, int width, int height, int frameRate) {
        LogUtils.i("MediaCodecDecoderImpl", "Enter init. width " + width + "  height " + height);
        // A queue left by an earlier init is stopped before new buffers and a new codec are made.
        if (runnableQueue != null) {
            runnableQueue.stopThread();
            runnableQueue.waiting(1000);
            runnableQueue = null;
        }

        try {
            // The caller fills this 2 MiB direct buffer through getInputBuffer, so a frame longer
            // than 2 MiB fails in onFrame's copy.
            inputBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
            outputBuffer = ByteBuffer.allocateDirect(1);
            tempBuffer = new byte[2 * 1024 * 1024];
        } catch (Exception e) {
            LogUtils.e(TAG, "Allocate failed!");
            inputBuffer = null;
            outputBuffer = null;
            tempBuffer = null;
            return -1;
        }
        inputList.clear();
        this.codecType = codecType;
        // codecType 0 selects AVC, and any other value selects HEVC.
        if (this.codecType == 0) {
            mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
        } else {
            mediaFormat = MediaFormat.createVideoFormat("video/hevc", width, height);
        }
        try{
            if (this.codecType == 0) {
                decoder = MediaCodec.createDecoderByType("video/avc");
            } else {
                decoder = MediaCodec.createDecoderByType("video/hevc");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "create decoder exception!");
            e.printStackTrace();
            return -1;
        }

        decoder.setCallback(this);

        runnableQueue = new RunnableQueue(this);
        runnableQueue.startThread();
        // Lets onFrame queue frames while the queue is still configuring the codec.
        starting = true;

        return 0;
    }

    @Override
    public void uninit() {
        LogUtils.i(TAG, "Decoder uninit");
        if (runnableQueue != null) {
            runnableQueue.stopThread();
            runnableQueue.waiting(1000);
        }
        inputBuffer = null;
        outputBuffer = null;
        tempBuffer = null;
        mediaFormat = null;
        nativeObject = 0x00;
        inputList.clear();
    }


    @Override
    public void setFrameInfo(int dataLeng, long timeStamp, int keyFrame, int frameWidth, int frameHeight) {
        inputDataLen = dataLeng;
        renderTime = timeStamp;
        isKeyFrame = keyFrame;
        inputWidth = frameWidth;
        inputHeight = frameHeight;
        long sysTimeStamp = System.currentTimeMillis();
        timeStampMap.put(renderTime, sysTimeStamp);
    }

    @Override
    public void registerNativeObject(long nativeObj) {
        nativeObject = nativeObj;
    }

    @Override
    public int onFrame() {
        // For example, after 31 bad inputs in total the counter passes 30, the queue is cleared,
        // and -100 is returned with the counter back at 0. Likewise, 31 frames already waiting
        // make a non-key frame return -100.
        if (!started && !starting) {
            LogUtils.i(TAG, "not start!");
            return 0;
        }
        boolean inputError = false;
        if (inputDataLen <= 0 || inputWidth == 0 || inputHeight == 0) {
            LogUtils.e(TAG, "input error: data length=" + inputDataLen + "frame size " + inputWidth + "x" + inputHeight);
            inputError = true;
            stateErrorCnt++;
        }
        if (stateErrorCnt > 30) {
            LogUtils.i(TAG, "too much error, request key!");
            stateErrorCnt = 0;
            needKeyFrame = true;
            bufferQueue.clear();
        }
        // A key frame starts a run that can be decoded on its own, so frames queued before it are
        // discarded.
        if (isKeyFrame == 1) {
            LogUtils.i(TAG, "recv keyframe clear buffer!");
            bufferQueue.clear();
        }
        if (bufferQueue.size() > 30) {
            LogUtils.i(TAG, "too much catch data, skip data!");
            if (isKeyFrame != 1) {
                needKeyFrame = true;
                inputError = true;
            }
        }
        // The key-frame request outranks the input-error result, so a bad input that trips either
        // limit returns -100, not -1.
        if (needKeyFrame == true){
            stateErrorCnt = 0;
            needKeyFrame = false;
            LogUtils.i(TAG, "request keyframe!");
            return -100;
        }
        if (inputError == true) {
            return -1;
        }
        try {
            FrameInfo frameInfo = new FrameInfo();
            frameInfo.width = inputWidth;
            frameInfo.height = inputHeight;
            frameInfo.isKeyframe = isKeyFrame == 1;
            frameInfo.timestamp = renderTime;
            frameInfo.dateLen = inputDataLen;
            frameInfo.buffer = new byte[inputDataLen];
            // Copies inputDataLen bytes from position 0 and rewinds for the next frame. A length
            // beyond the buffer throws, is counted as an error, and the call still returns 0.
            inputBuffer.get(frameInfo.buffer);
            inputBuffer.rewind();
            bufferQueue.add(frameInfo);
        } catch (Exception e) {
            stateErrorCnt++;
            e.printStackTrace();
            LogUtils.e(TAG, "Fail to add data to queue!");
        }
        return 0;
    }

    @Override
    public ByteBuffer getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        return outputBuffer;
    }

    @Override
    public int setDisplayOrientation(int type) {
        return 0;
    }

    @Override
    public int setDisplayMode(int mode) { return 0; }

    @Override
    public int setDisplayMirror(int needFlipV, int needFlipH) {
        return 0;
    }
    @Override
    public int setRenderScaleRate(float intensity, float startPosX, float startPosY){ return 0; }
}

/*
 * Wraps a MediaCodec decoder that the native engine feeds through a shared direct input buffer and
 * reads back through a direct output buffer. The expected order is init, registerNativeObject,
 * then for each frame: fill getInputBuffer, call setFrameInfo with length and timestamp, call
 * onFrame. onFrame queues the bytes and drains every ready output, copying each frame into the
 * output buffer as three planes without padding and telling the native side through JNIBridge. A
 * format change re-reads size, stride and slice height, replaces the output buffer and reports the
 * new size; uninit stops and releases everything.
 */
package com.huawei.videoengine.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.SurfaceView;

import com.huawei.videoengine.JNIBridge;
import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.MediaCodecDecoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Hardware H.264 (codec type 0) or H.265 decoder giving decoded YUV frames back to the native
 * engine through the output buffer, which renders them itself.
 */
public class MediaCodecDecoderImpl implements MediaCodecDecoder {
    private static final String TAG = "hme_engine_java[Dec]";
    /**
     * Wait of 10 ms for a free codec input slot in onFrame.
     */
    private static final long TIMEOUT_US = 10000;
    /**
     * 2 MiB: onFrame copies inputLength bytes out of this buffer, so one encoded frame has to fit
     * in it.
     */
    private static final int INPUT_BUFFER_SIZE = 2 * 1024 * 1024;

    private MediaCodec decoder;
    private ByteBuffer inputBuffer;
    private ByteBuffer outputBuffer;
    /**
     * Handle passed back on every JNIBridge call; 0 until registerNativeObject and again after
     * uninit.
     */
    private long nativeObject;
    private int inputLength;
    private long inputTimestamp;
    private int width;
    private int height;
    /**
     * Row pitch and rows per plane of the decoder's output; they start equal to width and height
     * and are never set below them.
     */
    private int stride;
    private int sliceHeight;

    @Override
    public int init(int codecType, SurfaceView surfaceView, int width, int height, int outputType) {
        // Any codecType other than 0 selects H.265.
        String mime = codecType == 0 ? "video/avc" : "video/hevc";
        this.width = width;
        this.height = height;
        this.stride = width;
        this.sliceHeight = height;
        try {
            decoder = MediaCodec.createDecoderByType(mime);
            // No output surface, so decoded frames come back in byte buffers for copyFrame to
            // read.
            decoder.configure(MediaFormat.createVideoFormat(mime, width, height), null, null, 0);
            decoder.start();
            inputBuffer = ByteBuffer.allocateDirect(INPUT_BUFFER_SIZE);
            // One full luma plane plus two quarter-size chroma planes, e.g. 640x480 needs
            // 640*480*3/2 = 460800 bytes.
            outputBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
            return 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "init decoder failed: " + e);
            // Releases whatever was created before the failure, leaving the fields null so onFrame
            // returns -1.
            uninit();
            return -1;
        }
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        this.nativeObject = nativeObject;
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
    public void setFrameInfo(int length, long timestamp, int flags, int width, int height) {
        // Only length and timestamp are kept; the flags, width and height arguments are not
        // stored.
        inputLength = length;
        inputTimestamp = timestamp;
    }

    @Override
    public int onFrame() {
        // -1 without a started decoder, after uninit, or while no positive length has been set.
        if (decoder == null || inputBuffer == null || inputLength <= 0) {
            return -1;
        }
        try {
            int index = decoder.dequeueInputBuffer(TIMEOUT_US);
            // If no input slot frees within the timeout the frame is dropped, but ready output is
            // still drained below.
            if (index >= 0) {
                ByteBuffer codecInput = decoder.getInputBuffer(index);
                ((Buffer) inputBuffer).position(0).limit(inputLength);
                // Only the first inputLength bytes are copied; clearing afterwards resets the
                // shared buffer for the next frame.
                codecInput.put(inputBuffer);
                ((Buffer) inputBuffer).clear();
                // The given timestamp is multiplied by 1000 into MediaCodec's microsecond
                // presentation time, e.g. 40 becomes 40000.
                decoder.queueInputBuffer(index, 0, inputLength, inputTimestamp * 1000, 0);
            }
            drain();
            return 0;
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "decode failed: " + e);
            return -1;
        }
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Timeout 0 makes the loop non-blocking: it handles format changes and frames until the
        // codec has nothing ready.
        int index = decoder.dequeueOutputBuffer(info, 0);
        while (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = decoder.getOutputFormat();
                width = format.getInteger(MediaFormat.KEY_WIDTH);
                height = format.getInteger(MediaFormat.KEY_HEIGHT);
                // Without the stride or slice height keys the output is treated as unpadded, which
                // selects the single-copy path in copyFrame.
                stride = format.containsKey(MediaFormat.KEY_STRIDE)
                        ? Math.max(format.getInteger(MediaFormat.KEY_STRIDE), width) : width;
                sliceHeight = format.containsKey(MediaFormat.KEY_SLICE_HEIGHT)
                        ? Math.max(format.getInteger(MediaFormat.KEY_SLICE_HEIGHT), height) : height;
                // Replaced to fit the new size, e.g. 1280x720 gives 1280*720*3/2 = 1382400 bytes,
                // so earlier references from getOutputBuffer become stale.
                outputBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
                JNIBridge.setDecodedSize(nativeObject, width, height);
            } else if (index >= 0) {
                ByteBuffer decoded = decoder.getOutputBuffer(index);
                if (decoded != null && info.size > 0 && copyFrame(decoded, info)) {
                    // Called only when copyFrame copied a whole frame; short or oversized frames
                    // are skipped silently.
                    JNIBridge.provideDecodedYUV(nativeObject, width, width / 2, 0, 0);
                }
                // Returned to the codec in every case, otherwise the codec would run out of output
                // slots.
                decoder.releaseOutputBuffer(index, false);
            }
            index = decoder.dequeueOutputBuffer(info, 0);
        }
    }

    private boolean copyFrame(ByteBuffer decoded, MediaCodec.BufferInfo info) {
        ((Buffer) outputBuffer).clear();
        // Unpadded output is copied as one block; a frame larger than the buffer is skipped rather
        // than overflowing it.
        if (stride == width && sliceHeight == height) {
            if (info.size > outputBuffer.capacity()) {
                return false;
            }
            ((Buffer) decoded).position(info.offset).limit(info.offset + info.size);
            outputBuffer.put(decoded);
            return true;
        }
        int chromaStride = stride / 2;
        // Chroma planes start after sliceHeight rows of luma, e.g. width 1280, height 720, stride
        // 1280, sliceHeight 736, offset 0 gives U at 942080 and V at 942080 + 640*368 = 1177600.
        int uOffset = info.offset + stride * sliceHeight;
        int vOffset = uOffset + chromaStride * (sliceHeight / 2);
        // Checks that the last V row lies inside the frame; for the example above the end is
        // 1177600 + 640*359 + 640 = 1408000, so info.size must be at least that.
        if (vOffset + chromaStride * (height / 2 - 1) + width / 2 > info.offset + info.size) {
            return false;
        }
        // Y, then U, then V are copied row by row, so the padding between rows and planes is
        // dropped.
        copyPlane(decoded, info.offset, stride, width, height);
        copyPlane(decoded, uOffset, chromaStride, width / 2, height / 2);
        copyPlane(decoded, vOffset, chromaStride, width / 2, height / 2);
        return true;
    }

    private void copyPlane(ByteBuffer src, int offset, int srcStride, int rowWidth, int rows) {
        for (int row = 0; row < rows; row++) {
            int start = offset + row * srcStride;
            ((Buffer) src).limit(start + rowWidth).position(start);
            // The limit is set before the position so the new position never exceeds an older,
            // smaller limit, which would throw.
            outputBuffer.put(src);
        }
    }

    /**
     * Display settings belong to the renderer that draws the decoded frames, not to this decoder.
     */
    @Override
    public int setDisplayMirror(int horizontal, int vertical) {
        return 0;
    }

    @Override
    public int setDisplayMode(int mode) {
        return 0;
    }

    @Override
    public int setDisplayOrientation(int orientation) {
        return 0;
    }

    @Override
    public int setRenderScaleRate(float scale, float offsetX, float offsetY) {
        return 0;
    }

    @Override
    public void uninit() {
        if (decoder != null) {
            try {
                // stop throws IllegalStateException when the codec is in an unsuitable state; the
                // exception is logged so release still runs.
                decoder.stop();
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, "stop decoder failed: " + e);
            }
            decoder.release();
            // Cleared so a later onFrame returns -1 instead of touching the released codec.
            decoder = null;
        }
        inputBuffer = null;
        outputBuffer = null;
        nativeObject = 0;
    }
}

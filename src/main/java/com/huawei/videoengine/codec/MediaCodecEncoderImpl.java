/*
 * Wraps an Android MediaCodec encoder for a native engine that swaps frames with it through two
 * direct buffers. init configures and starts the codec and allocates both buffers. For each frame
 * the native side fills the input buffer and calls setFrameInfo, then onFrame. onFrame copies the
 * frame into a codec input slot and queues it, then drain pulls the ready output. drain copies
 * each unit into the output buffer and hands it to JNIBridge.provideEncodedStream with the owner
 * handle, so each unit overwrites the one before. uninit and reinit release the codec and drop
 * both buffers.
 */
package com.huawei.videoengine.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;

import com.huawei.videoengine.JNIBridge;
import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.MediaCodecEncoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Hardware H.264 (codec type 0) or H.265 encoder fed with YUV 4:2:0 frames the native engine
 * writes into the input buffer; each encoded unit is copied to the output buffer and handed back.
 */
public class MediaCodecEncoderImpl implements MediaCodecEncoder {
    private static final String TAG = "hme_engine_java[Enc]";
    /**
     * onFrame waits up to 10 ms for a free input slot, while drain polls output with no wait.
     */
    private static final long TIMEOUT_US = 10000;

    private MediaCodec encoder;
    private ByteBuffer inputBuffer;
    private ByteBuffer outputBuffer;
    /**
     * Handle of the native owner, sent back with each encoded unit and kept across reinit.
     */
    private long nativeObject;
    /**
     * Set by setFrameInfo and read by the next onFrame, so it must be called before each frame.
     */
    private int frameLength;
    private long frameTimestamp;
    private int frameFlags;

    @Override
    public int init(long nativeObject, int codecType, int width, int height, int bitrate, int frameRate,
        int keyFrameInterval, int profile, int inputType) {
        this.nativeObject = nativeObject;
        // Codec type 0 selects AVC and any other value selects HEVC.
        String mime = codecType == 0 ? "video/avc" : "video/hevc";
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameInterval);
            // A profile of 0 or less leaves the choice to the codec.
            if (profile > 0) {
                format.setInteger(MediaFormat.KEY_PROFILE, profile);
            }
            encoder = MediaCodec.createEncoderByType(mime);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            // Room for one YUV 4:2:0 frame, e.g. 640x480 gives 640*480*3/2 = 460800 bytes.
            inputBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
            outputBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
            return 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "init encoder failed: " + e);
            // Releases whatever was set up before the failure, so both buffer getters return null
            // afterwards.
            uninit();
            return -1;
        }
    }

    @Override
    public int reinit(int codecType, int width, int height, int bitrate, int frameRate, int keyFrameInterval,
        int profile, int inputType) {
        // init needs the owner handle, which reinit's parameters lack, so the current one is
        // reused.
        long owner = nativeObject;
        uninit();
        return init(owner, codecType, width, height, bitrate, frameRate, keyFrameInterval, profile, inputType);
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
    public void setFrameInfo(int length, long timestamp, int flags) {
        frameLength = length;
        frameTimestamp = timestamp;
        frameFlags = flags;
    }

    @Override
    public int onFrame() {
        // Before init, after uninit or after a failed init, no frame can be taken.
        if (encoder == null || inputBuffer == null) {
            return -1;
        }
        try {
            // If no slot frees within the timeout the frame is skipped, but drain still collects
            // finished output.
            int index = encoder.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                ByteBuffer codecInput = encoder.getInputBuffer(index);
                ((Buffer) inputBuffer).position(0).limit(frameLength);
                // Only the first frameLength bytes are copied, so frameLength must fit the codec
                // slot. Clearing afterwards readies the buffer for the native side's next write.
                codecInput.put(inputBuffer);
                ((Buffer) inputBuffer).clear();
                // A key-frame flag from the native side asks the codec for a sync frame before
                // this frame is queued.
                if ((frameFlags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    Bundle request = new Bundle();
                    request.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                    encoder.setParameters(request);
                }
                // The engine's timestamp is scaled by 1000 into the codec's microseconds. drain
                // divides by 1000 again, so 40 goes in as 40000 and comes back as 40.
                encoder.queueInputBuffer(index, 0, frameLength, frameTimestamp * 1000, 0);
            }
            drain();
            return 0;
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "encode failed: " + e);
            return -1;
        }
    }

    /**
     * Takes output until dequeueOutputBuffer returns a negative value, which also ends the loop
     * for format or buffer change notices.
     */
    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int index = encoder.dequeueOutputBuffer(info, 0);
        while (index >= 0) {
            ByteBuffer encoded = encoder.getOutputBuffer(index);
            // Empty units and units larger than the output buffer are not passed on.
            if (encoded != null && info.size > 0 && info.size <= outputBuffer.capacity()) {
                ((Buffer) encoded).position(info.offset).limit(info.offset + info.size);
                ((Buffer) outputBuffer).clear();
                outputBuffer.put(encoded);
                // The codec's flags are passed through, and the presentation time is converted
                // back to the engine's unit.
                JNIBridge.provideEncodedStream(nativeObject, info.size, (int) (info.presentationTimeUs / 1000),
                    info.flags, false);
            }
            // Each dequeued slot is returned to the codec whether or not its unit was forwarded,
            // so the codec can reuse it.
            encoder.releaseOutputBuffer(index, false);
            index = encoder.dequeueOutputBuffer(info, 0);
        }
    }

    /**
     * Texture input needs an input surface, which this buffer encoder does not use.
     */
    @Override
    public int onTextureMsg(long handle, int textureId) {
        return -1;
    }

    /**
     * Changes the bitrate of the running codec without restarting it, and does nothing before
     * init.
     */
    @Override
    public void setRate(int bitrate, int frameRate) {
        if (encoder == null) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
        encoder.setParameters(parameters);
    }

    @Override
    public void uninit() {
        if (encoder != null) {
            try {
                // stop can throw when the codec never started, e.g. after a failed configure. It
                // is caught so release still runs.
                encoder.stop();
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, "stop encoder failed: " + e);
            }
            encoder.release();
            encoder = null;
        }
        // Once dropped, the buffers stay null until the next init succeeds.
        inputBuffer = null;
        outputBuffer = null;
    }
}

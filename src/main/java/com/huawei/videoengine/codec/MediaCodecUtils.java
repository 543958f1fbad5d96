/*
 * Answers questions about the device's media codecs: whether an encoder or decoder exists for a
 * MIME type, and which profile/level pairs and color formats it reports. Each query first calls
 * init, which fills codecInfos from MediaCodecList. It then scans that list for the first codec of
 * the requested kind whose supported types include the MIME type. Results come from that one codec
 * alone, and an empty array means no match. dumpCodecInfo logs these answers for AVC and HEVC.
 */
package com.huawei.videoengine.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCodecList;

import com.huawei.videoengine.LogUtils;

import java.util.LinkedList;
import java.util.List;

public class MediaCodecUtils {
    public static class MimeTypes {
        public static final String VIDEO_AVC = "video/avc";
        public static final String VIDEO_HEVC = "video/hevc";
    }

    public enum CodecType {
        ENCODER, DECODER
    }

    /**
     * Zero-length arrays have no elements to change, so one instance of each is shared by every
     * caller that gets no match.
     */
    private static final int[] emptyIntArray = new int[0];
    private static final CodecProfileLevel[] emptyProfileLevelArray = new CodecProfileLevel[0];
    private static List<MediaCodecInfo> codecInfos;
    private static boolean inited = false;

    private static final String TAG = "hme_engine_java[MCUtil]";

    /**
     * Returns at once when inited is set. Otherwise it builds a new codecInfos list in the
     * platform's index order, and that order decides which codec the lookups find first.
     */
    public static void init() {
        if (inited) {
            return;
        }
        codecInfos = new LinkedList<MediaCodecInfo>();
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            codecInfos.add(info);
        }
    }

    public static boolean isCodecSupported(CodecType codecType, String mimeType) {
        init();
        for (MediaCodecInfo info : codecInfos) {
            // A codec counts as a decoder whenever it is not an encoder.
            CodecType type = info.isEncoder() ? CodecType.ENCODER : CodecType.DECODER;
            if (type != codecType) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (String type_ : types) {
                // Uses an exact, case-sensitive String.equals match, so "video/AVC" would not
                // match "video/avc".
                if (type_.equals(mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static CodecProfileLevel[] getSupportedProfileLevel(CodecType codecType, String mimeType) {
        init();
        for (MediaCodecInfo info : codecInfos) {
            CodecType type = info.isEncoder() ? CodecType.ENCODER : CodecType.DECODER;
            if (type != codecType) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (String type_ : types) {
                if (type_.equals(mimeType)) {
                    CodecCapabilities caps = info.getCapabilitiesForType(mimeType);
                    // Returns the array from the first matching codec only; a second codec for the
                    // same MIME type is never checked.
                    return caps.profileLevels;
                }
            }
        }
        return emptyProfileLevelArray;
    }

    /**
     * Needs an exact profile and level pair. For example, with levels holding only (1, 4), a query
     * for (1, 2) returns false. It does not call init, and levels must be non-null, as
     * getSupportedProfileLevel always returns.
     */
    public static boolean isProfileLevelSupported(CodecProfileLevel[] levels, int profile, int level) {
        for (CodecProfileLevel pl : levels) {
            if (pl.profile == profile && pl.level == level) {
                return true;
            }
        }
        return false;
    }

    public static int[] getSupportedColorFormats(CodecType codecType, String mimeType) {
        init();
        for (MediaCodecInfo info : codecInfos) {
            CodecType type = info.isEncoder() ? CodecType.ENCODER : CodecType.DECODER;
            if (type != codecType) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (String type_ : types) {
                if (type_.equals(mimeType)) {
                    CodecCapabilities caps = info.getCapabilitiesForType(mimeType);
                    return caps.colorFormats;
                }
            }
        }
        return emptyIntArray;
    }

    /**
     * Writes log lines only. Profile lists are logged for both encoders and decoders, while color
     * formats are logged for encoders only.
     */
    public static void dumpCodecInfo() {
        LogUtils.i(TAG, "video/avc encoder is supported: " + isCodecSupported(CodecType.ENCODER, MimeTypes.VIDEO_AVC));
        LogUtils.i(TAG, "video/avc decoder is supported: " + isCodecSupported(CodecType.DECODER, MimeTypes.VIDEO_AVC));
        LogUtils.i(TAG, "video/hevc encoder is supported: " + isCodecSupported(CodecType.ENCODER, MimeTypes.VIDEO_HEVC));
        LogUtils.i(TAG, "video/hevc decoder is supported: " + isCodecSupported(CodecType.DECODER, MimeTypes.VIDEO_HEVC));
        for (CodecProfileLevel p : getSupportedProfileLevel(CodecType.ENCODER, MimeTypes.VIDEO_AVC)) {
            LogUtils.i(TAG, "support " + MimeTypes.VIDEO_AVC + " encoder profile:" + p.profile + ", level:" + p.level);
        }
        for (CodecProfileLevel p : getSupportedProfileLevel(CodecType.DECODER, MimeTypes.VIDEO_AVC)) {
            LogUtils.i(TAG, "support " + MimeTypes.VIDEO_AVC + " decoder profile:" + p.profile + ", level:" + p.level);
        }
        for (CodecProfileLevel p : getSupportedProfileLevel(CodecType.ENCODER, MimeTypes.VIDEO_HEVC)) {
            LogUtils.i(TAG, "support " + MimeTypes.VIDEO_HEVC + " encoder profile:" + p.profile + ", level:" + p.level);
        }
        for (CodecProfileLevel p : getSupportedProfileLevel(CodecType.DECODER, MimeTypes.VIDEO_HEVC)) {
            LogUtils.i(TAG, "support " + MimeTypes.VIDEO_HEVC + " decoder profile:" + p.profile + ", level:" + p.level);
        }
        for (int c : getSupportedColorFormats(CodecType.ENCODER, MimeTypes.VIDEO_AVC)) {
            LogUtils.i(TAG, MimeTypes.VIDEO_AVC + " encoder support color: " + c);
        }
        for (int c : getSupportedColorFormats(CodecType.ENCODER, MimeTypes.VIDEO_HEVC)) {
            LogUtils.i(TAG, MimeTypes.VIDEO_HEVC + " encoder support color: " + c);
        }
    }
}

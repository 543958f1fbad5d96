package com.huawei.hwmconf.sdk;

import android.content.Context;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.ZipUtil;

public class ConfConfig {
    /**
     * Screen sharing always runs at this fixed 8 frames per second; there is no per-call setting.
     */
    private static final int VIRTUAL_FRAMES_PER_SECOND = 8;

    /**
     * 获取标注资源路径
     *
     * @param context 安卓上下文
     * @return AnnoResPath
     */
    public static String getAnnotateResourcePath(Context context) {
        // With no context no path can be built, so callers get "" and must treat it as no path.
        if (context == null) {
            return "";
        }
        // The result is the canonical app files directory followed by "/AnnoRes".
        return ZipUtil.getCanonicalPath(context.getFilesDir()) + "/AnnoRes";
    }

    /**
     * 获取屏幕共享帧率
     *
     * @return 帧率
     */
    public static int getScreenShareFrameRate() {
        return VIRTUAL_FRAMES_PER_SECOND;
    }

    /**
     * 获取默认视频图片路径接口
     *
     * @param context Android context
     * @return 默认视频图片路径
     */
    public static String getDefaultVideoImagePath(Context context) {
        if (context == null) {
            return "";
        }
        return ZipUtil.getCanonicalPath(context.getFilesDir()) + "/default_camera.bmp";
    }

    /**
     * 获取数据会议日志路径，位于日志根路径下的 dataconf 目录
     *
     * @param context Android context
     * @return 会议日志路径
     */
    public static String getDataConfLogPath(Context context) {
        if (context == null) {
            return "";
        }
        // This path comes from the shared logger, not the context; the context is only checked for
        // null.
        return Foundation.getLogger().getLogPath() + "/dataconf";
    }
}

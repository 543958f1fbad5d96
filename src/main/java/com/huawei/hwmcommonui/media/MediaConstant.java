/*
 * Shared keys and values for the media screens: intent extra names, button labels, file
 * extensions, date-time patterns, numeric process codes, a source-screen enum and the camera mode
 * enum. MEDIA_FILE_TYPE, BTN_TYPE and MAX_COUNT serve as picker extras, and CameraMode is sent to
 * the capture screen.
 */
package com.huawei.hwmcommonui.media;

public class MediaConstant {
    /***************************CAMERA_KEYS*************************/
    public static final String MSG_ID = "msg_id";
    public static final String IS_VIDEO = "is_video";
    public static final String SELECT_FULL_IMG = "select_full_img";
    public static final String MAX_COUNT = "max_count";
    public static final String SCAN_TYPE = "scan_type";

    public static final String OPPOACCOUNT = "oppoAccount";
    public static final String BUCKET_ID = "bucket_id";
    public static final String CHOOSE = "choose_media";
    public static final String UM_SPLIT = "|";
    public static final String UM_START = "/:um_begin{";
    public static final String UM_END = "}/:um_end";
    //需要的位数
    public static final int PROCESS_UM_MEDIA = 128;
    public static final String TOPIC_PIC_SELECTED = "topic_pic_selected";
    public static final String DIRECTORY = "directory";
    public static final String SEND_MESSAGE = "send_message";
    //选择器中的按钮文案
    public static final String BTN_TYPE = "media_type";
    public static final String BTN_SEND = "send";
    public static final String BTN_COMPLETE = "complete";
    public static final String STATUS = "status";
    public static final String DOT = ".";
    public static final String JPG = "jpg";
    public static final String MP4 = "mp4";
    public static final String PNG = "png";
    public static final String WAV = "wav";
    public static final String AMR = "amr";
    public static final String LOCAL_RESOURCE = "LOCAL_";
    //待选照片的最大张数
    public static int maxNumber = 9;

    public static final String NEW_PATH = "newPath";
    public static final String FILE_MAX_SIZE = "fileMaxsize";
    public static final String FROM_ACTIVITY = "from_activity";
    //来源页面
    public enum SourceAct {
        IM_CHAT, TOPIC_LIST, PUBNO_CHAT;
    }

    public static final String PATH = "oldPath";
    public static final String VIDEO_TIME = "videoTime";
    public static final String MEDIA_FILE_TYPE = "mediaFileType";
    public static final String VIDEO_PATH = "videoPath";
    public static final String SELECT_PATHS = "selectpaths";

    /**
     * Patterns use date-format letters: HH for hours 0-23, hh for 1-12, mm for minutes and ss for
     * seconds.
     */
    public static final class DataType {
        public static final String FMT_HMS = "HH:mm:ss";
        public static final String FMT_HM_24 = "HH:mm";
        public static final String FMT_HM_12 = "hh:mm";
        public static final String FMT_YHMDHM_STRIKE = "yyyy-MM-dd HH:mm";
        public static final String FMT_YHMDHM_OBLIQUE = "yyyy/MM/dd HH:mm";
        public static final String FMT_MS = "mm:ss";
    }

    /**
     * PROCESS_UM_MEDIA repeats the outer value 128. PROCESS_UM_VIDEO and PROCESS_UM_CLIP_IMAGE
     * share 254, so the two cannot be told apart by value alone.
     */
    public interface ConstantPool {
        int PROCESS_UM_MEDIA = 128;

        int PROCESS_UM_CAMERA_SCAN = 240;
        int PROCESS_UM_CAMERA = 192;
        int PROCESS_UM_CAMERA_AND_VIDEO = 252;
        int PROCESS_UM_VIDEO = 254;
        int PROCESS_UM_VIDEO_SCAN = 255;
        int PROCESS_UM_CLIP_IMAGE = 254;
        int PROCESS_UM_NFCP_PICTURE_SEND = 253;
    }

    /**
     * Passed through an intent as a Serializable extra, since enums are Serializable, so the
     * receiving screen must read it back as this same enum type.
     */
    public enum CameraMode {
        /**
         * 仅拍照
         **/
        ONLY_CAPTURE,

        /**
         * 仅录视频
         **/
        ONLY_RECORDER,

        /**
         * 来回切换
         **/
        BOTH,
    }
}

package com.huawei.hwmcommonui.media.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.huawei.hwmcommonui.media.model.MediaResource;
import com.huawei.hwmfoundation.utils.FileUtil;

import java.io.File;
import java.util.Locale;

/**
 * 处理媒体文件的工具类
 */
public class UmUtil {
    public static final int EXTRAPARAM_POS_WIDTH = 0;

    public static final int EXTRAPARAM_POS_HEIGHT = 1;

    public static final int EXTRAPARAM_POS_ACCESSCODE = 2;

    /**
     * 根路径
     */
    public static final String ROOT_PATH = FileUtil.getFileStorage();

    /**
     * 下载的文件缓存路径
     */
    public static final String TEMP_PATH = ROOT_PATH + "TEMP";

    /**
     * Not final: configPhotoPath replaces it at runtime, and the new value is always relative to
     * ROOT_PATH.
     */
    private static String PHOTO_PATH = ROOT_PATH + "Camera";

    private static String MOVIES_PATH = ROOT_PATH + "WeLink/Movies";

    /**
     * 文件存放路径
     */
    public static final String CIRCLE_PATH = ROOT_PATH + "circle";

    public static final String PUBLIC_PATH = ROOT_PATH + "public";

    public static final String HEAD_PATH = PUBLIC_PATH + File.separator + "head";

    public static final String GIF_PATH = ROOT_PATH + "gif";

    public static final String SEPARATOR = "_";

    public static final String PARAM_DIVIDER = ";";

    /**
     * The path is appended directly to ROOT_PATH, so it relies on ROOT_PATH ending with a
     * separator, as the other constants do.
     */
    public static void configPhotoPath(String path) {
        PHOTO_PATH = ROOT_PATH + path;
    }

    public static String getPhotoPath() {
        return PHOTO_PATH;
    }

    public static void configMoviePath(String path) {
        MOVIES_PATH = ROOT_PATH + path;
    }

    public static String getMoviePath() {
        return MOVIES_PATH;
    }

    /**
     * 创建公共头像小图的路径
     *
     * @param id     id
     * @param suffix 后缀
     * @return 返回小图的路径
     */
    public static String createSmallPublicHeadPath(String id, String suffix) {
        // A null id or suffix becomes empty, so the name can collapse to just the JPG suffix.
        if (null == id) {
            id = "";
        }

        if (null == suffix) {
            suffix = "";
        }

        // The head directory is created on every call, so callers get a path whose parent exists.
        FileUtil.createPath(HEAD_PATH, false);

        return HEAD_PATH + File.separator + id + suffix + FileUtil.SUFFIX_JPG;
    }

    /**
     * 创建公共头像大图的路径
     *
     * @param id     id
     * @param suffix 后缀
     * @return 返回大图的路径
     */
    public static String createBigPublicHeadPath(String id, String suffix) {
        if (null == id) {
            id = "";
        }

        if (null == suffix) {
            suffix = "";
        }

        FileUtil.createPath(HEAD_PATH, false);

        return HEAD_PATH + File.separator + id + suffix + "_big"
                + FileUtil.SUFFIX_JPG;
    }

    /**
     * 生成额外参数
     *
     * @param path 路径
     * @return 返回额外参数
     */
    public static String genExtraParam(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapUtil.decodeFile(path, options);
        // Output is "width;height"; if the file cannot be decoded, both values stay at their
        // defaults from Options.
        return options.outWidth + PARAM_DIVIDER + options.outHeight;
    }

    /**
     * 是否必须加密
     *
     * @param resource 资源
     * @return 是否必须加密
     */
    public static boolean mustEncrypt(MediaResource resource) {
        if (resource == null) {
            return false;
        }
        // The media type is read, but the result is always false.
        resource.getMediaType();
        return false;
    }

    /**
     * gif图片
     *
     * @param path 路径
     * @return 是否gif图片
     */
    public static boolean isGif(String path) {
        // Matching is by extension only, lowercased with the default locale, so content is never
        // inspected.
        return !TextUtils.isEmpty(path) && path.toLowerCase(Locale.getDefault()).endsWith(FileUtil.SUFFIX_GIF);
    }

    /**
     * 是否png图片
     *
     * @param oriPath 源路径
     * @return 是否png图片
     */
    public static boolean isPng(String oriPath) {
        return null != oriPath && oriPath.toLowerCase(Locale.getDefault()).endsWith(FileUtil.SUFFIX_PNG);
    }

    /**
     * 获取缩略图路径
     *
     * @param srcPath 源文件路径
     * @return 返回缩略图路径
     */
    public static String getThumbnailPath(String srcPath) {
        if (TextUtils.isEmpty(srcPath)) {
            return "";
        }
        int location = srcPath.lastIndexOf(".");
        if (location == -1) {
            return srcPath + "_s";
        } else {
            // Only the last dot is used: "a.b.jpg" becomes "a.b_s.jpg". A dot inside a directory
            // name with no file extension also splits there.
            return srcPath.substring(0, location) + "_s" + srcPath.substring(location);
        }
    }

    /**
     * 根据资源类型，创建对应文件夹，如果不存在
     *
     * @param resourceType 文件路径
     * @return 文件路径
     */
    public static String createDir(int resourceType) {
        // Returns null when no SD card path is available; createResPath passes that null on.
        if (TextUtils.isEmpty(FileUtil.getSdcardPath())) {
            return null;
        }
        String path = ROOT_PATH + MediaResource.getMediaType(resourceType);
        FileUtil.createPath(path, false);
        return path;
    }

    /**
     * 创建临时音频文件路径
     *
     * @return 文件路径
     */
    public static String createTempAudioResPath() {
        return createTempResPath("wav");
    }

    /**
     * 创建临时文件路径
     *
     * @param type 资源类型
     * @return 文件路径
     */
    public static String createTempResPath(String type) {
        FileUtil.createPath(TEMP_PATH, false);
        // Names come from the current millisecond, so two calls in the same millisecond give the
        // same path.
        return TEMP_PATH + File.separator + String.valueOf(System.currentTimeMillis()) + FileUtil.DOT + type;
    }

    /**
     * 创建照片文件路径
     *
     * @param type 资源类型
     * @return 文件路径
     */
    public static String createPhotoPath(String type) {
        FileUtil.createPath(PHOTO_PATH, true);
        return PHOTO_PATH + File.separator + String.valueOf(System.currentTimeMillis()) + FileUtil.DOT + type;
    }

    /**
     * 贴圈资源文件路径
     *
     * @param dirName  文件夹名
     * @param id       消息ID
     * @param fileName 文件名称
     * @return 文件路径
     */
    public static String createCircleResPath(String dirName, String id, String fileName) {
        FileUtil.createPath(CIRCLE_PATH, false);

        String path = CIRCLE_PATH;

        // With no directory name, the id is ignored and the file goes directly under the circle
        // root.
        if (TextUtils.isEmpty(dirName)) {
            path += File.separator + fileName;
            return path;
        }

        if (!TextUtils.isEmpty(dirName)) {
            path += (File.separator + dirName);
            if (!TextUtils.isEmpty(id)) {
                path += (File.separator + id);
            }
            FileUtil.createPath(path, false);
        }

        return path + File.separator + fileName;
    }

    /**
     * 创建文件路径
     *
     * @param resourceType 资源类型
     * @param fileName     文件名称
     * @param suffix       后缀
     * @return 文件路径
     */
    public static String createResPath(int resourceType, String fileName, String suffix) {
        String path = createDir(resourceType);
        if (path == null) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            // Note that createResPath(MediaResource) passes a suffix without its dot, or an empty
            // one, so a dot is added here regardless.
            fileName = String.valueOf(System.currentTimeMillis()) + "." + suffix;
        }
        return path + File.separator + fileName;
    }

    /**
     * 创建资源文件路径
     *
     * @param resource 资源
     * @param isSmall  是否要生成缩略图路径
     * @return 文件路径
     */
    public static String createResPath(MediaResource resource, boolean isSmall) {
        if (resource == null) {
            return "";
        }
        String oriPath = resource.getLocalPath();
        // The suffix comes from the local path with its dot removed; a path without an extension
        // still gives a name ending with a bare dot.
        String suffix = getSuffix(oriPath);
        String dstPath = createResPath(resource.getMediaType(), "", suffix.isEmpty() ? "" : suffix.substring(1));

        if (isSmall) {
            dstPath = getThumbnailPath(dstPath);
        }
        return dstPath;
    }

    public static String getSuffix(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int pos = str.lastIndexOf(".");
        return (-1 != pos) ? str.substring(pos) : "";
    }

    /**
     * 创建文件路径
     *
     * @param dir      会话ID
     * @param fileName 文件名称
     * @return 文件路径
     */
    public static String createPublicPath(String dir, String fileName) {
        if (TextUtils.isEmpty(dir)) {
            // With no directory, this returns the public root itself, not a file path; fileName is
            // ignored.
            return PUBLIC_PATH;
        }

        String pathDir = PUBLIC_PATH + File.separator + dir;
        FileUtil.createPath(pathDir, false);
        return pathDir + File.separator + fileName;
    }

    /**
     * 创建文件路径
     *
     * @param dir      会话ID
     * @param fileName 文件名称
     * @param isSmall  是否要生成缩略图路径
     * @return 文件路径
     */
    public static String createPublicPath(String dir, String fileName, boolean isSmall) {
        String path = createPublicPath(dir, fileName);
        return isSmall ? getThumbnailPath(path) : path;
    }


    /**
     * 创建缩略图
     *
     * @param localPath 文件路径
     * @return ture=创建成功
     */
    public static boolean createThumbnailByLocal(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }
        long length = MediaResource.DEF_SIZE;
        // DEF_SIZE is narrowed to int and used as the target density length; any value other than
        // 1280 skips the file-size cap in getOptions.
        return PhotoUtil.zoomPicture(localPath, UmUtil.getThumbnailPath(localPath), UmUtil.isSavePng(localPath),
                (int) length);
    }

    /**
     * 检查资源文件，或者和它对应的加密文件是否存在，存在一个即认为资源文件存在
     *
     * @param resource 资源
     * @return true is exist
     */
    public static boolean isFileExist(MediaResource resource) {
        String path = resource.getLocalPath();
        // Either the plain file or its encrypted counterpart is enough; resource must be non-null.
        String mdmPath = EncryptUtil.getMdmPath(path);
        return FileUtil.isFileExist(path) || FileUtil.isFileExist(mdmPath);
    }

    /**
     * 是否保存为png：png图片且位于根路径下
     *
     * @param localPath 文件路径
     * @return true is png 可以保存
     */
    public static boolean isSavePng(String localPath) {
        // PNG is kept only for files under ROOT_PATH; other PNGs are re-encoded as JPEG.
        return isPng(localPath) && localPath.startsWith(UmUtil.ROOT_PATH);
    }
}

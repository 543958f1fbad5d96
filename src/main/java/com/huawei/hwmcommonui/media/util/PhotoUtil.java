/*
 * Produces a smaller copy of an image file. zoomPicture reads the source's bounds, and getOptions
 * picks a power-of-two sample size plus a density pair that scales the decode toward the requested
 * edge length. saveMyBitmap then writes the bitmap as JPEG or PNG, with a quality chosen from the
 * source file size. Any positive EXIF orientation read from the source is then set on the copy.
 * With needCompress set, images whose sides differ by more than 1:5 are copied unchanged instead.
 */
package com.huawei.hwmcommonui.media.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片处理工具类
 */
public class PhotoUtil {
    /**
     * 图片文件的mime类型，PNG
     */
    public static final String MIME_TYPE_PNG = "image/png";

    /**
     * 图片文件的mime类型，GIF
     */
    public static final String MIME_TYPE_GIF = "image/gif";

    /**
     * 照片尺寸
     */
    public static final int PHOTO_SIZE = 100 * 1024;

    /**
     * 普通分辨率
     */
    public static final int NORMAL_LENGTH = 1280;

    /**
     * 正常尺寸质量压缩参数
     */
    private static final int COMPRESS_RATE_90 = 90;
    public static final int COMPRESS_RATE_85 = 85;
    public static final int COMPRESS_RATE_70 = 70;
    private static final int COMPRESS_RATE_75 = 75;
    public static final int COMPRESS_RATE_100 = 100;
    private static final int KB_1 = 1024;
    /**
     * getOptions uses this 300 KB unit to cap the extra scale by file size.
     */
    private static final int KB_300 = 300 * KB_1;

    /**
     * 短边与长边之比的下限，低于该比例视为超过1:5
     */
    private static final float MAX_RATIO = 0.2f;

    /**
     * 图片格式转换
     *
     * @param file 文件
     * @param bmp  图片对象
     * @param isPNG 是否是png格式
     * @param quality 压缩比率
     * @param needRecycle  是否需要回收bitmap
     * @return 是否图片格式转换
     */
    public static boolean saveMyBitmap(File file, Bitmap bmp,
                                       final boolean isPNG, int quality, final boolean needRecycle) {
        FileOutputStream fOut = null;
        boolean isSaved = false;
        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

            if (isPNG) {
                format = Bitmap.CompressFormat.PNG;
            }

            // getCanonicalPath can throw IOException, which is caught below and leaves the result
            // false.
            fOut = FileUtil.newFileOutputStream(file.getCanonicalPath());
            bmp.compress(format, quality, fOut);
            if (needRecycle) {
                // Frees the pixels after compress has written them, so callers passing true must
                // not use bmp afterwards; zoomPicture does this for the bitmap it decoded itself.
                bmp.recycle();
            }
            fOut.flush();
            isSaved = true;
        } catch (IOException e) {
            HCLog.e("", "IOException: " + e.toString());
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e1) {
                    HCLog.e("", "IOException: " + e1.toString());
                    // A failing close overrides the true set in the try block.
                    isSaved = false;
                }
            }
        }
        return isSaved;
    }


    /**
     * 压缩图片
     *
     * @param sourcePath 素材路径
     * @param destPath  目标路径
     * @param isPng 是否是png图片
     * @param selectDensity 密度
     * @return  true: 成功, false: 失败
     */
    public static boolean zoomPicture(String sourcePath, String destPath,
                                      boolean isPng, int selectDensity) {
        // Passes needCompress false, so the 1:5 ratio check is skipped.
        return zoomPicture(sourcePath, destPath, isPng, selectDensity, false);
    }

    /**
     * 压缩图片
     *
     * @param sourcePath 素材路径
     * @param destPath  目标路径
     * @param isPng 是否是png图片
     * @param selectDensity 密度
     * @param needCompress 需要压缩
     * @return  true: 成功, false: 失败
     */
    public static boolean zoomPicture(String sourcePath, String destPath,
                                      boolean isPng, int selectDensity, boolean needCompress) {
        if (null == sourcePath || null == destPath) {
            HCLog.e("", "path null, please check.");
            return false;
        }
        File file = FileUtil.newFile(sourcePath);
        if (!file.exists()) {
            HCLog.e("", "file not exist. path = " + sourcePath);
            return false;
        }
        long fileLength = file.length();
        BitmapFactory.Options opts = getOptions(sourcePath, fileLength, selectDensity);
        if (needCompress) {
            // Both orientations are tested, e.g. 100x600 gives 100/600 ≈ 0.17, below 0.2, so the
            // file is copied as is and true returned.
            if ((isExceedRatio1to5(opts.outHeight, opts.outWidth))
                    || (isExceedRatio1to5(opts.outWidth, opts.outHeight))) {
                HCLog.d("", "ratio exceed 5 / 1, don't compress.");
                FileUtil.copyFile(sourcePath, destPath);
                return true;
            }
        }
        Bitmap destBm = null;
        try {
            // An OutOfMemoryError leaves destBm null, which the check below turns into false.
            destBm = BitmapUtil.decodeFile(sourcePath, opts);
        } catch (OutOfMemoryError e) {
            HCLog.e("", "error = " + e.toString());
        }

        if (null == destBm) {
            HCLog.e("", "dest bitmap null.");
            return false;
        }

        int saveQuality = getCompressRate(fileLength);
        boolean ret = saveMyBitmap(FileUtil.newFile(destPath),
                destBm, isPng, saveQuality, true);
        if (ret) {
            // save success, check exif orientation.
            int oriFile = ExifOriUtil.doGetExifOri(sourcePath);
            if (oriFile > 0) {
                // rotate the dest picture.
                ExifOriUtil.setExifOrientation(destPath, oriFile);
            }
        }
        return ret;
    }

    /**
     * Maps size in whole megabytes to quality: under 1 MB gives 90, otherwise 75 minus 2 per MB,
     * floored at 70; 1 MB gives 73, 3 MB gives 69, raised to 70.
     */
    public static int getCompressRate(long fileLength) {
        int quality;
        long length = fileLength / (KB_1  * KB_1);
        if (length <= 0) {
            quality = COMPRESS_RATE_90;
        } else {
            quality = COMPRESS_RATE_75 - (int) length * 2;
            quality = (quality < COMPRESS_RATE_70) ? COMPRESS_RATE_70 : quality;
        }
        return quality;
    }

    /**
     * 获取位图解码参数
     */
    public static BitmapFactory.Options getOptions(String sourcePath, long fileLength, int selectDensity) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Fills outWidth, outHeight and outMimeType without allocating pixels.
        opts.inJustDecodeBounds = true;
        // 获取尺寸
        BitmapUtil.decodeFile(sourcePath, opts);
        HCLog.d("", opts.outMimeType);
        HCLog.d("", "widthoptions width =" + opts.outWidth + "/height=" + opts.outHeight + "/insampleSize=" + opts.inSampleSize);
        // 计算采样
        opts.inJustDecodeBounds = false;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = calculateInSampleSize(opts, NORMAL_LENGTH, NORMAL_LENGTH);
        opts.inPreferQualityOverSpeed = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inScaled = true;
        int maxEdge = Math.max(opts.outHeight, opts.outWidth);
        Resources res = Resources.getSystem();
        // Truncated to an int, e.g. 2.75 becomes 2.
        int deviceDensity = (int) res.getDisplayMetrics().density;
        // Extra scale so the longer edge comes near selectDensity, never below 1; 4000x3000
        // samples at 2, giving 4000 / (1280 * 2) = 1.5625.
        float ratioOfCompress = Math.max(maxEdge / ((float)selectDensity * opts.inSampleSize), 1f);
        if (selectDensity == NORMAL_LENGTH) {
            // At the normal length the scale is also capped by size in 300 KB units, at least 1; a
            // 300 KB file caps it at 1.
            ratioOfCompress = Math.min(ratioOfCompress, Math.max(fileLength / (float)KB_300, 1f));
        } else {
            ratioOfCompress = Math.min(ratioOfCompress, (float) Integer.MAX_VALUE);
        }
        // With inScaled the decode scales by inTargetDensity / inDensity; at density 3 the example
        // gives inDensity 5, so the sampled 2000x1500 becomes about 1200x900.
        opts.inDensity = Math.round(deviceDensity * ratioOfCompress);
        opts.inTargetDensity = deviceDensity;
        return opts;
    }

    /**
     * 用于分辨率库采样参数计算
     *
     * @param opts 位图工厂配置
     * @param reqWidth 分辨率宽
     * @param reqHeight 分辨率高
     * @return  inSample
     */
    private static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        final int height = opts.outHeight;
        final int width = opts.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 最采样以2的指数进行计算，直至结果等于或比要求的分辨率小
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Doubles while both halved sides over the sample exceed the request; 4000x3000
                // against 1280 stops at 2, as 2000/2 = 1000 is not above 1280.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * True when pic1 is under a fifth of pic2; a zero pic2 gives false.
     */
    private static boolean isExceedRatio1to5(int pic1, int pic2) {
        if (pic2 == 0) {
            return false;
        }
        float ratio = pic1 / (float)pic2;
        float diff = MAX_RATIO - ratio;
        return diff > 0;
    }
}

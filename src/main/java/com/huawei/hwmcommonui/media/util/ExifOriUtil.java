package com.huawei.hwmcommonui.media.util;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads and writes the EXIF orientation tag of picture files.
 */
public class ExifOriUtil {
    private ExifOriUtil() {
    }

    /**
     * Gives ORIENTATION_UNDEFINED when the tag is absent or the file cannot be read, so callers
     * never see an exception.
     */
    public static int doGetExifOri(String path) {
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * Rewrites only the orientation tag. An I/O failure is swallowed and the caller is not told.
     */
    public static void setExifOrientation(String path, int orientation) {
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        } catch (IOException e) {
            // the picture keeps its pixels as they are
        }
    }
}

/*
 * Stateless static helpers that turn a Uri into a local file path and a picture's EXIF orientation
 * tag into degrees.
 */
package com.huawei.hwmcommonui.media.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class MediaUtil {
    private MediaUtil() {
    }

    /**
     * File path of a file:// or content:// uri; null when the provider gives none.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        // Asks the content provider for the DATA column; try-with-resources closes the cursor and
        // skips a null one. An empty result, a missing column or a provider exception all give
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270) that the picture's EXIF orientation asks for.
     */
    public static int readPictureDegree(String path) throws IOException {
        // A file without the tag reads as NORMAL and gives 0, and mirrored or transposed
        // orientations also give 0, so only plain rotations count. An unreadable file throws
        // IOException.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

/*
 * Copies a finished picture or video file into the shared gallery through MediaStore. The file
 * name's suffix picks the MIME type, the collection and the folder. A new entry is inserted first
 * and the file is then streamed into it. If copying fails, the entry is deleted.
 */
package com.huawei.hwmcommonui.media.takecamera.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraUtil {
    private static final String TAG = CameraUtil.class.getSimpleName();

    private CameraUtil() {
    }

    /**
     * Copies a taken picture (.jpg/.png) or video (.mp4) into the shared gallery under the name.
     */
    public static void saveToGallery(Context context, String path, String displayName) {
        // An empty or null path does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // "clip.mp4" becomes video/mp4 in Movies. "a.png" becomes image/png in Pictures. Any other
        // name is saved as image/jpeg in Pictures.
        boolean isVideo = displayName.endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE,
                isVideo ? "video/mp4" : (displayName.endsWith(".png") ? "image/png" : "image/jpeg"));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uri = resolver.insert(collection, values);
        // If insert returns null there is nothing to write into, so nothing is saved.
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            // A null output stream ends the loop at once, so nothing is copied.
            while (out != null && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            HCLog.e(TAG, "save to gallery failed: " + e);
            // Removes the entry inserted above so the gallery does not keep a partly written file.
            resolver.delete(uri, null, null);
        }
    }
}

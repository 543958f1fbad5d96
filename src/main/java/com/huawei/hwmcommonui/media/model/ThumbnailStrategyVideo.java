/*
 * Builds a map from video id to mini-thumbnail file path using MediaStore, reading only the
 * external content URI. query(Context) clears the map and refills it. getMap hands out a copy, and
 * getPathByUri looks up one id, returning null for an id the last query did not load.
 */
package com.huawei.hwmcommonui.media.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

public class ThumbnailStrategyVideo implements ThumbnailStrategy {

    private static final String SELECTION = MediaStore.Video.Thumbnails.KIND + "=" + MediaStore.Video.Thumbnails.MINI_KIND;

    private static final String[] PROJECTION = {MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA};

    private static final Uri EXTERNAL_URI = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;

    private static final Uri INTERNAL_URI = MediaStore.Video.Thumbnails.INTERNAL_CONTENT_URI;

    private final HashMap<Long, String> map = new HashMap<>();

    @Override
    public void query(Context context) {
        // Clearing first means a thumbnail removed from the store disappears from the map on the
        // next query.
        map.clear();
        ContentResolver resolver = context.getContentResolver();
        // Only external storage is read for video thumbnails.
        query(resolver, EXTERNAL_URI, SELECTION);
    }

    private void query(ContentResolver resolver, Uri uri, String selection) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, PROJECTION, selection, null, null);
            // A null or empty cursor leaves the map empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Columns are found by name rather than position; a later row with the same
                    // video id replaces the earlier path.
                    map.put(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID)),
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closes the cursor even when reading throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public HashMap<Long, String> getMap() {
        // Returns a copy, so changes by the caller never reach the stored map.
        return new HashMap<>(map);
    }

    @Override
    public String getPathByUri(long mediaId) {
        return map.get(mediaId);
    }

}

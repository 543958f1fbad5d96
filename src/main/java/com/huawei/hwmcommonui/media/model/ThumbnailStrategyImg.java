/*
 * Builds a map from image id to mini-thumbnail file path using MediaStore. query(Context) empties
 * the map and refills it from external storage, then internal storage. Until query runs, getMap
 * returns an empty copy and getPathByUri returns null.
 */
package com.huawei.hwmcommonui.media.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

public class ThumbnailStrategyImg implements ThumbnailStrategy {

    private static final String SELECTION = MediaStore.Images.Thumbnails.KIND + "=" + MediaStore.Images.Thumbnails.MINI_KIND;

    private static final String[] PROJECTION = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};

    private static final Uri EXTERNAL_URI = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;

    private static final Uri INTERNAL_URI = MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI;

    private final HashMap<Long, String> map = new HashMap<>();

    @Override
    public void query(Context context) {
        map.clear();
        ContentResolver resolver = context.getContentResolver();
        query(resolver, EXTERNAL_URI, SELECTION);
        // Runs after the external query, so an id present in both keeps the internal path, because
        // put overwrites.
        query(resolver, INTERNAL_URI, SELECTION);
    }

    private void query(ContentResolver resolver, Uri uri, String selection) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, PROJECTION, selection, null, null);
            // A null or empty cursor adds nothing, and the finally block closes the cursor even if
            // reading throws.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Indexes 0 and 1 follow PROJECTION order: image id, then file path.
                    map.put(cursor.getLong(0), cursor.getString(1));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public HashMap<Long, String> getMap() {
        // Returns a copy, so callers cannot change the stored map.
        return new HashMap<>(map);
    }

    @Override
    public String getPathByUri(long mediaId) {
        // Null for an id not loaded by the last query.
        return map.get(mediaId);
    }

}

/*
 * Contract for loading a map from media id to thumbnail path from a Context, then reading it whole
 * or by id.
 */
package com.huawei.hwmcommonui.media.model;

import android.content.Context;

import java.util.HashMap;

public interface ThumbnailStrategy {

    void query(Context context);

    HashMap<Long, String> getMap();

    String getPathByUri(long mediaId);

}

/*
 * Builds the path of a "Camera" folder at the external storage root, asks FileUtil to create it,
 * and returns that path without a trailing separator.
 */
package com.huawei.hwmcommonui.media;

import android.app.Application;
import android.os.Environment;

import com.huawei.hwmfoundation.utils.FileUtil;

import java.io.File;

public class MediaConfig {

    private static final String CAMERA_NAME = "Camera";

    public static String getCameraDir(Application application) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + CAMERA_NAME;
        FileUtil.creatDir(path);
        return path;
    }
}

/*
 * Copies assets to storage through FileUtil: the default camera image, and the srModels asset tree
 * mirrored recursively into the external files directory.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the assets the native conference engine reads from disk.
 */
public class AssertUtil {
    private static final String TAG = AssertUtil.class.getSimpleName();
    private static final String DEFAULT_CAMERA_IMAGE = "default_camera.bmp";
    private static final String SR_MODELS_DIR = "srModels";

    private AssertUtil() {
    }

    public static void copyAssertFiles(Context context) {
        FileUtil.copyAssetsFile(context, DEFAULT_CAMERA_IMAGE);
    }

    /**
     * Copies the srModels asset folder into the external files directory.
     */
    public static void copyAssetFolders(Context context) {
        copyAssetFolder(context.getAssets(), SR_MODELS_DIR, FileUtil.getExternalFilesDir(context) + File.separator + SR_MODELS_DIR);
    }

    private static void copyAssetFolder(AssetManager assets, String assetPath, String destPath) {
        try {
            String[] names = assets.list(assetPath);
            // A file lists no children, so the path is opened and copied as a file. An empty or
            // missing folder also lands here, fails to open and is logged.
            if (names == null || names.length == 0) {
                try (InputStream in = assets.open(assetPath)) {
                    FileUtil.copyAssetsImg(in, destPath);
                }
                return;
            }
            // Asset paths are joined with "/", while disk paths use the platform separator.
            FileUtil.creatDir(destPath);
            for (String name : names) {
                copyAssetFolder(assets, assetPath + "/" + name, destPath + File.separator + name);
            }
        } catch (IOException e) {
            // An IOException ends only this branch of the copy, because each recursive call
            // catches its own.
            HCLog.e(TAG, "copyAssetFolder " + assetPath + ": " + e.toString());
        }
    }
}

// Stand-in for PictureSelector's picked item: a file in the app's cache (also given as the Android Q and compressed path).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return path;
    }

    public String getCompressPath() {
        // Same file as getPath; the library gives null when nothing was compressed.
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}

// Stand-in for PictureSelector's media kinds and output formats.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String JPEG = ".jpeg";
    public static final String PNG_Q = "image/png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}

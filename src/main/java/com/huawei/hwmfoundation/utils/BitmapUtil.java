/*
 * Converts Base64 text into a Bitmap, and a Bitmap into its packed pixel ints.
 */
package com.huawei.hwmfoundation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap decoding helpers.
 */
public class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Decodes a Base64 encoded image; null when the text is no image.
     */
    public static Bitmap stringToBitmap(String base64) {
        if (StringUtil.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are no supported image; malformed Base64
            // throws and is caught below.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static int[] getPixelsBytes(Bitmap bitmap) {
        // One int per pixel in row order with a stride equal to the width, so width times height
        // ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}

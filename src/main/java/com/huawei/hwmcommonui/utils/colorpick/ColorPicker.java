/*
 * Finds the most common colour of a bitmap with the Palette library and reports it through the
 * callback on the calling thread, or fails with -1 and a message.
 */
package com.huawei.hwmcommonui.utils.colorpick;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.huawei.hwmfoundation.callback.HwmCallback;

public class ColorPicker {
    private ColorPicker() {
    }

    /**
     * Reports the dominant colour of the bitmap (ARGB), or fails for a missing bitmap.
     */
    public static void pickThemeColor(Bitmap bitmap, HwmCallback<Integer> callback) {
        if (bitmap == null) {
            callback.onFailed(-1, "bitmap is null");
            return;
        }
        // generate() runs synchronously; the dominant swatch is the one covering the most pixels,
        // and it is null when none was found.
        Palette.Swatch swatch = Palette.from(bitmap).generate().getDominantSwatch();
        if (swatch == null) {
            callback.onFailed(-1, "no color");
            return;
        }
        callback.onSuccess(swatch.getRgb());
    }
}

// Stand-in for the ZXing scanner library's set-up: it sizes the camera preview, and this stand-in has no camera screen.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {
    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
    }
}

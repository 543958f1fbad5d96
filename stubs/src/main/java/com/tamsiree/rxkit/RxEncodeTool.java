// Stand-in for RxKit's RxEncodeTool: Base64 decoding.
package com.tamsiree.rxkit;

import android.util.Base64;

public final class RxEncodeTool {
    private RxEncodeTool() {
    }

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}

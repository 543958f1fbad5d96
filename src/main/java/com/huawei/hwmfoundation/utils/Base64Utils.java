/*
 * Decodes Base64 text into a UTF-8 string, returning an empty string for null or malformed input
 * instead of throwing.
 */
package com.huawei.hwmfoundation.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    private Base64Utils() {
    }

    public static String decodeString(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}

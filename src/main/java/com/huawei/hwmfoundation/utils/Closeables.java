/*
 * Closes a non-null Closeable and swallows its IOException, so callers need no try block.
 */
package com.huawei.hwmfoundation.utils;

import java.io.Closeable;
import java.io.IOException;

public class Closeables {
    private Closeables() {
    }

    public static void closeCloseable(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }
}

/*
 * Extracts a zip stream into a directory, using canonical paths to keep every written file inside
 * it.
 */
package com.huawei.hwmfoundation.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    private ZipUtil() {
    }

    public static String getCanonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            // Falls back to the absolute path when the canonical path cannot be resolved.
            return file.getAbsolutePath();
        }
    }

    /**
     * Extracts the zip stream into the directory; entries that would land outside it are skipped.
     */
    public static void unZipFile(InputStream in, String directoryPath) throws IOException {
        File dir = new File(directoryPath);
        // The trailing separator stops a sibling such as "/data/out2" from passing the prefix test
        // for "/data/out".
        String root = getCanonicalPath(dir) + File.separator;
        // try-with-resources closes the ZipInputStream and with it the caller's input stream.
        try (ZipInputStream zis = new ZipInputStream(in)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // Entries such as "../x" resolve outside root and are skipped.
                if (!getCanonicalPath(target).startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    FileUtil.creatDir(target.getPath());
                    continue;
                }
                // The parent is created because a file entry may come before, or without, its
                // directory entry.
                FileUtil.createPath(target.getPath(), true);
                try (OutputStream out = new FileOutputStream(target)) {
                    int len;
                    // read returns -1 at the end of the current entry, not of the archive; any
                    // existing file is overwritten.
                    while ((len = zis.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}

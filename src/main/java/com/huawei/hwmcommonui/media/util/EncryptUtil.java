package com.huawei.hwmcommonui.media.util;

/**
 * Names of the encrypted copies that a StorageStrategy keeps beside plain files.
 */
public class EncryptUtil {
    private static final String MDM_SUFFIX = ".mdm";

    private EncryptUtil() {
    }

    /**
     * Appends .mdm once. Null, or a path that already ends with .mdm, comes back unchanged, so
     * calling this twice never gives ".mdm.mdm".
     */
    public static String getMdmPath(String path) {
        if (path == null || path.endsWith(MDM_SUFFIX)) {
            return path;
        }
        return path + MDM_SUFFIX;
    }
}

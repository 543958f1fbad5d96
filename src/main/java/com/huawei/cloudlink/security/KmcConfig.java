package com.huawei.cloudlink.security;

import android.app.Application;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;

import java.io.File;

/**
 * Where the key management stores live: the bundled store is copied from the assets into the
 * files directory, the migrated store lives in its "kmc" subdirectory.
 */
public class KmcConfig {
    private KmcConfig() {
    }

    public static String getKmcApkPath(Application application) {
        return FileUtil.getFileDirPath(application);
    }

    public static String getKmcPath(Application application) {
        // The migrated store lives one level below the bundled store's directory.
        return FileUtil.getFileDirPath(application) + File.separator + "kmc";
    }

    public static String getKmcLogPath(Application application) {
        // Uses the logger's own path when Foundation has a logger; otherwise a log subdirectory of
        // the files directory.
        return Foundation.getLogger() != null ? Foundation.getLogger().getLogPath()
            : FileUtil.getFileDirPath(application) + File.separator + "log";
    }

    /**
     * State shared between the steps of the key migration in KmcManager.
     */
    public static class Temp {
        public static String sKmcPlaintext;
    }
}

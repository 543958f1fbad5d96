/*
 * Supplies the log directory as a log folder under the directory that FileUtil.getExternalFilesDir
 * returns for the application. The path ends in a slash, so a file name can be appended directly.
 */
package com.huawei.cloudlink.adapter;

import android.app.Application;

import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.utils.FileUtil;

public class LogPathProvider implements ILoggerHandle {

    private Application application;

    public LogPathProvider(Application application) {
        this.application = application;
    }

    @Override
    public String getLogPath() {
        return FileUtil.getExternalFilesDir(application) + "/log/";
    }
}

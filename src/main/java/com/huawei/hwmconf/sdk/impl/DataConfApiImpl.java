/*
 * Exposes data-conference features by delegating every query and annotation call to the
 * DataConfManager singleton, and prepares annotation resources on disk when constructed.
 * Construction starts a background task that checks the annotation resource directory. When that
 * directory is absent or incomplete, the task clears it and unpacks the bundled archive into it.
 * Callers are not told when the task finishes.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;
import android.content.Context;

import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.DataConfApi;
import com.huawei.hwmconf.sdk.DataConfListener;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.ZipUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.ConfInstance;

import java.io.File;
import java.io.IOException;

/**
 * impl DataConfApi
 */
public class DataConfApiImpl implements DataConfApi {
    private static final String TAG = DataConfApiImpl.class.getSimpleName();
    /**
     * Number of entries a fully unpacked annotation directory holds; any other count is treated as
     * incomplete.
     */
    private static final int EXPECTED_FILE_LENGTH = 7;

    private Application mApplication;

    public DataConfApiImpl(Application application) {
        HCLog.i(TAG, " enter DataConfApiImpl " + this);
        mApplication = application;
        initialize();
    }

    /**
     * Skips the work only when the directory exists and lists exactly EXPECTED_FILE_LENGTH
     * entries. For example, a directory with 5 entries, or one that listFiles cannot read (null),
     * is deleted and the archive is extracted again. A missing directory goes straight to
     * extraction.
     */
    private void initDataConfRes(Context context) {
        String directoryPath = ConfConfig.getAnnotateResourcePath(context);
        HCLog.i(TAG, " initDataConfRes: " + directoryPath);
        File file = new File(directoryPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null || EXPECTED_FILE_LENGTH != files.length) {
                FileUtil.deleteFiles(file);
            } else {
                return;
            }
        }
        try {
            ZipUtil.unZipFile(context.getAssets().open("AnnoRes.zip"), directoryPath);
        } catch (IOException e) {
            // A failed open or extraction is only logged, so the resources stay missing until
            // initialize runs again.
            HCLog.e(TAG, " close...Exception->e" + e.toString());
        }
    }

    public void initialize() {
        HCLog.i(TAG, " initialize ");
        // Runs off the calling thread so unzipping does not block the constructor. It takes the
        // context from Utils.getApp() rather than from mApplication.
        Foundation.getThreadHandle().start(() -> initDataConfRes(Utils.getApp()));
    }

    @Override
    public void addListener(DataConfListener dataConfListener) {
        // Listeners are held by DataConfManager, not by this class, so removeListener must go
        // through the same manager.
        DataConfManager.getIns().addListener(dataConfListener);
    }

    @Override
    public void removeListener(DataConfListener dataConfListener) {
        DataConfManager.getIns().removeListener(dataConfListener);
    }

    @Override
    public int getShareType() {
        return DataConfManager.getIns().getShareType();
    }

    @Override
    public ConfInstance getConfInstance() {
        return DataConfManager.getIns().getConfInstance();
    }

    @Override
    public void annotSetPen(int width, int color, int style) {
        DataConfManager.getIns().annotSetPen(width, color, style);
    }

    @Override
    public void annotSetParam(long id, long pageId) {
        DataConfManager.getIns().annotSetParam(id, pageId);
    }

    @Override
    public long getUserId() {
        return DataConfManager.getIns().getUserId();
    }

    @Override
    public void getDataConfCodeInfo() {
        DataConfManager.getIns().getDataConfCodeInfo();
    }

    @Override
    public boolean isAsComponentLoaded() {
        return DataConfManager.getIns().isAsComponentLoaded();
    }

    @Override
    public boolean isOtherSharing() {
        return DataConfManager.getIns().isOtherSharing();
    }

    @Override
    public boolean isWbSharing() {
        return DataConfManager.getIns().isWbSharing();
    }

    public boolean isStartWhiteBoardShare() {
        return DataConfManager.getIns().isStartWhiteBoardShare();
    }
}

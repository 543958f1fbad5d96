/*
 * Holds the process-wide service handles in static fields, which init fills together and the rest
 * of the foundation code reads back through static getters. init must run before any checked
 * getter is used: the thread pool, API client, file provider, permission and foreground service
 * getters throw IllegalStateException while their field is null. The crash reporter, logger, Java
 * logger and app id getters just return whatever is stored, which may be null. The logger, the
 * Java logger and the app id can also be replaced later through their setters, which overwrite the
 * same fields init writes.
 */
package com.huawei.hwmfoundation;

import com.huawei.hwmfoundation.depency.ICrashReportHandle;
import com.huawei.hwmfoundation.depency.IFileProvider;
import com.huawei.hwmfoundation.depency.IForegroundServiceHandle;
import com.huawei.hwmfoundation.depency.IHuaweiApiClientHandle;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IPermissionHandle;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;

public class Foundation {
    static ICrashReportHandle crashReportHandle;
    static ILoggerHandle loggerHandle;
    static IThreadpoolHandle threadpoolHandle;
    static IHuaweiApiClientHandle huaweiApiClientHandle;
    static IFileProvider fileProvider;
    static IPermissionHandle permissionHandle;
    static IJavaLoggerHandler javaLoggerHandler;
    static IForegroundServiceHandle foregroundServiceHandle;
    /**
     * init never sets this field, so it stays null until setAppid is called.
     */
    static String appid;

    /**
     * Assigns each argument exactly as given, nulls included, so a null handle passed here only
     * shows up later as an IllegalStateException from its checked getter. Calling init again
     * replaces all the handles at once.
     */
    public static void init(ICrashReportHandle crashReportHandle, ILoggerHandle loggerHandle,
                            IThreadpoolHandle threadpoolHandle, IHuaweiApiClientHandle huaweiApiClientHandle,
                            IFileProvider fileProvider, IPermissionHandle permissionHandle,
                            IJavaLoggerHandler javaLoggerHandler, IForegroundServiceHandle foregroundServiceHandle) {
        // 依赖注入
        Foundation.crashReportHandle = crashReportHandle;
        Foundation.loggerHandle = loggerHandle;
        Foundation.threadpoolHandle = threadpoolHandle;
        Foundation.huaweiApiClientHandle = huaweiApiClientHandle;
        Foundation.fileProvider = fileProvider;
        Foundation.permissionHandle = permissionHandle;
        Foundation.javaLoggerHandler = javaLoggerHandler;
        // A null argument falls back to the HWForegroundServiceManager singleton, so after init
        // this field is never null and getForegroundServiceHandle can only throw if it is called
        // before init.
        Foundation.foregroundServiceHandle =
                null == foregroundServiceHandle ? HWForegroundServiceManager.getInstance() : foregroundServiceHandle;
    }

    public static ICrashReportHandle getCrashReporter() {
        return crashReportHandle;
    }

    /**
     * This getter is unchecked and returns null before init; it reads the same field as
     * getLoggerHandle.
     */
    public static ILoggerHandle getLogger() {
        return loggerHandle;
    }

    /**
     * AbsCache looks up this handle each time its load observable is subscribed, so the pool must
     * be injected before any cache is used.
     */
    public static IThreadpoolHandle getThreadHandle() {
        if (null == threadpoolHandle) {
            throw new IllegalStateException("you must call 'Injection.init' frist, to inject threadpoolHandle");
        }
        return threadpoolHandle;
    }

    public static IHuaweiApiClientHandle getHuaweiApiClientHandle() {
        if (null == huaweiApiClientHandle) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject huaweiApiClientHandle");
        }
        return huaweiApiClientHandle;
    }

    public static IFileProvider getFileProvider() {
        if (null == fileProvider) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject fileProvider");
        }
        return fileProvider;
    }

    public static IPermissionHandle getPermissionHandle() {
        if (null == permissionHandle) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject permissionHandle");
        }
        return permissionHandle;
    }

    public static IJavaLoggerHandler getJavaLoggerHandler() {
        return javaLoggerHandler;
    }

    public static void setJavaLoggerHandler(IJavaLoggerHandler javaLoggerHandler) {
        Foundation.javaLoggerHandler = javaLoggerHandler;
    }

    public static IForegroundServiceHandle getForegroundServiceHandle() {
        if (null == foregroundServiceHandle) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject foregroundServiceHandle");
        }
        return foregroundServiceHandle;
    }

    public static ILoggerHandle getLoggerHandle() {
        return loggerHandle;
    }

    public static void setLoggerHandle(ILoggerHandle loggerHandle) {
        Foundation.loggerHandle = loggerHandle;
    }

    public static String getAppid() {
        return appid;
    }

    public static void setAppid(String appid) {
        Foundation.appid = appid;
    }
}

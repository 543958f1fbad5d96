/*
 * Static logging facade that sends a tag and a message, at one of seven levels, to the handler
 * returned by Foundation.getJavaLoggerHandler(). Each method first checks Foundation.getLogger()
 * and returns without logging while it is null, so calls made before a logger is set up are
 * dropped silently rather than failing.
 */
package com.huawei.hwmlogger;

import com.huawei.hwmfoundation.Foundation;

public class HCLog {
    private static final String TAG = HCLog.class.getSimpleName();

    /**
     * Private so that the class is used only through its static methods.
     */
    private HCLog(){}

    public static void v(String tag, String msg) {
        if (Foundation.getLogger() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (Foundation.getLogger() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (Foundation.getLogger() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().i(tag, msg);
    }

    public static void c(String tag, String msg) {
        if (Foundation.getLogger() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().c(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (Foundation.getLogger() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (Foundation.getLogger() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().e(tag, msg);
    }

    public static void j(String tag, String msg) {
        if (Foundation.getLogger() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().j(tag, msg);
    }
}

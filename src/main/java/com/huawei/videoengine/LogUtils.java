/*
 * Static logging facade that sends every d, i and e call to one replaceable Logger. Until
 * setLogger installs another, a NullLogger is used.
 */
package com.huawei.videoengine;

import android.util.Log;

public class LogUtils {
    /**
     * Starts as NullLogger, so logging works before any setLogger call.
     */
    private static Logger logger = new NullLogger();

    /**
     * Despite its name, it writes to Android logcat, but only while LogFile.isOpenLogcat() returns
     * true; otherwise messages are dropped.
     */
    static class NullLogger implements Logger {
        NullLogger() {
        }

        public void d(String tag, String msg) {
            if (LogFile.isOpenLogcat()) {
                Log.d(tag, msg);
            }
        }

        public void i(String tag, String msg) {
            if (LogFile.isOpenLogcat()) {
                Log.i(tag, msg);
            }
        }

        public void e(String tag, String msg) {
            if (LogFile.isOpenLogcat()) {
                Log.e(tag, msg);
            }
        }
    }

    public interface Logger {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);
    }

    public static void setLogger(Logger log) {
        // Passing null restores the default NullLogger instead of storing null, so the static d, i
        // and e methods never dereference a null logger.
        if (log == null) {
            log = new NullLogger();
        }
        logger = log;
    }

    public static void d(String tag, String msg) {
        logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        logger.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        logger.e(tag, msg);
    }
}

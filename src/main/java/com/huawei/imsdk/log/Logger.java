/*
 * Every level goes through print. print filters by the level set in initLogger, writes to logcat,
 * then appends a timestamped line to the file when one is set. Both settings are volatile statics,
 * so a change is seen by the next message on any thread.
 */
package com.huawei.imsdk.log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the IM client: to logcat, and appended to the file set by initLogger. Messages below
 * the level set there (android.util.Log levels) are dropped.
 */
public class Logger {
    private static final String DEFAULT_TAG = "imsdk";
    private static volatile int logLevel = Log.DEBUG;
    private static volatile String logFile;

    public static void initLogger(int level, String logPath) {
        logLevel = level;
        logFile = logPath;
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int level, String tag, String msg) {
        // Levels compare as android.util.Log constants, so a level of INFO drops debug messages
        // and keeps warn and error.
        if (level < logLevel) {
            return;
        }
        Log.println(level, tag, String.valueOf(msg));
        // Read once, so a concurrent initLogger cannot change the file between the null check and
        // the write.
        String file = logFile;
        if (file == null) {
            return;
        }
        synchronized (Logger.class) {
            try (Writer writer = new FileWriter(file, true)) {
                // The letter is picked by level minus VERBOSE: DEBUG gives index 1, "D", and ERROR
                // gives index 4, "E".
                writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + "VDIWE".charAt(level - Log.VERBOSE) + " " + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.e(DEFAULT_TAG, "write log failed: " + e);
            }
        }
    }
}

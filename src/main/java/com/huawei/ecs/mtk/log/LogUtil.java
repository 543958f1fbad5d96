package com.huawei.ecs.mtk.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to one file; when the file passes the size limit it is renamed to ".bak"
 * (replacing the former backup) and a new file is started.
 */
public class LogUtil
{
    private LogUtil()
    {
    }

    /**
     * With toConsole the lines also go to the Android log.
     */
    public static synchronized void initECSLog(boolean toConsole, String logPath, String fileName, int maxSize)
    {
        console_ = toConsole;
        // The limit takes effect on the next write. A limit of 0 rotates before every write to a
        // non-empty file.
        maxSize_ = maxSize;
        if (logPath != null && fileName != null) {
            File dir = new File(logPath);
            // If the directory cannot be made, file_ keeps its previous value.
            if (dir.isDirectory() || dir.mkdirs())
                file_ = new File(dir, fileName);
        }
    }

    static synchronized void write(char level, String msg)
    {
        if (console_)
            android.util.Log.println(priority(level), "ECS", msg);
        // Before initECSLog sets a file, lines reach only the console, or nowhere when console
        // output is off.
        if (file_ == null)
            return;
        // Rotation is checked before writing, so the file can pass the limit by one line. With a
        // limit of 1000, a size of 990 and a 50-character line, the file reaches 1040 and rotates
        // on the next write.
        if (file_.length() > maxSize_) {
            File bak = new File(file_.getPath() + ".bak");
            // If the old backup cannot be removed or the rename fails, this line is dropped
            // instead of growing the file further.
            if (bak.exists() && !bak.delete())
                return;
            if (!file_.renameTo(bak))
                return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
        try (FileWriter writer = new FileWriter(file_, true)) {
            writer.write(time + " " + level + " " + msg + "\n");
        } catch (IOException e) {
            // After one failed write, file logging stays off until initECSLog runs again.
            file_ = null;
        }
    }

    private static int priority(char level)
    {
        switch (level) {
            case 'V': return android.util.Log.VERBOSE;
            case 'D': return android.util.Log.DEBUG;
            case 'W': return android.util.Log.WARN;
            case 'E': return android.util.Log.ERROR;
            default: return android.util.Log.INFO;
        }
    }

    private static boolean console_;
    private static long maxSize_ = Long.MAX_VALUE;
    private static File file_;
}

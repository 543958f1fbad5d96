package evvovex.common;

/**
 * Debug log of the data conference parser.
 */
public final class Log
{
    private Log()
    {
    }

    public static void d(String tag, String msg)
    {
        // Passes tag and message unchanged at debug priority.
        android.util.Log.d(tag, msg);
    }
}

package tupsdk;

import android.content.Context;

/**
 * Java side of the native call engine (TE): loads the engine and hands it the Android context.
 */
public class TupCallManager {
    private final Context context;

    public TupCallManager(Context context) {
        this.context = context;
    }

    public native void onlyLoadLibForTE();

    /**
     * Always passes the context given at construction; the native overload is private.
     */
    public void setAndroidObjects() {
        setAndroidObjects(context);
    }

    private native void setAndroidObjects(Context context);
}

// Stand-in for the XUpdate library's global set-up: the app's HTTP service, the check options and the failure listener.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean wifiOnly;
    private boolean get = true;
    private boolean autoMode;
    private IUpdateHttpService httpService;
    private OnUpdateFailureListener failureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /**
     * The flag is ignored in this stub, whereas the library uses it to turn its logging on or off.
     */
    public XUpdate debug(boolean debug) {
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        this.get = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** Installing without the user (root only) is not done here: the downloaded package is always handed to the installer. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    /**
     * This does nothing here, and the Context given to newBuild is used instead. The library keeps
     * the Application from this call and expects it before any update.
     */
    public void init(Application application) {
    }

    static IUpdateHttpService httpService() {
        if (INSTANCE.httpService == null) {
            throw new IllegalStateException("XUpdate.get().setIUpdateHttpService(...) was not called");
        }
        return INSTANCE.httpService;
    }

    static boolean isGet() {
        return INSTANCE.get;
    }

    static boolean isAutoMode() {
        return INSTANCE.autoMode;
    }

    static boolean mayCheck(Context ctx) {
        if (!INSTANCE.wifiOnly) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void onUpdateError(int code, String message) {
        OnUpdateFailureListener listener = INSTANCE.failureListener;
        if (listener != null) {
            runOnMain(() -> listener.onFailure(new UpdateError(code, message)));
        }
    }
}

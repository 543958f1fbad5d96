/*
 * Opens a web-content container screen from a config model. A lazily created, process-wide
 * instance obtained through getInstance exposes startH5Container. That method checks that the
 * model carries a request URL and temporarily swaps the URL for its Uri.encode form. It then sends
 * the model as the "config_model" extra to GalaxyHybridActivity, puts the original URL back and
 * plays the enter and exit animations.
 */
package com.huawei.hwmclink.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hwmclink.R;
import com.huawei.hwmclink.jsbridge.model.GHConfigModel;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridActivity;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

public class GalaxyHybridManager {
    private static final String TAG = GalaxyHybridManager.class.getSimpleName();

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance rather than a partly published one.
     */
    private static volatile GalaxyHybridManager instance;

    private GalaxyHybridManager() {
        HCLog.i(TAG, "GalaxyHybridManager");
    }

    public static GalaxyHybridManager getInstance() {
        // The unsynchronized read through the local ins skips the class lock once the instance
        // exists. The second read inside the lock stops two racing threads from each constructing
        // one.
        GalaxyHybridManager ins = instance;
        if (ins == null) {
            synchronized (GalaxyHybridManager.class) {
                ins = instance;
                if (ins == null) {
                    ins = new GalaxyHybridManager();
                    instance = ins;
                }
            }
        }
        return ins;
    }


    /**
     * 开启H5 容器
     *
     * @param activity     activity
     * @param ghConfigModel ghConfigModel
     */
    public void startH5Container(Activity activity, GHConfigModel ghConfigModel) {
        // A null model or an empty URL ends the call with only a log line, so no activity starts
        // and no animation plays.
        if (ghConfigModel == null || StringUtil.isEmpty(ghConfigModel.getRequestURL())) {
            HCLog.i(TAG, "ghConfigModel is null or ghConfigModel.getRequestURL is empty ");
            return;
        }
        // The stored URL is replaced by its Uri.encode form while it is handed to the container,
        // then restored, so the caller's model keeps its original URL.
        String requestURL = ghConfigModel.getRequestURL();
        ghConfigModel.setRequestURL(Uri.encode(requestURL));

        Intent comIntent = new Intent(activity, GalaxyHybridActivity.class);
        comIntent.putExtra("config_model", ghConfigModel);
        try {
            activity.startActivity(comIntent);
        } finally {
            ghConfigModel.setRequestURL(requestURL);
        }
        // Runs only if startActivity returned normally; if it throws, the finally block still
        // restores the URL, the exception propagates and no transition is applied.
        activity.overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }
}

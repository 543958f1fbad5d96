// Stand-in for the XUpdate library's default checker: fetches the URL through the HTTP service, parses the answer on the
// main thread and hands a newer version to the prompter.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class DefaultUpdateChecker implements IUpdateChecker {
    @Override
    public void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy) {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        processCheckResult(result, updateProxy);
                    } catch (RuntimeException e) {
                        XUpdate.onUpdateError(UpdateError.CHECK_PARSE_FAILED, e.toString());
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.onUpdateError(UpdateError.CHECK_FAILED, String.valueOf(throwable));
            }
        };
        if (isGet) {
            updateProxy.getIUpdateHttpService().asyncGet(url, params, callback);
        } else {
            updateProxy.getIUpdateHttpService().asyncPost(url, params, callback);
        }
    }

    /**
     * Unlike the library's checker, this one shows no loading state, does not report an empty
     * answer separately and does not skip a version the user chose to ignore. Any answer with
     * hasUpdate set goes straight to findNewVersion.
     */
    @Override
    public void processCheckResult(String result, IUpdateProxy updateProxy) {
        UpdateEntity entity;
        try {
            entity = updateProxy.parseJson(result);
        } catch (Exception e) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE_FAILED, e.toString());
            return;
        }
        if (entity == null) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE_FAILED, "no answer");
        } else if (entity.isHasUpdate()) {
            updateProxy.findNewVersion(entity);
        } else {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
        }
    }
}

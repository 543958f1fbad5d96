/*
 * Caches the LoginSetting loaded from LoginSettingImpl and broadcasts its connection fields as
 * sticky EventBus events. Subscribers that register later therefore still get the latest CA check
 * flag, CA cert path, server address and port. The hook for new data treats getCacheData() as the
 * previous setting and compares against it. updateLoginSetting persists a JSON array of settings
 * and then reloads through checkLoadData, so the saved values reach the same event logic.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.CaCertPathState;
import com.huawei.hwmbiz.eventbus.IsSupportCACertCheckState;
import com.huawei.hwmbiz.eventbus.ServerAddresState;
import com.huawei.hwmbiz.eventbus.ServerPortState;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 加载登录设置
 */

public class LoginSettingCache extends AbsCache<LoginSetting> {

    private static final String TAG = LoginSettingCache.class.getSimpleName();
    private final Application application;


    public synchronized static LoginSettingCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(LoginSettingCache.class, application);

    }

    public LoginSettingCache(Application application) {
        super("loadLoginSetting");
        this.application = application;
    }

    @Override
    protected Observable<LoginSetting> forceLoad() {
        // A refresh simply re-reads all stored login settings; the cache adds no merging.
        return LoginSettingImpl.getInstance(application).queryAllLoginSetting();
    }


    @Override
    protected void beforeSetNewCacheData(LoginSetting loginSetting) {
        // A null setting posts no events.
        if (loginSetting == null) {
            return;
        }

        // 首次加载时发送全部粘性事件，之后只发送有变化的设置
        if (getCacheData() == null) {
            HCLog.e(TAG, "IsSupportCACertCheckState: " + loginSetting.getIsSupportCACertCheck());
            EventBus.getDefault().postSticky(new IsSupportCACertCheckState(loginSetting.getIsSupportCACertCheck()));
            EventBus.getDefault().postSticky(new CaCertPathState(loginSetting.getCaCertPath()));
            EventBus.getDefault().postSticky(new ServerAddresState(loginSetting.getServerAddress()));
            try {
                // The port is kept as a string and parsed here, e.g. "443" posts 443. A
                // non-numeric value is only logged, so the port event is skipped while the three
                // events above are already posted.
                EventBus.getDefault().postSticky(new ServerPortState(Integer.valueOf(loginSetting.getServerPort())));
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "setLoginSetting error : " + e.toString());
            }
        } else {
            // The CA check flag and the cert path are each posted when they change. A null field
            // in the new setting is never treated as a change.
            if (loginSetting.getIsSupportCACertCheck() != null && !loginSetting.getIsSupportCACertCheck().equals(getCacheData().getIsSupportCACertCheck())) {
                HCLog.e(TAG, "IsSupportCACertCheckState: " + loginSetting.getIsSupportCACertCheck());
                EventBus.getDefault().postSticky(new IsSupportCACertCheckState(loginSetting.getIsSupportCACertCheck()));
                // When the flag changes, the cert path is posted too, even if unchanged, so both
                // arrive together. The else-if checks the path on its own only when the flag did
                // not change.
                EventBus.getDefault().postSticky(new CaCertPathState(loginSetting.getCaCertPath()));
            } else if (loginSetting.getCaCertPath() != null && !loginSetting.getCaCertPath().equals(getCacheData().getCaCertPath())) {
                EventBus.getDefault().postSticky(new CaCertPathState(loginSetting.getCaCertPath()));
            }

            if (loginSetting.getServerAddress() != null && !loginSetting.getServerAddress().equals(getCacheData().getServerAddress())) {
                HCLog.e(TAG, "ServerAddresState: " + loginSetting.getServerAddress());
                EventBus.getDefault().postSticky(new ServerAddresState(loginSetting.getServerAddress()));
            }

            // Ports are compared as strings before parsing, so "443" and "0443" count as different
            // and trigger a post.
            if (loginSetting.getServerPort() != null && !loginSetting.getServerPort().equals(getCacheData().getServerPort())) {
                try {
                    EventBus.getDefault().postSticky(new ServerPortState(Integer.valueOf(loginSetting.getServerPort())));
                } catch (NumberFormatException e) {
                    HCLog.e(TAG, "setLoginSetting error : " + e.toString());
                }
            }
        }
    }

    /**
     * 更新登录配置信息
     */
    public Observable<LoginSetting> updateLoginSetting(JSONArray array) {
        // The save's Boolean is ignored. After the save emits, the lock releases run on the main
        // thread, and the subscriber receives whatever checkLoadData emits for the reloaded
        // setting.
        return LoginSettingImpl.getInstance(application).saveLoginSettings(array)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aBoolean -> {
                    getAtomicSyncLock().release();
                    getAtomicSyncLock().release();
                    return checkLoadData();
                });
    }
}

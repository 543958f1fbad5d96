/*
 * Caches the logged-in user's MyInfoModel through AbsCache. forceLoad downloads the user's own
 * record through CorporateContactInfoImpl and wraps its JSON, and initUserInfo forces that load
 * again.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

/**
 * The logged-in user's own directory record, downloaded once and kept until initUserInfo.
 */
public class MyInfoCache extends AbsCache<MyInfoModel> {
    private static final String TAG = MyInfoCache.class.getSimpleName();

    private final Application application;

    public MyInfoCache(Application application) {
        super("loadMyInfo");
        this.application = application;
    }

    public static synchronized MyInfoCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(MyInfoCache.class, application);
    }

    /**
     * Wraps the downloaded record's JSONObject in a MyInfoModel, so the cache holds the subclass
     * that has the name and show_account setters.
     */
    @Override
    protected Observable<MyInfoModel> forceLoad() {
        return CorporateContactInfoImpl.getInstance(application).downloadMyInfo()
                .map(model -> new MyInfoModel(model.getJSON()));
    }

    /**
     * No preparation is needed before new data replaces the cached value.
     */
    @Override
    protected void beforeSetNewCacheData(MyInfoModel newData) {
    }

    /**
     * Downloads the record again, for example after the user changed it.
     */
    public void initUserInfo() {
        // Errors are only logged, so a failed reload never reaches the caller.
        getCacheDataAsyncBlockForceLoad().subscribe(model -> HCLog.i(TAG, "my info reloaded"),
                throwable -> HCLog.e(TAG, "reload my info failed: " + throwable));
    }
}

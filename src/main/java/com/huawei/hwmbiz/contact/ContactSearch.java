/*
 * Provides a lazily created singleton and a replaceable static ISearchUserInfo used to look up
 * user details by a list of ids. Callers may inject an implementation through setSearchUserInfo;
 * otherwise getSearchUserInfo builds a default that delegates to CorporateContactInfoImpl.
 */
package com.huawei.hwmbiz.contact;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.dependency.ISearchUserInfo;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

public class ContactSearch {

    private static final String TAG = ContactSearch.class.getSimpleName();
    /**
     * Volatile with double-checked locking in getInstance, so threads see a fully built instance
     * and only one is created.
     */
    private static volatile ContactSearch mInstance = null;
    private static ISearchUserInfo searchUserInfo;

    public static void setSearchUserInfo(ISearchUserInfo userInfo) {
        searchUserInfo = userInfo;
    }

    public static ContactSearch getInstance() {
        if (null == mInstance) {
            synchronized (ContactSearch.class) {
                if (null == mInstance) {
                    mInstance = new ContactSearch();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lazily installs the default implementation on first call when none was injected; the default
     * is kept and reused afterwards.
     */
    public static ISearchUserInfo getSearchUserInfo() {
        if (searchUserInfo == null) {
            searchUserInfo = new ISearchUserInfo() {
                @Override
                public Observable<List<CorporateContactInfoModel>> queryUserDetailById(Application mApp, List<String> idList) {
                    try {
                        return CorporateContactInfoImpl.getInstance(mApp).downloadUserDetailList(idList);
                    } catch (JSONException e) {
                        // A JSONException is only logged, so the default implementation then
                        // returns null rather than an Observable.
                        HCLog.i(TAG, "down load user detail" + e.toString());
                    }
                    return null;
                }
            };
        }
        return searchUserInfo;
    }
}

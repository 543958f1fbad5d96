package com.huawei.hwmbiz.contact.dependency;

import android.app.Application;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Looks up user details by user id; the host may replace the default server lookup.
 */
public interface ISearchUserInfo {
    /**
     * Takes a whole list of ids, so one call can resolve several users.
     */
    Observable<List<CorporateContactInfoModel>> queryUserDetailById(Application application, List<String> idList);
}

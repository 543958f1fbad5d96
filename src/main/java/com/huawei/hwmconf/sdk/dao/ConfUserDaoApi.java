package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.CallRecordDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;

import io.reactivex.Observable;

/**
 * This interface is user-defined data access object API(DAO) provided to upper layers.
 */
public interface ConfUserDaoApi {
    /**
     * Stores the list in the current user's private database, keyed by user uuid.
     */
    Observable<Boolean> saveConfList(ConfListDaoModel model);

    Observable<Boolean> deleteConfList();

    Observable<ConfListDaoModel> queryConfList();

    /**
     * Emits false rather than an error when the write fails.
     */
    Observable<Boolean> saveCallRecord(CallRecordDaoModel callRecordDaoModel);
}

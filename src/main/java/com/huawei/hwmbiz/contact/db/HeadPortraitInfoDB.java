package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Avatar tags of the logged-in user's contacts, kept in the private database.
 */
public interface HeadPortraitInfoDB {
    Observable<Boolean> saveHeadPortraitInfo(HeadPortraitInfoModel headPortraitInfoModel);

    Observable<Integer> deleteHeadPortraitInfo(String headPortraitUuid);

    Observable<Integer> deleteAllHeadPortraitInfo();

    /**
     * queryUuid is the same user id that downloadHeadPortrait stores as the model's uuid.
     */
    Observable<HeadPortraitInfoModel> queryHeadPortraitInfo(String queryUuid);

    Observable<List<HeadPortraitInfoModel>> queryAllHeadPortraitInfo();
}

package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Avatar download, cache lookup and upload.
 */
public interface HeadPortraitInfoApi {

    /**
     * download headPortrait.
     *
     * @param userId - the id of the user
     * @return IHeadPortraitInfo
     */
    Observable<HeadPortraitInfoModel> downloadHeadPortrait(String userId);

    /**
     * download headPortrait.
     *
     * @param userId - the id of the user
     * @param size   - size small or big
     * @return IHeadPortraitInfo
     */
    Observable<HeadPortraitInfoModel> downloadHeadPortrait(String userId, HeadPortraitSize size);

    /**
     * lazy load headPortrait.
     *
     * @param userId - the id of the user
     * @return IHeadPortraitInfo
     */
    Observable<HeadPortraitInfoModel> getHeadportrait(String userId);

    /**
     * get all headPortrait.
     *
     * @return IHeadPortraitInfo
     */
    Observable<List<HeadPortraitInfoModel>> getAllHeadportrait();

    /**
     * get headPortrait path.
     *
     * @param sipNumber - the sip number
     * @return string
     */
    Observable<String> getAvatarPath(String sipNumber);

    /**
     * upload headPortrait.
     *
     * @param filePath - the absolute path of the file
     * @return upload result
     */
    Observable<Integer> uploadHeadPortrait(String filePath);
}

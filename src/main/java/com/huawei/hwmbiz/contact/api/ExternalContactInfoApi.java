package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Create, update, delete and search external contacts.
 */
public interface ExternalContactInfoApi {
    /**
     * add external contact info
     */
    Observable<Boolean> addExternalContact(ExternalContactInfoModel externalContactInfo);


    /**
     * delete external contact
     */
    Observable<Boolean> deleteExternalContact(String contactId);

    /**
     * delete external contact
     */
    Observable<Boolean> deleteExternalContact(List<String> contactIds);

    /**
     * modify external contact
     */
    Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfo);

    /**
     * query external contact
     */
    Observable<List<ExternalContactInfoModel>> queryAllExternalContact();

    /**
     * query external contact
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String contactPhone);

    /**
     * query external contact
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContact(String contact);

    /**
     * query external contact
     *
     * @param pageIndex:   the page offset
     * @param pageSize:    the data size of one page
     * @param contactInfo: the keyword to search
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContact(int pageIndex, int pageSize, String contactInfo);


    /**
     * query external contact by contact id
     */
    Observable<ExternalContactInfoModel> queryExternalContactById(String contactId);
}

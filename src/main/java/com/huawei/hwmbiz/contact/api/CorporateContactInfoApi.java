package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * Corporate contact book queries and updates; results are delivered as RxJava Observables.
 */
public interface CorporateContactInfoApi {
    /**
     * download my info.
     *
     * @return IDownloadMyInfo
     */
    Observable<CorporateContactInfoModel> downloadMyInfo();

    /**
     * search for all contacts.
     *
     * @return the list of search result
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(String fuzzyName);

    /**
     * search for all contacts.
     *
     * @param filter         - the keyword to search
     * @param pageOffset     - the page offset
     * @param pageSize       - the data size of one page
     * @param mustMatchField - a must-match fuzzy term
     * @return the list of search result
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int pageOffset, int pageSize, String filter,
                                                                      String mustMatchField, boolean useInitialSpell,
                                                                      CorporateContactSearchConstant.CorporateContactSearchScope scope);

    /**
     * search user contacts.
     *
     * @return the list of search result
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int index, int size, String filter);

    /**
     * query user detail by Id.
     *
     * @param userId - the userId of user
     * @return user detail
     */
    Observable<CorporateContactInfoModel> downloadUserDetail(String userId);

    /**
     * query user detail by Id list.
     *
     * @param idList -the userId at present.
     * @return IUserDetail
     * @throws JSONException jsonException
     */
    Observable<List<CorporateContactInfoModel>> downloadUserDetailList(List<String> idList) throws JSONException;

    /**
     * query user detail by phone number.
     *
     * @param phoneNumber - phone number of user
     * @return User detail
     */
    Observable<CorporateContactInfoModel> queryUserDetailByNumber(String phoneNumber);

    /**
     * query user detail by account.
     *
     * @param account the account of user
     * @return user detail
     */
    Observable<CorporateContactInfoModel> queryUserDetailByAccount(String account);

    /**
     * query user detail by phone number.
     *
     * @param phoneNumber - phone number of user
     * @return userDetail - the list of search result
     */
    Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String phoneNumber);

    /**
     * query user detail by third account.
     *
     * @param thirdAccount - thirdAccount of user
     * @return user detail
     */
    Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String thirdAccount);

    /**
     * upload Mobile.
     *
     * @param mobilePhone - mobile phone number of user
     * @return upload result
     */
    Observable<Boolean> uploadMobile(String mobilePhone);

    /**
     * upload Name to corporate contact book.
     *
     * @param personName - person name of user
     * @return upload result
     */
    Observable<Boolean> uploadName(String personName);

    /**
     * upload Signature to corporate contact book.
     *
     * @param personSignature - person signature of user
     * @return upload result
     */
    Observable<Boolean> uploadSignature(String personSignature);
}

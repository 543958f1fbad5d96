/*
 * Implements the corporate contact API by calling the contact server over HTTPS and returning
 * every result as an RxJava Observable. Each method that calls the server itself first waits on
 * ContactRequestDepency for the host, port and token, then builds the endpoint URL, sends a JSON
 * body through RxHttp and checks the reply. In the returnCode-style replies, a missing returnCode,
 * a returnCode other than 000000000, or missing data each become an error on the emitter. An HTTP
 * status failure becomes a ServerException carrying the status code and the x-request-id response
 * header. The searches by number or account go through the one-argument search, which fixes page 1
 * of size 20 and then calls the full paged search. Profile uploads write one field and then
 * schedule a reset of MyInfoCache.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.ContactSearch;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoV1Model;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.Base64Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Each public method returns a cold Observable built with Observable.create, so no request is sent
 * until something subscribes. Each subscription starts a new request chain.
 */
public class CorporateContactInfoImpl implements CorporateContactInfoApi {

    /**
     * Log tag shared by every method here. Values such as uuids, tokens and names pass through
     * StringUtil.formatString or formatName before they are logged.
     */
    static final String TAG = CorporateContactInfoImpl.class.getSimpleName();

    /**
     * Application handed to ContactRequestDepency, ContactSearch and MyInfoCache, which need it to
     * reach shared state. It is set once in the constructor.
     */
    Application mApplication;

    /**
     * Private, so callers obtain the instance through getInstance and ApiFactory rather than
     * constructing one directly.
     */
    private CorporateContactInfoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Delegates creation and lookup to ApiFactory, keyed by this class and given the application.
     * The method is synchronized, so concurrent first calls are serialized here.
     */
    public static synchronized CorporateContactInfoApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(CorporateContactInfoImpl.class, application, true);
    }

    /**
     * Uploads the personal signature by sending it under the "signature" key through
     * uploadContactInfo. It emits true once the server has replied.
     */
    @Override
    @CheckToken
    public Observable<Boolean> uploadSignature(String signature) {
        HCLog.i(TAG, "[uploadSignature] start.");
        return uploadContactInfo("signature", signature);
    }

    /**
     * Uploads the display name by sending it under the "name" key through uploadContactInfo.
     */
    @Override
    @CheckToken
    public Observable<Boolean> uploadName(String name) {
        HCLog.i(TAG, "[uploadname] start.");
        return uploadContactInfo("name", name);
    }

    /**
     * Uploads the mobile number. Note that the server field is "phone", not "mobile".
     */
    @Override
    public Observable<Boolean> uploadMobile(String mobile) {
        HCLog.i(TAG, "[uploadMobile] start.");
        return uploadContactInfo("phone", mobile);
    }

    /**
     * Fetches one contact's details by uuid, delegating to ContactSearch's queryUserDetailById
     * with a one-element id list.
     */
    @Override
    public Observable<CorporateContactInfoModel> downloadUserDetail(String uuid) {

        HCLog.i(TAG, "[downloadUserDetail] start: " + StringUtil.formatString(uuid));
        // An empty uuid short-circuits with a blank CorporateContactInfoModel and makes no
        // request, so callers get an empty model rather than an error.
        if (StringUtil.isEmpty(uuid)) {
            return Observable.just(new CorporateContactInfoModel());
        } else {
            return Observable.create(emitter -> {

                // The search API takes a list of ids, so the single uuid is wrapped. This also
                // fixes the expected reply size at exactly one.
                List<String> uuidList = Collections.singletonList(uuid);
                ContactSearch.getInstance().getSearchUserInfo().queryUserDetailById(
                        mApplication, uuidList).subscribe(rsp -> {

                    // Any reply that is not exactly one entry is treated as failure. For example,
                    // 0 entries (unknown uuid) or 2 entries (ambiguous) both emit
                    // Contact_BASIC_UnknownError.
                    if (rsp.size() != 1) {
                        HCLog.i(TAG, "[downloadUserDetail] Failed: nothing returned.");
                        emitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
                    } else {
                        HCLog.i(TAG, "[downloadUserDetail] Succeed: " + StringUtil.formatString(uuid));
                        emitter.onNext(rsp.get(0));
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[downloadUserDetail] Failed: " + throwable.toString());
                    // HTTP status failures are mapped to ServerException so callers see the status
                    // code and request id. Other throwables are passed through unchanged.
                    if (throwable instanceof HttpStatusCodeException) {
                        HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                        // The x-request-id header value is kept in the error so a failed call can
                        // be matched against server-side records. It may be null if the header is
                        // absent.
                        String xRquestId = exception.getResponseHeaders().get("x-request-id");
                        emitter.onError(new ServerException(exception.getStatusCode(), xRquestId));
                    } else {
                        emitter.onError(throwable);
                    }
                });
            });
        }
    }

    /**
     * Fetches the signed-in user's own details. The uuid comes from ContactRequestDepency, not
     * from a parameter, and the call hits the same _detail endpoint used by
     * downloadUserDetailList.
     */
    @Override
    public Observable<CorporateContactInfoModel> downloadMyInfo() {
        HCLog.i(TAG, "[downloadMyInfo] start.");
        return Observable.create(emitter -> {
            // The request waits until the host, port, token and uuid are available. If that wait
            // fails, the outer error handler forwards the throwable unchanged.
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(depency -> {
                    HCLog.i(TAG, "[downloadMyInfo] token: " + StringUtil.formatString(depency.getToken()));
                    String serverUrl = depency.getHost();
                    int serverPort = depency.getPort();
                    HCLog.d(TAG, "[downloadMyInfo] host:" + serverUrl + "  port:" + serverPort);
                    // Host and port are filled into the path with %s and %d. Here String.format
                    // uses the default locale, whereas downloadUserDetailList passes
                    // Locale.ENGLISH.
                    String baseApi = "https://%s:%d/rest/usg/abs/v1/user/_detail";
                    String fullApi = String.format(baseApi, serverUrl, serverPort);
                    HCLog.d(TAG, "[downloadMyInfo] url:" + fullApi);
                    JSONArray body = new JSONArray();
                    // The body is a JSON array of {"id": uuid} objects. Here it holds only the
                    // current user's uuid, so one entry is expected back.
                    String uuid = depency.getUuid();
                    HCLog.i(TAG, "[downloadMyInfo] uuid:" + StringUtil.formatString(uuid));
                    body.put(new JSONObject().put("id", uuid));
                    // The token is sent as given in a Basic Authorization header. The call runs on
                    // the foundation's sub-thread scheduler, so the response handler runs off the
                    // caller's thread.
                    RxHttp.postJson(fullApi)
                            .addHeader("Authorization", "Basic " + depency.getToken())
                            .setJsonParams(body.toString())
                            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .asString()
                            .subscribe(rsp -> {
                                JSONObject json = new JSONObject(rsp);
                                // The returnCode check comes first. A body without it emits
                                // Contact_BASIC_MissingReturnCode before any other field is read.
                                if (!json.has("returnCode")) {
                                    HCLog.w(TAG, "[downloadMyInfo] missing returnCode.");
                                    emitter.onError(new BizException(Error.Contact_BASIC_MissingReturnCode));
                                } else {
                                    // "000000000" is the only success code. Any other value is
                                    // wrapped in a ServerException with that code, and data is not
                                    // inspected.
                                    if (!json.getString("returnCode").equals("000000000")) {
                                        HCLog.w(TAG, "[downloadMyInfo] failed, returnCode: " + json.getString("returnCode"));
                                        emitter.onError(new ServerException(json.getString("returnCode")));
                                    } else {
                                        // A success code with an absent or empty data array is
                                        // still an error. This keeps the get(0) below from running
                                        // on an empty array.
                                        if (!json.has("data") || json.getJSONArray("data") == null || json.getJSONArray("data").length() == 0) {
                                            HCLog.w(TAG, "[downloadMyInfo] missing data.");
                                            emitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
                                        } else {
                                            HCLog.i(TAG, "[downloadMyInfo] get valid response.");
                                            // Only the first element of data is used, since the
                                            // request asked for a single id.
                                            JSONObject jsonObject = (JSONObject) json.getJSONArray("data").get(0);
                                            CorporateContactInfoModel corporateContactInfoModel =
                                                    new CorporateContactInfoModel(jsonObject);
                                            // A record without a name is treated as an unknown
                                            // error, like missing data.
                                            if (StringUtil.isEmpty(corporateContactInfoModel.getName())) {
                                                HCLog.i(TAG, "[downloadMyInfo] Invalid for uuid: " +
                                                        corporateContactInfoModel.getAccount());
                                                emitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
                                            } else {
                                                emitter.onNext(corporateContactInfoModel);
                                            }
                                        }
                                    }
                                }
                            }, throwable -> {
                                // Failures of the HTTP call itself, as opposed to error codes
                                // inside a reply body, are handled here with the same
                                // ServerException mapping as the other methods.
                                HCLog.w(TAG, "[downloadMyInfo] Failure:" + throwable.getMessage());
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                    String xRquestId = exception.getResponseHeaders().get("x-request-id");
                                    emitter.onError(new ServerException(exception.getStatusCode(), xRquestId));
                                } else {
                                    emitter.onError(throwable);

                                }
                            });
                },
                throwable -> {
                    // Reached when ContactRequestDepency cannot supply connection details. No
                    // request has been made at this point.
                    HCLog.e(TAG, "[downloadMyInfo] origin Failure:" + throwable.getMessage());
                    emitter.onError(throwable);
                });
        });
    }

    /**
     * Fetches details for many uuids in one POST to the _detail endpoint. Entries without a name
     * are dropped, so the emitted list can be shorter than uuidList.
     */
    @Override
    @CheckToken
    public Observable<List<CorporateContactInfoModel>> downloadUserDetailList(List<String> uuidList) {

        HCLog.i(TAG, "[downloadUserDetailList] start.");
        // A null or empty list emits an empty list right away without a network call. This also
        // avoids sending an empty body array.
        if (uuidList == null || uuidList.size() == 0) {
            HCLog.i(TAG, "[downloadUserDetailList] invalid uuidList.");
            return Observable.just(new ArrayList<>());
        }
        HCLog.i(TAG, "[downloadUserDetailList] uuid count: " + uuidList.size());

        return Observable.create(emitter -> {

            // Builds the request body and a masked copy of the uuids for logging in one pass, so
            // raw uuids are never written to the log.
            JSONArray body = new JSONArray();
            List<String> uuidLogList = new ArrayList<>();
            for (String uuid : uuidList) {
                body.put(new JSONObject().put("id", uuid));
                uuidLogList.add(StringUtil.formatString(uuid));
            }

            HCLog.i(TAG, "[downloadUserDetailList] uuidList: " + uuidLogList);
            // The body is built before waiting on ContactRequestDepency, so it is ready however
            // long that wait takes.
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(depency -> {

                    HCLog.i(TAG, "[downloadUserDetailList] token: " + StringUtil.formatString(depency.getToken()));
                    String serverUrl = depency.getHost();
                    int serverPort = depency.getPort();
                    HCLog.d(TAG, "[downloadUserDetailList] host ." + serverUrl + "  port:" + serverPort);
                    String baseApi = "https://%s:%d/rest/usg/abs/v1/user/_detail";
                    // Locale.ENGLISH makes %d render the port with ASCII digits whatever the
                    // device locale, keeping the URL valid.
                    String fullApi = String.format(Locale.ENGLISH, baseApi, serverUrl, serverPort);
                    HCLog.d(TAG, "[downloadUserDetailList] url " + fullApi);

                    RxHttp.postJson(fullApi)
                            .addHeader("Authorization", "Basic " + depency.getToken())
                            .setJsonParams(body.toString())
                            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .asString()
                            .subscribe(rsp -> {
                                JSONObject json = new JSONObject(rsp);
                                if (!json.has("returnCode")) {
                                    HCLog.w(TAG, "[downloadUserDetailList] missing returnCode.");
                                    emitter.onError(new BizException(Error.Contact_BASIC_MissingReturnCode));
                                } else {
                                    if (!json.getString("returnCode").equals("000000000")) {
                                        HCLog.w(TAG, "[downloadUserDetailList] failed, returnCode: " + json.getString("returnCode"));
                                        emitter.onError(new ServerException(json.getString("returnCode")));
                                    } else {
                                        // An empty data array is an error here, even though the
                                        // nameless-entry filter below can still yield an empty
                                        // list without error.
                                        if (!json.has("data") || json.getJSONArray("data") == null || json.getJSONArray("data").length() == 0) {
                                            HCLog.w(TAG, "[downloadUserDetailList] missing data.");
                                            emitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
                                        } else {
                                            HCLog.i(TAG, "[downloadUserDetailList] get valid response.");
                                            List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();
                                            JSONArray jsonArray = json.getJSONArray("data");
                                            // Every returned entry is parsed, but only those with
                                            // a non-empty name are kept. For example, 5 entries
                                            // with 2 nameless give a list of 3.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                                CorporateContactInfoModel corporateContactInfoModel =
                                                        new CorporateContactInfoModel(jsonObject);
                                                if (StringUtil.isEmpty(corporateContactInfoModel.getName())) {
                                                    HCLog.i(TAG, "[downloadUserDetailList] Invalid for uuid: " +
                                                            corporateContactInfoModel.getAccount());
                                                } else {
                                                    corporateContactInfoModelList.add(corporateContactInfoModel);
                                                }
                                            }
                                            HCLog.i(TAG, "[downloadUserDetailList] count: " +
                                                    corporateContactInfoModelList.size());
                                            // Emits the filtered list as one value. The order
                                            // follows the server's data array, not the order of
                                            // uuidList.
                                            emitter.onNext(corporateContactInfoModelList);
                                        }
                                    }
                                }
                            }, throwable -> {
                                HCLog.w(TAG, "[downloadUserDetailList] Failure:" + throwable.toString());
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                    String xRquestId = exception.getResponseHeaders().get("x-request-id");
                                    emitter.onError(new ServerException(exception.getStatusCode(), xRquestId));
                                } else {
                                    emitter.onError(throwable);

                                }
                            });
                }, throwable -> {
                    HCLog.e(TAG, "[downloadUserDetailList] origin Failure:" + throwable.toString());
                    emitter.onError(throwable);
                }
            );

        });
    }

    /**
     * Finds the contact whose number matches exactly, searching only the first page returned by
     * queryUserDetail(number). It emits an empty model when nothing matches.
     */
    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number) {

        HCLog.d(TAG, "[queryUserDetailByNumber] start.");
        return Observable.create(emitter -> {

            // The null check runs at subscription time, so a null number yields
            // Common_Api_ArgsError as an emitted error rather than a thrown exception.
            if (number == null) {
                // No input mandatory parameter
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }

            // The search is a server-side key search, so results may only partly match. Each hit
            // is re-checked below against the exact number.
            queryUserDetail(number).subscribe(response -> {

                HCLog.i(TAG, "[queryUserDetailByNumber] response: " + response.getTotalCount());
                CorporateContactInfoModel contactInfo = new CorporateContactInfoModel();
                // With no hits, the blank model created above is emitted, so callers must treat an
                // empty model as not found.
                if (response.getTotalCount() > 0) {

                    List<CorporateContactInfoModel> corporateContactInfoModelList = response.getCorporateContactInfoModelList();
                    int count;
                    // Caps the scan at 20, the first-page size. For example, totalCount 35 with a
                    // 20-item list scans 20, while totalCount 7 with 7 items scans 7.
                    if (response.getTotalCount() > 20) {
                        count = 20;
                    } else {
                        count = corporateContactInfoModelList.size();
                    }
                    for (int i = 0; i < count; i++) {

                        CorporateContactInfoModel item = corporateContactInfoModelList.get(i);
                        // Fields are compared in a fixed order: bind_no, then mobile, then
                        // short_phone, then office_phone2. The first field that equals the number
                        // decides the match, and the log names that field.
                        if (item.getBind_no().equals(number)) {
                            HCLog.i(TAG, "[queryUserDetailByNumber] succeed, bind_no matched.");
                        } else if (item.getMobile().equals(number)) {
                            HCLog.i(TAG, "[queryUserDetailByNumber] succeed, mobile matched.");
                        } else if (item.getShort_phone().equals(number)) {
                            HCLog.i(TAG, "[queryUserDetailByNumber] succeed, short_phone matched.");
                        } else if (item.getOffice_phone2().equals(number)) {
                            HCLog.i(TAG, "[queryUserDetailByNumber] succeed, office_phone2 matched.");
                        } else {
                            // No field matched, so the loop moves on without taking this item.
                            continue;
                        }
                        // The first matching item in list order wins. Later items are not examined
                        // even if they also match.
                        contactInfo = item;
                        break;
                    }
                } else {
                    HCLog.i(TAG, "[queryUserDetailByNumber] getTotalCount = 0.");
                }
                // Emits exactly one value: the matched item or the blank model.
                emitter.onNext(contactInfo);
            }, throwable -> {

                HCLog.e(TAG, "[queryUserDetailByNumber] failed: " + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    /**
     * Returns every first-page search hit for the number that is of type HW_VISION_MEMBER, sorted
     * by the model's natural ordering.
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String number) {

        HCLog.d(TAG, "[queryUserDetailsByNumber] start: " + number);
        // A one-element array lets the lambda below store the cached user info, because a captured
        // local variable must be effectively final.
        final MyInfoModel[] myInfoModel = new MyInfoModel[1];
        return Observable.create(emitter -> {

            // flatMap makes the search start only after MyInfoCache has delivered its data. An
            // error from the cache skips the search and reaches the error handler.
            MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock().flatMap(myInfo -> {
                myInfoModel[0] = myInfo;
                return queryUserDetail(number);
            }).subscribe(response -> {

                HCLog.i(TAG, "[queryUserDetailsByNumber] response: " + response.getTotalCount());
                List<CorporateContactInfoModel> infoList = new ArrayList<>();
                // With totalCount 0 the fresh empty list is kept. Otherwise the response's own
                // list is used, and the removals below act on that list object.
                if (response.getTotalCount() > 0) {
                    infoList = response.getCorporateContactInfoModelList();
                }
                Iterator<CorporateContactInfoModel> iterator = infoList.iterator();
                // Removes entries through the iterator so the list can shrink while it is
                // traversed. Calling remove on the list inside a for-each would throw
                // ConcurrentModificationException.
                while (iterator.hasNext()) {
                    CorporateContactInfoModel contactInfo = iterator.next();
                    if (contactInfo.getType() != CorporateContactInfoModel.Type.HW_VISION_MEMBER) {
                        iterator.remove();
                    }
                }

                // Sorting relies on CorporateContactInfoModel being Comparable. The result may be
                // an empty list, which is emitted normally rather than as an error.
                Collections.sort(infoList);
                emitter.onNext(infoList);
            }, throwable -> {

                HCLog.e(TAG, "[queryUserDetailsByNumber] failed: " + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    /**
     * Convenience search that always asks for the first page of 20 results. Number and account
     * lookups rely on this fixed page size.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(String searchKey) {

        HCLog.i(TAG, "[queryUserDetail] first page, by searchKey: " + searchKey.length());
        return Observable.create(emitter -> {

            // Page index 1 and size 20 are the values that queryUserDetailByNumber's cap of 20
            // assumes.
            queryUserDetail(1, 20, searchKey)
                    .subscribe(emitter::onNext, emitter::onError);
        });
    }

    /**
     * Paged search over the whole directory with no department filter.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int pageIndex, int pageSize, String searchKey) {

        HCLog.i(TAG, "[queryUserDetail] pageIndex: " + pageIndex);
        return Observable.create(emitter -> {

            // An empty deptCode with querySubDept true and scope ALL requests the unfiltered
            // search. All six values go to the full overload.
            queryUserDetail(pageIndex, pageSize, searchKey, "", true,
                    CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                    .subscribe(emitter::onNext, emitter::onError);
        });
    }

    /**
     * Full search POST to the _search endpoint, parsing one page of results together with the
     * server's total count.
     */
    @Override
    @CheckToken
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int pageIndex, int pageSize,
                                                                             String searchKey, String deptCode, boolean querySubDept, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        HCLog.i(TAG, "[queryUserDetail] from server, searchKey: " + searchKey.length());
        return Observable.create(emitter -> {

            // Checked inside create so the argument error reaches the subscriber as an onError
            // event.
            if (searchKey == null) {
                // No input mandatory parameter
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }

            // Waits for connection details and then builds the _search URL from host and port with
            // Locale.ENGLISH, as in the list download.
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(depency -> {
                String baseApi = "https://%s:%d/rest/usg/abs/v1/user/_search";
                String fullApi = String.format(Locale.ENGLISH, baseApi, depency.getHost(), depency.getPort());
                HCLog.d(TAG, "[queryUserDetail] url " + fullApi);

                // The body is one JSON object holding the six search fields. searchScope is sent
                // as its numeric or string code from getCode(), not its enum name.
                RxHttp.postJson(fullApi)
                        .addHeader("Authorization", "Basic " + depency.getToken())
                        .setJsonParams(new JSONObject()
                                .put("pageIndex", pageIndex)
                                .put("pageSize", pageSize)
                                .put("searchKey", searchKey)
                                .put("deptCode", deptCode)
                                .put("querySubDept", querySubDept)
                                .put("searchScope", searchScope.getCode()).toString())
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .asString()
                        .subscribe(rsp -> {
                            JSONObject json = new JSONObject(rsp);
                            if (!json.has("returnCode")) {
                                HCLog.w(TAG, "[queryUserDetail] from server, missing returnCode.");
                                emitter.onError(new BizException(Error.Contact_BASIC_MissingReturnCode));
                            } else {
                                // Non-success codes become a ServerException, and the paging data
                                // is not read.
                                if (!json.getString("returnCode").equals("000000000")) {
                                    HCLog.w(TAG, "[queryUserDetail] from server, failed, returnCode: " + json.getString("returnCode"));
                                    emitter.onError(new ServerException(json.getString("returnCode")));
                                } else {
                                    // Here data is a JSON object, not an array as in the _detail
                                    // replies. It holds the page info and a nested data array of
                                    // users.
                                    if (!json.has("data") || json.getJSONObject("data") == null) {
                                        HCLog.w(TAG, "[queryUserDetail] from server, missing data.");
                                        emitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
                                    } else {
                                        HCLog.i(TAG, "[queryUserDetail] get valid response.");
                                        JSONObject jsonObject = json.getJSONObject("data");
                                        // getInt throws a JSONException if a paging field is
                                        // missing. Because that throw happens inside the subscribe
                                        // lambda, RxJava routes it to the error consumer below.
                                        int rspPageIndex = jsonObject.getInt("pageIndex");
                                        int rspPageSize = jsonObject.getInt("pageSize");
                                        int rspTotalCount = jsonObject.getInt("totalCount");
                                        List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();
                                        // Unlike downloadUserDetailList, every entry is kept here,
                                        // including ones without a name. Size and order follow the
                                        // server's page.
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject j = (JSONObject) jsonArray.get(i);
                                            CorporateContactInfoModel corporateContactInfoModel =
                                                    new CorporateContactInfoModel(j);
                                            corporateContactInfoModelList.add(corporateContactInfoModel);
                                        }
                                        CorporateContactInfoSearchResultModel response = new CorporateContactInfoSearchResultModel();
                                        response.setPageIndex(rspPageIndex);
                                        response.setPageSize(rspPageSize);
                                        response.setTotalCount(rspTotalCount);
                                        response.setCorporateContactInfoModelList(corporateContactInfoModelList);
                                        emitter.onNext(response);
                                    }
                                }
                            }
                        }, throwable -> {
                            HCLog.e(TAG, "[queryUserDetail] from server, Failure: " + throwable.toString());
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                String xRquestId = exception.getResponseHeaders().get("x-request-id");
                                emitter.onError(new ServerException(exception.getStatusCode(), xRquestId));
                            } else {
                                emitter.onError(throwable);
                            }
                        });
            }, throwable -> {
                HCLog.e(TAG, "[queryUserDetail] from server, error message: " + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    /**
     * Looks up a user by an account id from another system through the v1 users/list endpoint. Its
     * reply format and auth header differ from the other calls.
     */
    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String thirdAccount) {
        HCLog.i(TAG, "[queryUserListByThirdAccount] from server, searchKey: " + thirdAccount.length());
        return Observable.create(emitter -> {

            if (thirdAccount == null) {
                // No input mandatory parameter
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }

            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(depency -> {
                // idType=THIRD_ACCOUNT in the query string tells the endpoint how to read the ids
                // in the body.
                String baseApi = "https://%s:%d/v1/usg/abs/users/list?idType=THIRD_ACCOUNT";
                String fullApi = String.format(baseApi, depency.getHost(), depency.getPort());
                HCLog.d(TAG, "[queryUserDetail] url " + fullApi);

                // The body is an array with a single {"id": thirdAccount} object, so at most the
                // first reply element is used.
                JSONArray jsonArray = new JSONArray().put(new JSONObject().put("id", thirdAccount));
                // This endpoint takes the Base64-decoded token in an X-Access-Token header, while
                // the other calls send the raw token as Basic authorization.
                RxHttp.postJson(fullApi)
                        .addHeader("X-Access-Token", Base64Utils.decodeString(depency.getToken()))
                        .setJsonParams(jsonArray.toString())
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .asString()
                        .subscribe(rsp -> {
                            // The reply is a bare JSON array with no returnCode wrapper. An empty
                            // array means the account was not found and yields
                            // Contact_CONTACT_NotExisted.
                            JSONArray jsonArray1 = new JSONArray(rsp);
                            if (jsonArray1.length() == 0) {
                                HCLog.w(TAG, "[queryUserDetail] from server, missing returnCode.");
                                emitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
                            } else {
                                HCLog.i(TAG, "[queryUserDetail] get valid response.");
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                                try {
                                    // Each array element carries its own statusCode, and any
                                    // non-zero value is also reported as
                                    // Contact_CONTACT_NotExisted. Only a status of 0 is converted
                                    // with toCorporateContactInfoModel and emitted.
                                    if (new CorporateContactInfoV1Model(jsonObject1).getStatusCode() != 0) {
                                        emitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
                                    } else {
                                        emitter.onNext(new CorporateContactInfoV1Model(jsonObject1).toCorporateContactInfoModel());
                                    }
                                } catch (JSONException e) {
                                    emitter.onError(e);
                                }
                            }
                        }, throwable -> {
                            HCLog.e(TAG, "[queryUserDetail] from server, Failure: " + throwable.toString());
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                String xRquestId = exception.getResponseHeaders().get("x-request-id");
                                emitter.onError(new ServerException(exception.getStatusCode(), xRquestId));
                            } else {
                                emitter.onError(throwable);
                            }
                        });
            }, throwable -> {
                HCLog.e(TAG, "[queryUserDetail] from server, error message: " + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    /**
     * Finds the contact whose show_account equals the account exactly, checking only the first
     * search page. It emits a blank model when there is no match.
     */
    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByAccount(String account) {
        HCLog.d(TAG, "[queryUserDetailByAccount] start.");
        return Observable.create(emitter -> {

            if (account == null) {
                // No input mandatory parameter
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }

            queryUserDetail(account).subscribe(response -> {

                HCLog.i(TAG, "[queryUserDetailByAccount] response: " + response.getTotalCount());
                CorporateContactInfoModel contactInfo = new CorporateContactInfoModel();
                if (response.getTotalCount() > 0) {

                    List<CorporateContactInfoModel> corporateContactInfoModelList = response.getCorporateContactInfoModelList();
                    // only the first page is loaded, so the list may hold fewer entries than the total count
                    int count = Math.min(response.getTotalCount(), corporateContactInfoModelList.size());
                    // Worked case: with totalCount 35 and a first page of 20 items, min gives 20,
                    // so the scan stays within the list.
                    for (int i = 0; i < count; i++) {

                        CorporateContactInfoModel item = corporateContactInfoModelList.get(i);
                        // Only show_account is compared, and the comparison is case-sensitive. The
                        // first equal entry is taken and the loop stops.
                        if (item.getShow_account().equals(account)) {
                            HCLog.i(TAG, "[queryUserDetailByAccount] succeed, getShow_account matched.");
                            contactInfo = item;
                            break;
                        }
                    }
                } else {
                    HCLog.i(TAG, "[queryUserDetailByAccount] getTotalCount = 0.");
                }
                // One value is always emitted on success: the matched item or the blank model.
                emitter.onNext(contactInfo);
            }, throwable -> {

                HCLog.e(TAG, "[queryUserDetailByAccount] failed: " + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    /**
     * Shared writer for a single profile field. It sends a PUT with {key: value} to the datacenter
     * member endpoint and emits true once the reply has been handled.
     */
    private Observable<Boolean> uploadContactInfo(String key, String value) {

        HCLog.i(TAG, "[uploadContactInfo] start. " +
                "key:" + key + "value:" + StringUtil.formatName(value));
        return Observable.create(emitter -> {

            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .subscribe(depency -> {

                        // The host and port fill the member endpoint URL. Unlike the reads, no
                        // subscribeOn is applied to this request chain.
                        String baseApi = "https://%s:%d/rest/usg/datacenter/v1/member";
                        String fullApi = String.format(baseApi, depency.getHost(), depency.getPort());
                        // A PUT with a one-field JSON object updates only that field, so each
                        // upload method changes exactly one attribute.
                        RxHttp.putJson(fullApi)
                                .addHeader("Authorization", "Basic " + depency.getToken())
                                .setJsonParams(new JSONObject().put(key, value).toString())
                                .asString()
                                .subscribe(rsp -> {
                                    JSONObject json = new JSONObject(rsp);
                                    // A missing or non-success returnCode is reported through
                                    // onError with the same mapping as the read methods.
                                    if (!json.has("returnCode")) {
                                        HCLog.e(TAG, "[uploadContactInfo] missing returnCode.");
                                        emitter.onError(new BizException(Error.Contact_BASIC_MissingReturnCode));
                                    } else if (!json.getString("returnCode").equals("000000000")) {
                                        HCLog.e(TAG, "[uploadContactInfo] failed, returnCode: " + json.getString("returnCode"));
                                        emitter.onError(new ServerException(json.getString("returnCode")));
                                    }
                                    // The cache reset is scheduled 1000 ms after the reply on a
                                    // java.util.Timer thread, not on the Rx scheduler. Reads of
                                    // MyInfoCache right after the upload can still see the old
                                    // data for that period.
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // 清空MyInfoCache
                                            MyInfoCache.getInstance(mApplication).initUserInfo();
                                        }
                                    }, 1000);
                                    HCLog.i(TAG, "[uploadContactInfo] succeed.");
                                    // Emits true after the reset has been scheduled, before the
                                    // timer runs.
                                    emitter.onNext(true);
                                }, throwable -> {
                                    HCLog.e(TAG, "[uploadContactInfo] failed: " + throwable.toString());
                                    // HTTP status failures become ServerException with the status
                                    // code and x-request-id. In this path no cache reset is
                                    // scheduled.
                                    if (throwable instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                        String xRquestId = exception.getResponseHeaders().get("x-request-id");
                                        emitter.onError(new ServerException(exception.getStatusCode(), xRquestId));
                                    } else {
                                        emitter.onError(throwable);
                                    }
                                });
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }
}

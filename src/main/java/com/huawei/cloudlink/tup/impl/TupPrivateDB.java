/*
 * Sends per-account database commands on the same module number as TupPublicDB, reusing its
 * MODULE_DB constant. Each query, insert or delete maps to one command. Callers either pass a
 * ready JSONObject straight through or give fields that json packs into one. The only local state
 * is privateDbInit, which initPrivateDB updates from its reply and isPrivateDBInit reports.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests to the TUP database module for the private (per account) database.
 */
public class TupPrivateDB extends TupApiBase implements TupPrivateDBApi {
    /**
     * Written in doOnNext on whatever thread delivers the init reply, and read by isPrivateDBInit
     * on the caller's thread; volatile makes the write visible between them. Starts false.
     */
    private volatile boolean privateDbInit;

    TupPrivateDB() {
        super(TupPublicDB.MODULE_DB);
    }

    public static TupPrivateDBApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupPrivateDB.class, true);
    }

    @Override
    public Observable<TupResult> initPrivateDB(String appPath) {
        // The app path is sent under the key "uuid". The flag changes only when the returned
        // Observable is subscribed and a reply arrives: result 0 sets it true, any other result
        // sets it false, and an error leaves it unchanged.
        return request("tup_sqlite_init_private_db", json("uuid", appPath))
            .doOnNext(result -> privateDbInit = result.getResult() == 0);
    }

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        // Observable.just captures the flag when this method is called, not when the result is
        // subscribed. A subscriber that attaches later still sees the value from call time.
        return Observable.just(privateDbInit);
    }

    @Override
    public Observable<TupResult> queryContact(int searchType, String params) {
        return request("tup_sqlite_query_contact", json("searchType", searchType, "params", params));
    }

    @Override
    public Observable<TupResult> queryUserConfig(int searchType, String params) {
        return request("tup_sqlite_query_user_config", json("searchType", searchType, "params", params));
    }

    @Override
    public Observable<TupResult> queryGroupMember(int searchType, JSONArray params) {
        return request("tup_sqlite_query_group_member", json("searchType", searchType, "params", params));
    }

    @Override
    public Observable<TupResult> queryGroup(int searchType, String params) {
        return request("tup_sqlite_query_group", json("searchType", searchType, "params", params));
    }

    @Override
    public Observable<TupResult> queryAvatarTag(int searchType, String key) {
        return request("tup_sqlite_query_avatar_tag", json("searchType", searchType, "key", key));
    }

    @Override
    public Observable<TupResult> addAvatarTag(String key, String url, String tag, String name) {
        return request("tup_sqlite_add_avatar_tag", json("key", key, "url", url, "tag", tag, "name", name));
    }

    @Override
    public Observable<TupResult> delAvatarTag(int deleteType, String param) {
        return request("tup_sqlite_del_avatar_tag", json("deleteType", deleteType, "param", param));
    }

    @Override
    public Observable<TupResult> addCallRecord(JSONObject varObject) {
        // The caller's object is sent as the whole parameter set without wrapping.
        // addUserConfig(JSONObject), addContact, addContactList and addGroup do the same.
        return request("tup_sqlite_add_call_record", varObject);
    }

    @Override
    public Observable<TupResult> addUserConfig(JSONObject item) {
        return request("tup_sqlite_add_user_config", item);
    }

    @Override
    public Observable<TupResult> addUserConfig(String key, String value) {
        return request("tup_sqlite_add_user_config", json("key", key, "value", value));
    }

    @Override
    public Observable<TupResult> addUserConfigList(JSONArray listObject) {
        // Array inputs are wrapped under "list" rather than sent as the parameters themselves.
        // addContactList differs and takes an already built object.
        return request("tup_sqlite_add_user_config_list", json("list", listObject));
    }

    @Override
    public Observable<TupResult> delContact(int deletetype, String id) {
        return request("tup_sqlite_del_contact", json("deleteType", deletetype, "id", id));
    }

    @Override
    public Observable<TupResult> delUserConfig(int type, String value) {
        return request("tup_sqlite_del_user_config", json("type", type, "value", value));
    }

    @Override
    public Observable<TupResult> deleteGroupMember(int type, JSONArray value) {
        // On the delete side the member array goes under "value", beside the delete type under
        // "type", while the insert side uses "list".
        return request("tup_sqlite_del_group_member", json("type", type, "value", value));
    }

    @Override
    public Observable<TupResult> addContact(JSONObject item) {
        return request("tup_sqlite_add_contact", item);
    }

    @Override
    public Observable<TupResult> addContactList(JSONObject listObject) {
        return request("tup_sqlite_add_contact_list", listObject);
    }

    @Override
    public Observable<TupResult> addGroup(JSONObject groupObject) {
        return request("tup_sqlite_add_group", groupObject);
    }

    @Override
    public Observable<TupResult> addGroupMemberList(JSONArray groupMemberListObject) {
        return request("tup_sqlite_add_group_member_list", json("list", groupMemberListObject));
    }

    @Override
    public Observable<TupResult> delGroup(int type, String id) {
        return request("tup_sqlite_del_group", json("type", type, "id", id));
    }
}

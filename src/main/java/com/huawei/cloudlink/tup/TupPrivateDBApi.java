package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each call returns the database result as TupResult; many take JSON and can throw JSONException
 * while building the request.
 */
public interface TupPrivateDBApi {
    /**
     * 初始化私有库
     *
     * @param appPath
     *            私有库地址
     */
    Observable<TupResult> initPrivateDB(String appPath) throws JSONException;

    /**
     * 判断私有库初始化情况
     *
     * @return 初始化返回成功or失败
     */
    Observable<Boolean> isPrivateDBInit() throws JSONException;

    /**
     * 搜索联系人
     *
     * @param searchType
     *            搜索类型
     * @param params
     *            参数
     * @return 返回的json
     */
    Observable<TupResult> queryContact(int searchType, String params) throws JSONException;

    /**
     * 查询用户配置
     *
     * @param searchType
     *            搜索类型
     * @param params
     *            参数
     * @return 返回的json
     */
    Observable<TupResult> queryUserConfig(int searchType, String params) throws JSONException;

    /**
     * 查询群成员
     *
     * @param searchType
     *            搜索类型
     * @param params
     *            参数
     * @return 返回的json
     */
    Observable<TupResult> queryGroupMember(int searchType, JSONArray params) throws JSONException;

    /**
     * 查询群组
     *
     * @param searchType
     *            搜索类型
     * @param params
     *            参数
     * @return 返回的json
     */
    Observable<TupResult> queryGroup(int searchType, String params) throws JSONException;

    /**
     * 查询头像
     *
     * @param searchType
     *            搜索类型
     * @param key
     *            参数
     * @return 返回的json
     */
    Observable<TupResult> queryAvatarTag(int searchType, String key) throws JSONException;

    /**
     * 增加头像
     *
     * @param key
     *            头像关键字
     * @param url
     *            头像url
     * @param tag
     *            头像地址
     * @param name
     *            名称
     * @return 返回标志
     */
    Observable<TupResult> addAvatarTag(String key, String url, String tag, String name) throws JSONException;

    /**
     * 根据类型删除头像
     *
     * @param deleteType
     *            删除类型
     * @param param
     *            参数
     * @return 返回标志
     */
    Observable<TupResult> delAvatarTag(int deleteType, String param) throws JSONException;

    /**
     * 增加记录
     *
     * @param varObject
     *            记录详细
     * @return 返回标志
     */
    Observable<TupResult> addCallRecord(JSONObject varObject) throws JSONException;

    /**
     * 增加用户配置
     *
     * @param item
     *            增加值
     * @return 返回标志
     */
    Observable<TupResult> addUserConfig(JSONObject item) throws JSONException;

    /**
     * 增加用户配置
     *
     * @param key
     *            增加键
     * @param value
     *            增加值
     * @return 返回标志
     */
    Observable<TupResult> addUserConfig(String key, String value) throws JSONException;

    /**
     * 增加用户配置(*list)
     *
     * @param listObject
     *            增加键
     * @return 返回标志
     */
    Observable<TupResult> addUserConfigList(JSONArray listObject) throws JSONException;

    /**
     * 删除联系人
     *
     * @param deletetype
     *            删除类型
     * @param id
     *            id
     * @return 返回标志
     */
    Observable<TupResult> delContact(int deletetype, String id) throws JSONException;

    /**
     * 删除用户配置
     *
     * @param type
     *            删除类型
     * @param value
     *            删除的key值
     * @return 返回标志
     */
    Observable<TupResult> delUserConfig(int type, String value) throws JSONException;

    /**
     * 删除群成员
     *
     * @param type
     *            删除类型
     * @param value
     *            删除数据的值
     * @return 返回标志
     */
    Observable<TupResult> deleteGroupMember(int type, JSONArray value) throws JSONException;

    /**
     * 增加联系人
     *
     * @param item
     *            增加内容
     * @return 返回标志
     */
    Observable<TupResult> addContact(JSONObject item);

    /**
     * 增加联系人列表
     *
     * @param listObject
     *            增加内容
     * @return 返回标志
     */
    Observable<TupResult> addContactList(JSONObject listObject);

    /**
     * 增加群组联系人
     *
     * @param groupObject
     *            群组内容
     * @return 返回标志
     */
    Observable<TupResult> addGroup(JSONObject groupObject) throws JSONException;

    /**
     * 添加详细联系人
     *
     * @param groupMemberListObject
     *            群成员列表
     * @return 返回标志
     */
    Observable<TupResult> addGroupMemberList(JSONArray groupMemberListObject) throws JSONException;

    /**
     * 删除群组
     *
     * @param type
     *            删除类型
     * @param id
     *            群组id
     * @return 返回标志
     */
    Observable<TupResult> delGroup(int type, String id) throws JSONException;

}

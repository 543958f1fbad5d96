package com.huawei.hwmbiz.login;

import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.model.LoginInfoModel;

import io.reactivex.Observable;

import org.json.JSONArray;

/**
 * Persistence of login data; every method is asynchronous and reports its outcome through the
 * returned Observable.
 */
public interface LoginInfoApi {
    /**
     * 保存登录结果信息，登录成功后调用
     *
     * @param loginAccount     登录账号：邮箱 手机号
     * @param loginAuthParam   登录授权参数：密码 厂商密码 token 三权方加密后的密码
     * @param loginInfo        从getUserConfInfo接口获取到的用户信息
     */
    Observable<Boolean> saveLoginResult(String loginAccount, String loginAuthParam, LoginResult loginInfo);

    /**
     * 保存登录参数
     *
     * @param loginAccount         登录账号： 邮箱 手机号
     * @param loginServerInfoList  服务器信息，从redirect获取到的信息格式如下：
     *    [{
     *     		"multipath_id":0,
     *     		"cookie_host":"...",//BCC组件地址
     *     		"port":11443,  //BCC组件端口，
     *     		"status":0,
     *     		"region":"xa-cn"
     *  }]
     */
    Observable<Boolean> saveLoginInfo(String loginAccount, JSONArray loginServerInfoList);

    /**
     * 删除全部登录信息
     */
    Observable<Boolean> deleteAllLoginInfo();

    /**
     * 查询全部登录信息
     */
    Observable<LoginInfoModel> queryAllLoginInfo();
}

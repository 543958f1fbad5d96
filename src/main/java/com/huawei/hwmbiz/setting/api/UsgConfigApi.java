/*
 * Contract for configuration delivered as USG config. dealWithUsgConfig consumes the JSON object
 * and reports success as an Observable. The getters then expose single values as Observables:
 * server, OPS, help and price addresses, the IM text limit, free-tier conference durations and
 * expiry months, switch values and the outgoing display number. Only getPriceAddress takes a
 * Context.
 */
package com.huawei.hwmbiz.setting.api;

import android.content.Context;

import io.reactivex.Observable;

import org.json.JSONObject;

public interface UsgConfigApi {
    /**
     * 处理USG下来的配置
     */
    Observable<Boolean> dealWithUsgConfig(JSONObject usgConfig);

    /**
     * The three server and OPS address getters return Observables of String, like the other
     * address getters, so callers receive values asynchronously.
     */
    Observable<String> getInternetServer();

    Observable<String> getMiddleServer();

    Observable<String> getOpsAddress();

    /**
     * 获取媒体日志上报开关
     */
    Observable<Integer> getMediaTraceLogUpload();

    /**
     * 获取锁定类型配置
     */
    Observable<Integer> isLockShareAllowed();

    /**
     * 获取价格地址
     */
    Observable<String> getPriceAddress(Context context);

    /**
     * 获取中文官网地址
     */
    Observable<String> getChineseHelpUrl();

    /**
     * 获取其他语言官网地址
     */
    Observable<String> getOtherLanguageHelpUrl();

    /**
     * 获取imtext长度限制
     */
    Observable<Integer> getImTextLimit();

    /**
     * 获取个人版单次会议时长
     */
    Observable<Integer> getFreePersonSingleConfDuration();

    /**
     * 获取个人版总会议时长
     */
    Observable<Integer> getFreePersonConfResources();

    /**
     * 获取企业会议资源总时长
     */
    Observable<Integer> getFreeEnterpriseConfResources();

    /**
     * 获取企业试用帐号超期月数
     */
    Observable<Integer> getFreeEnterpriseAccountExpireMonth();

    /**
     * 获取企业单次会议时长
     */
    Observable<Integer> getFreeEnterpriseSingleConfDuration();

    /**
     * 获取帮助网址（CastDetail）
     */
    Observable<String> getCastHelpDetailUrl();

    /**
     * 获取综合解决方案-活动申请地址
     */
    Observable<String> getActivationApplyAddr();

    /**
     * 获取主叫号码显示
     */
    Observable<String> getOutgoingShowNumber();
}

/*
 * Contract for public settings: Observable updates of the stored camera and microphone switch
 * configuration, which may throw JSONException at call time, a synchronous China-site check, and
 * setting and reading the auto-collect-log user flag.
 */
package com.huawei.hwmbiz.setting.api;

import io.reactivex.Observable;

import org.json.JSONException;

public interface PublicConfigApi {
    /**
     * 更新摄像头开关配置
     *
     * @return 更新结果
     */
    Observable<Boolean> updateDbCamera() throws JSONException;

    /**
     * 更新麦克风开关配置
     *
     * @return 更新结果
     */
    Observable<Boolean> updateDbMic() throws JSONException;

    /**
     * 当前是否是中国站点
     *
     * @return true 中国站点，false国际站点
     */
    boolean isChinaSite();

    Observable<Boolean> setAutoCollectLogUser(boolean saveWorkerNumber);

    Observable<Boolean> isAutoCollectLogUser();
}

package com.huawei.hwmbiz.push;

import io.reactivex.Observable;

/**
 * Registers and removes the w3 push channel and keeps the success flag and start time of the
 * current push.
 */
public interface PushApi {
    /**
     * 注册w3通道token到服务器
     */
    void registerW3Push();

    /**
     * 注册w3通道token到服务器
     * @param token 推送token
     */
    void registerW3Push(String token);

    /**
     * 注销w3推送
     */
    Observable<Boolean> unRegisterW3Push();

    /**
     * 推送标记
     *
     * @return 推送是否成功
     */
    boolean isPushSuccess();

    /**
     * 更新推送结果标记
     *
     * @param success 推送结果
     */
    void setPushSuccess(boolean success);

    /**
     * 获取本次推送的原始时间戳
     *
     * @return 推送时间戳
     */
    long getPushStartTime();

    /**
     * 更新本次推送的时间戳
     *
     * @param pushStartTime 更新时间戳
     */
    void setPushStartTime(long pushStartTime);
}

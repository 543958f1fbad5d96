package com.huawei.hwmconf.sdk.model.call;

import com.huawei.conflogic.HwmCallRecordInfo;
import com.huawei.conflogic.HwmConfOnCallConnectedNotify;
import com.huawei.conflogic.HwmConfOnCallIncommingNotify;
import com.huawei.hwmconf.sdk.common.IBaseCallback;

/**
 * Callbacks the call layer raises toward the UI; the int arguments are raw result or status codes
 * passed through unchanged.
 */
public interface CallCallback extends IBaseCallback {
    /**
     * 呼叫传会议结果
     * @param result  结果
     */
    void onCallTransToConfResult(int result);

    /**
     * 修改视频结果
     * @param result 结果
     */
    void onModifyVideoResult(int result);

    /**
     * 删除视频请求
     * @param result 请求参数
     */
    void onDelVideoRequest(int result);

    /**
     * 添加视频请求
     * @param result 请求参数
     */
    void onAddVideoRequest(int result);

    /**
     * 通话状态变化
     * @param callSession 通话信息
     */
    void onCallSessionModify(int callSession);

    /**
     * 呼叫传会议通知
     */
    void onCallTransToConfNotify();

    /**
     * 通话到达通知
     * @param param 到达通知
     */
    void onCallIncoming(HwmConfOnCallIncommingNotify.Param param);

    /**
     * 通话接通通知
     * @param param 接通通知
     */
    void onCallConnected(HwmConfOnCallConnectedNotify.Param param);

    /**
     * 通话结束
     * @param callRecord 通话信息
     */
    void onCallEnded(HwmCallRecordInfo callRecord);

    /**
     * 视频带宽不足通知
     */
    void onLowVideoBwNotify(int status);

    /**
     * 视频解码成功
     */
    void onVideoDecodeSuccess();

    /**
     * 通话视频回调
     */
    void onVideoRefreshView(int width, int height);

    /**
     * 停止振铃通知
     */
    void onStopCallRingNotify();
}

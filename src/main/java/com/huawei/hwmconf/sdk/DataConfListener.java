package com.huawei.hwmconf.sdk;

import com.huawei.hwmconf.sdk.common.IListener;
import com.huawei.meeting.ConfExtendAsParamMsg;

/**
 * 数据会议相关接口
 */
public interface DataConfListener extends IListener {

    /**
     * 数据会议加入
     */
    void onJoinDataConfSuccess();

    /**
     * 数据会议加入失败
     */
    void onJoinDataConfFail();

    /**
     * 数据会议数据
     */
    void onDataRecv();

    /**
     * 数据会议状态
     */
    void onDataStart();

    /**
     * 数据会议离开
     */
    void onDataStop();

    /**
     * 数据会议异常断开
     */
    void onDisconnect();

    /**
     * 数据会议异常重连
     */
    void onReconnect();

    /**
     * 数据会议重连超时
     */
    void onReconnectTimeout();

    /**
     * AS加载回调
     */
    void onAsComponentLoaded();

    /**
     * 共享对象个数变化
     */
    void onSharedMemberChanged(int type, String uri, String name, String displayName);

    /**
     * 接收共享端分辨率信息
     */
    void onPageSizeChange(int widthSrc, int heightSrc);

    /**
     * JNI获取二进制参数上报给应用
     *
     * @param confRawParam
     */
    void onReGetBigParam(String confRawParam);

    /**
     * Asks the UI to close the call identified by the given URI.
     */
    void onNontifyUiCloseCall(String uri);

    /**
     * AS attach成功
     */
    void asAttachSuccess();

    /**
     * UI attach结束
     *
     * @param powerType
     */
    void asAttach(int powerType);

    /**
     * Called when the conference is left while data is still being received.
     */
    void onConfLeaveWhenRecving();

    /**
     * bfcp结束
     */
    void onBfcpStop();

    /**
     * 标注状态变化
     */
    void onAnnotStateChange(long param);

    /**
     * 获取AS编解码信息
     */
    void onAsGetCodecInfo(ConfExtendAsParamMsg dataConfInfo);

    /**
     * Requests a redraw of the annotation drawing view. It has no parameters, so the listener must
     * read the current state itself.
     */
    void updateAnnotationDrawingView();

    /**
     * 屏幕共享状态切换
     * @param type    0:appshare, 1:screenshare
     */
    void onScreenShareStateChange(int type);

    /**
     * 白板切换
     * @param type   0:no wb, 1:wb
     */
    void onWhiteBoardStateChange(int type);

    /**
     * 移动端ping回调
     */
    void onMobilePingCallback();
}

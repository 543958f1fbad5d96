/*
 * Declares the callbacks the data-conference layer reports to. They cover screen and desktop
 * sharing, document sharing, whiteboard and annotation changes, connection loss and reconnection,
 * and leaving the conference. Depending on the event, an implementer receives status codes, type
 * ints, page sizes, a member ID with a string map of extra parameters, or a ConfExtendAsParamMsg
 * with codec details. Three start callbacks, for document sharing, desktop sharing and whiteboard
 * receiving, return a boolean to the caller; the rest return nothing.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmconf.sdk.common.IBaseCallback;
import com.huawei.meeting.ConfExtendAsParamMsg;

import java.util.HashMap;

/**
 * Every method here is abstract with no default body, so an implementation must define all of
 * them, including the deprecated onJoinConfResponse, on top of whatever IBaseCallback declares.
 */
public interface DataConfCallback extends IBaseCallback
{
    /**
     * 申请共享失败回调
     */
    void asAttach(int status);

    /**
     * 成功接收共享回调
     */
    void asAttachSuccess();

    /**
     * 共享成功
     */
    void onAsComponentLoaded();

    /**
     * 主动共享
     */
    void onAsGetCodecInfo(ConfExtendAsParamMsg confExtendAsParamMsg);

    /**
     * BFCP停止
     */
    void onBfcpStop();

    /**
     * 会议退出回调
     */
    void onConfLeave(int reason);

    /**
     * 桌面分享数据接收
     */
    void onDesktopDataRecv();

    /**
     * 数据共享断开
     */
    void onDisconnect();

    /**
     * WebView页面切换回调
     */
    void onDocPageChange();

    /**
     * 加入会议失败回调
     */
    void onJoinConfFail();

    /**
     * This method is deprecated.
     */
    @Deprecated
    void onJoinConfResponse(int code);

    /**
     * 移动端本地ping回调
     */
    void onMobilePingCallback();

    /**
     * 页面大小变化回调
     */
    void onPageSizeChange(int width,int height);

    /**
     * 暂停桌面共享
     */
    void onPauseShareDesktop();

    /**
     * 重新获取Big参数
     */
    void onReGetBigParam(String param);

    /**
     * 重连回调
     */
    void onReconnect();

    /**
     * Takes no arguments, so the implementer gets no reason or attempt count, unlike onConfLeave,
     * which receives a reason int.
     */
    void onReconnectTimeout();

    /**
     * 共享状态发生变化
     */
    void onScreenShareStateChange(int type);

    /**
     * 共享成员变化
     * @param type
     * @param memberId
     */
    void onSharedMemberChanged(int type, int memberId, HashMap<String, String> paramMap);

    /**
     * 开始分享文档
     */
    boolean onStartDocShare();

    /**
     * 开始接收白板
     */
    boolean onStartRecvWhiteBoard();

    /**
     * 开始分享桌面
     */
    boolean onStartShareDesktop();

    /**
     * 开始白板
     */
    void onStartWhiteBoard();

    /**
     * 停止分享文档
     */
    void onStopDocShare();

    /**
     * 停止分享桌面
     */
    void onStopShareDesktop();

    /**
     * 停止白板
     */
    void onStopWhiteBoard();

    /**
     * 数据层加载成功，用户侧切换数据布局使用
     */
    void onComponentLoaded(int type);

    /**
     * 数据层共享切换，用户侧切换数据布局使用
     */
    void onComponentChange(int type);

    /**
     * 批注状态发生变化
     */
    void onAnnotStateChange(int type, long annotSetURI);

    /**
     * 白板状态发生改变
     */
    void onWhiteBoardStateChange(int type);
    /**
     * 展示白板布局
     */
    void onWhiteBoardChange();

    /**
     * 更新批注图层控件视图
     */
    void updateAnnotationDrawingView();
}

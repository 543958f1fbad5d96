package com.huawei.hwmconf.sdk;

import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.meeting.ConfInstance;

/**
 * 数据会议相关接口
 */
public interface DataConfApi {
    /**
     * 监听数据会议事件
     * @param listener 数据会议回调
     */
    void addListener(DataConfListener listener);

    /**
     * 移除数据会议事件监听
     * @param listener 数据会议回调
     */
    void removeListener(DataConfListener listener);

    /**
     * 获取会议实例
     * @return 会议实例
     */
    ConfInstance getConfInstance();

    /**
     * 获取数据会议码信息
     */
    void getDataConfCodeInfo();

    /**
     * 设置标注工具栏对应的参数
     *
     * @param type  类型
     * @param param 参数
     */
    void annotSetParam(long type, long param);

    /**
     * 设置笔
     */
    void annotSetPen(int type, int width, int color);

    /**
     * 获取本地的userId
     */
    long getUserId();

    /**
     * 判断会议的共享应用，0：未发起共享，1：白板共享,2：会议共享,3：录屏共享
     */
    @HookDisable
    int getShareType();

    /**
     * 判断是否会议共享
     */
    boolean isOtherSharing();

    /**
     * Reports whether the AS component has finished loading. DataConfListener.onAsComponentLoaded
     * announces the same event.
     */
    boolean isAsComponentLoaded();

    /**
     * Reports whether whiteboard sharing is active, as opposed to the other share types returned
     * by getShareType.
     */
    boolean isWbSharing();
}

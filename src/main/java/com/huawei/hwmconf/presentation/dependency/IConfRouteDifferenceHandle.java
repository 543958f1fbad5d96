package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmconf.presentation.view.InMeetingView;

/**
 * 路由差异处理
 */
public interface IConfRouteDifferenceHandle {

    /**
     * 发起共享后返回主视频页面
     */
    void startScreenShareReturnMainView(InMeetingView inMeetingView);

    /**
     * 返回主视频页面
     */
    void doBackToVideo();

    /**
     * 通话结束后根据screenViewType做路由的差异
     * @param screenViewType
     */
    void goRouteAfterCallEnded(InMeetingView inMeetingView, int screenViewType);

    /**
     * 退出会议/会议结束后根据screenViewType做路由的差异
     * @param screenViewType
     */
    void goRouteAfterConfEndedOrLeaveConf(InMeetingView inMeetingView, int screenViewType);


}

/*
 * Interface a gallery video screen implements so it can redraw when the SVC watch streams or the
 * current speaker change.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.conflogic.HwmSvcWatchInd;

import java.util.List;

public interface GalleryVideoView {
    /**
     * svc视频流信息发生变化时更新界面
     *
     * @param watchIndList 视频信息
     */
    void handleSvcWatchNotify(List<HwmSvcWatchInd> watchIndList);

    /**
     * svc当前发言人发生变化时更新界面
     *
     * @param speakerAccount 当前发言人AccountId
     */
    void handleSvcSpeakerChanged(String speakerAccount);

    /**
     * Same name-layout toggle as the one the large-video, audience and data views declare.
     */
    void updateNamePosition(boolean isShowName);
}

/*
 * Exposes the SurfaceViews used to draw video: six numbered remote slots, a large remote view, a
 * hidden local view and a local and remote pair for calls. Each numbered slot and each call view
 * has a matching int index getter, so a caller reads both together. controlRenderVideo and
 * updateVideoWindow take plain int codes for mode, window type and display type, and isVideoInit
 * reports whether video has been initialized.
 */
package com.huawei.hwmconf.sdk;

import android.view.SurfaceView;

/**
 * 渲染相关接口
 */
public interface RenderApi {

    /**
     * 获取远端第一路surfaceview
     */
    SurfaceView getRemoteFirstSurfView();

    /**
     * 获取远端第二路surfaceview
     */
    SurfaceView getRemoteSecondSurfView();

    /**
     * 获取远端第三路surfaceview
     */
    SurfaceView getRemoteThirdSurfView();

    /**
     * 获取远端第四路surfaceview
     */
    SurfaceView getRemoteFourthSurfView();

    /**
     * Fifth remote slot, read together with getRemoteFifthSurfViewIndex.
     */
    SurfaceView getRemoteFifthSurfView();

    /**
     * Sixth remote slot, read together with getRemoteSixthSurfViewIndex.
     */
    SurfaceView getRemoteSixthSurfView();

    /**
     * 获取远端第一路渲染indx
     */
    int getRemoteFirstSurfViewIndex();

    /**
     * 获取远端第二路渲染indx
     */
    int getRemoteSecondSurfViewIndex();

    /**
     * 获取远端第三路渲染indx
     */
    int getRemoteThirdSurfViewIndex();

    /**
     * 获取远端第四路渲染indx
     */
    int getRemoteFourthSurfViewIndex();

    /**
     * Index paired with getRemoteFifthSurfView.
     */
    int getRemoteFifthSurfViewIndex();

    /**
     * Index paired with getRemoteSixthSurfView.
     */
    int getRemoteSixthSurfViewIndex();

    /**
     * 获取大画面渲染
     */
    SurfaceView getRemoteLargeSurfView();

    /**
     * 获取本地隐藏画面surfaceview
     */
    SurfaceView getLocalHideView();

    /**
     * 视频渲染控制接口
     *
     * @param controlMode 控制模式
     * @param isRender 是否渲染视频
     */
    void controlRenderVideo(int controlMode, boolean isRender);

    /**
     * Updates a video window.
     */
    void updateVideoWindow(int videoWndType, int renderIndex, int displayType);

    /**
     * Returns whether video has been initialized.
     */
    boolean isVideoInit();

    /**
     * 获取大小视频视频呼叫本地,远端surview
     */
    SurfaceView getLocalCallView();

    /**
     * Remote counterpart of getLocalCallView.
     */
    SurfaceView getRemoteCallView();

    /**
     * Index paired with getLocalCallView.
     */
    int getLocalCallIndex();

    /**
     * Index paired with getRemoteCallView.
     */
    int getRemoteCallIndex();
}

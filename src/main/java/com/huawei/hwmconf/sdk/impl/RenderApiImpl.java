/*
 * Gives callers the video surfaces and their render indices held by the RenderManager singleton,
 * and forwards render control calls to TupConfSDKManager. Unlike the other API implementations,
 * its constructor does no setup. Every getter returns whatever RenderManager holds at the moment
 * of the call, and this class keeps no state of its own.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;
import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.RenderApi;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmlogger.HCLog;

public class RenderApiImpl implements RenderApi {
    private static final String TAG = RenderApiImpl.class.getSimpleName();

    private Application mApplication;

    public RenderApiImpl(Application application) {
        HCLog.i(TAG, " RenderApiImpl " + this);
        mApplication = application;
    }

    /**
     *
     * @param videoId 视频Id
     * @param isRender 是否渲染视频
     */
    @Override
    public void controlRenderVideo(int videoId, boolean isRender) {
        // Goes to TupConfSDKManager rather than RenderManager; nothing is recorded here, so
        // repeated calls are all forwarded.
        TupConfSDKManager.getInstance().controlRenderVideo(videoId, isRender);
    }

    @Override
    public SurfaceView getRemoteFirstSurfView() {
        // Each remote view getter, first through sixth, has an index getter below that matches it
        // by position.
        return RenderManager.getIns().getRemoteFirstSurfView();
    }

    @Override
    public SurfaceView getRemoteSecondSurfView() {
        return RenderManager.getIns().getRemoteSecondSurfView();
    }

    @Override
    public SurfaceView getRemoteThirdSurfView() {
        return RenderManager.getIns().getRemoteThirdSurfView();
    }

    @Override
    public SurfaceView getRemoteLargeSurfView() {
        return RenderManager.getIns().getRemoteLargeSurfView();
    }

    @Override
    public SurfaceView getRemoteFourthSurfView() {
        return RenderManager.getIns().getRemoteFourthSurfView();
    }

    @Override
    public SurfaceView getRemoteFifthSurfView() {
        return RenderManager.getIns().getRemoteFifthSurfView();
    }

    @Override
    public SurfaceView getRemoteSixthSurfView() {
        return RenderManager.getIns().getRemoteSixthSurfView();
    }

    @Override
    public int getRemoteFirstSurfViewIndex() {
        // Indices are read from RenderManager on each call and not cached, so they should be
        // fetched again whenever they are needed.
        return RenderManager.getIns().getRemoteFirstSurfViewIdx();
    }

    @Override
    public int getRemoteSecondSurfViewIndex() {
        return RenderManager.getIns().getRemoteSecondSurfViewIdx();
    }

    @Override
    public int getRemoteThirdSurfViewIndex() {
        return RenderManager.getIns().getRemoteThirdSurfViewIdx();
    }

    @Override
    public int getRemoteFourthSurfViewIndex() {
        // The fourth to sixth slots map to RenderManager's ViewIdx getters, whose names differ
        // from the first three but serve the same role.
        return RenderManager.getIns().getRemoteFourthViewIdx();
    }

    @Override
    public int getRemoteFifthSurfViewIndex() {
        return RenderManager.getIns().getRemoteFifthViewIdx();
    }

    @Override
    public int getRemoteSixthSurfViewIndex() {
        return RenderManager.getIns().getRemoteSixthViewIdx();
    }

    @Override
    public SurfaceView getLocalHideView() {
        // The local and remote call views and their indices are separate from the six numbered
        // remote slots above.
        return RenderManager.getIns().getLocalHideView();
    }

    @Override
    public SurfaceView getLocalCallView() {
        return RenderManager.getIns().getLocalCallView();
    }

    @Override
    public int getLocalCallIndex() {
        return RenderManager.getIns().getLocalCallIndex();
    }

    @Override
    public SurfaceView getRemoteCallView() {
        return RenderManager.getIns().getRemoteCallView();
    }

    @Override
    public int getRemoteCallIndex() {
        return RenderManager.getIns().getRemoteCallIndex();
    }

    @Override
    public boolean isVideoInit() {
        // Reports RenderManager's video init flag; the surface getters above do not check it
        // themselves.
        return RenderManager.getIns().isVideoInit();
    }

    /**
     * Forwards the window type, render index and display type straight to the SDK with no range
     * checks here.
     */
    @Override
    public void updateVideoWindow(int videoWndType, int renderIndex, int displayType) {
        TupConfSDKManager.getInstance().updateVideoWindow(videoWndType, renderIndex, displayType);
    }
}

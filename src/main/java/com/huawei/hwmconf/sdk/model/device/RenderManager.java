/*
 * Singleton that owns the Android SurfaceViews used for conference video and binds each one to a
 * native render index from ViERenderer. There are two separate setup paths.
 * initCallVideo/initCallVideoRaw builds the local, remote, content-share and hidden local views
 * and sets the SDK render modes. initMultiConfSurfaceViewAndHandle builds seven remote windows and
 * registers their indices with the SDK. Each path has its own guard flag, isInit and
 * isMultiConfInit, so repeated setup does nothing until clearCallVideo runs on the main thread,
 * detaches every index and view, and resets both flags. Callers read views and indices through
 * getters, and camera, beauty and preview calls go straight to TupConfSDKManager.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.conflogic.HwmDeviceInfo;
import com.huawei.conflogic.HwmDeviceInfoNotify;
import com.huawei.conflogic.HwmMobileRemoteViewHandleInfo;
import com.huawei.conflogic.HwmVideoHdAccelerate;
import com.huawei.hwmconf.sdk.constant.DeviceConstants;
import com.huawei.hwmconf.sdk.constant.VideoConstants;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.videoengine.ViERenderer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

// 渲染（Render）模块
public class RenderManager{
    private static final String TAG = RenderManager.class.getSimpleName();
    /**
     * These remote views are created only by initMultiConfSurfaceViewAndHandle and set back to
     * null by clearCallVideo.
     */
    private SurfaceView remoteFirstSurfView, remoteSecondSurfView, remoteThirdSurfView;
    private SurfaceView remoteLargeSurfView,remoteFourthSurfView,remoteFifthSurfView, remoteSixthSurfView;
    private SurfaceView localCallView;
    /**
     * This is the native render index that ViERenderer.getIndexOfSurface returned for
     * localCallView. clearCallVideo nulls the view but leaves this number in place.
     */
    private int localCallIndex;
    private SurfaceView remoteCallView;
    private int remoteCallIndex;
    private SurfaceView bfcpCallView;
    private int bfcpCallIndex;
    /**
     * Filled by getDeviceInfo and getCameraNum. clearCallVideo does not touch it, so a non-zero
     * count read during the first setup is reused from then on.
     */
    private int numberOfCameras = 0;
    /**
     * Guard for initMultiConfSurfaceViewAndHandle. It turns true only after all seven windows are
     * registered and goes back to false at the end of clearCallVideo.
     */
    private boolean isMultiConfInit = false;

    /**
     * Indices of the seven remote windows, in the same order as the views. They stay 0 until the
     * first multi-party setup, and they keep their old values after clearCallVideo nulls the
     * views.
     */
    private int remoteLargeSurfViewIdx,remoteFirstSurfViewIdx,remoteSecondSurfViewIdx,
            remoteThirdSurfViewIdx,remoteFourthViewIdx,remoteFifthViewIdx,remoteSixthViewIdx;

    /**
     * Private so that the only instance comes from getIns.
     */
    private RenderManager () {}

    /**
     * Queries camera, microphone and speaker devices in that order, and logs each one. Only the
     * camera count is kept. An empty or null device list is skipped, but a null notify object from
     * the SDK would throw.
     */
    private void getDeviceInfo() {

        // 摄像头
        HwmDeviceInfoNotify cameraNotify = TupConfSDKManager.getInstance().getDeviceInfo(DeviceConstants.DEVICE_TYPE.DEVICE_TYPE_CAMERA);
        // The count comes from getDeviceNum, not from the list size. It is then cached for
        // getCameraNum and printed in every camera log line.
        numberOfCameras = cameraNotify.getDeviceNum();
        List<HwmDeviceInfo> cameraDeviceInfo = cameraNotify.getDeviceInfo();
        if (cameraDeviceInfo != null && !cameraDeviceInfo.isEmpty()) {
            for (HwmDeviceInfo device : cameraDeviceInfo) {
                printCamera(device);
            }
        }

        // 麦克风
        HwmDeviceInfoNotify micNotify = TupConfSDKManager.getInstance().getDeviceInfo(DeviceConstants.DEVICE_TYPE.DEVICE_TYPE_MIC);
        List<HwmDeviceInfo> micInfoList = micNotify.getDeviceInfo();
        if (micInfoList != null && !micInfoList.isEmpty()) {
            for (HwmDeviceInfo mic : micInfoList) {
                printMic(mic);
            }
        }

        // 扬声器
        HwmDeviceInfoNotify speakerNotify = TupConfSDKManager.getInstance().getDeviceInfo(DeviceConstants.DEVICE_TYPE.DEVICE_TYPE_SPEAKER);
        List<HwmDeviceInfo> speakerInfoList = speakerNotify.getDeviceInfo();
        if (speakerInfoList != null && !speakerInfoList.isEmpty()) {
            for (HwmDeviceInfo device : speakerInfoList) {
                printSpeaker(device);
            }
        }
    }

    /**
     * Only writes a log line. The device id is turned into a string and passed through
     * StringUtil.formatString before printing.
     */
    private void printCamera(HwmDeviceInfo device){
        HCLog.i(TAG, " numberOfCameras: " + numberOfCameras + " Camera name: " + device.getStrName() +
            " orient: " + device.getCameraOrient() + " deviceId: " + StringUtil.formatString(String.valueOf(device.getDeviceId())) +
            " index: " + device.getIndex());
    }

    private void printMic(HwmDeviceInfo device) {
        HCLog.i(TAG, "Mic name: " + device.getStrName() +
            " deviceId: " + StringUtil.formatString(String.valueOf(device.getDeviceId())) +
            " index: " + device.getIndex());
    }

    private void printSpeaker(HwmDeviceInfo device){
        HCLog.i(TAG, "Speaker name: " + device.getStrName() +
            " deviceId: " + StringUtil.formatString(String.valueOf(device.getDeviceId())) +
            " index: " + device.getIndex());
    }

    /**
     * Single shared instance, created on first use.
     */
    private static RenderManager ins;
    /**
     * Synchronized so that two threads calling this for the first time at once cannot each build
     * their own instance. Later calls just return the stored one.
     */
    public static synchronized RenderManager getIns() {
        if (ins == null) {
            ins = new RenderManager();
        }
        return ins;
    }

    // 多方会议
    public void initMultiConfSurfaceViewAndHandle(Context context) {
        // Setup runs once. A second call while the flag is true does nothing, even with a
        // different Context, until clearCallVideo resets the flag.
        if (!isMultiConfInit) {
            // The hardware accelerate settings are only logged here. They do not change
            // softDecConfig, which is fixed to true for every window below.
            HwmVideoHdAccelerate hdAccelerate = TupConfSDKManager.getInstance().getHdAccelerate();
            HCLog.i(TAG, " initMultiConfSurfaceViewAndHandle hd_decoder: " + hdAccelerate.getHdDecoder() + " hd_encoder: " + hdAccelerate.getHdEncoder());
            boolean softDecConfig = true;
            HCLog.i(TAG, " initMultiConfSurfaceViewAndHandle  softDecConfig = " + softDecConfig);
            remoteLargeSurfView = ViERenderer.createRenderer(context, softDecConfig);//大窗口
            remoteFirstSurfView = ViERenderer.createRenderer(context, softDecConfig);
            remoteSecondSurfView = ViERenderer.createRenderer(context, softDecConfig);
            remoteThirdSurfView = ViERenderer.createRenderer(context, softDecConfig);
            remoteFourthSurfView = ViERenderer.createRenderer(context, softDecConfig);
            remoteFifthSurfView = ViERenderer.createRenderer(context, softDecConfig);
            remoteSixthSurfView = ViERenderer.createRenderer(context, softDecConfig);
            // Each index is the number ViERenderer assigned to the view just created. The SDK and
            // clearCallVideo use these numbers, not the views themselves.
            remoteLargeSurfViewIdx = ViERenderer.getIndexOfSurface(remoteLargeSurfView);
            remoteFirstSurfViewIdx = ViERenderer.getIndexOfSurface(remoteFirstSurfView);
            remoteSecondSurfViewIdx = ViERenderer.getIndexOfSurface(remoteSecondSurfView);
            remoteThirdSurfViewIdx = ViERenderer.getIndexOfSurface(remoteThirdSurfView);
            remoteFourthViewIdx = ViERenderer.getIndexOfSurface(remoteFourthSurfView);
            remoteFifthViewIdx = ViERenderer.getIndexOfSurface(remoteFifthSurfView);
            remoteSixthViewIdx = ViERenderer.getIndexOfSurface(remoteSixthSurfView);

            // The localCallIndex in this log is whatever initCallVideoRaw last stored, or 0 if it
            // has never run.
            HCLog.i(TAG, " initMultiConfSurfaceViewAndHandle " + " remoteLargeSurfViewIdx= " + remoteLargeSurfViewIdx
                + " remoteFirstSurfViewIdx= " + remoteFirstSurfViewIdx + " remoteSecondSurfViewIdx= " + remoteSecondSurfViewIdx
                + " remoteThirdSurfViewIdx= " + remoteThirdSurfViewIdx + " remoteFourthViewIdx=" + remoteFourthViewIdx
                + " remoteFifthViewIdx=" + remoteFifthViewIdx + " remoteSixthViewIdx=" + remoteSixthViewIdx
                + " localCallIndex=" + localCallIndex);

            // All seven windows are registered with the same first and last arguments, REMOTE and
            // DISPLAY_TYPE_ADAPTIVE, and differ only in the index.
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteLargeSurfViewIdx, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteFirstSurfViewIdx, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteSecondSurfViewIdx, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteThirdSurfViewIdx, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteFourthViewIdx, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteFifthViewIdx, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
            TupConfSDKManager.getInstance().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteSixthViewIdx, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);

            // The same seven indices are sent to the SDK a second time, gathered in one handle
            // object with one setter per window.
            HwmMobileRemoteViewHandleInfo multiVideoHandle = new HwmMobileRemoteViewHandleInfo();
            multiVideoHandle.setRemoteLargeViewIdx(remoteLargeSurfViewIdx);
            multiVideoHandle.setRemoteFirstViewIdx(remoteFirstSurfViewIdx);
            multiVideoHandle.setRemoteSecondViewIdx(remoteSecondSurfViewIdx);
            multiVideoHandle.setRemoteThirdViewIdx(remoteThirdSurfViewIdx);
            multiVideoHandle.setRemoteFourthViewIdx(remoteFourthViewIdx);
            multiVideoHandle.setRemoteFifthViewIdx(remoteFifthViewIdx);
            multiVideoHandle.setRemoteSixthViewIdx(remoteSixthViewIdx);
            TupConfSDKManager.getInstance().setMobileRemoteViewHandle(multiVideoHandle);
            // The flag is set last, so the guard turns on only after both SDK registrations have
            // been made.
            isMultiConfInit = true;

        }
    }

    // 多方会议
    public SurfaceView getRemoteFirstSurfView() {
        // View getters return null before their setup has run and after clearCallVideo, so a
        // caller must check before adding a view to a layout.
        return remoteFirstSurfView;
    }

    public SurfaceView getRemoteSecondSurfView() {
        return remoteSecondSurfView;
    }

    public SurfaceView getRemoteThirdSurfView() {
        return remoteThirdSurfView;
    }

    public SurfaceView getRemoteLargeSurfView() {
        return remoteLargeSurfView;
    }

    public int getRemoteLargeSurfViewIdx() {
        // Index getters keep returning the stored numbers even after clearCallVideo, since the
        // clear does not reset them.
        return remoteLargeSurfViewIdx;
    }

    public int getRemoteFirstSurfViewIdx() {
        return remoteFirstSurfViewIdx;
    }

    public int getRemoteSecondSurfViewIdx() {
        return remoteSecondSurfViewIdx;
    }

    public int getRemoteThirdSurfViewIdx() {
        return remoteThirdSurfViewIdx;
    }


    public SurfaceView getRemoteFourthSurfView() {
        return remoteFourthSurfView;
    }

    public SurfaceView getRemoteFifthSurfView() {
        return remoteFifthSurfView;
    }

    public SurfaceView getRemoteSixthSurfView() {
        return remoteSixthSurfView;
    }

    public int getRemoteFourthViewIdx() {
        return remoteFourthViewIdx;
    }

    public int getRemoteFifthViewIdx() {
        return remoteFifthViewIdx;
    }

    public int getRemoteSixthViewIdx() {
        return remoteSixthViewIdx;
    }

    public void initCallVideo(Context context){
        // Posts initCallVideoRaw to the Android main thread and returns at once. Any exception
        // thrown there goes to the error handler and is only logged, so the caller sees no failure
        // directly.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSucceed -> {
                    initCallVideoRaw(context);
                }, error -> {
                    HCLog.e(TAG, error.toString());
                });
    }

    public void initCallVideoRaw(Context context){
        // Runs on the calling thread and does not switch to the main thread. A call made right
        // after clearCallVideo can run before that queued clear, find isInit still true and
        // return; the clear then removes the views and leaves none behind.
        if(isInit){
            HCLog.d(TAG, "CallVideo is already init.");
            return;
        }
        HCLog.i(TAG, "start init CallVideo");
        // The flag is raised before any view is created, not after setup finishes.
        isInit = true;

        // 获取设备信息
        getDeviceInfo();

        //首先获取SurfaceView
        localHideView = ViERenderer.createLocalRenderer(context);
        // localHideView comes from createLocalRenderer rather than createRenderer. clearCallVideo
        // releases it through freeLocalRenderResource instead of through a stored index.
        localHideView.setZOrderOnTop(false);

        //本地的SurfaceView
        localCallView = ViERenderer.createRenderer(context, true);

        // As in the multi-party setup, the accelerate settings are read only for logging, and all
        // three views here are created with true.
        HwmVideoHdAccelerate hdAccelerate = TupConfSDKManager.getInstance().getHdAccelerate();
        HCLog.i(TAG, " initCallVideo hd_decoder: " + hdAccelerate.getHdDecoder() + " hd_encoder: " + hdAccelerate.getHdEncoder());
        //对方的SurfaceView
        remoteCallView = ViERenderer.createRenderer(context, true);
        //共享内容的SurfaceView
        bfcpCallView = ViERenderer.createRenderer(context, true);
        remoteCallView.setZOrderOnTop(false);
        localCallView.setZOrderOnTop(false);
        // setZOrderMediaOverlay(true) places the local surface above other media surfaces, such as
        // the remote one, while keeping it below the window's own views.
        localCallView.setZOrderMediaOverlay(true);

        //将SurfaceView和底层的索引绑定
        localCallIndex = ViERenderer.getIndexOfSurface(localCallView);
        remoteCallIndex = ViERenderer.getIndexOfSurface(remoteCallView);
        // None of these three indices is passed to the SDK in this method, because the
        // setVideoRenderInfo calls below take only a window type and a display type.
        bfcpCallIndex = ViERenderer.getIndexOfSurface(bfcpCallView);

        HCLog.i(TAG, "localCallIndex: " + localCallIndex + " remoteCallIndex: " + remoteCallIndex);

        // Both calls go to the SDK with fixed argument pairs, (LOCAL, DISPLAY_TYPE_CLIPPING) and
        // then (REMOTE, DISPLAY_TYPE_BORDER).
        TupConfSDKManager.getInstance().setVideoRenderInfo(VideoConstants.VIDEO_WND_TYPE.LOCAL, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_CLIPPING);
        TupConfSDKManager.getInstance().setVideoRenderInfo(VideoConstants.VIDEO_WND_TYPE.REMOTE, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_BORDER);
        HCLog.i(TAG, "end init CallVideo ");
    }

    public void clearCallVideo(){
        // Queues the teardown on the main thread and returns before it runs, and errors are only
        // logged. The teardown detaches all ten stored indices. Then, for each view that is not
        // null, it detaches the surface, hides the view and drops the reference. A second call
        // finds the views null and only repeats the index calls.
        Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isSucceed -> {
                HCLog.i(TAG, "start clearCallVideo");
                // isInit is reset at the start and isMultiConfInit at the end. Neither group of
                // indices is reset, so the calls below use the old numbers, or 0 for a group that
                // was never set up.
                isInit = false;
                // Releases the renderer of the hidden local view, which has no stored index of its
                // own.
                ViERenderer.freeLocalRenderResource();
                ViERenderer.setSurfaceNullFromIndex(remoteCallIndex);
                ViERenderer.setSurfaceNullFromIndex(localCallIndex);
                ViERenderer.setSurfaceNullFromIndex(bfcpCallIndex);

                ViERenderer.setSurfaceNullFromIndex(remoteLargeSurfViewIdx);
                ViERenderer.setSurfaceNullFromIndex(remoteFirstSurfViewIdx);
                ViERenderer.setSurfaceNullFromIndex(remoteSecondSurfViewIdx);
                ViERenderer.setSurfaceNullFromIndex(remoteThirdSurfViewIdx);
                ViERenderer.setSurfaceNullFromIndex(remoteFourthViewIdx);
                ViERenderer.setSurfaceNullFromIndex(remoteFifthViewIdx);
                ViERenderer.setSurfaceNullFromIndex(remoteSixthViewIdx);

                if (localCallView != null) {
                    ViERenderer.setSurfaceNull(localCallView);
                    localCallView.setVisibility(View.GONE);
                    localCallView = null;
                }
                if (remoteCallView != null) {
                    ViERenderer.setSurfaceNull(remoteCallView);
                    remoteCallView.setVisibility(View.GONE);
                    remoteCallView = null;
                }
                if (bfcpCallView != null) {
                    ViERenderer.setSurfaceNull(bfcpCallView);
                    bfcpCallView.setVisibility(View.GONE);
                    bfcpCallView = null;
                }
                // The hidden view gets no setSurfaceNull call. It is only hidden and dropped,
                // since its renderer was released at the start.
                if (localHideView != null){
                    localHideView.setVisibility(View.GONE);
                    localHideView = null;
                }
                if (remoteLargeSurfView != null){
                    ViERenderer.setSurfaceNull(remoteLargeSurfView);
                    remoteLargeSurfView.setVisibility(View.GONE);
                    remoteLargeSurfView = null;
                }
                if (remoteFirstSurfView != null){
                    ViERenderer.setSurfaceNull(remoteFirstSurfView);
                    remoteFirstSurfView.setVisibility(View.GONE);
                    remoteFirstSurfView = null;
                }

                if (remoteSecondSurfView != null){
                    ViERenderer.setSurfaceNull(remoteSecondSurfView);
                    remoteSecondSurfView.setVisibility(View.GONE);
                    remoteSecondSurfView = null;
                }

                if (remoteThirdSurfView != null){
                    ViERenderer.setSurfaceNull(remoteThirdSurfView);
                    remoteThirdSurfView.setVisibility(View.GONE);
                    remoteThirdSurfView = null;
                }
                if (remoteFourthSurfView != null){
                    ViERenderer.setSurfaceNull(remoteFourthSurfView);
                    remoteFourthSurfView.setVisibility(View.GONE);
                    remoteFourthSurfView = null;
                }
                if (remoteFifthSurfView != null){
                    ViERenderer.setSurfaceNull(remoteFifthSurfView);
                    remoteFifthSurfView.setVisibility(View.GONE);
                    remoteFifthSurfView = null;
                }
                if (remoteSixthSurfView != null){
                    ViERenderer.setSurfaceNull(remoteSixthSurfView);
                    remoteSixthSurfView.setVisibility(View.GONE);
                    remoteSixthSurfView = null;
                }
                // Once this runs, both setup methods will build new views on their next call.
                isMultiConfInit = false;
                HCLog.d(TAG, "end clearCallVideo");
            }, error -> {
                HCLog.e(TAG, error.toString());
            });

    }

    public SurfaceView getLocalHideView() {
        return localHideView;
    }

    /**
     * Hidden local view from createLocalRenderer. It is null before initCallVideoRaw has run and
     * after clearCallVideo.
     */
    private SurfaceView localHideView;

    public SurfaceView getRemoteBfcpView() {
        return bfcpCallView;
    }

    public SurfaceView getLocalCallView() {
        return localCallView;
    }

    public int getLocalCallIndex() {
        return localCallIndex;
    }

    public SurfaceView getRemoteCallView() {
        return remoteCallView;
    }

    public int getRemoteCallIndex() {
        return remoteCallIndex;
    }

    public int getBfcpCallIndex() {
        return bfcpCallIndex;
    }

    /**
     * Guard for initCallVideoRaw, exposed through isVideoInit. It stays true from the start of
     * setup until the queued clear actually runs, not from the moment clearCallVideo is called.
     */
    private boolean isInit = false;
    public boolean isVideoInit(){
        return isInit;
    }

    public void switchCamera() {
        // Calls the SDK's openCamera with no argument, which is a different call from the
        // openCamera(boolean) used below.
        TupConfSDKManager.getInstance().openCamera();
    }

    public void openCamera(boolean open) {
        TupConfSDKManager.getInstance().openCamera(open);
    }

    public int openBeauty(boolean open){
        // The int result from the SDK is returned unchanged.
        return TupConfSDKManager.getInstance().openBeauty(open);
    }

    public int openPreview(int cameraIdx,int orientation){
        // Camera index and orientation go to the SDK as given, with no range check here, and its
        // int result is returned unchanged.
        return TupConfSDKManager.getInstance().openPreview(cameraIdx,orientation);
    }

    /**
     * The value 0 is treated as not known yet, so with no cameras the SDK is queried again on
     * every call. The result comes from the same DEVICE_TYPE_CAMERA query used by getDeviceInfo.
     */
    public int getCameraNum() {
        if (numberOfCameras != 0) {
            return numberOfCameras;
        }
        numberOfCameras = TupConfSDKManager.getInstance().getDeviceInfo(DeviceConstants.DEVICE_TYPE.DEVICE_TYPE_CAMERA).getDeviceNum();
        return numberOfCameras;
    }

}

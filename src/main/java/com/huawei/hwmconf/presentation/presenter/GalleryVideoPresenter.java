/*
 * Connects a GalleryVideoView to conference events: a sticky EventBus toolbar state moves the name
 * labels, and ConfMsgHandler speaker-change notices are passed on to the view. Registration
 * happens in onCreate and is undone in onDestroy, so both channels stay live for the presenter's
 * whole lifetime. The presenter also sends the watch request for a chosen gallery page and
 * forwards toolbar toggle requests.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;

import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.view.GalleryVideoView;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryVideoPresenter implements FragmentPresenter, IViewDataObserver {
    private static final String TAG = GalleryVideoPresenter.class.getSimpleName();
    private GalleryVideoView mGalleryVideoView;
    
    public GalleryVideoPresenter(GalleryVideoView galleryVideoView) {
        this.mGalleryVideoView = galleryVideoView;
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState state) {
        onToolbarVisibilityChanged(state.isShow());
    }

    private void onToolbarVisibilityChanged(boolean isShow) {
        if (mGalleryVideoView == null) {
            return;
        }
        mGalleryVideoView.updateNamePosition(isShow);
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        registerListenerService();
    }
    
    @Override
    public void onCreateView() {
    
    }
    
    @Override
    public void showOrHideToolbar() {
        // The toggle request is always forwarded; this presenter has no annotation check.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }
    
    @Override
    public void onDestroy() {
        unRegisterListenService();
    }
    
    @Override
    public void viewDataChanged(int indKey, Object obj) {
        // Only key CONF_VIDEO_FRAGMENT_SPEAKER_CHANGED with a String payload is handled; anything
        // else is logged and ignored.
        if (indKey == ObserverConstants.CONF_VIDEO_FRAGMENT_SPEAKER_CHANGED && mGalleryVideoView != null
                && obj instanceof String) {
            mGalleryVideoView.handleSvcSpeakerChanged((String)obj);
        } else {
            HCLog.e(TAG, "indKey is not CONF_VIDEO_FRAGMENT_SPEAKER_CHANGED or mGalleryVideoView is null" +
                    " or obj not String");
        }
    }
    
    @Override
    public void unRegisterListenService() {
        // Reverses both registrations made in registerListenerService.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void registerListenerService() {
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_VIDEO_FRAGMENT_SPEAKER_CHANGED, this);
        EventBus.getDefault().register(this);
    }
    
    public void startMultiStreamScanRequest(int vgwPage) {
        HCLog.i(TAG, " startMultiStreamScanRequest " + vgwPage);
        // Requests the given gallery page for watching with first argument 1; apart from these
        // two, the arguments match DataPresenter's request.
        HWMConf.getInstance().getConfSdkApi().getConfApi().chooseVideoPageForWatch(1, vgwPage, -1,
            0, 0);
    }
}

/*
 * Handles the result of accepting an incoming conference. On success, if the in-meeting view on
 * the shared ConfHelperImpl still exists, it hides the incoming page, records the media type, and
 * then either switches to the video view or shows the audio page with a reloaded toolbar and the
 * current speaker and Bluetooth state.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.view.View;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

class AcceptConfCallback implements HwmCallback<Integer> {
    final ConfHelperImpl confHelperImpl;
    final boolean isVideo;

    AcceptConfCallback(ConfHelperImpl confHelperImpl, boolean isVideo) {
        this.confHelperImpl = confHelperImpl;
        this.isVideo = isVideo;
    }

    @Override
    public void onSuccess(Integer code) {
        HCLog.i(ConfHelperImpl.TAG, " acceptConf Success ");
        // Returning here also leaves mIsVideoConf unchanged, because that flag is set only after
        // this view check.
        if (confHelperImpl.mInMeetingView == null) {
            return;
        }

        confHelperImpl.mInMeetingView.setIncomingPageVisibility(View.GONE);
        confHelperImpl.mIsVideoConf = isVideo;

        // Only the audio branch sets the speaker button and reloads the toolbar menu here; the
        // video branch hands all of that to switchVideoView.
        if (isVideo) {
            confHelperImpl.switchVideoView();
        } else {
            confHelperImpl.mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            confHelperImpl.mInMeetingView.reloadToolbarMenu();
            confHelperImpl.mInMeetingView.updateSpeakerBtn(ConfUIConfig.getInstance().isSpeaker(), ConfUIConfig.getInstance().isBluetoothConnected());
        }
        // Both branches end with the toolbar visible but disabled; nothing in this callback
        // re-enables it.
        confHelperImpl.mInMeetingView.setToolbarVisibility(View.VISIBLE);
        confHelperImpl.mInMeetingView.setConfToolbarEnable(false);
    }

    @Override
    public void onFailed(int errorCode, String description) {
        return;
    }
}

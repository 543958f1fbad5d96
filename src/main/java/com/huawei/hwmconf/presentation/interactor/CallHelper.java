/*
 * Only declares operations; InMeetingHelper gives its implementation the in-meeting view. Listener
 * methods come as an add/remove pair, and call setup is split by how the call started, with each
 * variant reading its data from an Intent.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import com.huawei.hwmconf.sdk.CallApi;

/**
 * Contract for the point-to-point call logic of the in-meeting screen.
 */
public interface CallHelper {
    CallApi getCallApi();

    void addListener();

    void removeListener();

    void acceptCall(boolean isVideo);

    void rejectCall();

    void endCall();

    void switchToVideo();

    void switchToAudio();

    void incomingCallInitData(Intent intent);

    void returnCallInitData(Intent intent);

    void exit();

    void onBackPressed();

    void startCallInitData(Intent intent);

    void startCTDCallInitData(Intent intent);

    void destroy();

    void showFloatWindow();
}

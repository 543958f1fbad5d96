package com.huawei.hwrouter.audiorouter;

/**
 * Told by HWAudioManager when the audio route changes.
 */
public interface AudioRouterChangeReceiver {
    void onAudioRouterChanged(int audioRoute);
}

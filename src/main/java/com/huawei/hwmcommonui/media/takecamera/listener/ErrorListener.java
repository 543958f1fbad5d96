/*
 * Callbacks for a general camera error and an audio-permission error.
 */
package com.huawei.hwmcommonui.media.takecamera.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}

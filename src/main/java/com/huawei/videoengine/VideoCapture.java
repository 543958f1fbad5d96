/*
 * Contract for a camera source, covering initialisation, start and stop, format reset, preview
 * rotation, beauty and flash controls, and teardown. Each call reports an int status.
 */
package com.huawei.videoengine;

import android.content.Context;

public interface VideoCapture {
    int destroyCapture();

    int enableBeauty(boolean enable);

    int initCapture(int cameraId, Context context);

    int openFlashLight(boolean open);

    int resetCaptureFormat(int width, int height, int frameRate);

    int setPreviewRotation(int rotation);

    int startCapture(int width, int height, int minFps, int maxFps);

    int stopCapture();
}

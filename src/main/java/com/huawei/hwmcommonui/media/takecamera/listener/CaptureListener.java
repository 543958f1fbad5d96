/*
 * Callbacks for taking pictures and for recording start, end, short stop, zoom and errors.
 */
package com.huawei.hwmcommonui.media.takecamera.listener;

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();
}

package com.huawei.hwmcommonui.media.takecamera.view;

import android.graphics.Bitmap;

/**
 * What the camera states ask of the screen. type: 1 picture, 2 video, 3 too short recording.
 */
public interface CameraView {
    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    boolean handlerFocus(float x, float y);
}

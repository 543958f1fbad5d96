/*
 * Maps a CaptureType to the capture implementation that wraps the given camera, device, id and
 * native context. createCapture2 instead builds the Camera2 variant from the context alone.
 */
package com.huawei.videoengine.capture;

import android.hardware.Camera;

import com.huawei.videoengine.VideoCapture;
import com.huawei.videoengine.VideoCaptureDeviceInfo;

public class VideoCaptureFactory {
    public enum CaptureType {
        CAP_ORDINARY,
        CAP_DUMMY_TEXTURE,
        CAP_SURFACETEXTURE
    }

    public VideoCaptureFactory() {

    }

    public static VideoCapture createCapture2(long context) {
        return new VideoCaptureCamera2Impl(context);
    }

    public static VideoCapture createCapture(CaptureType type, int id, long context, Camera cam,
        VideoCaptureDeviceInfo.AndroidVideoCaptureDevice dev) {
        // Any type not listed, including null, falls through to the final branch and yields null.
        if (type == CaptureType.CAP_SURFACETEXTURE) {
            return new VideoCaptureSurfaceTextureImpl(id, context, cam, dev);
        } else if (type == CaptureType.CAP_DUMMY_TEXTURE) {
            return new VideoCaptureDummyTextureImpl(id, context, cam, dev);
        } else if (type == CaptureType.CAP_ORDINARY) {
            return new VideoCapturePreviewCallbackImpl(id, context, cam, dev);
        } else
            return null;
    }
}

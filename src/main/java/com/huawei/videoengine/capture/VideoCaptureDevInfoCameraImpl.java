/*
 * Builds a snapshot of the device's cameras with the old Camera API once, at construction, and
 * answers the video engine's queries from it. Each camera gets a name built from its index, facing
 * and orientation, and that name is the key every other method looks up through find. Front
 * cameras are tagged FrontFacingCameraType.Android23. Capture formats are read lazily by opening
 * the camera and are cached on the device entry, and allocateCamera opens the camera again and
 * hands it to VideoCaptureFactory.
 */
package com.huawei.videoengine.capture;

import android.content.Context;
import android.hardware.Camera;

import com.huawei.videoengine.CaptureCapabilityAndroid;
import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.VideoCapture;
import com.huawei.videoengine.VideoCaptureDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras of the device as the Camera API lists them, with their preview formats.
 */
public class VideoCaptureDevInfoCameraImpl implements VideoCaptureDeviceInfo {
    private static final String TAG = "hme_engine_java[DevInfo]";

    private final List<AndroidVideoCaptureDevice> devices = new ArrayList<>();

    /**
     * Private, so instances come only from createVideoCaptureDeviceInfoAndroid; the camera list is
     * fixed from this point on.
     */
    private VideoCaptureDevInfoCameraImpl() {
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            AndroidVideoCaptureDevice device = new AndroidVideoCaptureDevice();
            device.index = i;
            device.orientation = info.orientation;
            // e.g. index 1, front, orientation 270 gives "Camera 1, Facing front, Orientation
            // 270"; getDeviceUniqueName hands out this string and find matches it exactly.
            device.deviceUniqueName = "Camera " + i + ", Facing "
                + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back")
                + ", Orientation " + info.orientation;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                device.frontCameraType = FrontFacingCameraType.Android23;
            }
            devices.add(device);
        }
    }

    /**
     * Each call queries the cameras again and returns a fresh snapshot.
     */
    public static VideoCaptureDeviceInfo createVideoCaptureDeviceInfoAndroid(int id, Context context) {
        return new VideoCaptureDevInfoCameraImpl();
    }

    private AndroidVideoCaptureDevice find(String deviceUniqueId) {
        for (AndroidVideoCaptureDevice device : devices) {
            // Exact string match, so a name not produced by this snapshot finds nothing and the
            // callers return null or -1.
            if (device.deviceUniqueName.equals(deviceUniqueId)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public int numberOfDevices() {
        return devices.size();
    }

    @Override
    public String getDeviceUniqueName(int deviceNumber) {
        return deviceNumber < 0 || deviceNumber >= devices.size() ? null : devices.get(deviceNumber).deviceUniqueName;
    }

    @Override
    public int getOrientation(String deviceUniqueId) {
        AndroidVideoCaptureDevice device = find(deviceUniqueId);
        return device == null ? -1 : device.orientation;
    }

    /**
     * The preview sizes, each with the highest frame rate, read once by opening the camera.
     */
    @Override
    public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId) {
        AndroidVideoCaptureDevice device = find(deviceUniqueId);
        if (device == null) {
            return null;
        }
        // Null means not read yet; a failed read leaves it null, so the next call tries to open
        // the camera again.
        if (device.captureCapabilies == null) {
            Camera camera = null;
            try {
                camera = Camera.open(device.index);
                Camera.Parameters parameters = camera.getParameters();
                int maxFps = 0;
                for (int[] range : parameters.getSupportedPreviewFpsRange()) {
                    // The API reports frame rates multiplied by 1000, so 30000 becomes 30; the
                    // highest maximum over all ranges is used for every size.
                    maxFps = Math.max(maxFps, range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] / 1000);
                }
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                device.captureCapabilies = new CaptureCapabilityAndroid[sizes.size()];
                for (int i = 0; i < sizes.size(); i++) {
                    CaptureCapabilityAndroid capability = new CaptureCapabilityAndroid();
                    capability.width = sizes.get(i).width;
                    capability.height = sizes.get(i).height;
                    capability.maxFPS = maxFps;
                    device.captureCapabilies[i] = capability;
                }
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "getCapabilityArray failed: " + e);
                return null;
            } finally {
                // Released in every case, since only the parameters were needed; a camera still
                // held here would block later opens.
                if (camera != null) {
                    camera.release();
                }
            }
        }
        return device.captureCapabilies;
    }

    /**
     * Opens the camera and wraps it in a capture of the given VideoCaptureFactory.CaptureType.
     */
    @Override
    public VideoCapture allocateCamera(int id, long context, int type, String deviceUniqueId) {
        AndroidVideoCaptureDevice device = find(deviceUniqueId);
        // type indexes VideoCaptureFactory.CaptureType.values(), so it must lie between 0 and the
        // number of constants minus one; otherwise null.
        if (device == null || type < 0 || type >= VideoCaptureFactory.CaptureType.values().length) {
            return null;
        }
        try {
            // The opened Camera is handed to the new capture and is not released here.
            Camera camera = Camera.open(device.index);
            return VideoCaptureFactory.createCapture(VideoCaptureFactory.CaptureType.values()[type], id, context, camera,
                device);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "allocateCamera failed: " + e);
            return null;
        }
    }
}

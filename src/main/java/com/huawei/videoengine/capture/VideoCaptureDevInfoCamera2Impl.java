/*
 * Lists cameras through CameraManager and turns each camera's characteristics into an orientation
 * and a set of capture formats for the video engine. Two private helpers wrap the camera2 calls so
 * that a missing service or a failed call becomes an empty id list or null characteristics, and
 * the public methods treat either as no device. Camera ids are fetched again on each call, so
 * device numbers follow the system's current list. allocateCamera builds a camera2 capture from
 * the native context only.
 */
package com.huawei.videoengine.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import com.huawei.videoengine.CaptureCapabilityAndroid;
import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.VideoCapture;
import com.huawei.videoengine.VideoCaptureDeviceInfo;

/**
 * The cameras of the device as the camera2 API lists them, with their YUV output sizes.
 */
public class VideoCaptureDevInfoCamera2Impl implements VideoCaptureDeviceInfo {
    private static final String TAG = "hme_engine_java[DevInfo2]";

    private final CameraManager cameraManager;

    public VideoCaptureDevInfoCamera2Impl(Context context) {
        // getSystemService may give null; the helpers below check for that instead of failing.
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    private String[] cameraIds() {
        try {
            // A null manager gives an empty array, so numberOfDevices returns 0 and
            // getDeviceUniqueName returns null.
            return cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "getCameraIdList failed: " + e);
            return new String[0];
        }
    }

    private CameraCharacteristics characteristics(String cameraId) {
        try {
            return cameraManager == null ? null : cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException | IllegalArgumentException e) {
            LogUtils.e(TAG, "getCameraCharacteristics failed: " + e);
            return null;
        }
    }

    @Override
    public int numberOfDevices() {
        return cameraIds().length;
    }

    @Override
    public String getDeviceUniqueName(int deviceNumber) {
        String[] ids = cameraIds();
        // Negative or too large numbers give null rather than an exception.
        return deviceNumber < 0 || deviceNumber >= ids.length ? null : ids[deviceNumber];
    }

    @Override
    public int getOrientation(String deviceUniqueId) {
        CameraCharacteristics characteristics = characteristics(deviceUniqueId);
        Integer orientation = characteristics == null ? null : characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // -1 when the camera is unknown or reports no sensor orientation; otherwise the sensor
        // orientation in degrees, e.g. 90 or 270.
        return orientation == null ? -1 : orientation;
    }

    @Override
    public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId) {
        CameraCharacteristics characteristics = characteristics(deviceUniqueId);
        if (characteristics == null) {
            // Unknown camera gives null, unlike the empty array returned further down when sizes
            // are missing.
            return null;
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        // One frame rate is shared by all sizes: the highest upper bound of any AE target range,
        // e.g. ranges [15,30] and [30,30] give 30; it stays 0 when there are no ranges.
        int maxFps = 0;
        if (fpsRanges != null) {
            for (Range<Integer> range : fpsRanges) {
                maxFps = Math.max(maxFps, range.getUpper());
            }
        }
        // Only YUV_420_888 output sizes are listed; a missing map or size list gives an empty
        // array.
        Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
        if (sizes == null) {
            return new CaptureCapabilityAndroid[0];
        }
        CaptureCapabilityAndroid[] capabilities = new CaptureCapabilityAndroid[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            capabilities[i] = new CaptureCapabilityAndroid();
            capabilities[i].width = sizes[i].getWidth();
            capabilities[i].height = sizes[i].getHeight();
            capabilities[i].maxFPS = maxFps;
        }
        return capabilities;
    }

    @Override
    public VideoCapture allocateCamera(int id, long context, int type, String deviceUniqueId) {
        return VideoCaptureFactory.createCapture2(context);
    }
}

/*
 * Contract for enumerating cameras: counting them, naming them, reporting orientation and
 * capabilities, and allocating a VideoCapture for a chosen device.
 */
package com.huawei.videoengine;

public interface VideoCaptureDeviceInfo {

    /**
     * A mutable record of one camera, whose public fields are filled directly by whoever builds
     * it.
     */
    public static class AndroidVideoCaptureDevice {
        public CaptureCapabilityAndroid[] captureCapabilies;
        public String deviceUniqueName;
        /**
         * Stays None unless a builder sets a specific front-camera kind.
         */
        public FrontFacingCameraType frontCameraType = FrontFacingCameraType.None;
        public int index = 0;
        public int orientation;
    }

    public enum FrontFacingCameraType {
        None,
        GalaxyS,
        HTCEvo,
        Android23
    }

    VideoCapture allocateCamera(int id, long context, int type, String deviceUniqueId);

    CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId);

    String getDeviceUniqueName(int deviceNumber);

    int getOrientation(String deviceUniqueId);

    int numberOfDevices();
}

/*
 * Turns raw device-tilt angles from an Android OrientationEventListener into one of four screen
 * quadrants, then into a capture rotation and a display rotation that are passed to a native
 * camera call. A single shared instance owns the listener. The listener is enabled when the first
 * view is registered through addOrientationEvent and disabled when the last one is removed. Each
 * sensor callback stores the angle in curOrientation and, while views are registered, calls
 * orientationChanged. That method classifies the angle with hysteresis against lastDirection,
 * updates the two rotation fields from the layout direction and camera index, and forwards them
 * through jniSwitchCamera.
 */
package com.huawei.rtc.internal;

import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.huawei.rtc.utils.HRTCLocSystem;

import java.util.ArrayList;
import java.util.List;

public final class HRTCVideoOrientation {
    public static final int WND_TYPE_LOCAL              = 1;
    public static final int LAYOUT_PORTRAIT             = 1;
    public static final int LAYOUT_LANDSCAPE            = 0;
    public static final int LAYOUT_REVERSE_LANDSCAPE    = 3;

    private static final int ORIENTATION_UNKNOWN        = -1;
    private static final int ORIENTATION_PORTRAIT_UP    = 0;
    private static final int ORIENTATION_LANDSCAPE_LEFT = 1;
    private static final int ORIENTATION_LANDSCAPE_RIGHT= 2;
    private static final int ORIENTATION_PORTRAIT_DOWN  = 3;

    public  static final int FRONT_CAMERA               = 1;

    /**
     * Created lazily by getInstance. Construction builds the listener from
     * HRTCLocSystem.getContext(), so that context must be set before the first call.
     */
    private static HRTCVideoOrientation instance        = null;
    private OrientationEventListener orientationEventListener;
    /**
     * Last raw angle reported by the sensor, in degrees. It starts at 0, so a forced
     * orientationChanged before any reading classifies as portrait up.
     */
    private int curOrientation;
    // 采集画面旋转方向, 取值为0~3
    private int remoteCaptureRotation;
    /**
     * Written together with remoteCaptureRotation by the setOrientation* helpers; both stay 0
     * until a known quadrant is first applied.
     */
    private int localDisplayRotation;
    private int curCameraIndex = FRONT_CAMERA;
    /**
     * Registered views; only whether the list is empty matters to the listener's enabled state.
     */
    private final List<Object> orientationEventList = new ArrayList<>();
    /**
     * Quadrant last applied, used as the hysteresis reference in getOrientation;
     * ORIENTATION_UNKNOWN forces a fresh classification.
     */
    private int lastDirection = ORIENTATION_UNKNOWN;
    /**
     * Only LAYOUT_PORTRAIT takes the portrait branches; every other value, including the two
     * landscape constants, takes the else branches.
     */
    private int layoutDirect = LAYOUT_PORTRAIT;

    private HRTCVideoOrientation() {
        initVideoRotation();
    }

    public static HRTCVideoOrientation getInstance() {
        if (instance == null) {
            instance = new HRTCVideoOrientation();
        }
        return instance;
    }

    /**
     * Only stored; the rotations change on the next orientationChanged call.
     */
    public void setLayoutDirect(int layoutDirect) {
        this.layoutDirect = layoutDirect;
    }

    public void addOrientationEvent(Object glView) {
        // The listener is enabled before the add, so the first registration starts sensor
        // callbacks, and a duplicate view is not added twice.
        if (orientationEventList.isEmpty()) {
            orientationEventListener.enable();
        }
        if (!orientationEventList.contains(glView)) {
            orientationEventList.add(glView);
        }
    }

    public void removeOrientationEvent(Object glView) {
        // Resetting makes the next classification ignore the previous quadrant's hysteresis band.
        lastDirection = ORIENTATION_UNKNOWN;
        orientationEventList.remove(glView);
        if (orientationEventList.isEmpty()) {
            orientationEventListener.disable();
        }
    }

    public int orientationChanged(boolean ignoreUnknown, boolean needForceUpdate) {
        // 计算远端预览方向变化
        int newDir = getOrientation(curOrientation);

        // Returns this code without touching rotations or calling native code when the quadrant is
        // unchanged, unless either flag asks to proceed anyway.
        if (!ignoreUnknown && (newDir == lastDirection) && !needForceUpdate)
            return 90000005;

        setOrientation(newDir);
        return dealOrentation(remoteCaptureRotation, localDisplayRotation);
    }

    private void initVideoRotation() {
        orientationEventListener = new OrientationEventListener(
                HRTCLocSystem.getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Unknown readings (device flat) are dropped, keeping the last valid angle in
                // curOrientation.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                curOrientation = orientation;
                // The angle is still recorded with no views registered, so a later forced update
                // uses a current value.
                if (orientationEventList.isEmpty()) {
                    return;
                }
                // 计算远端预览方向变化
                orientationChanged(false, false);
            }
        };
    }

    // 判断朝向变动是否过大
    private int getOrientation(int curOrientation) {
        // Each branch keeps the old quadrant while the angle stays inside a band wider than that
        // quadrant's own 90-degree range. Example: with lastDirection portrait up, 60 stays up
        // because it is below 70; 80 falls through and becomes landscape right.
        boolean needChange = true;

        if ( lastDirection == ORIENTATION_PORTRAIT_UP ) {
            if (curOrientation < 70 || curOrientation > 290) {
                needChange = false;
            }
        } else if (lastDirection == ORIENTATION_LANDSCAPE_LEFT) {
            if (curOrientation < 340 && curOrientation > 200) {
                needChange = false;
            }
        } else if (lastDirection == ORIENTATION_LANDSCAPE_RIGHT) {
            if (curOrientation > 20 && curOrientation < 160) {
                needChange = false;
            }
        } else if (lastDirection == ORIENTATION_PORTRAIT_DOWN) {
            if (curOrientation > 110 && curOrientation < 250) {
                needChange = false;
            }
        }

        // 当前方向判断
        if (needChange) {
            // Plain quadrant boundaries apply when the band was left or no quadrant is known: 315
            // up to 45 gives up, 45 to 135 right, 135 to 225 down, and 225 to 315 left.
            if (curOrientation < 45 || (curOrientation >= 315 && curOrientation <= 360)) {
                return ORIENTATION_PORTRAIT_UP;
            } else if (curOrientation < 135) {
                return ORIENTATION_LANDSCAPE_RIGHT;
            } else if (curOrientation < 225) {
                return ORIENTATION_PORTRAIT_DOWN;
            } else if (curOrientation < 315) {
                return ORIENTATION_LANDSCAPE_LEFT;
            } else {
                return ORIENTATION_UNKNOWN;
            }
        } else {
            return lastDirection;
        }
    }

    private void setOrientation(int orientation) {
        switch (orientation) {
            case ORIENTATION_PORTRAIT_UP:
                setOrientationPortraitUp();
                break;
            case ORIENTATION_PORTRAIT_DOWN:
                setOrientationPortraitDown();
                break;
            case ORIENTATION_LANDSCAPE_LEFT:
                setOrientationLandscapeLeft();
                break;
            case ORIENTATION_LANDSCAPE_RIGHT:
                setOrientationLandscapeRight();
                break;
            case ORIENTATION_UNKNOWN:
                break;
            default:
                break;
        }
        // Stored even for ORIENTATION_UNKNOWN, which leaves the rotations unchanged but disables
        // hysteresis on the next call.
        lastDirection = orientation;
    }

    private void setOrientationLandscapeLeft() {
        if (isLayoutPortrait()) {
            remoteCaptureRotation = 0;
            localDisplayRotation = 1;
        } else {
            remoteCaptureRotation = 0;
            localDisplayRotation = 0;
        }
    }

    private void setOrientationLandscapeRight() {
        if (isLayoutPortrait()) {
            remoteCaptureRotation = 2;
            localDisplayRotation = 3;
        } else {
            remoteCaptureRotation = 2;
            localDisplayRotation = 2;
        }
    }

    /**
     * The capture rotation here depends on the camera: front gives 3 and back gives 1. The display
     * rotation depends only on the layout.
     */
    private void setOrientationPortraitUp() {
        if (isLayoutPortrait()) {
            if (isFrontCamera()) {
                remoteCaptureRotation = 3;
                localDisplayRotation = 0;
            } else {
                remoteCaptureRotation = 1;
                localDisplayRotation = 0;
            }
        } else {
            if (isFrontCamera()) {
                remoteCaptureRotation = 3;
                localDisplayRotation = 3;
            } else {
                remoteCaptureRotation = 1;
                localDisplayRotation = 3;
            }
        }
    }

    private void setOrientationPortraitDown() {
        if (isLayoutPortrait()) {
            if (isFrontCamera()) {
                remoteCaptureRotation = 1;
                localDisplayRotation = 2;
            } else {
                remoteCaptureRotation = 3;
                localDisplayRotation = 2;
            }
        } else {
            if (isFrontCamera()) {
                remoteCaptureRotation = 1;
                localDisplayRotation = 1;
            } else {
                remoteCaptureRotation = 3;
                localDisplayRotation = 1;
            }
        }
    }

    private boolean isLayoutPortrait() {
        return LAYOUT_PORTRAIT == layoutDirect;
    }

    private boolean isFrontCamera() {
        return FRONT_CAMERA == curCameraIndex;
    }

    /**
     * Passes the current camera index and always marks the display as the local window.
     */
    private int dealOrentation(int captureRotation, int displayRotation) {
        return switchCamera(curCameraIndex, captureRotation, WND_TYPE_LOCAL, displayRotation);
    }

    public int getCurCameraIndex() {
        return curCameraIndex;
    }

    /**
     * Only stored; it affects portrait rotations from the next orientationChanged call.
     */
    public void setCurCameraIndex(int curCameraIndex) {
        this.curCameraIndex = curCameraIndex;
    }

    private int switchCamera(int cameraIndex, int captureRotation, int displayWndType, int displayRotation){
        return jniSwitchCamera(cameraIndex, captureRotation, displayWndType, displayRotation);
    }

    /**
     * Its return value is what orientationChanged returns whenever the early return is not taken.
     */
    native private int jniSwitchCamera(int cameraIndex, int captureRotation, int displayWndType, int displayRotation);
}

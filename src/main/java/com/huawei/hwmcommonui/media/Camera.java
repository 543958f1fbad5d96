/*
 * Launches the camera capture screen once camera permission is granted and reports the first
 * captured media item to a callback. A Builder collects the activity, mode, tip text, tip duration
 * and listener. takeCamera either opens TakeCameraActivity directly or requests the permission and
 * opens it from the grant callback. On denial the listener gets failure -3, and a go-to-settings
 * dialog appears if the permission is permanently denied. After launching the screen, an anonymous
 * EventBus subscriber waits on the main thread for a CameraEvent, reports success or failure -2,
 * and unregisters itself.
 */
package com.huawei.hwmcommonui.media;

import android.app.Activity;
import android.content.Intent;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmcommonui.media.takecamera.TakeCameraActivity;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.DeviceUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Camera {
    private final MediaConstant.CameraMode mode;
    private final Activity context;
    private final HwmCallback<MediaModel> completeListener;
    /**
     * Defaults to 0 when the builder setter is never called; it is handed to the capture screen
     * unchanged.
     */
    private final int tipDuration;
    private final String tipText;

    private Camera(Builder builder) {
        this.context = builder.context;
        this.mode = builder.mode;
        this.tipDuration = builder.tipDuration;
        this.tipText = builder.tipText;
        this.completeListener = builder.completeListener;
    }

    public void takeCamera() {
        // The same "CAMERA_PERMISSION" type string is used here, in permissionsGranted and in the
        // request, so all three must stay in step.
        if (CLPermissionHelper.hasPermissionWithType(context, "CAMERA_PERMISSION")) {
            openCameraActivity();
        } else {
            requestTakePicturePermission("CAMERA_PERMISSION",
                    CLPermissionHelper.getDefaultRequestCodeFromType("CAMERA_PERMISSION"));
        }
    }

    private boolean permissionsGranted() {
        return CLPermissionHelper.hasPermissionWithType(context, "CAMERA_PERMISSION");
    }

    private void requestTakePicturePermission(String type, int requestCode) {
        // The type is resolved to concrete permission names by CLPermissionHelper; the result
        // arrives asynchronously in the listener below.
        String[] permissions = CLPermissionHelper.convertPermissionType2Perm(type);
        CLEasyPermission.with(context)
                .addPermissions(permissions)
                .setRequestCode(requestCode)
                .request(new CLPermissionRequestListener() {
                    @Override
                    public void onGrant(Map<String, CLGrantResult> grantResults, int code) {
                        // Re-checks the current permission state instead of reading grantResults,
                        // so the decision rests on what the system reports now.
                        boolean permissionsGranted = permissionsGranted();
                        if (permissionsGranted) {
                            openCameraActivity();
                        } else {
                            // Every requested permission is passed as the denied list, not only
                            // those marked denied in grantResults.
                            List<String> deniedList = Arrays.asList(permissions);
                            boolean somePermissionPermanentlyDenied = CLPermissionHelper.somePermissionPermanentlyDenied(context,
                                    deniedList);
                            if (somePermissionPermanentlyDenied) {
                                // Non-cancelable and ignoring outside touches, so it can only be
                                // left through its buttons: Cancel does nothing further, Confirm
                                // dismisses it and opens this app's system details page.
                                new BaseDialogBuilder(context).setMessage(context.getString(
                                        R.string.hwmconf_takepicture_permission_tip))
                                        .setMessageSize(14)
                                        .setCancelable(false)
                                        .setCanceledOnTouchOutside(false)
                                        .addAction(context.getString(R.string.hwmconf_cancel_text),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, null)
                                        .addAction(context.getString(R.string.hwmconf_confirm),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, (dialog, button, index) -> {
                                                    dialog.dismiss();
                                                    DeviceUtil.showInstalledAppDetails(context,
                                                            context.getPackageName());
                                                })
                                        .show();
                            }
                            // Reported on every denial, even while the settings dialog is still
                            // showing. The listener is null-checked here, as on the result path.
                            if (completeListener != null) {
                                completeListener.onFailed(-3, "permission denied!");
                            }
                        }
                    }

                    // A cancelled request is ignored, so the listener is not called in that case.
                    @Override
                    public void onCancel(String s) {
                    }
                });
    }

    /**
     * Mode, tip text and tip duration travel as extras keyed "cameraMode", "tipText" and
     * "tipDuration"; the capture screen must read the same keys.
     */
    private void openCameraActivity() {
        Intent intent = new Intent(context, TakeCameraActivity.class);
        intent.putExtra("cameraMode", mode);
        intent.putExtra("tipText", tipText);
        intent.putExtra("tipDuration", tipDuration);
        context.startActivity(intent);

        // A new subscriber is registered on every call and stays registered until a CameraEvent is
        // posted; if several are registered at once, each receives that same event.
        EventBus.getDefault()
                .register(new Object() {
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    public void subscriberTakePictureResult(CameraEvent event) {
                        if (completeListener != null) {
                            // A null or empty model list counts as failure -2; otherwise only the
                            // first model is delivered and any others are dropped.
                            if (event.getModels() == null || event.getModels()
                                    .size() <= 0) {
                                completeListener.onFailed(-2, "camera open error");
                            } else {
                                completeListener.onSuccess(event.getModels()
                                        .get(0));
                            }
                        }
                        // Unregistration happens even when there is no listener, so each
                        // subscriber handles at most one event.
                        EventBus.getDefault()
                                .unregister(this);
                    }
                });
    }

    /**
     * Mode, tip text and listener default to null and duration to 0 when not set. build copies the
     * current values, so setter calls made afterwards do not affect a Camera already built.
     */
    public static final class Builder {
        private final Activity context;
        private MediaConstant.CameraMode mode;
        private int tipDuration;
        private String tipText;
        private HwmCallback<MediaModel> completeListener;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setMode(MediaConstant.CameraMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        public Builder setTipDuration(int tipDuration) {
            this.tipDuration = tipDuration;
            return this;
        }

        public Builder setCompleteListener(HwmCallback<MediaModel> completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        public Camera build() {
            return new Camera(this);
        }
    }
}

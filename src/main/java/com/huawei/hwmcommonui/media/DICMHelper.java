/*
 * Copies an image file into the shared camera folder and asks the media scanner to index it, after
 * making sure storage permission is granted. saveImageToGallery stores the path and callback in
 * fields. It then either saves at once or requests the permission on the UI thread and saves from
 * the grant callback. saveImage keeps the source file's extension and names the copy "picture_"
 * plus the current time in milliseconds. It reports 0 on success, or -1 for no extension, -2 for a
 * missing file and -3 for denied permission.
 */
package com.huawei.hwmcommonui.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DICMHelper {
    /**
     * Fixed request code sent with the storage permission request.
     */
    private static final int SAVE_IMAGE_REQUEST_CODE = 13435;
    private static final String TAG = DICMHelper.class.getSimpleName();
    private Activity mActivity;
    /**
     * Path and callback live in fields because the save may run later from the permission
     * callback; a second call before that callback overwrites both, so the callback saves the
     * latest path.
     */
    private String mPath;
    /**
     * Raw type; on success it receives the Integer 0.
     */
    private HwmCallback completeListener;

    public DICMHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 保存图片
     *
     * @param path             图片原地址
     * @param completeListener 回调
     */
    public void saveImageToGallery(String path, HwmCallback<Integer> completeListener) {
        this.completeListener = completeListener;
        this.mPath = path;
        if (permissionsGranted()) {
            saveImage();
        } else {
            if (mActivity != null) {
                // Posted to the UI thread, so this branch can be entered from another thread. With
                // a null activity nothing is requested and the callback is never invoked.
                mActivity.runOnUiThread(() -> requestPermission("STORAGE_PERMISSION", SAVE_IMAGE_REQUEST_CODE));
            }
        }
    }

    private void requestPermission(String type, int requestCode) {
        if (mActivity == null) {
            HCLog.e(TAG, "requestPermission error");
            return;
        }
        String[] permissions = CLPermissionHelper.convertPermissionType2Perm(type);
        CLEasyPermission.with(mActivity)
                .addPermissions(permissions)
                .setRequestCode(requestCode)
                .request(new CLPermissionRequestListener() {
                    @Override
                    public void onGrant(Map<String, CLGrantResult> grantResults, int code) {
                        // Re-checks the live permission state rather than trusting grantResults.
                        boolean permissionsGranted = permissionsGranted();
                        if (permissionsGranted) {
                            saveImage();
                        } else {
                            List<String> deniedList = Arrays.asList(permissions);
                            boolean somePermissionPermanentlyDenied = CLPermissionHelper.somePermissionPermanentlyDenied(
                                    mActivity, deniedList);
                            if (somePermissionPermanentlyDenied) {
                                // The go-to-settings message is formatted with the storage
                                // permission's display name.
                                new BaseDialogBuilder(mActivity).setMessage(
                                        String.format(mActivity.getString(R.string.hwmconf_permission_go_setting3),
                                                mActivity.getString(R.string.hwmconf_launcher_permission_storage)))
                                        .setMessageSize(14)
                                        .setCancelable(false)
                                        .setCanceledOnTouchOutside(false)
                                        .addAction(mActivity.getString(R.string.hwmconf_cancel_text),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, null)
                                        .addAction(mActivity.getString(R.string.hwmconf_confirm),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, (dialog, button, index) -> {
                                                    dialog.dismiss();
                                                    DeviceUtil.showInstalledAppDetails(mActivity,
                                                            mActivity.getPackageName());
                                                })
                                        .show();
                            }
                            // Called without a null check, here and in saveImage, so the callback
                            // passed to saveImageToGallery must be non-null.
                            completeListener.onFailed(-3, "permission denied!");
                        }
                    }

                    @Override
                    public void onCancel(String s) {
                    }
                });
    }

    private void saveImage() {
        if (mActivity == null) {
            HCLog.e(TAG, "saveImage error");
            return;
        }
        //get file type
        int dotIndex = mPath.lastIndexOf(".");
        String type = dotIndex < 0 ? "" : mPath.substring(dotIndex);
        if (!TextUtils.isEmpty(type)) {
            // Existence is checked only after the extension passes, so a missing file without an
            // extension reports -1 rather than -2.
            if (!FileUtil.getfileOpt()
                    .isExist(mPath)) {
                completeListener.onFailed(-2, "file is not exist");
                return;
            }
            //  save path
            String savePath = MediaConfig.getCameraDir(mActivity.getApplication()) + File.separator + "picture_"
                    + System.currentTimeMillis() + type;
            FileUtil.getfileOpt()
                    .copyFile(mPath, savePath);
            // The scan broadcast makes the new file visible to gallery apps; it is sent through
            // the application context rather than the activity.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath)));
            mActivity.getApplicationContext()
                    .sendBroadcast(intent);
            completeListener.onSuccess(0);
        } else {
            completeListener.onFailed(-1, "type error");
        }
    }

    /**
     * With a null activity this reports false, which sends saveImageToGallery into the request
     * branch, where the null check stops it.
     */
    private boolean permissionsGranted() {
        if (mActivity == null) {
            HCLog.e(TAG, "permissionsGranted error");
            return false;
        }
        return CLPermissionHelper.hasPermissionWithType(mActivity, "STORAGE_PERMISSION");
    }

}

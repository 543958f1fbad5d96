/*
 * Opens the media picker screen once storage permission is granted, then turns the picked items
 * into MediaModel objects for a callback. A Builder sets the activity, maximum count, video
 * inclusion, right button text and listener. build also unregisters every earlier picker from
 * EventBus and keeps only the newest in a static list, so one picker at a time waits for a result.
 * openPickActivity registers the picker as a subscriber before starting PicturePreviewActivity.
 * subscriberTakePictureResult unregisters it on the first MediaResultState, fills in missing video
 * thumbnails and reports the list.
 */
package com.huawei.hwmcommonui.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmcommonui.media.mediapicker.ui.PicturePreviewActivity;
import com.huawei.hwmcommonui.media.model.MediaBean;
import com.huawei.hwmcommonui.media.model.MediaFolder;
import com.huawei.hwmcommonui.media.state.MediaResultState;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePicker {
    public static final String TAG = ImagePicker.class.getSimpleName();

    /**
     * Fixed request code sent with the storage permission request.
     */
    private static final int PICKER_REQUEST_CODE = 13434;

    /**
     * Static, so it spans every picker in the process; after any build it holds just the picker
     * built last, keeping it reachable until the next build.
     */
    private static List<ImagePicker> imagePickers = new LinkedList<>();

    private final String rightBtnText;
    private final Activity activity;
    /**
     * Defaults to 0 when setMaxLimit is not called; it is passed as the MAX_COUNT extra.
     */
    private final int maxLimit;
    private final boolean containVideo;
    private final HwmCallback<List<MediaModel>> completeListener;

    private ImagePicker(Builder builder) {
        this.activity = builder.activity;
        this.maxLimit = builder.maxLimit;
        this.containVideo = builder.containVideo;
        this.rightBtnText = builder.rightBtnText;
        this.completeListener = builder.completeListener;
    }

    public void start() {
        if (permissionsGranted()) {
            openPickActivity();
        } else {
            requestPermission("STORAGE_PERMISSION", PICKER_REQUEST_CODE);
        }
    }

    private void requestPermission(String type, int requestCode) {
        String[] permissions = CLPermissionHelper.convertPermissionType2Perm(type);
        CLEasyPermission.with(activity)
                .addPermissions(permissions)
                .setRequestCode(requestCode)
                .request(new CLPermissionRequestListener() {
                    @Override
                    public void onGrant(Map<String, CLGrantResult> grantResults, int code) {
                        // Re-checks the live permission state rather than reading grantResults;
                        // all requested permissions form the denied list below.
                        boolean permissionsGranted = permissionsGranted();
                        if (permissionsGranted) {
                            openPickActivity();
                        } else {
                            List<String> deniedList = Arrays.asList(permissions);
                            boolean somePermissionPermanentlyDenied = CLPermissionHelper.somePermissionPermanentlyDenied(
                                    activity, deniedList);
                            if (somePermissionPermanentlyDenied) {
                                // Unlike the save path, this dialog formats the rationale string
                                // with the storage permission name; Confirm opens the app's system
                                // details page.
                                new BaseDialogBuilder(activity).setMessage(
                                        String.format(activity.getString(R.string.hwmconf_launcher_permission_rationale),
                                                activity.getString(R.string.hwmconf_launcher_permission_storage)))
                                        .setMessageSize(14)
                                        .setCancelable(false)
                                        .setCanceledOnTouchOutside(false)
                                        .addAction(activity.getString(R.string.hwmconf_cancel_text),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, null)
                                        .addAction(activity.getString(R.string.hwmconf_confirm),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, (dialog, button, index) -> {
                                                    dialog.dismiss();
                                                    DeviceUtil.showInstalledAppDetails(activity, activity.getPackageName());
                                                })
                                        .show();
                            }
                            // Null-checked, so a picker built without a listener just skips
                            // reporting.
                            if (completeListener != null) {
                                completeListener.onFailed(-3, "permission denied!");
                            }
                        }
                    }

                    @Override
                    public void onCancel(String s) {
                        // A cancelled request is only logged, and the listener is not called.
                        HCLog.e(TAG, "request Permission onCancel :" + s);
                    }
                });
    }

    private boolean permissionsGranted() {
        return CLPermissionHelper.hasPermissionWithType(activity, "STORAGE_PERMISSION");
    }

    private void openPickActivity() {
        // Registering before startActivity puts the subscriber in place before the picker screen
        // can post its result. start must not run again before that result, since EventBus rejects
        // registering the same object twice.
        EventBus.getDefault()
                .register(this);
        Log.i(TAG, "openPickActivity");
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        // containVideo chooses between image-and-video and image-only browsing.
        intent.putExtra(MediaConstant.MEDIA_FILE_TYPE,
                containVideo ? MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO : MediaFolder.MediaFileType.TYPE_IMAGE);
        intent.putExtra(MediaConstant.BTN_TYPE, rightBtnText);
        intent.putExtra(MediaConstant.MAX_COUNT, maxLimit);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberTakePictureResult(MediaResultState event) {
        HCLog.i(TAG, "subscriber take pic");
        // Unregisters first, so each start call handles at most one result event.
        EventBus.getDefault()
                .unregister(this);
        if (completeListener != null) {
            // A null or empty media list is reported as failure -2 with the text "camera open
            // error".
            if (event.getMedias() == null || event.getMedias()
                    .size() <= 0) {
                completeListener.onFailed(-2, "camera open error");
            } else {
                List<MediaModel> list = new ArrayList<>();
                for (MediaBean bean : event.getMedias()) {
                    MediaModel model = new MediaModel();
                    // Only TYPE_VIDEO entries are flagged as video; every other type is treated as
                    // a still image.
                    model.setVideo(bean.getMediaFileType() == MediaFolder.MediaFileType.TYPE_VIDEO);
                    model.setPath(bean.getFilePath());
                    model.setDuration(bean.getDuration());
                    //理论上视频会有预览图
                    String thumb = bean.getThumbnailPath();
                    // For a video whose thumbnail path is empty or names no existing file, a
                    // MINI_KIND frame is extracted and saved as "picture_<millis>.png" in the
                    // camera folder. If saving fails, the original thumbnail value is kept.
                    if (bean.getMediaFileType() == MediaFolder.MediaFileType.TYPE_VIDEO && (StringUtil.isEmpty(
                            thumb) || !FileUtil.isFileExist(thumb))) {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(bean.getFilePath(),
                                MediaStore.Video.Thumbnails.MINI_KIND);
                        long time = System.currentTimeMillis();
                        String savePath = MediaConfig.getCameraDir(activity.getApplication()) + File.separator
                                + "picture_" + time + ".png";
                        if (FileUtil.saveBitmap(bitmap, savePath)) {
                            HCLog.i(TAG, "thumb is null so read bitmap saved");
                            thumb = savePath;
                        }
                    }
                    model.setThumbnailPath(thumb);
                    list.add(model);
                    HCLog.i(TAG,
                            "receive " + model.getThumbnailPath() + "and MediaFileType : " + bean.getMediaFileType());
                }
                // The list keeps the order of event.getMedias(), one model per bean.
                completeListener.onSuccess(list);
            }
        }
    }

    public static final class Builder {
        private final Activity activity;
        private int maxLimit;
        private boolean containVideo;
        private String rightBtnText;
        private HwmCallback<List<MediaModel>> completeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMaxLimit(int maxLimit) {
            this.maxLimit = maxLimit;
            return this;
        }

        public Builder setContainVideo(boolean containVideo) {
            this.containVideo = containVideo;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setCompleteListener(HwmCallback<List<MediaModel>> completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        /**
         * Unregistering earlier pickers means one built before and still waiting never gets its
         * result, and its listener is never called.
         */
        public ImagePicker build() {
            ImagePicker picker = new ImagePicker(this);
            if (imagePickers.size() > 0) {
                for (ImagePicker imagePicker : imagePickers) {
                    EventBus.getDefault()
                            .unregister(imagePicker);
                }
            }
            imagePickers.clear();
            imagePickers.add(picker);
            return picker;
        }
    }
}

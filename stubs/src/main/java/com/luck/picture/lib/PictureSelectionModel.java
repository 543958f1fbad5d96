// Stand-in for PictureSelector's (v2 API) option builder. Picking is handed to the system document picker through a
// headless fragment; the picked files are copied into the app's cache and answered as LocalMedia. The picker screen's
// own display, camera, crop and compression options have no counterpart there and are accepted without effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    private static final String TAG = "PictureSelectorPick";
    private final Activity activity;
    private final int chooseMode;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean returnEmpty;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    /**
     * Unlike the library, where this sets a separate limit for videos, here it replaces
     * maxSelectNum, and only when choosing videos.
     */
    public PictureSelectionModel maxVideoSelectNum(int n) { return chooseMode == PictureMimeType.ofVideo() ? maxSelectNum(n) : this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { returnEmpty = b; return this; }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) { return this; }
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) { return this; }
    /**
     * The preselected list is ignored, so the system picker opens with nothing marked, where the
     * library shows these items as already chosen.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    /**
     * No minimum is enforced here, while the library keeps the user from confirming fewer items
     * than this.
     */
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel minVideoSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel cutOutQuality(int n) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel compressQuality(int n) { return this; }
    public PictureSelectionModel setRecyclerAnimationMode(int n) { return this; }
    public PictureSelectionModel setLanguage(int n) { return this; }
    public PictureSelectionModel setCircleStrokeWidth(int n) { return this; }
    public PictureSelectionModel videoMaxSecond(int n) { return this; }
    public PictureSelectionModel recordVideoSecond(int n) { return this; }
    public PictureSelectionModel videoQuality(int n) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean b) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel openClickSound(boolean b) { return this; }
    public PictureSelectionModel previewEggs(boolean b) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel rotateEnabled(boolean b) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel isDragFrame(boolean b) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel compress(boolean b) { return this; }
    public PictureSelectionModel compressFocusAlpha(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel isMultipleSkipCrop(boolean b) { return this; }
    public PictureSelectionModel isMultipleRecyclerAnimation(boolean b) { return this; }
    public PictureSelectionModel isAndroidQTransform(boolean b) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean b) { return this; }
    public PictureSelectionModel isAutomaticTitleRecyclerTop(boolean b) { return this; }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PickFragment fragment = new PickFragment();
        fragment.model = this;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(chooseMode == PictureMimeType.ofVideo() ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        fragment.startActivityForResult(intent, 1);
    }

    private List<LocalMedia> copyPicked(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(activity.getCacheDir(), "picture");
        dir.mkdirs();
        List<LocalMedia> result = new ArrayList<>();
        // The system picker does not stop the user at the maximum, so picks past it (past one in
        // single mode) are dropped here without notice, where the library's own screen refuses
        // them.
        for (Uri uri : uris.subList(0, Math.min(uris.size(), selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum))) {
            String mime = activity.getContentResolver().getType(uri);
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File file = new File(dir, System.currentTimeMillis() + "_" + result.size() + (ext == null ? "" : "." + ext));
            try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            // The answered path is this copy in the app's cache, not the picked item's own path or
            // content uri as the library gives.
            result.add(new LocalMedia(file.getPath(), mime));
        }
        return result;
    }

    public static class PickFragment extends Fragment {
        PictureSelectionModel model;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (model == null) {
                return;
            }
            List<LocalMedia> picked = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    picked = model.copyPicked(data);
                } catch (IOException e) {
                    picked.clear();
                }
            }
            if (!picked.isEmpty() || (resultCode == Activity.RESULT_OK && model.returnEmpty)) {
                listener.onResult(picked);
            } else {
                listener.onCancel();
            }
        }
    }
}

/*
 * Shows device images and/or videos from one media folder in a grid, lets the user switch folders
 * from a drop-down window, and returns a selection capped at maxCount. initParamsFromIntent reads
 * the options, then either uses the retriever cached in SystemMediaManager or loads one behind a
 * loading dialog. Both paths take the first folder as mediaDir and reach onImagePrepared, which
 * builds a fresh ImageAdapter through applyGridData. onClick and onItemClick do no work
 * themselves: they pack their arguments into a closure for UiHook, whose run calls the static
 * *AroundBody methods. Item taps and the count label open PictureScanActivity with request code
 * 240, and previewResult applies what it returns. The sure button hands the selection back through
 * setResult and an EventBus MediaResultState.
 */
package com.huawei.hwmcommonui.media.mediapicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.media.MediaConstant;
import com.huawei.hwmcommonui.media.mediapicker.adapter.ChooseDirAdapter;
import com.huawei.hwmcommonui.media.mediapicker.adapter.ImageAdapter;
import com.huawei.hwmcommonui.media.model.ImageRetriever;
import com.huawei.hwmcommonui.media.model.MediaAlbumContentObserver;
import com.huawei.hwmcommonui.media.model.MediaBean;
import com.huawei.hwmcommonui.media.model.MediaFolder;
import com.huawei.hwmcommonui.media.model.SystemMediaManager;
import com.huawei.hwmcommonui.media.state.MediaResultState;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class PicturePreviewActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ImageAdapter.ImageSelectedNotify {
    private static final String TAG = PicturePreviewActivity.class.getSimpleName();

    /**
     * Built once in the static initializer; onItemClick and onClick combine these with their
     * runtime arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart itemClickPoint;

    private static JoinPoint.StaticPart clickPoint;

    static {
        initJoinPoints();
    }

    private ImageAdapter mImageAdapter;

    /**
     * The current selection. It is shared by reference with each new ImageAdapter through
     * setSelectPaths and passed to the scan screen. previewResult replaces it with a new list, so
     * the adapter must be re-linked after that.
     */
    private List<MediaBean> selectPaths;

    private RelativeLayout footerLayout;

    private ChooseDirWindow chooseDirPop;

    private ListView dirListView;

    /**
     * Read in initData and used only to size the folder window to 70% of the screen.
     */
    private int screenHeightPixels;

    private TextView chooseDirTextView;

    private TextView picCountTextView;

    private ImageView selectFullImage;

    /**
     * The folder being shown. It stays null until retriever data arrives with at least one folder,
     * and it changes when a folder is picked in the drop-down.
     */
    private MediaFolder mediaDir;

    /**
     * The last folder resolved from the retriever by getItems(MediaFolder). It is returned again
     * when mediaDir is null or cannot be resolved.
     */
    private MediaFolder currentMediaFolder;

    /**
     * Mirrors the select_full_image toggle. It is sent to the scan screen and can be updated from
     * that screen's result.
     */
    private boolean isFullImageChecked;

    private GridView mGridView;

    /**
     * The default shows both kinds of media. Only TYPE_IMAGE turns on video filtering in getItems
     * and the counter updates in updateSelected.
     */
    private MediaFolder.MediaFileType mediaFileType = MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO;

    private ImageRetriever mRetriever;

    private GlobalLoadingBuilder mGlobalLoadingBuilder;

    /**
     * The string resource for the sure button. It is also passed on to the scan screen as the int
     * extra "media_type".
     */
    private int resId = R.string.hwmconf_complete;

    /**
     * The limit handed to the adapter and the scan screen. onSureClicked refuses a selection
     * larger than this.
     */
    private int maxCount = MediaConstant.maxNumber;

    private MediaAlbumContentObserver contentObserver;

    // Join point descriptions used to route the click callbacks through the UI hook aspect
    private static void initJoinPoints() {
        // The file name given to the Factory is the one the produced join points report as their
        // source location.
        Factory factory = new Factory("PicturePreviewActivity.java", PicturePreviewActivity.class);
        itemClickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onItemClick",
                        "com.huawei.hwmcommonui.media.mediapicker.ui.PicturePreviewActivity",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "",
                        "void"), 473);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.media.mediapicker.ui.PicturePreviewActivity", "android.view.View",
                        "v", "", "void"), 486);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initParamsFromIntent(Bundle savedInstanceState) {
        // With no intent, the method returns early, so the defaults stay in place and selectPaths
        // is not created here.
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        // If reading any extra throws, the label falls back to "complete". maxCount and
        // mediaFileType keep whatever was read before the failure.
        try {
            maxCount = intent.getIntExtra("max_count", maxCount);
            if (intent.hasExtra("mediaFileType")) {
                Serializable serializableExtra = intent.getSerializableExtra("mediaFileType");
                // An extra of any other type is ignored and the default media type stays.
                if (serializableExtra instanceof MediaFolder.MediaFileType) {
                    mediaFileType = (MediaFolder.MediaFileType) serializableExtra;
                }
            }
            String oldMediaType = intent.getStringExtra("media_type");
            // Only the exact string "send" switches the label. A null or any other value gives
            // "complete".
            if ("send".equals(oldMediaType)) {
                resId = R.string.hwmconf_btn_send;
            } else {
                resId = R.string.hwmconf_complete;
            }
        } catch (Exception e) {
            resId = R.string.hwmconf_complete;
        }
        // An existing list is kept, so earlier selections are not lost.
        if (selectPaths == null) {
            selectPaths = new ArrayList<>();
        }
        // A null cached retriever means media is not loaded yet, so it is loaded asynchronously
        // behind a dialog. Otherwise the cached data is used at once and refreshed through
        // onMediaAlbumChanged.
        ImageRetriever retriever = SystemMediaManager.getIns().getRetriever();
        if (retriever == null) {
            showLoadingDialog();
            loadingSystemMediaSource();
        } else {
            mRetriever = retriever;
            List<MediaFolder> items = mRetriever.getMediaFolderList(mediaFileType);
            // An empty folder list leaves mediaDir null, and onImagePrepared then leaves the grid
            // empty.
            if (items.size() > 0) {
                mediaDir = items.get(0);
            }
            onMediaAlbumChanged();
        }
    }

    @Override
    public int bindLayout() {
        return com.mapp.hccommonui.R.layout.hwmconf_select_sd_card_image;
    }

    @Override
    public void initView() {
        footerLayout = findViewById(com.mapp.hccommonui.R.id.footer);
        chooseDirTextView = findViewById(com.mapp.hccommonui.R.id.tv_choose_dir);
        picCountTextView = findViewById(com.mapp.hccommonui.R.id.tv_pic_count);
        picCountTextView.setTextColor(getResources().getColor(com.mapp.hccommonui.R.color.hwmconf_black_80));
        selectFullImage = findViewById(com.mapp.hccommonui.R.id.select_full_image);
        picCountTextView.setOnClickListener(this);
        selectFullImage.setOnClickListener(this);
        // selectPaths must already exist here, since its size sets the initial counter and label
        // state.
        updateSelected(selectPaths.size());
        // The folder name is known here only on the cached-retriever path. On the async path,
        // onImagePrepared fills it in later.
        if (mediaDir != null && mediaDir.getBucketName() != null) {
            chooseDirTextView.setText(mediaDir.getBucketName() == null ? "" : mediaDir.getBucketName());
        }
        chooseDirTextView.setOnClickListener(this);
    }

    @Override
    public void initNavigation() {
        initNavigationBar(getString(R.string.hwmconf_album), getString(R.string.hwmconf_complete));
        // Replaces the default "album" back text with the folder name once a folder is known.
        if (navigationBar != null && mediaDir != null && mediaDir.getBucketName() != null) {
            navigationBar.setBackTextView(mediaDir.getBucketName());
        }
    }

    @Override
    public void initData() {
        screenHeightPixels = LayoutUtil.getScreenHeight(this);
        registerContentObserver();
        // Only the cached-retriever path has data now. The async loader calls onImagePrepared
        // itself when it finishes.
        if (mRetriever != null) {
            onImagePrepared(mRetriever);
        }
    }

    @Override
    public void destroy() {
        // Detaches and clears the observer if one is held, so a second call does nothing.
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver.setOnChangedListener(null);
            contentObserver = null;
        }
    }

    private void registerContentObserver() {
        HCLog.d(TAG, "registerContentObserver");
    }

    private void onMediaAlbumChanged() {
        // Rebuilds media data from the current retriever. A null result or a failure leaves the
        // grid as it is. onImagePrepared only null-checks obj, because the grid is still built
        // from mRetriever.
        SystemMediaManager.getIns().rePrepareMedia(mRetriever, new HwmCallback<ImageRetriever>() {
            @Override
            public void onSuccess(ImageRetriever obj) {
                if (obj == null) {
                    return;
                }
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed(PicturePreviewActivity.this)) {
                        return;
                    }
                    onImagePrepared(obj);
                });
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    private void loadingSystemMediaSource() {
        HCLog.i(TAG, "refreshSystemMediaSource");
        SystemMediaManager.getIns().getRetriever(this.getApplicationContext(), getContentResolver(),
                new HwmCallback<ImageRetriever>() {
                    @Override
                    public void onSuccess(ImageRetriever obj) {
                        // The dialog is hidden before the checks, so it closes even for a null
                        // result or a finishing activity.
                        hideLoadingDialog();
                        if (obj == null) {
                            return;
                        }
                        if (isFinishing() || isDestroyed(PicturePreviewActivity.this)) {
                            return;
                        }
                        // Stored before the UI hop, because getItems reads mRetriever when the
                        // grid is built.
                        mRetriever = obj;
                        List<MediaFolder> items = mRetriever.getMediaFolderList(mediaFileType);
                        if (items.size() > 0) {
                            mediaDir = items.get(0);

                        }
                        // runOnUiThread runs the work at once when already on the UI thread, and
                        // otherwise posts it there.
                        runOnUiThread(() -> onImagePrepared(mRetriever));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        hideLoadingDialog();
                    }
                });
    }

    private void applyGridData() {
        mGridView = findViewById(com.mapp.hccommonui.R.id.gridView);
        MediaFolder items = getItems(mediaDir);
        HCLog.i("", "items.size = " + items.getMediaCount(mediaFileType));
        // A new adapter is created on every call, sharing the current selectPaths list and
        // maxCount, and the item listener is reattached.
        mImageAdapter = new ImageAdapter(this, items, 0, mediaFileType);
        mImageAdapter.setSelectPaths(this.selectPaths);
        mImageAdapter.setSelectImgMax(this.maxCount);
        mGridView.setAdapter(mImageAdapter);
        mGridView.setOnItemClickListener(this);
    }

    private MediaFolder getItems(MediaFolder mediaFolder) {
        // A null folder returns the last resolved folder unchanged, without re-filtering.
        if (mediaFolder == null) {
            return currentMediaFolder;
        }
        // Resolves a fresh copy of the folder by bucket id. An id of -1, or no matching folder,
        // falls back to currentMediaFolder and to the "all pictures/videos" label.
        if (mediaFolder != null && mediaFolder.getBucketId() != -1 && mRetriever != null && mRetriever.getMediaFolder(
                mediaFolder.getBucketId(), mediaFileType) != null) {
            currentMediaFolder = mRetriever.getMediaFolder(mediaFolder.getBucketId(), mediaFileType);
            chooseDirTextView.setVisibility(View.VISIBLE);
        } else {
            if (navigationBar != null) {
                navigationBar.setBackTextView(
                        mediaFileType == MediaFolder.MediaFileType.TYPE_VIDEO ? getResources().getString(
                                R.string.hwmconf_all_sd_card_video)
                                : getResources().getString(R.string.hwmconf_all_sd_card_picture));
                // The chooser label is hidden only when a navigation bar exists.
                chooseDirTextView.setVisibility(View.INVISIBLE);
            }
        }
        // Only TYPE_IMAGE is filtered. Any bean with a duration above zero is removed in place
        // from the list the folder returns, for example [img 0, video 3000, img 0] becomes two
        // images.
        if (mediaFileType != MediaFolder.MediaFileType.TYPE_IMAGE) {
            return currentMediaFolder;
        }
        Iterator<MediaBean> itr = currentMediaFolder.getMediaBeanList(mediaFileType).iterator();
        while (itr.hasNext()) {
            MediaBean mediaBean = itr.next();
            if (mediaBean != null && mediaBean.getDuration() > 0) {
                itr.remove();
            }
        }
        return currentMediaFolder;
    }

    private List<MediaFolder> getItems(ImageRetriever imageRetriever) {
        // Copies the folders into a new list, so callers always get a non-null list even when the
        // retriever returns null.
        List<MediaFolder> tempList = new ArrayList<>();
        List<MediaFolder> items = imageRetriever.getMediaFolderList(mediaFileType);
        if (items != null && items.size() > 0) {
            tempList.addAll(items);
        }
        return tempList;
    }

    private void refreshGridView() {
        if (mGridView == null) {
            return;
        }
        // Rebuilds the grid after one second, and skips it if the activity has been destroyed by
        // then.
        mGridView.postDelayed(() -> {
            if (isDestroyed(PicturePreviewActivity.this)) {
                return;
            }
            // When the current folder has no name and there are more than two folders, the second
            // one (index 1) is shown under the "all" label. For example, with three folders,
            // items.get(1) is chosen.
            if (mediaDir.getBucketName() == null || mediaDir.getBucketName().isEmpty()) {
                List<MediaFolder> items = getItems(mRetriever);
                if (items.size() > 2) {
                    mediaDir = items.get(1);
                    chooseDirTextView.setText(
                            mediaFileType == MediaFolder.MediaFileType.TYPE_VIDEO ? getResources().getString(
                                    R.string.hwmconf_all_sd_card_video)
                                    : getResources().getString(R.string.hwmconf_all_sd_card_picture));
                }
            }
            applyGridData();
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HCLog.i("", "onResume");
        // Redraws selection marks, which may have changed while another screen was on top.
        if (mImageAdapter != null) {
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return from request 255 or 240 still rebuilds the grid after a
        // delay.
        if (RESULT_OK != resultCode) {
            HCLog.i("", "result not ok , result code = " + resultCode);
            if (255 == requestCode || 240 == requestCode) {
                refreshGridView();
            }
            return;
        }
        // Only an OK result from the scan screen (240) changes the selection.
        switch (requestCode) {
            case 240:
                previewResult(data);
                break;
            default:
                break;
        }
    }

    private void previewResult(Intent data) {
        if (data == null) {
            HCLog.d("", "intent data == null.");
            return;
        }
        boolean needSendMessage = false;
        try {
            needSendMessage = data.getBooleanExtra("send_message", false);
        } catch (Exception e) {
            needSendMessage = false;
        }
        // If the scan screen asked to send, its data is passed straight back to this screen's
        // caller and this screen closes.
        if (needSendMessage) {
            this.setResult(RESULT_OK, data);
            this.onBackPressed();
            return;
        }
        List<MediaBean> list = null;
        try {
            // A failed or absent list leaves list null, so the selection below is left untouched.
            list = (List<MediaBean>) data.getSerializableExtra("selectpaths");
        } catch (Exception e) {
            ;
        }
        try {
            // The current value is the default, so an absent extra keeps the toggle as it was.
            isFullImageChecked = data.getBooleanExtra("select_full_img", isFullImageChecked);
        } catch (Exception e) {
            isFullImageChecked = false;
        }
        if (list != null) {
            // The list is replaced, so the adapter is re-linked to the new one before it redraws.
            selectPaths = list;
            mImageAdapter.setSelectPaths(selectPaths);
            mImageAdapter.notifyDataSetChanged();
            updateSelected(selectPaths.size());
        }
    }

    public void updateSelected(int size) {
        // For other media types the counter and the sure label are never changed here.
        if (mediaFileType != MediaFolder.MediaFileType.TYPE_IMAGE) {
            return;
        }
        // For example, a size of 3 gives "<label> (3)" and enables the count label, while 0 shows
        // the bare label and disables it.
        if (size > 0) {
            picCountTextView.setEnabled(true);
            picCountTextView.setClickable(true);
            picCountTextView.setTextColor(getResources().getColor(com.mapp.hccommonui.R.color.hwmconf_black));
            refreshSureNavigationTxt(getString(resId) + " (" + String.valueOf(size) + ")");
        } else {
            refreshSureNavigationTxt(getString(resId));
            picCountTextView.setTextColor(getResources().getColor(com.mapp.hccommonui.R.color.hwmconf_black_80));
            picCountTextView.setEnabled(false);
            picCountTextView.setClickable(false);
        }
    }

    private void refreshSureNavigationTxt(String txt) {
        if (navigationBar != null) {
            navigationBar.setSureTextView(txt);
        }
    }

    public void skipToScanActivity(Activity activity, String oldPath, List<MediaBean> sPaths, long dirId,
            String from) {
        Intent intent = new Intent(activity, PictureScanActivity.class);
        intent.putExtra("oldPath", oldPath);
        // The cast makes the list Serializable for the extra, so sPaths must be an ArrayList at
        // runtime or a ClassCastException is thrown.
        intent.putExtra("selectpaths", (ArrayList) sPaths);
        intent.putExtra("select_full_img", isFullImageChecked);
        intent.putExtra("choose_media", true);
        intent.putExtra("mediaFileType", mediaFileType);
        intent.putExtra("status", 2);
        intent.putExtra("bucket_id", dirId);
        intent.putExtra("scan_type", from);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("media_type", resId);
        // Request code 240 routes the result back through onActivityResult to previewResult.
        activity.startActivityForResult(intent, 240);
    }

    static final void onItemClickAroundBody(PicturePreviewActivity activity, AdapterView parent, View view,
            int position, long id, JoinPoint joinPoint) {
        HCLog.d("", "PicturePreviewActivity onItemClick");
        // Only views tagged with a MediaBean under hwmconf_objKey open the scanner, and other taps
        // are ignored.
        Object tag = view.getTag(com.mapp.hccommonui.R.id.hwmconf_objKey);
        if (!(tag instanceof MediaBean)) {
            return;
        }
        MediaBean imageBean = (MediaBean) tag;
        // Opens the scanner at the tapped file in "scan" mode, carrying the current selection and
        // folder id.
        activity.skipToScanActivity(activity, imageBean.getFilePath(), activity.selectPaths,
                activity.mediaDir.getBucketId(), "scan");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Boxes position and id, because the join point and the closure state hold only
            // objects.
            JoinPoint joinPoint = Factory.makeJP(itemClickPoint, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            UiHook hook = UiHook.aspectOf();
            // The order must match the indexes ItemClickClosure.run reads: activity, parent, view,
            // position, id, joinPoint.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id),
                    joinPoint};
            hook.aroundJoinClickPoint(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes checked Throwables through unchanged even though onItemClick declares
            // none.
            throw rethrow(throwable);
        }
    }

    /**
     * The real click body. The tv_pic_count branch reads selectPaths.get(0), so it only runs
     * while the selection is non-empty.
     */
    static final void onClickAroundBody(PicturePreviewActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == com.mapp.hccommonui.R.id.tv_choose_dir) { //以下为弹出文件夹选择框
            // Marks the folder label as selected, then shows or closes the folder window.
            activity.changeDirText(true);
            activity.showChooseDirPop();
        } else if (id == com.mapp.hccommonui.R.id.select_full_image) {
            // Flips the view's selected state and copies the result into the flag that is sent to
            // the scan screen.
            if (activity.selectFullImage.isSelected()) {
                activity.selectFullImage.setSelected(false);
            } else {
                activity.selectFullImage.setSelected(true);
            }
            activity.isFullImageChecked = activity.selectFullImage.isSelected();
        } else if (id == com.mapp.hccommonui.R.id.tv_pic_count && !activity.selectPaths.isEmpty()) {
            // Preview starts at the first selected item and walks the selection in "preview" mode.
            activity.skipToScanActivity(activity, activity.selectPaths.get(0).getFilePath(), activity.selectPaths,
                    activity.mediaDir.getBucketId(), "preview");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The order must match ClickClosure.run: activity, view, joinPoint.
            Object[] state = {this, v, joinPoint};
            hook.aroundJoinClickPoint(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void showChooseDirPop() {
        if (isFinishing() || isDestroyed(this)) {
            return;
        }
        // A second tap while the window is open only closes it.
        if (chooseDirPop != null && chooseDirPop.isShowing()) {
            chooseDirPop.dismiss();
            return;
        }
        // A new window is built on each opening, from the current retriever and media type.
        chooseDirPop = new ChooseDirWindow(this, mRetriever, mediaFileType);
        // Integer arithmetic gives 70% of the screen height, for example 2340 × 7 / 10 = 1638.
        int height = screenHeightPixels * 7 / 10;
        chooseDirPop.setHeight(height);
        dirListView = (ListView) chooseDirPop.findViewById(com.mapp.hccommonui.R.id.listview_choose_dir);
        // Without the list view, the window is never shown.
        if (dirListView == null) {
            return;
        }
        ((ChooseDirAdapter) dirListView.getAdapter()).notifyDataSetChanged();
        // Picking a folder rebuilds the grid and updates both labels before the window is closed.
        // The selection itself is kept across folders.
        dirListView.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (!(item instanceof MediaFolder)) {
                return;
            }
            final MediaFolder dir = (MediaFolder) item;
            ((ChooseDirAdapter) dirListView.getAdapter()).notifyDataSetChanged();
            mediaDir = dir;
            chooseDirTextView.setText(dir.getBucketName() == null ? "" : dir.getBucketName());
            applyGridData();
            navigationBar.setBackTextView(mediaDir.getBucketName());
            if (mImageAdapter != null) {
                mImageAdapter.notifyDataSetChanged();
            }
            // The list items are handled first; only the dismiss is skipped once the activity is
            // going away.
            if (isFinishing() || isDestroyed(PicturePreviewActivity.this)) {
                return;
            }
            if (chooseDirPop != null && chooseDirPop.isShowing()) {
                chooseDirPop.dismiss();
            }
        });
        chooseDirPop.setAnimationStyle(com.mapp.hccommonui.R.style.hwmconf_anim_choose_dir_pop);
        // Opens below the footer, 2 pixels down.
        chooseDirPop.showAsDropDown(footerLayout, 0, 2);
    }


    public void changeDirText(boolean isSelect) {
        chooseDirTextView.setSelected(isSelect);
    }

    /**
     * 发送图片
     */
    private void sendPicture() {
        // 使用setResult方法将选择的图片传到调用方界面
        HCLog.i(TAG, "sendPicture");
        Intent intent = new Intent();
        intent.putExtra("selectpaths", (ArrayList) selectPaths);
        intent.putExtra("choose_media", true);
        intent.putExtra("send_message", true);
        setResult(RESULT_OK, intent);
        // Subscribers on the default EventBus get the same selection as the result intent.
        EventBus.getDefault().post(new MediaResultState(selectPaths));
        onBackPressed();
    }

    private boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    @Override
    protected void onBackClicked() {
        this.onBackPressed();
    }

    @Override
    protected void onSureClicked() {
        // Equal counts are allowed. For example, with maxCount 9, ten selected items show the
        // formatted toast and the screen stays open.
        if (selectPaths.size() > maxCount) {
            showPicturePreviewToast(String.format(getString(R.string.hwmconf_greatest_picture_count), maxCount));
        } else {
            sendPicture();
        }
    }

    @Override
    public void onImageSelected(int imageCounts) {
        updateSelected(imageCounts);
    }

    private void showPicturePreviewToast(String text) {
        ToastBuilder.getInstance().setmContextReference(this)
                .setmText(text)
                .setmDuration(Toast.LENGTH_LONG)
                .showToast();
    }

    /**
     * This applies the grid and the folder labels. Nothing is applied while mediaDir is unset.
     */
    public void onImagePrepared(ImageRetriever imageRetriever) {
        if (imageRetriever == null || mediaDir == null) {
            return;
        }
        applyGridData();
        // A null bucket name shows as empty text in both labels.
        String txt = mediaDir.getBucketName();
        if (navigationBar != null) {
            navigationBar.setBackTextView(txt == null ? "" : txt);
        }
        if (chooseDirTextView != null) {
            chooseDirTextView.setText(txt == null ? "" : txt);
        }
        if (mImageAdapter != null) {
            mImageAdapter.notifyDataSetChanged();
        }
    }

    private void showLoadingDialog() {
        // The builder is created on the UI thread and kept, so hideLoadingDialog can dismiss it.
        runOnUiThread(() -> {
            mGlobalLoadingBuilder = new GlobalLoadingBuilder(PicturePreviewActivity.this);
            mGlobalLoadingBuilder.setCanceledOnTouchOutside(false).show();
        });
    }

    private void hideLoadingDialog() {
        runOnUiThread(() -> {
            // Does nothing if no dialog was ever created. An IllegalArgumentException from dismiss
            // is logged instead of thrown.
            if (mGlobalLoadingBuilder != null) {
                try {
                    mGlobalLoadingBuilder.dismiss();
                } catch (IllegalArgumentException e) {
                    HCLog.i(TAG, " hideLoadingDialog " + e.toString());
                }
            }
        });
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw rethrow(t)", and the method
        // never returns.
        throw (T) thrown;
    }
}

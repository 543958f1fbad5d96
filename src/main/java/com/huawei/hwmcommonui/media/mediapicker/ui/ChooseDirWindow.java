/*
 * Shows a popup list of media folders, filled by a ChooseDirAdapter built from the given retriever
 * and media file type; when dismissed, it tells the hosting preview activity to update its folder
 * label.
 */
package com.huawei.hwmcommonui.media.mediapicker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.huawei.hwmcommonui.media.mediapicker.adapter.ChooseDirAdapter;
import com.huawei.hwmcommonui.media.model.ImageRetriever;
import com.huawei.hwmcommonui.media.model.MediaFolder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PictureBasePopupWindow;
import com.mapp.hccommonui.R;

public class ChooseDirWindow extends PictureBasePopupWindow {
    private ChooseDirAdapter adapter;

    private ListView listView;

    private Context context;

    private ImageRetriever retriever;

    private MediaFolder.MediaFileType mediaFileType;

    /**
     * The context is kept so insertDismiss can reach the hosting activity later.
     */
    public ChooseDirWindow(Context context, ImageRetriever retriever, MediaFolder.MediaFileType mediaFileType) {
        super(context);
        this.context = context;
        this.mediaFileType = mediaFileType;
        this.retriever = retriever;
        initContent(context);
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.hwmconf_select_pic_popup_list, null);
    }

    @Override
    public void initUi() {
        contentView = findViewById(R.id.listview_choose_dir);
        listView = (ListView) contentView;
    }

    /**
     * Relies on listView having been set by initUi during the base constructor; with a null
     * retriever no adapter is set and the list stays empty.
     */
    private void initContent(Context context) {
        if (retriever == null) {
            return;
        }
        adapter = new ChooseDirAdapter(context, retriever, mediaFileType);
        listView.setAdapter(adapter);
    }

    /**
     * The stored context must be a PicturePreviewActivity, or the cast throws ClassCastException
     * on dismissal.
     */
    @Override
    public void insertDismiss() {
        ((PicturePreviewActivity)context).changeDirText(false);
    }
}

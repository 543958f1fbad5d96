/*
 * Lists-view adapter that shows the media folders an ImageRetriever reports for one file type,
 * each row with the folder name, an item count and a cover thumbnail. The folder list is copied
 * once in the constructor and never refreshed. Each row re-queries the retriever by bucket id for
 * its count. Covers go through a LoadStrategyGlide, and the cover behaviour is picked once from
 * the file type.
 */
package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.media.mediapicker.logic.LoadStrategy;
import com.huawei.hwmcommonui.media.mediapicker.logic.LoadStrategyGlide;
import com.huawei.hwmcommonui.media.model.ImageRetriever;
import com.huawei.hwmcommonui.media.model.MediaFolder;
import com.huawei.hwmcommonui.ui.view.CubicImageView;
import com.mapp.hccommonui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseDirAdapter extends BaseAdapter {

    private Context context;

    private List<MediaFolder> dirItems;

    private LayoutInflater inflater;

    private ImageRetriever retriever;

    private MediaFolder.MediaFileType mediaFileType;

    /**
     * Image loader shared by both cover behaviours.
     */
    private LoadStrategy strategy = new LoadStrategyGlide();

    /**
     * AllCover when the type is image-and-video, ImageCover for every other type; both load covers
     * the same way and differ only in the tip string they return.
     */
    private CoverBehavior coverBehavior;

    public ChooseDirAdapter(Context context, ImageRetriever retriever,
                            MediaFolder.MediaFileType mediaFileType) {
        this.context = context;
        this.retriever = retriever;
        this.mediaFileType = mediaFileType;
        dirItems = getItems();
        inflater = LayoutInflater.from(this.context);
        coverBehavior = (this.mediaFileType == MediaFolder.MediaFileType.TYPE_IMAGE_AND_VIDEO) ? new AllCover()
                : new ImageCover();
    }

    /**
     * Copies the retriever's folders into a new list, so later changes to the retriever's list do
     * not reach the adapter.
     */
    private List<MediaFolder> getItems() {
        List<MediaFolder> items = new ArrayList<>();
        items.addAll(retriever.getMediaFolderList(mediaFileType));
        return items;
    }

    @Override
    public int getCount() {
        return dirItems.size();
    }

    @Override
    public Object getItem(int position) {
        return dirItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses row views through the holder, yet looks the child views up again on every call, so
     * holder fields are always current.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hwmconf_list_dir_item, parent, false);
            itemViewHolder = new ItemViewHolder();
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        itemViewHolder.imageView = convertView.findViewById(R.id.iv_dir_item_image);
        itemViewHolder.directoryName = convertView.findViewById(R.id.tv_dir_item_name);
        itemViewHolder.capacity = convertView.findViewById(R.id.tv_dir_item_count);

        MediaFolder item = (MediaFolder) getItem(position);
        // A null folder, or one with no bucket name, shows an empty name; a null folder also skips
        // the count and cover.
        String name = item != null && item.getBucketName() != null ? item.getBucketName() : "";
        itemViewHolder.directoryName.setText(name);
        if (item == null) {
            return convertView;
        }
        long dirID = item.getBucketId();
        // The count comes from a fresh lookup by bucket id for the current type, not from the
        // row's own folder object.
        int size = retriever.getMediaFolder(dirID, mediaFileType).getMediaCount(mediaFileType);
        String capacityTxt;
        // Only the video-only type uses the video count string; images and the mixed type both use
        // the image count string.
        if (mediaFileType == MediaFolder.MediaFileType.TYPE_VIDEO) {
            capacityTxt = String.format(context.getResources()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_public_video_count), size);
        } else {
            capacityTxt = String.format(context.getResources()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_public_img_count), size);
        }
        itemViewHolder.capacity.setText(capacityTxt);
        // Passes false so drawing a row never calls notifyDataSetChanged, which would redraw every
        // row and loop.
        setCover(itemViewHolder, item, false);
        return convertView;
    }

    /**
     * Clears the previous image before loading so a recycled row does not briefly show another
     * folder's cover; with isNotifyDataSet true the whole list is redrawn after the load is
     * started.
     */
    public void setCover(ItemViewHolder holder, MediaFolder data, boolean isNotifyDataSet) {
        holder.imageView.setVisibility(View.VISIBLE);
        holder.imageView.setImageResource(0);
        coverBehavior.loadCover(holder, data, isNotifyDataSet);
    }

    private static class ItemViewHolder {
        public CubicImageView imageView;

        public TextView directoryName;

        public TextView capacity;

        public ImageView checkBt;
    }

    /**
     * Strategy for drawing a folder cover plus the string resource shown as the cover's tip.
     */
    protected interface CoverBehavior {
        void loadCover(ItemViewHolder holder, MediaFolder data, boolean isNotifyDataSet);

        int getCoverTip();
    }

    private class AllCover implements CoverBehavior {

        @Override
        public int getCoverTip() {
            return com.huawei.cloudlink.permission.R.string.hwmconf_all_photo;
        }

        @Override
        public void loadCover(ItemViewHolder holder, MediaFolder data, boolean isNotifyDataSet) {
            // With no thumbnail path, an empty source with the default small picture is passed to
            // the loader; an existing regular file is loaded as a File; any other path is passed
            // to the loader as a plain string.
            if (TextUtils.isEmpty(data.getThumbnailPath(mediaFileType))) {
                int drawable = R.mipmap.hwmconf_circle_pic_default_small;
                strategy.thumbnail(context, "", holder.imageView, drawable);
            } else {
                File file = new File(data.getThumbnailPath(mediaFileType));
                if (file.exists() && file.isFile()) {
                    strategy.thumbnail(context, file, holder.imageView);
                } else {
                    strategy.thumbnail(context, data.getThumbnailPath(mediaFileType), holder.imageView);
                }
            }
            if (isNotifyDataSet) {
                notifyDataSetChanged();
            }
        }
    }

    private class ImageCover implements CoverBehavior {

        @Override
        public int getCoverTip() {
            return com.huawei.cloudlink.permission.R.string.hwmconf_take_photo;
        }

        @Override
        public void loadCover(ItemViewHolder holder, MediaFolder data, boolean isNotifyDataSet) {
            // Same three-way choice as AllCover: empty path gives the default picture, an existing
            // file is loaded as a File, anything else is passed as a string.
            if (TextUtils.isEmpty(data.getThumbnailPath(mediaFileType))) {
                int drawable = R.mipmap.hwmconf_circle_pic_default_small;
                strategy.thumbnail(context, "", holder.imageView, drawable);
            } else {
                File file = new File(data.getThumbnailPath(mediaFileType));
                if (file.exists() && file.isFile()) {
                    strategy.thumbnail(context, file, holder.imageView);
                } else {
                    strategy.thumbnail(context, data.getThumbnailPath(mediaFileType), holder.imageView);
                }
            }
            if (isNotifyDataSet) {
                notifyDataSetChanged();
            }
        }
    }
}

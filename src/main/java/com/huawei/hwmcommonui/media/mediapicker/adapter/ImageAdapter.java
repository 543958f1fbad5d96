/*
 * Grid adapter that lists a folder's media of one file type and lets the user toggle items into a
 * selection with an upper limit. getView chooses the image or video layout from the item's
 * duration and reuses holders kept in view tags. It stamps each bean with its position and loads
 * thumbnails through a LoadStrategy, which is Glide by default. Taps on a select button go through
 * OnSelectBtnClick under UiHook's around advice and end in onSelect. onSelect adds or removes the
 * bean, enforces the limit, informs the hosting activity and refreshes the grid. selectPaths is
 * the state shared by binding and clicking.
 */
package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.media.MediaConstant;
import com.huawei.hwmcommonui.media.mediapicker.logic.LoadStrategy;
import com.huawei.hwmcommonui.media.mediapicker.logic.LoadStrategyGlide;
import com.huawei.hwmcommonui.media.model.MediaBean;
import com.huawei.hwmcommonui.media.model.MediaFolder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.CubicImageView;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ImageAdapter extends BaseAdapter {
    private static final String TAG = ImageAdapter.class.getSimpleName();

    /**
     * Indexed by view type, so the order must stay camera, image, video to match the type
     * constants. getViewTypeCount returns its length, which is 3.
     */
    private static final int[] LAYOUTS;

    private static final int CAMERA_TYPE = 0;

    private static final int IMAGE_VIEW_TYPE = 1;

    private static final int VIDEO_VIEW_TYPE = 2;

    /**
     * Static, so it is shared by all adapters. checkDateFormat fills it lazily, one format per
     * pattern string.
     */
    private static Map<String, DateFormat> sFormatAndDateFormat = new HashMap<String, DateFormat>();

    private Activity mContext;

    private LayoutInflater inflater;

    /**
     * Count already chosen elsewhere, which is subtracted from the maximum. For example, a maximum
     * of 9 with 3 already chosen allows at most 6 more here.
     */
    private int selectedPicNums;

    private MediaFolder selectFolder;

    /**
     * Stays null until the first selection or a call to setSelectPaths. A null list means nothing
     * is selected.
     */
    private List<MediaBean> selectPaths; /* 已选择的图片地址 */

    private MediaFolder.MediaFileType mediaFileType;

    private int selectImgMax;

    private boolean justShowPics;

    private LoadStrategy strategy;

    private OnSelectBtnClick mOnSelectBtnClick;

    /**
     * 用于通知选中状态图片的改变
     */
    public interface ImageSelectedNotify {
        /**
         * 图片选中状态改变
         *
         * @param selectedNum 已经选择的图片数量
         */
        void onImageSelected(int selectedNum);
    }

    static {
        LAYOUTS = new int[] {
                R.layout.hwmconf_thumbnail_camera,
                R.layout.hwmconf_thumbnail_image,
                R.layout.hwmconf_thumbnail_video,
        };
    }

    {
        // The instance initializer runs before every constructor body and sets the defaults. The
        // four-argument constructor then overrides mediaFileType.
        strategy = new LoadStrategyGlide();
        mediaFileType = MediaFolder.MediaFileType.TYPE_IMAGE;
        justShowPics = false;
        selectImgMax = MediaConstant.maxNumber;
        mOnSelectBtnClick = new OnSelectBtnClick();
    }

    /**
     * 创建图片适配器
     *
     * @param context   上下文对象
     * @param mediaFolder 媒体文件夹
     * @param selectedNums 已经选择的图片数量
     */
    public ImageAdapter(Activity context, MediaFolder mediaFolder, int selectedNums) {
        HCLog.d(TAG, "ImageAdapter prepare");
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.selectedPicNums = selectedNums;
        this.selectFolder = mediaFolder;
    }

    /**
     * 创建指定文件类型的图片适配器
     *
     * @param context   上下文对象
     * @param mediaFolder 媒体文件夹
     * @param selectedNums 已经选择的图片数量
     * @param fileType 文件类型
     */
    public ImageAdapter(Activity context, MediaFolder mediaFolder, int selectedNums, MediaFolder.MediaFileType fileType) {
        HCLog.d(TAG, "ImageAdapter prepare");
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.selectedPicNums = selectedNums;
        this.mediaFileType = fileType;
        this.selectFolder = mediaFolder;
    }

    /**
     * 创建图片适配器
     *
     * @param context   上下文对象
     * @param mediaFolder 媒体文件夹
     * @param selectedNums 已经选择的图片数量
     * @param justShowPics 为true时只展示图片，隐藏选择按钮
     */
    public ImageAdapter(Activity context, MediaFolder mediaFolder,
                        int selectedNums, Boolean justShowPics) {
        // Chains to the three-argument constructor first, then unboxes the flag.
        this(context, mediaFolder, selectedNums);
        this.justShowPics = justShowPics;
    }

    @Override
    public int getCount() {
        // Both the count and the items come from the folder, filtered by the current
        // mediaFileType.
        return selectFolder.getMediaCount(mediaFileType);
    }

    @Override
    public MediaBean getItem(int position) {
        return selectFolder.getMediaBean(position, mediaFileType);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        MediaBean media = getItem(position);
        // A null item or a duration of 0 or less gives the image type (1). A duration of 3000
        // gives the video type (2).
        return media == null || media.getDuration() <= 0 ? IMAGE_VIEW_TYPE : VIDEO_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewHolder viewHolder = null;
        View resultView = null;

        // A new view is inflated for the item's type and gets a fresh holder stored under
        // holderKey. A recycled view reuses its holder. This relies on the list handing back a
        // convertView of the same type, which is guaranteed by getItemViewType and
        // getViewTypeCount.
        if (convertView == null) {
            final int itemType = getItemViewType(position);
            resultView = inflater.inflate(LAYOUTS[itemType], parent, false);
            viewHolder = initHolder(itemType, resultView);
            resultView.setTag(R.id.hwmconf_holderKey, viewHolder);
        } else {
            resultView = convertView;
            viewHolder = (AbsViewHolder) resultView.getTag(R.id.hwmconf_holderKey);
        }

        MediaBean bindModelData = getItem(position);
        // The position and the bean tag are rewritten on every bind, so a recycled view always
        // refers to its current item.
        bindModelData.setPosition(position);
        resultView.setTag(R.id.hwmconf_objKey, bindModelData);
        loadItem(bindModelData, viewHolder);

        return resultView;
    }

    private void onSelect(MediaBean mediaBean) {
        HCLog.i(TAG, "did selected item is mediaFileType :" + mediaBean.getMediaFileType()
                + " and thumbnail:" + mediaBean.getThumbnailPath());
        if (this.selectPaths == null) {
            this.selectPaths = new ArrayList<MediaBean>();
        }

        // Toggles by equals. Removing is always allowed; only adding is checked against the limit.
        if (this.selectPaths.contains(mediaBean)) {
            this.selectPaths.remove(mediaBean);
        } else {
            // Example: a maximum of 9 with 2 chosen elsewhere and 7 already in selectPaths gives 7
            // >= 7. The toast is shown and the method returns without notifying the host or
            // redrawing.
            if (this.selectPaths.size() >= this.selectImgMax - this.selectedPicNums) {
                popupAlarmWindow(String.format(
                        mContext.getString(com.huawei.cloudlink.permission.R.string.hwmconf_greatest_picture_count),
                        selectImgMax));
                return;
            }
            this.selectPaths.add(mediaBean);
        }

        // The host is told the new selection size only if the activity implements
        // ImageSelectedNotify.
        if (mContext instanceof ImageSelectedNotify) {
            ((ImageSelectedNotify) mContext).onImageSelected(selectPaths.size());
        }
        // Redraws so that each cell's selected state follows selectPaths.
        notifyDataSetChanged();
    }

    private void popupAlarmWindow(String hint) {
        ToastBuilder.getInstance()
                .setmContextReference(this.mContext)
                .setmDuration(0)
                .setmText(hint)
                .showToast();
    }

    /**
     * 已选择的图片路径，用于同步最新状态.
     *
     * @param selectPaths 选择的文件列表
     */
    public void setSelectPaths(List<MediaBean> selectPaths) {
        // Keeps the caller's list by reference, and onSelect then adds to and removes from it
        // directly.
        this.selectPaths = selectPaths;
    }

    /**
     * 最多能选择的图片数量.
     *
     * @param selectImgMax 最大的图片数
     */
    public void setSelectImgMax(int selectImgMax) {
        this.selectImgMax = selectImgMax;
    }

    private AbsViewHolder initHolder(int itemType, View resultView) {
        AbsViewHolder viewHolder;
        // The default case covers IMAGE_VIEW_TYPE and any other value.
        switch (itemType) {
            case CAMERA_TYPE:
                viewHolder = new CameraViewHolder();
                break;
            case VIDEO_VIEW_TYPE:
                viewHolder = new VideoViewHolder(resultView);
                break;
            default:
                viewHolder = new ImageViewHolder(resultView);
                break;
        }

        return viewHolder;
    }

    private void loadItem(MediaBean mediaBean, AbsViewHolder viewHolder) {
        // A camera holder has no child views, so there is nothing to bind.
        if (viewHolder instanceof CameraViewHolder) {
            return;
        }

        if (viewHolder instanceof ImageViewHolder) {
            loadImageItem(mediaBean, (ImageViewHolder) viewHolder);
        } else if (viewHolder instanceof VideoViewHolder) {
            loadVideoItem(mediaBean, (VideoViewHolder) viewHolder);
        } else {
            HCLog.e(TAG, "Not support!");
        }
    }

    private void loadVideoItem(MediaBean mediaBean, VideoViewHolder viewHolder) {
        final String path = mediaBean.getFilePath();
        final long duration = mediaBean.getDuration();
        final int defaultImgId = R.mipmap.hwmconf_circle_video_default;

        // Loads the preview from the file path with the video placeholder. The bean is then tagged
        // onto the select area so the shared click listener can find it.
        strategy.video(mContext, path, viewHolder.glideIv, defaultImgId);
        viewHolder.selectDelegate.setTag(R.id.hwmconf_objKey, mediaBean);
        viewHolder.selectDelegate.setOnClickListener(mOnSelectBtnClick);
        viewHolder.selectIv.setSelected(isSelected(mediaBean));
        // A positive duration shows the video tip icon and the time as mm:ss. Otherwise the time
        // text is hidden.
        if (duration > 0) {
            viewHolder.videoTipIv.setVisibility(View.VISIBLE);
            viewHolder.videoTimeTv.setText(formatMillisInterval(duration, "mm:ss"));
        } else {
            viewHolder.videoTimeTv.setVisibility(View.GONE);
        }
    }

    private String formatMillisInterval(long millisInterval, String format) {
        DateFormat dateFormat = checkDateFormat(format);
        // Formats in GMT so the local offset does not shift the interval. For example, 65000 ms
        // becomes 00:01:05 GMT and prints as "01:05".
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(new Date(millisInterval));
    }

    /**
     * 确保日期格式对应的dateFormat
     *
     * @param format 格式化串
     */
    private DateFormat checkDateFormat(String format) {
        // The first request for a pattern creates a SimpleDateFormat with English locale and
        // caches it. Later calls return that same instance.
        DateFormat dateFormat = sFormatAndDateFormat.get(format);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            sFormatAndDateFormat.put(format, dateFormat);
        }

        return dateFormat;
    }

    private void loadThumbnail(MediaBean mediaBean, ImageView imageView) {
        final int defaultImgId = R.mipmap.hwmconf_circle_pic_default_small;
        // If the thumbnail path is empty, the full file path is loaded. If it names an existing
        // regular file, that File is loaded. Otherwise the path string is passed to the strategy
        // as is.
        if (TextUtils.isEmpty(mediaBean.getThumbnailPath())) {
            strategy.thumbnail(mContext, mediaBean.getFilePath(), imageView, defaultImgId);
        } else {
            File file = new File(mediaBean.getThumbnailPath());
            if (file.exists() && file.isFile()) {
                strategy.thumbnail(mContext, file, imageView, defaultImgId);
            } else {
                strategy.thumbnail(mContext, mediaBean.getThumbnailPath(), imageView, defaultImgId);
            }
        }
    }

    private boolean isSelected(MediaBean file) {
        return null != this.selectPaths && this.selectPaths.contains(file);
    }

    private void loadImageItem(MediaBean mediaBean, ImageViewHolder viewHolder) {
        loadThumbnail(mediaBean, viewHolder.glideIv);
        // Show-only mode hides both the marker and its tap area. Otherwise it binds the selected
        // state, the bean tag and the shared listener.
        if (justShowPics) {
            viewHolder.selectIv.setVisibility(View.GONE);
            viewHolder.selectDelegate.setVisibility(View.GONE);
        } else {
            viewHolder.selectIv.setSelected(isSelected(mediaBean));
            viewHolder.selectDelegate.setTag(R.id.hwmconf_objKey, mediaBean);
            viewHolder.selectDelegate.setOnClickListener(mOnSelectBtnClick);
        }
    }

    /**
     * item抽象类
     */
    private abstract static class AbsViewHolder {
    }

    /**
     * Holds no views and needs none, because loadItem skips camera holders.
     */
    private static class CameraViewHolder extends AbsViewHolder {
        private CameraViewHolder() {
        }
    }

    private static class ImageViewHolder extends AbsViewHolder {
        private ImageView glideIv;

        private ImageView selectIv;

        private View selectDelegate;

        public ImageViewHolder(View resultView) {
            glideIv = (ImageView) resultView.findViewById(R.id.glide_iv);
            selectIv = (ImageView) resultView.findViewById(R.id.select_iv);
            selectDelegate = resultView.findViewById(R.id.select_delegate);
        }
    }

    private static class VideoViewHolder extends AbsViewHolder {
        private ImageView videoTipIv;

        private TextView videoTimeTv;

        private CubicImageView glideIv;

        private ImageView selectIv;

        private View selectDelegate;

        public VideoViewHolder(View resultView) {
            glideIv = resultView.findViewById(R.id.glide_iv);
            videoTipIv = resultView.findViewById(R.id.video_tip_iv);
            videoTimeTv = resultView.findViewById(R.id.video_time_tv);
            selectIv = resultView.findViewById(R.id.select_iv);
            selectDelegate = resultView.findViewById(R.id.select_delegate);
        }
    }

    /**
     * An inner, non-static class, so getAdapter can reach the enclosing adapter. A single
     * instance, created in the instance initializer, serves every cell.
     */
    class OnSelectBtnClick implements View.OnClickListener {
        /**
         * Built once in the static initializer and reused to create the JoinPoint on each tap.
         */
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoints();
        }

        private OnSelectBtnClick() {
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ImageAdapter.java", OnSelectBtnClick.class);
            clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                    "com.huawei.hwmcommonui.media.mediapicker.adapter.ImageAdapter$OnSelectBtnClick",
                    "android.view.View", "v", "", "void"), 143);
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                UiHook.aspectOf().aroundJoinClickPoint(new OnClickClosure(
                        new Object[] {this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the advice, checked ones included, is rethrown unchanged
                // because onClick cannot declare checked exceptions.
                throw sneakyThrow(throwable);
            }
        }

        static final void handleClick(OnSelectBtnClick click, View v, JoinPoint joinPoint) {
            // A tap on a view without a MediaBean under objKey is ignored.
            Object tag = v.getTag(R.id.hwmconf_objKey);
            if (!(tag instanceof MediaBean)) {
                return;
            }
            click.getAdapter().onSelect((MediaBean) tag);
        }

        /**
         * The cast to T is erased, so the throwable propagates unchanged. The return type only
         * allows "throw sneakyThrow(...)".
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        private ImageAdapter getAdapter() {
            return ImageAdapter.this;
        }

        /**
         * The state array holds the listener, the view and the join point in the order onClick
         * builds it. run forwards them to handleClick and returns null.
         */
        private static final class OnClickClosure extends AroundClosure {
            OnClickClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                ImageAdapter.OnSelectBtnClick click = (ImageAdapter.OnSelectBtnClick)state[0];
                View view = (View)state[1];
                JoinPoint joinPoint = (JoinPoint)state[2];
                ImageAdapter.OnSelectBtnClick.handleClick(click, view, joinPoint);
                return null;
            }
        }
    }
}

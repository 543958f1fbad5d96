/*
 * Shows a list of media items as a horizontal strip in a RecyclerView, with one highlighted index
 * marking the current item. Items with a positive duration bind as video cells with an mm:ss time
 * label, and the rest bind as image cells; both kinds load the file path through Glide and colour
 * the delete overlay by the item's isDel flag. A tap runs through UiHook's around advice and then
 * handleClick, which moves the highlight, redraws every item and passes the item and its index to
 * the HorizontalClick listener. showingMedia lets the caller move the highlight to a given bean
 * instead.
 */
package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hwmcommonui.media.mediapicker.ui.PictureScanActivity;
import com.huawei.hwmcommonui.media.model.MediaBean;
import com.huawei.hwmcommonui.ui.view.CubicImageView;
import com.huawei.hwmcommonui.utils.DateUtil;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class HorizontalRecycleViewAdapter extends RecyclerView.Adapter<HorizontalRecycleViewAdapter.AbsViewHolder>
        implements View.OnClickListener {
    /**
     * Built once in the static initializer. Each click uses it to create the runtime JoinPoint
     * that is handed to UiHook.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private static final String TAG = HorizontalRecycleViewAdapter.class.getSimpleName();

    static {
        initJoinPoints();
    }

    /**
     * Index of the highlighted cell. It starts at 0, so the first item is highlighted before any
     * tap. showingMedia sets it to -1 when it finds no match, and then no position equals it.
     */
    private int bluePosition = 0;

    private LayoutInflater inflater;

    private Activity context;

    /**
     * Kept by reference. getItemCount and binding read it directly, so a caller that changes it
     * must notify the adapter.
     */
    private List<MediaBean> files;

    private HorizontalClick horizontalClick;

    public HorizontalRecycleViewAdapter(Activity context, List<MediaBean> files) {
        this.context = context;
        this.files = files;
        this.inflater = LayoutInflater.from(context);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HorizontalRecycleViewAdapter.java", HorizontalRecycleViewAdapter.class);
        // The signature strings name onClick, its declaring class, its single View parameter and
        // its void return, so the join point describes that method.
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmcommonui.media.mediapicker.adapter.HorizontalRecycleViewAdapter", "android.view.View",
                "v", "", "void"), 115);
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout. The holder class only decides which child views
        // get bound.
        View view = inflater.inflate(R.layout.hwmconf_scan_list_image, parent, false);
        RecyclerView.ViewHolder holder;
        // The viewType comes from getItemViewType: 1 for video and 0 for image.
        if (viewType == 1) {
            holder = new VideoViewHolder(view);
        } else {
            holder = new ImageViewHolder(view);
        }
        return (AbsViewHolder) holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // A duration of 5000 gives type 1 (video). A duration of 0 or less keeps type 0 (image).
        if (files.get(position).getDuration() > 0) {
            type = 1;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.timelayout.setVisibility(View.VISIBLE);
            videoHolder.videoTimeTv.setText(DateUtil.formatMillisInterval(files.get(position).getDuration(),
                    "mm:ss"));
            videoHolder.select.setOnClickListener(this);
            // The position is stored as the tag so the one shared listener can tell which cell was
            // tapped. It is reset on every bind, so it stays right after a holder is recycled.
            videoHolder.select.setTag(position);

            Glide.with(context).load(files.get(position).getFilePath()).into(videoHolder.glideIv);
            if (bluePosition == position) {
                videoHolder.select.setBackground(context.getDrawable(R.drawable.hwmconf_scan_list_shape));
            } else {
                videoHolder.select.setBackground(null);
            }

            // Both branches set a colour because holders are recycled. Otherwise a reused cell
            // would keep the previous item's overlay.
            if (files.get(position).isDel()) {
                videoHolder.del.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_white_50));
            } else {
                videoHolder.del.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_transparent));
            }
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            imageHolder.select.setOnClickListener(this);
            imageHolder.select.setTag(position);
            if (bluePosition == position) {
                imageHolder.select.setBackground(context.getDrawable(R.drawable.hwmconf_scan_list_shape));
            } else {
                imageHolder.select.setBackground(null);
            }

            if (files.get(position).isDel()) {
                imageHolder.del.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_white_50));
            } else {
                imageHolder.del.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_transparent));
            }
            // The layout is shared with video cells, so image cells hide the time block
            // explicitly.
            imageHolder.timelayout.setVisibility(View.GONE);
            Glide.with(context).load(files.get(position).getFilePath()).into(imageHolder.glideIv);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void setHorizontalClick(HorizontalClick horizontalClick) {
        this.horizontalClick = horizontalClick;
    }

    @Override
    public void onClick(View v) {
        try {
            // Routes the click through UiHook around advice; the real handling runs in
            // handleClick via the closure.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook.aspectOf().aroundJoinClickPoint(new OnClickClosure(
                    new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable from the advice unchanged, checked ones included,
            // because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads the position back from the tapped view's tag and stores it as the highlight. It then
     * redraws and reports files.get(position) together with that same index.
     */
    static final void handleClick(HorizontalRecycleViewAdapter adapter, View v, JoinPoint joinPoint) {
        adapter.bluePosition = (int) v.getTag();
        HCLog.i(TAG, "bluePosition =" + adapter.bluePosition);
        // Rebinds every item, so the previously highlighted cell loses its background and the new
        // one gains it.
        adapter.notifyDataSetChanged();

        if (adapter.horizontalClick != null) {
            adapter.horizontalClick.insert(adapter.files.get((int) v.getTag()), adapter.bluePosition);
        }
    }

    /**
     * Searches linearly with equals, so the first matching index wins. On a match it highlights
     * that index, asks the hosting PictureScanActivity to scroll to it, redraws and returns. With
     * no match the highlight is cleared.
     */
    public void showingMedia(MediaBean bean) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).equals(bean)) {
                bluePosition = i;
                ((PictureScanActivity) context).scrollPosition(bluePosition);
                notifyDataSetChanged();
                return;
            }
        }
        bluePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 将受检异常原样抛出.
     *
     * @param throwable 异常
     * @return 不会返回
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type exists only so callers can write "throw sneakyThrow(...)".
        throw (T) throwable;
    }

    /**
     * 共用viewHolder.
     */
    public abstract class AbsViewHolder extends RecyclerView.ViewHolder {
        /**
         * AbsViewHolder 构造函数.
         *
         * @param itemView 图片布局
         */
        public AbsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Child views are looked up once here, and every later bind reuses them.
     */
    public class VideoViewHolder extends AbsViewHolder {
        private CubicImageView glideIv;

        private CubicImageView select;

        private TextView videoTimeTv;

        private CubicImageView del;

        private View timelayout;

        /**
         * VideoViewHolder 构造函数.
         *
         * @param view 视频布局
         */
        public VideoViewHolder(View view) {
            super(view);
            glideIv = view.findViewById(R.id.glide_iv);
            select = view.findViewById(R.id.picture_select);
            videoTimeTv = view.findViewById(R.id.video_time_tv);
            del = view.findViewById(R.id.picture_del);
            timelayout = view.findViewById(R.id.time_layout);
        }
    }

    /**
     * Has no time text, but it keeps timelayout so that binding can hide it.
     */
    public class ImageViewHolder extends AbsViewHolder {
        private CubicImageView glideIv;

        private CubicImageView select;

        private CubicImageView del;

        private View timelayout;

        /**
         * ImageViewHolder 构造函数.
         *
         * @param view 图片布局
         */
        public ImageViewHolder(View view) {
            super(view);
            glideIv = view.findViewById(R.id.glide_iv);
            select = view.findViewById(R.id.picture_select);
            del = view.findViewById(R.id.picture_del);
            timelayout = view.findViewById(R.id.time_layout);
        }
    }

    /**
     * Called after the highlight has already moved and the list has been redrawn.
     */
    public interface HorizontalClick {
        /**
         * 选中文件时回调
         *
         * @param mediaBean 文件对象
         * @param position  位置
         */
        void insert(MediaBean mediaBean, int position);
    }

    /**
     * The state array holds the adapter, the view and the join point in the order onClick builds
     * it. run ignores its own args, calls handleClick and returns null because onClick is void.
     */
    private static final class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            HorizontalRecycleViewAdapter adapter = (HorizontalRecycleViewAdapter)state[0];
            View view = (View)state[1];
            JoinPoint joinPoint = (JoinPoint)state[2];
            HorizontalRecycleViewAdapter.handleClick(adapter, view, joinPoint);
            return null;
        }
    }
}

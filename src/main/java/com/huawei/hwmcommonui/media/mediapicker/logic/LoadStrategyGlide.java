/*
 * Loads pictures for the picker with Glide. Thumbnails are requested at a fixed 300-pixel size and
 * centre-cropped, and video thumbnails go through the same path. Full pictures keep their own size
 * and skip the disk cache. Every load first checks that an Activity context is not finishing or
 * destroyed and returns silently if it is.
 */
package com.huawei.hwmcommonui.media.mediapicker.logic;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.drawable.Drawable;

/**
 * LoadStrategy on Glide: thumbnails are centre-cropped, full pictures keep their size.
 */
public class LoadStrategyGlide implements LoadStrategy {
    /**
     * Passed to override as one value, so Glide targets a 300x300 square before centre-cropping.
     */
    private static final int THUMBNAIL_SIZE = 300;

    @Override
    public void thumbnail(Context context, Object model, ImageView imageView) {
        // A default resource of 0 means no placeholder or error image is attached to the request.
        thumbnail(context, model, imageView, 0);
    }

    @Override
    public void thumbnail(Context context, Object model, ImageView imageView, int defaultRes) {
        if (isGone(context)) {
            return;
        }
        // Null or an empty string skips Glide and sets the default resource at once. Any other
        // model, such as a File, goes to Glide as it is.
        if (isEmpty(model)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(model).override(THUMBNAIL_SIZE).centerCrop();
        // The placeholder shows while loading and the error image shows on failure, both only when
        // a real resource id was given.
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes).error(defaultRes);
        }
        request.into(imageView);
    }

    @Override
    public void video(Context context, String path, ImageView imageView, int defaultRes) {
        thumbnail(context, path, imageView, defaultRes);
    }

    @Override
    public void full(Context context, String path, ImageView imageView, int defaultRes) {
        if (isGone(context)) {
            return;
        }
        // No size override and no disk caching, so each full view decodes the file again at its
        // own size.
        RequestBuilder<Drawable> request = Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultRes != 0) {
            request = request.error(defaultRes);
        }
        request.into(imageView);
    }

    private static boolean isEmpty(Object model) {
        return model == null || (model instanceof String && ((String) model).isEmpty());
    }

    private static boolean isGone(Context context) {
        // A non-Activity context, such as the application context, is never treated as gone.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}

package com.huawei.hwmcommonui.media.mediapicker.logic;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the picker loads pictures into views. A model is a path (String) or a File; an empty model
 * shows the default image.
 */
public interface LoadStrategy {
    void thumbnail(Context context, Object model, ImageView imageView);

    /**
     * defaultRes is the image shown for an empty model.
     */
    void thumbnail(Context context, Object model, ImageView imageView, int defaultRes);

    void video(Context context, String path, ImageView imageView, int defaultRes);

    void full(Context context, String path, ImageView imageView, int defaultRes);
}

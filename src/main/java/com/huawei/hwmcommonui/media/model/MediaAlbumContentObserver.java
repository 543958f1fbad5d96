/*
 * Watches a content URI and tells a listener when a change notification arrives whose URI string
 * mentions images or video.
 */
package com.huawei.hwmcommonui.media.model;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.huawei.hwmlogger.HCLog;

/**
 * 媒体数据改变监听器
 */
public class MediaAlbumContentObserver extends ContentObserver {
    public static final String TAG = MediaAlbumContentObserver.class.getSimpleName();

    private MediaContentChangedListener onChangedListener;

    public MediaAlbumContentObserver(Handler handler) {
        super(handler);
    }

    public void setOnChangedListener(MediaContentChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }


    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    /**
     * The match is a plain substring test on the whole URI string, so any URI containing "images"
     * or "video" triggers the listener; with no listener set the change is only logged.
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        HCLog.i(TAG, "on media content changed");

        String uriStr = uri.toString();
        //监听到 图片改变或者视频改变的时候列表需要刷新
        if (uriStr.contains("images") || uriStr.contains("video")) {
            if (null != onChangedListener) {
                onChangedListener.onChanged();
            }
        }
    }

    public interface MediaContentChangedListener {
        void onChanged();
    }
}

/*
 * Process-wide holder for a bitmap memory cache and one shared ImageRetriever. getIns lazily
 * creates the single instance, and the constructor sizes the ImageCache from the heap limit. The
 * first getRetriever overload that takes a Context creates and prepares a retriever, on the
 * calling thread or on a Foundation worker thread. It then stores it in the volatile allRetriver,
 * which the no-argument getRetriever returns as is and which is null before that. rePrepareMedia
 * reruns prepare on a given retriever in the background.
 */
package com.huawei.hwmcommonui.media.model;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

public class SystemMediaManager {

    private static final int CACHESIZE = 8;

    private static SystemMediaManager ins;
    private ImageCache bitmapLruCache;
    private volatile ImageRetriever allRetriver;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized SystemMediaManager getIns() {
        if (ins == null) {
            ins = new SystemMediaManager();
        }
        return ins;
    }

    private SystemMediaManager() {
        // maxMemory is in bytes, so this is the heap limit in KiB; one eighth of it sizes the
        // cache, so a 256 MiB limit gives 262144 and a cache size of 32768.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / CACHESIZE;
        bitmapLruCache = new ImageCache(cacheSize);
    }

    public void addDrawable(String key, BitmapDrawable bitmap) {
        bitmapLruCache.addBitmapToCache(key, bitmap);
    }

    public ImageCache getImageCache() {
        return bitmapLruCache;
    }

    public BitmapDrawable getDrawable(String key) {
        return bitmapLruCache.getBitmapFromMemCache(key);
    }

    public void clearCache() {
        HCLog.d("", "clear cache.");
        bitmapLruCache.clearCaches();
    }

    public ImageRetriever getRetriever(){
        return allRetriver;
    }

    public ImageRetriever getRetriever(Context context, ContentResolver c) {
        HCLog.d("", "ImageRetriever getRetrieve allEx");
        // prepare completes on the calling thread before the retriever is stored, so a reader of
        // allRetriver sees a prepared instance.
        if (allRetriver == null) {
            ImageRetriever retriever = new ImageRetriever(context, c);
            retriever.prepare();
            allRetriver = retriever;
        }
        return allRetriver;
    }

    /**
     * On first use, returns null and delivers the retriever later through the callback once
     * prepare finishes on a worker thread. Later calls return it directly and never call the
     * callback. allRetriver is set only after prepare completes.
     */
    public ImageRetriever getRetriever(Context context, ContentResolver c, HwmCallback<ImageRetriever> callback) {
        HCLog.d("", "ImageRetriever getRetrieve with Callback");
        if (allRetriver == null) {
            ImageRetriever retriever = new ImageRetriever(context, c);
            Foundation.getThreadHandle().start(() -> {
                retriever.prepare();
                allRetriver = retriever;
                callback.onSuccess(retriever);
            });
            return null;
        }
        return allRetriver;
    }

    public void rePrepareMedia(ImageRetriever retriver, HwmCallback<ImageRetriever> callback) {
        // If either argument is null, the method returns without starting work or calling back.
        if(retriver == null || callback == null) {
            return;
        }
        Foundation.getThreadHandle().start(() -> {
            retriver.prepare();
            callback.onSuccess(retriver);
        });
    }
}

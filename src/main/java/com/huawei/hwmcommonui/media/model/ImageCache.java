/*
 * Keeps BitmapDrawables in a memory LRU cache keyed by media path, with capacity and entry sizes
 * both counted in kilobytes. Recycling drawables are flagged as cached when stored and unflagged
 * when they leave the cache through eviction, removal, replacement or clearing, so the flag
 * follows whether the cache holds them.
 */
package com.huawei.hwmcommonui.media.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.collection.LruCache;

import com.huawei.hwmcommonui.ui.RecyclingRotateBitmapDrawable;

/**
 * 提供LruCache来保存缩略图
 */

public class ImageCache {

    /**
     * Capacity is in KB because sizeOfCache reports KB, so 5 * 1024 gives 5 MB.
     */
    private static final int DEFAULT_MEM_CACHE_SIZE = 5 * 1024;   //默认分配5m的缓存空间

    public static final int ONE_KB = 1024;

    private LruCache<String, BitmapDrawable> mMemoryCache;

    public ImageCache() {
        //默认分配5m的缓存空间
        init(DEFAULT_MEM_CACHE_SIZE);
    }

    /**
     * A zero or negative size falls back to the default instead of being passed to LruCache.
     */
    public ImageCache(int memCacheSize) {
        if (memCacheSize <= 0) {
            memCacheSize = DEFAULT_MEM_CACHE_SIZE;
        }

        init(memCacheSize);
    }

    private void init(int memCacheSize) {
        mMemoryCache = new LruCache<String, BitmapDrawable>(memCacheSize) {

            @Override
            protected int sizeOf(String s, BitmapDrawable drawable) {
                return sizeOfCache(drawable);
            }

            // LruCache calls this on eviction, remove, evictAll and on a put that replaces a key;
            // putting the same drawable again under its key leaves its cached flag set.
            @Override
            protected void entryRemoved(boolean b, String s, BitmapDrawable oldValue, BitmapDrawable newValue) {
                if (oldValue != newValue) {
                    cacheEntryRemoved(oldValue);
                }
            }


        };
    }

    protected void cacheEntryRemoved(BitmapDrawable drawable) {
        if (null != drawable && drawable instanceof RecyclingRotateBitmapDrawable) {
            ((RecyclingRotateBitmapDrawable)drawable).setIsCached(false);
        }
    }


    /**
     * Example: a 100 x 100 bitmap at 4 bytes per pixel is 40000 bytes, and 40000 / 1024 truncates
     * to 39 KB. A drawable with no bitmap counts as 1.
     */
    protected int sizeOfCache(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();

        int bitmapSize = 1;

        if (null != bitmap) {
            int version = Build.VERSION.SDK_INT;
            //版本12及以上使用getByteCount，否则按 w * h * 4 byte 计算，单位为KB
            if (version >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                bitmapSize = bitmap.getByteCount() / ONE_KB;
            } else {
                bitmapSize = bitmap.getHeight() * bitmap.getWidth() * 4 / ONE_KB;
            }
        }

        return bitmapSize;
    }

    /**
     * contains
     * @param mediaPath
     * @return boolean
     */
    public boolean contains(String mediaPath) {
        // get also marks the entry as most recently used, so checking membership delays its
        // eviction.
        return mMemoryCache.get(mediaPath) != null;
    }


    /**
     * 添加到图片缓存内存缓存
     *
     * @param mediaPath        :媒体路径
     * @param originalBitmapDrawable :原始路径对应的bitmapDrawable
     */
    public void addBitmapToCache(String mediaPath, BitmapDrawable originalBitmapDrawable) {
        if (mediaPath == null || originalBitmapDrawable == null) {
            return;
        }

        if (originalBitmapDrawable instanceof RecyclingRotateBitmapDrawable) {
            ((RecyclingRotateBitmapDrawable)originalBitmapDrawable).setIsCached(true);
        }

        mMemoryCache.put(mediaPath, originalBitmapDrawable);
    }

    /**
     * removeBitmapFromCache
     * @param mediaPath 媒体路径
     */
    public void removeBitmapFromCache(String mediaPath) {
        if (mediaPath == null) {
            return;
        }

        // LruCache.remove also calls entryRemoved, which clears the flag there as well; the check
        // below repeats it on the returned drawable.
        BitmapDrawable old = mMemoryCache.remove(mediaPath);

        if (null != old && old instanceof RecyclingRotateBitmapDrawable) {
            ((RecyclingRotateBitmapDrawable)old).setIsCached(false);
        }
    }

    /**
     * 从缓存中获取图片
     *
     * @param mediaPath
     * @return
     */
    public BitmapDrawable getBitmapFromMemCache(String mediaPath) {
        return mMemoryCache.get(mediaPath);
    }

    /**
     * 清空缓存
     */
    public void clearCaches() {
        // evictAll sends every entry through entryRemoved, so each recycling drawable is
        // unflagged.
        mMemoryCache.evictAll();
    }

    /**
     * 获取缓存大小
     *
     * @return
     */
    public int getSize() {
        // Returns the sum of the sizeOfCache values in KB, not the number of entries.
        return mMemoryCache.size();
    }
}

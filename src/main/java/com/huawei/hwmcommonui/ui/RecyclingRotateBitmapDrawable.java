/*
 * Counts how many caches and views hold the bitmap and recycles it once both counts drop to zero
 * after it was displayed at least once; each setter call adds or removes one hold.
 */
package com.huawei.hwmcommonui.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable that recycles its bitmap once it is neither in the memory cache nor shown.
 */
public class RecyclingRotateBitmapDrawable extends BitmapDrawable {
    private int cacheRefCount;

    private int displayRefCount;

    /**
     * Set on the first display; until then checkState never recycles, even with both counts at
     * zero.
     */
    private boolean hasBeenDisplayed;

    public RecyclingRotateBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public synchronized void setIsCached(boolean isCached) {
        cacheRefCount += isCached ? 1 : -1;
        checkState();
    }

    public synchronized void setIsDisplayed(boolean isDisplayed) {
        if (isDisplayed) {
            displayRefCount++;
            hasBeenDisplayed = true;
        } else {
            displayRefCount--;
        }
        checkState();
    }

    private void checkState() {
        Bitmap bitmap = getBitmap();
        // Example, as (cache, display): cached (1, 0), shown (1, 1), hidden (1, 0) keeps it;
        // uncached (0, 0) recycles it. Later calls find it already recycled and skip.
        if (cacheRefCount <= 0 && displayRefCount <= 0 && hasBeenDisplayed && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}

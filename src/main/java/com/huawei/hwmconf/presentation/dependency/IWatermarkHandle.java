package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 水印
 */
public interface IWatermarkHandle {

    /**
     * 获取水印
     * @param context
     * @return
     */
    Bitmap getWatermarkBitMap(Activity context);
}

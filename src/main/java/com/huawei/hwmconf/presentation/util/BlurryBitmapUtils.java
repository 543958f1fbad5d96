/*
 * Produces blurred bitmaps. One helper snapshots a view through its drawing cache. The other
 * shrinks a bitmap, runs the platform RenderScript blur intrinsic on it and returns the smaller
 * blurred copy.
 */
package com.huawei.hwmconf.presentation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurryBitmapUtils {

    //高斯模糊处理图片前对图片缩放
    private static final float BITMAP_SCALE = 0.4f;

    //设置高斯模糊的程度
    private static final float BLUR_RADIUS = 15f;

    public static Bitmap getViewDrawingCacheBitmap(View view) {
        // Destroying the cache before building it forces a fresh snapshot instead of a stale one.
        // The returned bitmap is the view's own cache bitmap, not a copy.
        view.setDrawingCacheEnabled(true);
        view.destroyDrawingCache();
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    //调用底层处理图片高斯模糊
    public static Bitmap blur(Context context, Bitmap bitmap) {
        // Shrinking to 40% makes the blur cheaper and wider on screen; for example 1000x500
        // becomes 400x200, and the result stays at that size. Each side must be at least 2 px,
        // since 1 * 0.4 rounds to 0.
        int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
        //缩放图片
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        //复制缩放后的图片，用于保存高斯模糊处理后的结果
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        //初始化一个RenderScript
        RenderScript renderScript = RenderScript.create(context);
        //调用底层算法处理高斯模糊
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation in = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation out = Allocation.createFromBitmap(renderScript, outputBitmap);
        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        scriptIntrinsicBlur.setInput(in);
        //开始处理,传入的参数是输出Allocation
        scriptIntrinsicBlur.forEach(out);
        //保存数据到输出bitmap中,这个输出的bitmap就是处理过的图片了
        out.copyTo(outputBitmap);
        // The native RenderScript resources are freed only after copyTo has filled outputBitmap.
        in.destroy();
        out.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}

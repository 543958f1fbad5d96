/*
 * Draws the base microphone icon, then paints a green rectangle over its middle whose height
 * follows the level. setCurrentLevel clamps the level to 0..100 and asks for a redraw. Alpha and
 * the color filter are applied only to the fill paint, not to the icon.
 */
package com.huawei.hwmconf.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.huawei.hwmmobileconfui.R;

/**
 * Microphone icon whose lower part fills in green with the current voice level (0 to 100).
 */
public class MicImageDrawable extends Drawable {
    private static final int MAX_LEVEL = 100;

    private final Drawable mMic;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read in draw on each pass; the constructor stores its argument as given.
     */
    private int mCurrentLevel;

    public MicImageDrawable(Context context, int level) {
        mMic = context.getDrawable(R.drawable.hwmconf_toolbar_btn_mic_voice_0);
        mPaint.setColor(0xFF34C759);
        mCurrentLevel = level;
    }

    public void setCurrentLevel(int level) {
        mCurrentLevel = Math.max(0, Math.min(MAX_LEVEL, level));
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mMic != null) {
            // The icon gets the same bounds as this drawable, so the icon and the fill scale
            // together.
            mMic.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mMic != null) {
            mMic.draw(canvas);
        }
        // The capsule of the icon spans the middle quarter of the width and the middle half of
        // the height; the level fills it from its bottom.
        Rect b = getBounds();
        // Example with 100x100 bounds at level 50: bottom 75, top 75 - 100*0.5*50/100 = 50, left
        // 37.5, right 62.5. Level 0 gives a rectangle of zero height.
        float bottom = b.top + b.height() * 0.75f;
        float top = bottom - b.height() * 0.5f * mCurrentLevel / MAX_LEVEL;
        canvas.drawRect(b.left + b.width() * 0.375f, top, b.right - b.width() * 0.375f, bottom, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for no intrinsic size, used when the icon resource could not be
        // loaded.
        return mMic != null ? mMic.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mMic != null ? mMic.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever the level or alpha.
        return PixelFormat.TRANSLUCENT;
    }
}

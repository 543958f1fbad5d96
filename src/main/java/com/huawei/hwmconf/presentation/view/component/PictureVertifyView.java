package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Slider puzzle picture: the image with the gap is shown as the view's image and the puzzle piece
 * is drawn on top at the slider's position (0 to 100 across the width) and at its y position.
 */
public class PictureVertifyView extends AppCompatImageView {
    private static final int MAX_PROGRESS = 100;

    private Bitmap mSlider;
    private float mSliderY;
    private int mProgress;
    private long mDownTime;
    private long mSlideTime;

    public PictureVertifyView(Context context) {
        super(context);
    }

    public PictureVertifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderBitmap(Bitmap slider, float sliderPointY) {
        mSlider = slider;
        mSliderY = sliderPointY;
        invalidate();
    }

    public void setPointY(int pointY) {
        mSliderY = pointY;
        invalidate();
    }

    public void down(int progress) {
        mDownTime = System.currentTimeMillis();
        move(progress);
    }

    public void move(int progress) {
        // Progress is kept within 0..100 whatever the slider reports.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void loose() {
        // Time from the last down to this release; it stays 0 until the first release.
        mSlideTime = System.currentTimeMillis() - mDownTime;
    }

    public int getPointX() {
        int range = getWidth() - (mSlider != null ? mSlider.getWidth() : 0);
        // The piece travels over the width minus its own width, so at 100 its right edge meets the
        // view's. For example, width 600, piece 100 and progress 40 give x = 500 * 40 / 100 = 200.
        return range * mProgress / MAX_PROGRESS;
    }

    public long getSlideTime() {
        return mSlideTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSlider != null) {
            canvas.drawBitmap(mSlider, getPointX(), mSliderY, null);
        }
    }
}

/*
 * An image view driven entirely by its own matrix. fitCenter sets the matrix to fit and centre the
 * drawable and records that scale as baseScale. Pinches scale the matrix about the fingers within
 * multiples of baseScale. Drags pan only while zoomed in. A double tap refits, and single taps and
 * long presses go to the SingleClick listener. A new drawable or a new size refits the picture and
 * drops any zoom.
 */
package com.huawei.hwmcommonui.media.mediapicker.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture view that fits its picture, zooms with two fingers (within the min and max multiples of
 * the fitted size), pans the zoomed picture and reports single taps.
 */
public class ZoomImageView extends AppCompatImageView implements SwitchPager {
    private final Matrix matrix = new Matrix();

    private final ScaleGestureDetector scaleDetector;

    private final GestureDetector gestureDetector;

    /**
     * The x scale of the fitted matrix. Zoom limits and the zoomed-in test are all relative to it.
     */
    private float baseScale = 1f;

    private float maxScaleMultiple = 4f;

    private float minScaleMultiple = 1f;

    private SingleClick singleClick;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Clamps the new scale to [baseScale*min, baseScale*max]. With base 0.5 and max 4
                // the limit is 2. At current 1.8 and factor 1.5 the target is 2.7, clamped to 2,
                // so the matrix scales by 2/1.8≈1.11 about the focus point.
                float target = Math.max(baseScale * minScaleMultiple,
                        Math.min(baseScale * maxScaleMultiple, current * detector.getScaleFactor()));
                matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClick != null) {
                    singleClick.onSingleClick(ZoomImageView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The listener's boolean result is ignored.
                if (singleClick != null) {
                    singleClick.onLongClick(ZoomImageView.this);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                fitCenter();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drag deltas are negated because onScroll gives the previous position minus the
                // current one. Negating makes the picture follow the finger.
                if (currentScale() > baseScale) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    public void setMaxScaleMultiple(float maxScaleMultiple) {
        this.maxScaleMultiple = maxScaleMultiple;
    }

    public void setMinScaleMultiple(float minScaleMultiple) {
        this.minScaleMultiple = minScaleMultiple;
    }

    public void setSingleClick(SingleClick singleClick) {
        this.singleClick = singleClick;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        // Skips the fit when there is no drawable, the view is not laid out yet, or the drawable
        // has no intrinsic width (e.g. -1). A later size change or new drawable retries it.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // CENTER keeps the aspect ratio. A 2000x1000 picture in a 1000x1600 view scales by 0.5 to
        // 1000x500 and is shifted down by 550.
        matrix.setRectToRect(source, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        baseScale = currentScale();
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the x scale is read, because every scaling here is uniform and there is no
        // rotation.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a tap or drag are tracked together.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent, such as a pager, may take swipes only when the picture is at about fit
            // scale (within 1%) and one finger is down.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > baseScale * 1.01f || event.getPointerCount() > 1);
        }
        // Always consumes the event so this view receives the rest of the gesture.
        return true;
    }

    public interface SingleClick {
        void onSingleClick(View view);

        boolean onLongClick(View view);
    }
}

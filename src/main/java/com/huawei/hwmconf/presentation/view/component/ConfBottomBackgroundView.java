/*
 * Draws a diagonal two-colour linear gradient from the top-left to the bottom-right of a rectangle
 * the size of the default display. Colours start at fixed defaults. setGradient replaces them,
 * rereads the display size and rebuilds the shader; onDraw builds the shader lazily only if none
 * exists yet.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmlogger.HCLog;

public class ConfBottomBackgroundView extends View {
    private static final String TAG = ConfBottomBackgroundView.class.getSimpleName();
    private int end;
    private int start;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private LinearGradient linearGradient;

    public ConfBottomBackgroundView(Context context) {
        super(context);
        // Default colour ints, used until setGradient replaces them.
        start = -32640;
        end = -8355585;
        getDisplay(context);
    }

    public ConfBottomBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        start = -32640;
        end = -8355585;
        getDisplay(context);
    }

    /**
     * The size comes from the whole default display rather than this view's bounds, so the drawn
     * rectangle can reach past the view and is clipped by the canvas.
     */
    private void getDisplay(Context context) {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        mWidth = point.x;
        mHeight = point.y;
        HCLog.i(TAG, "mWidth: " + mWidth + " mHeight: " + mHeight);
    }

    public void setGradient(int begin, int stop, Context context) {
        getDisplay(context);
        start = begin;
        end = stop;
        // CLAMP extends the end colours beyond the two gradient end points.
        linearGradient = new LinearGradient(0, 0, mWidth, mHeight, start, end, Shader.TileMode.CLAMP);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint == null) {
            mPaint = new Paint();
        }
        // Built from the current colours and stored size; once it exists, it is reused until
        // setGradient replaces it.
        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, mWidth, mHeight, start, end, Shader.TileMode.CLAMP);
        }
        mPaint.setShader(linearGradient);
        canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
    }
}

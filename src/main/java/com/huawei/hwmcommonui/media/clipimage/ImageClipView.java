/*
 * An overlay that works out a square crop area centred in itself, darkens everything outside that
 * square and outlines the square in white. getClipRect rebuilds the square from the current size
 * on every call and returns one shared Rect. onDraw draws with that Rect, and callers can read it
 * to learn which part of the picture to keep.
 */
package com.huawei.hwmcommonui.media.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything but a centred square: the part of the picture that is kept.
 */
public class ImageClipView extends View {
    /**
     * Padding is taken from the width alone, even when the height is the shorter side.
     */
    private static final float HORIZONTAL_PADDING_RATIO = 0.05f;

    private final Paint maskPaint = new Paint();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Rect clipRect = new Rect();

    private final Path maskPath = new Path();

    public ImageClipView(Context context) {
        this(context, null);
    }

    public ImageClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Semi-transparent black, so the picture stays faintly visible outside the square.
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    public Rect getClipRect() {
        // With a 1080x1920 view the padding is 54 and the side is 1080-108=972. That gives left 54
        // and top (1920-972)/2=474, so the square spans 54..1026 by 474..1446.
        int padding = (int) (getWidth() * HORIZONTAL_PADDING_RATIO);
        int side = Math.min(getWidth(), getHeight()) - 2 * padding;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        // The same Rect instance is reused, so a caller holding an earlier result sees it change
        // on the next call.
        clipRect.set(left, top, left + side, top + side);
        return clipRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getClipRect();
        maskPath.reset();
        // Under even-odd filling, the area covered by both rectangles counts twice and stays
        // unfilled, which cuts the crop square out of the full-view mask.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(rect, borderPaint);
    }
}

/*
 * Draws a filled circle sized to its bounds, with one uppercase letter centred in it. The
 * constructor fixes the colour and the letter, and draw scales the letter to the current bounds.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Default avatar: a coloured circle with the first letter of the name. The colour is picked from
 * the pinyin (or name), so one person always gets the same colour.
 */
public class CircleHeaderDefaultDrawable extends Drawable {
    private static final int[] COLORS = {0xFF3D8AF7, 0xFF24C789, 0xFFF7A23D, 0xFF9E7BF2, 0xFFF26B6B, 0xFF2EB8CC};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final String letter;

    public CircleHeaderDefaultDrawable(Context context, String pinyin, String name) {
        // Falls back from pinyin to name to the empty string; equal keys pick the same one of the
        // six colours.
        String key = TextUtils.isEmpty(pinyin) ? (name == null ? "" : name) : pinyin;
        circlePaint.setColor(COLORS[Math.abs(key.hashCode()) % COLORS.length]);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Takes the first code point rather than the first char, so a letter stored as a surrogate
        // pair stays whole; an empty or null name draws no letter.
        letter = TextUtils.isEmpty(name) ? "" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side and also becomes the text size: bounds of 96 × 80
        // give 40.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint);
        textPaint.setTextSize(radius);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down to
        // centre the glyphs: with ascent -30 and descent 8, the baseline is centreY + 11.
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(letter, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle is filtered; the letter stays white.
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle stay empty.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Measures the image as a square by passing the width's measure spec for the height too, so a view
 * given exactly 120 px of width is measured 120 px tall.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square image view: its height follows its width.
 */
public class CubicImageView extends AppCompatImageView {
    public CubicImageView(Context context) {
        super(context);
    }

    public CubicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

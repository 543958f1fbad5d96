/*
 * Multiplies each vertical scroll step by mSpeedRatio before the base LinearLayoutManager applies
 * it.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout whose scrolling runs at a ratio of the finger's distance.
 */
public class CustomLayoutManager extends LinearLayoutManager {
    private double mSpeedRatio = 1;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedRatio(double speedRatio) {
        mSpeedRatio = speedRatio;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy((int) (mSpeedRatio * dy), recycler, state);
        // If the scaled step was fully used, the raw dy is reported as consumed; at a list edge
        // the smaller real amount is returned. Example: ratio 0.5, dy 40, scrolls 20, returns 40.
        return scrolled == (int) (mSpeedRatio * dy) ? dy : scrolled;
    }
}

/*
 * Lays out its children in one horizontal row, one equal-width cell per child that is not GONE.
 * Measuring takes two passes. The first pass gives each child an equal share of the width in the
 * parent's mode and records the largest measured width and height. The second pass re-measures
 * every child at exactly that size, or at the share when the parent's spec is EXACTLY. onLayout
 * then places the children left to right by measured width and stretches the last non-GONE child
 * to the right padding edge.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmlogger.HCLog;

public class ConfToolbarLayout extends ViewGroup {
    private static final String TAG = ConfToolbarLayout.class.getSimpleName();

    public ConfToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConfToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfToolbarLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int childWidth = 0;
        int childHeight = 0;
        int childMeasureSpecWidth;
        int childMeasureSpecHeight;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // Padding is removed before the width is split, so the shares cover only the content area.
        widthSpecSize -= left + right;
        // adjust widthMode
        childMeasureSpecWidth = widthSpecMode;

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        heightSpecSize -= top + bottom;
        // 调整height
        childMeasureSpecHeight = heightSpecMode;
        int childCount = getChildCount();
        // Counts the children that are not GONE; only these share the width.
        int invisibleChildCount = 0;
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() != View.GONE) {
                invisibleChildCount++;
            }
        }
        if (invisibleChildCount != 0) {
            // Integer division; for example, 1003 px across 4 children gives 250 each. The 3 px
            // left over is absorbed when onLayout stretches the last child.
            childWidth = widthSpecSize / invisibleChildCount;
            childHeight = heightSpecSize;
        } else {
            childWidth = widthSpecSize;
            childHeight = heightSpecSize;
        }
        int maxHeight = 0;
        int maxWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() != View.GONE) {
                try {
                    measureChild(childView, MeasureSpec.makeMeasureSpec(childWidth, childMeasureSpecWidth),
                            MeasureSpec.makeMeasureSpec(childHeight, childMeasureSpecHeight));
                } catch (Exception e) {
                    HCLog.e(TAG, "[onMeasureChild]: " + e.toString());
                }

                int measuredWidth = childView.getMeasuredWidth();
                int measuredHeight = childView.getMeasuredHeight();
                if (maxWidth <= measuredWidth) {
                    maxWidth = measuredWidth;
                }
                if (maxHeight <= measuredHeight) {
                    maxHeight = measuredHeight;
                }
            }
        }

        // With an exact parent width, every child is forced to the share even if a child measured
        // wider in the first pass.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // 只要约束确切，子View的测量宽度就用约束里的
            maxWidth = childWidth;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            maxHeight = childHeight;
        }
        // Second pass: all non-GONE children get the same exact size, so the cells are uniform.
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() != View.GONE) {
                try {
                    childView.measure(
                            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
                } catch (Exception e) {
                    HCLog.e(TAG, "[onMeasure]: " + e.toString());
                }
            }
        }
        // For a non-exact width, the width multiplies the largest child width by the total child
        // count, GONE children included. For example, 3 children with one GONE and a maxWidth of
        // 100 give 300 plus padding.
        int finalWidth = (widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : maxWidth * childCount)
                + left + right;
        int finalHeight = (heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : maxHeight)
                + top + bottom;
        // 保存自定义的尺寸
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The right edge of the content area, where the last visible child ends.
        int layoutWidth = getWidth() - getPaddingRight();
        int lastChildIndex = 0;
        int currentWidth = 0;

        //  获取最后一个不是GONE并且是可见的child的position
        for (int index = childCount - 1; index >= 0; index--) {
            if (getChildAt(index).getVisibility() != GONE) {
                lastChildIndex = index;
                break;
            }
        }
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() != GONE) {
                currentWidth = childView.getMeasuredWidth();
                if (lastChildIndex == index) {
                    // The last visible child spans to the right content edge instead of using its
                    // measured width, which fills any gap left by integer division.
                    childView.layout(left, top, layoutWidth,
                            top + childView.getMeasuredHeight());
                } else {
                    childView.layout(left, top, left + currentWidth,
                            top + childView.getMeasuredHeight());
                }
                // The next child starts where this one's measured width ends.
                left += currentWidth;

            }
        }
    }
}

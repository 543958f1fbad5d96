/*
 * A ViewPager whose swiping can be switched off. While noScroll is true, both touch hooks return
 * false, so the pager neither intercepts nor consumes gestures and leaves them to its children and
 * parents.
 */
package app.pelnoto.vision.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * Description: 禁用滑动的Pager
 */
class NoScrollViewPager : ViewPager {

    /**
     * Starts true, so swiping stays off until setNoScroll(false) is called.
     */
    private var noScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    public override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) {
            false
        } else {
            super.onTouchEvent(ev)
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}

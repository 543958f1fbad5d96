/*
 * Clips the drawing to a rounded rectangle that covers the whole view, with the radius taken from
 * cornerRadius, which subclasses may override. The path is rebuilt from the current size on every
 * draw, so it follows size changes.
 */
package app.pelnoto.vision.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.pelnoto.vision.R

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (radius @dimen/pad_s).
 */
open class RoundAngleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val bounds = RectF()

    protected open fun cornerRadius(width: Int, height: Int): Float = resources.getDimension(R.dimen.pad_s)

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        val radius = cornerRadius(width, height)
        clipPath.reset()
        // The same radius is used on both axes. With CircleImageView's override, a 100x60 view
        // gets radius 30 and so shows a pill shape, not a circle.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        // save and restore limit the clip to the image drawing, so later drawing on this canvas is
        // not clipped.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}

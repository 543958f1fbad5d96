package app.pelnoto.vision.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * ImageView whose picture is clipped to the largest circle that fits the view.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundAngleImageView(context, attrs, defStyleAttr) {

    /**
     * Half the shorter side, e.g. 30 for a 100 by 60 view.
     */
    override fun cornerRadius(width: Int, height: Int): Float = minOf(width, height) / 2f
}

/*
 * Builds the dialog's layout in code as a vertical, centred LinearLayout with padding and the
 * dialog background, holding a ProgressBar above the message TextView. show(msg) sets the text and
 * hides the TextView when msg is empty, so an empty message leaves only the spinner, with no blank
 * gap below it.
 */
package app.pelnoto.vision.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.pelnoto.vision.R

/**
 * Centred loading dialog: a spinner with an optional message below it; it cannot be cancelled by
 * the user, the screen that shows it dismisses it.
 */
class CustomProgressDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val mTvMsg = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.text_black))
        // The top padding keeps the message apart from the spinner above it.
        setPadding(0, context.resources.getDimensionPixelSize(R.dimen.pad_s), 0, 0)
    }

    init {
        val pad = context.resources.getDimensionPixelSize(R.dimen.pad)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(R.drawable.bg_dialog)
            addView(ProgressBar(context))
            addView(mTvMsg)
        })
        // With both flags off, neither the back key nor a touch outside closes the dialog; only
        // dismiss does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun show(msg: String) {
        mTvMsg.text = msg
        mTvMsg.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
        show()
    }
}

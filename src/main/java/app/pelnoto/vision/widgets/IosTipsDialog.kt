/*
 * A centered two-button confirmation dialog built on BaseBottomDialog. The title fills mTvTitle,
 * mTvLeft runs onCancelEvent and mTvRight runs onConfirmEvent, and each passes intentData to its
 * callback before dismissing.
 */
package app.pelnoto.vision.widgets

import android.view.Gravity
import android.view.View
import android.widget.TextView

import app.pelnoto.vision.R

class IosTipsDialog(
    // The defaults give the no-argument constructor the framework uses to recreate the dialog.
    private val title: String = "",
    private val onConfirmEvent : (Any?) -> Unit = {},
    private val onCancelEvent: (Any?) -> Unit = {}
): BaseBottomDialog(){

    // Set by the caller before a button is tapped and passed to whichever callback runs; it is
    // null if never set.
    var intentData: Any? = null

    override fun initView(conView: View) {
        // The window is centered here rather than left at the base class gravity.
        dialog!!.window!!.apply {
            setGravity(Gravity.CENTER)
        }
        conView.findViewById<TextView>(R.id.mTvTitle).text = title
        conView.findViewById<TextView>(R.id.mTvLeft).setOnClickListener {
            onCancelEvent.invoke(intentData)
            dismiss()
        }
        conView.findViewById<TextView>(R.id.mTvRight).setOnClickListener {
            onConfirmEvent.invoke(intentData)
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_ios
}

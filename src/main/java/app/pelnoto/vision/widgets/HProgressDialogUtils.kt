package app.pelnoto.vision.widgets

import android.app.Activity
import android.app.ProgressDialog

/**
 * One horizontal 0..100 progress dialog at a time, e.g. for an app update download; the user
 * cannot cancel it, cancel() closes it.
 */
object HProgressDialogUtils {
    private var mDialog: ProgressDialog? = null

    fun showHorizontalProgressDialog(activity: Activity, title: String, isShowSize: Boolean) {
        // Closes any earlier dialog first, so only one is ever held.
        cancel()
        mDialog = ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            max = 100
            setTitle(title)
            // A null format hides the count below the bar.
            if (!isShowSize) setProgressNumberFormat(null)
            show()
        }
    }

    fun setProgress(progress: Int) {
        // Out of 100; ignored when no dialog is held.
        mDialog?.progress = progress
    }

    fun cancel() {
        mDialog?.dismiss()
        mDialog = null
    }
}

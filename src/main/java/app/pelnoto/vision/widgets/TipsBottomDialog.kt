/*
 * Shows a bottom dialog with a confirm button and a cancel button, labelled from the constructor.
 * Cancel only dismisses. Confirm passes intentData to the callback and then dismisses.
 */
package app.pelnoto.vision.widgets

import android.view.View
import android.widget.TextView
import app.pelnoto.vision.R

class TipsBottomDialog(
    private val confirmTxt: String = "", private val cancelTxt: String = "",
    // With this default every parameter has one, which gives the no-argument constructor the
    // framework uses to recreate the dialog.
    private val onClickConfirmListener: (data: Any?) -> Unit = {}
) : BaseBottomDialog() {

    private lateinit var mTvConfirm: TextView
    private lateinit var mTvCancel: TextView
    // It is read when confirm is tapped, so a value set after the dialog is shown still reaches
    // the callback.
    var intentData: Any? = null // 回调需要的数据

    override fun getLayout(): Int {
        return R.layout.dialog_bottom_tip
    }

    override fun initView(conView: View) {
        mTvConfirm = conView.findViewById(R.id.tv_confirm)
        mTvCancel = conView.findViewById(R.id.tv_cancel)
        mTvConfirm.setText(confirmTxt)
        mTvCancel.setText(cancelTxt)

        mTvCancel.setOnClickListener { dismiss() }
        mTvConfirm.setOnClickListener {
            onClickConfirmListener(intentData)
            dismiss()
        }
    }

    // This and setCancelTxt work only after initView has run, because the lateinit views throw
    // UninitializedPropertyAccessException before then.
    fun setConfirmTxt(txt: String) {
        mTvConfirm.setText(txt)
    }

    fun setCancelTxt(txt: String) {
        mTvCancel.setText(txt)
    }
}

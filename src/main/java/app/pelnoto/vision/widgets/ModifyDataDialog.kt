/*
 * A dialog that asks for one text value. title and mHint fill the layout, and mTvRight hands the
 * entered text to onConfirmEvent and then dismisses the dialog.
 */
package app.pelnoto.vision.widgets

import android.view.View
import android.widget.TextView
import android.widget.Toast

import app.pelnoto.vision.R

class ModifyDataDialog(
    // The defaults give the no-argument constructor the framework uses to recreate the dialog.
    private val title: String = "",
    private val mHint: String = "",
    private val onConfirmEvent: (String) -> Unit = {}
): BaseBottomDialog(){

    override fun initView(conView: View) {
        conView.findViewById<TextView>(R.id.mTvTitle).text = title
        val etData = conView.findViewById<TextView>(R.id.mEtData)
        etData.hint = mHint
        conView.findViewById<TextView>(R.id.mTvRight).setOnClickListener {
            // Empty input shows mHint as a toast and keeps the dialog open without calling
            // onConfirmEvent.
            if (etData.text.isNullOrEmpty()){
                Toast.makeText(requireActivity(), mHint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            onConfirmEvent.invoke(etData.text.toString())
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_modify_date
}

/*
 * Base for DialogFragment dialogs that slide in from the bottom. onCreateView configures the
 * window, inflates getLayout(), and hands the view to initView, which runs after the window setup
 * and can override it. onResume then stretches the window to full width.
 */
package app.pelnoto.vision.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.pelnoto.vision.R

abstract class BaseBottomDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            // The title feature has to be requested before the content view is attached, which is
            // why it comes before inflation.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.setWindowAnimations(R.style.dialogWindowAnim)
        val view = inflater.inflate(getLayout(), container, false)
        initView(view)
        return view
    }

    //获取布局文件
    abstract fun getLayout(): Int

    //初始化控件
    abstract fun initView(conView: View)


    /**
     * The size is reapplied on every resume, before super: full width, height wrapping the
     * content.
     */
    override fun onResume() {
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        super.onResume()
    }

}

package app.pelnoto.vision.widgets

import android.view.View
import android.widget.TextView
import app.pelnoto.vision.R

/**
 * @描述: 选择性别弹框
 */
class ChooseGenderDialog(

    //事件监听
    // The default gives the no-argument constructor the framework uses to recreate the dialog.
    private val onClickGenderListener: (gender: Int) -> Unit = {}

) : BaseBottomDialog() {

    /**
     * Bottom dialog for choosing a gender; tapping cancel dismisses it without calling the
     * listener.
     */
    override fun getLayout() = R.layout.dialog_choose_gender

    override fun initView(conView: View) {
        //男
        conView.findViewById<TextView>(R.id.mTvMan).setOnClickListener {
            // The listener receives 0 for man and 1 for woman.
            onClickGenderListener.invoke(0)
            dismiss()
        }
        //女
        conView.findViewById<TextView>(R.id.mTvWoman).setOnClickListener {
            onClickGenderListener.invoke(1)
            dismiss()
        }
        //取消
        conView.findViewById<TextView>(R.id.mTvCancel).setOnClickListener { dismiss() }
    }
}

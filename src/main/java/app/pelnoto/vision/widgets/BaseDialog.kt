/*
 * Base for plain Dialog subclasses shown at the bottom. onCreate sets up the window, then calls
 * the four abstract hooks in a fixed order. show() sets full-width bottom layout each time the
 * dialog appears.
 */
package app.pelnoto.vision.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.pelnoto.vision.R

/**
 * @描述: 基类弹框
 */
abstract class BaseDialog(private val mContext: Context) : Dialog(mContext, R.style.CustomDialog) {

    /**
     * Order matters: the window feature comes before setContentView, and initView runs after the
     * content exists so that setEventListeners and iniLogic can use the views it finds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        setContentView(getLayout())
        initView()
        setEventListeners()
        iniLogic()
    }

    /**
     * The attributes are applied after super.show(), when the window exists. Zeroing the decor
     * padding lets the content reach the screen edges.
     */
    override fun show() {
        super.show()
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
    }

    //获取布局文件
    abstract fun getLayout(): Int

    //初始化控件
    abstract fun initView()

    //事件监听
    abstract fun setEventListeners()

    //逻辑处理
    abstract fun iniLogic()


}

/*
 * Base for Material bottom sheets. onCreate applies a custom theme, then onCreateView inflates
 * getLayout() and passes the view to the subclass's initView.
 */
package app.pelnoto.vision.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pelnoto.vision.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {


    /**
     * setStyle takes effect only if it is called before the dialog is created, and onCreate runs
     * before that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置自定义的主题样式
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayout(), container, false)
        initView(view)
        return view
    }

    //获取布局文件
    abstract fun getLayout(): Int

    //初始化控件
    abstract fun initView(conView: View)


}

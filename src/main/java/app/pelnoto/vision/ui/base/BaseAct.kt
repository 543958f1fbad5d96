/*
 * Base activity that registers each screen with AppManager and EventBus, tints the status bar,
 * then runs the IBaseView hooks in a fixed order: layout, initView, setEventListeners, initLogic.
 * It owns a lazily built progress dialog gated by mIsLoading. It hides the soft keyboard when a
 * touch lands outside the focused text field, and undoes its registrations in onDestroy.
 */
package app.pelnoto.vision.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.pelnoto.vision.R
import app.pelnoto.vision.event.SyncAppDataEvent
import app.pelnoto.vision.util.AppManager
import app.pelnoto.vision.widgets.CustomProgressDialog
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAct : AppCompatActivity(), IBaseView, ToolbarManager {

    protected var disposable: Disposable? = null


    /**
     * The JvmName on the setter keeps it from clashing on the JVM with the explicit setMIsLoading
     * below, which has the same signature.
     */
    @set:JvmName("mIsLoading") protected var mIsLoading = true
    protected fun setMIsLoading(isLoading: Boolean) { mIsLoading = isLoading }
    /**
     * Built on first access; disLoadView in onDestroy reads isShowing, so the dialog is created
     * then even if it was never shown.
     */
    protected val mLoadView: CustomProgressDialog by lazy {
        CustomProgressDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception here is only logged, and the remaining steps of the block do not run.
        try {
            AppManager.getInstance().addActivity(this)
            EventBus.getDefault().register(this)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark))
                    val decorView = window.decorView
                    val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    decorView.systemUiVisibility = option
                }
            }

            super.onCreate(savedInstanceState)

            getMLayoutRes()?.let {
                setContentView(it)
            }

            initView(savedInstanceState)
            setEventListeners()
            initLogic()
        } catch (e: Exception) {
            Log.e(javaClass.name, ":" + e.message)
        }

    }

    override fun showLoadView() {
        if (!mLoadView.isShowing && mIsLoading && !isFinishing) {
            mLoadView.show("")
        }
    }

    override fun disLoadView() {
        if (mLoadView.isShowing) {
            mLoadView.dismiss()
        }
    }

    override fun onNetErr(code: String, msg: String, debugMsg: String) {

    }

    // 按下时若点在输入框外则收起软键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (isShouldHideInput(currentFocus, ev)) {
                val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        // Events other than a press go straight to the window and then onTouchEvent, without
        // passing through super.
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // Strict comparisons count a touch exactly on an edge as outside. For example, a field
            // at left 10 with width 200 spans x from 10 to 210, so a touch at x 250 returns true.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }


    /**
     * Teardown dismisses the dialog and disposes the one held subscription before unregistering;
     * the AppManager entry is removed last.
     */
    override fun onDestroy() {
        disLoadView()
        disposable?.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        AppManager.getInstance().removeActivity(this)
    }

    /**
     * Empty main-thread subscriber for subclasses to override; it also gives register in onCreate
     * a subscriber method to find.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun syncAppDataEvent(pEvent: SyncAppDataEvent) {

    }

    override fun getMToolbar(): Toolbar {
        return findViewById(R.id.mToolbar)
    }

}

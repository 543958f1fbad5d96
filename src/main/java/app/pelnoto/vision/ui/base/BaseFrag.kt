/*
 * Wires the IBaseView hooks into the fragment lifecycle. onCreateView inflates the layout and
 * registers with EventBus, and onViewCreated runs initView and setEventListeners. initLogic waits
 * on two flags, which are checked from both onViewCreated and setUserVisibleHint. It shows the
 * same gated progress dialog as the activity base and unregisters from EventBus in onDestroy.
 */
package app.pelnoto.vision.ui.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.pelnoto.vision.event.SyncAppDataEvent
import app.pelnoto.vision.widgets.CustomProgressDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base fragment that runs initLogic once per created view, the first time the view exists and the fragment is
 * visible.
 */
abstract class BaseFrag : Fragment(), IBaseView {

    @set:JvmName("mIsLoading") protected var mIsLoading = true
    protected fun setMIsLoading(isLoading: Boolean) { mIsLoading = isLoading }
    protected val mLoadView: CustomProgressDialog by lazy {
        CustomProgressDialog(requireActivity())
    }

    protected var isViewPrepare = false  // 标识fragment视图已经初始化完毕
    private var hasLoadData = false//标识已经触发懒加载

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView runs again for each recreated view while the fragment stays alive, so
        // registration is guarded against a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return getMLayoutRes()?.let {
            // Inflated without a parent, so the root view's layout parameters from the file are
            // not applied.
            inflater.inflate(it, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewPrepare = true
        try {
            initView(savedInstanceState)
            setEventListeners()

            lazyLoadDataIfPrepared()
        } catch (e: Exception) {
            Log.e(javaClass.name, ":" + e.message)
        }

    }

    override fun onNetErr(code: String, msg: String, debugMsg: String) {

    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    private fun lazyLoadDataIfPrepared() {
        // Either caller may come first: if the hint turns true before the view exists,
        // onViewCreated triggers the load, and the reverse also holds.
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            initLogic()
            // Reset in onDestroyView, so a recreated view loads its data again.
            hasLoadData = true
        }
    }

    override fun showLoadView() {
        if (!mLoadView.isShowing && mIsLoading) {
            // requireActivity throws when the fragment is not attached.
            val activity = requireActivity()
            if (!activity.isFinishing) {
                mLoadView.show("")
            }
        }
    }

    override fun disLoadView() {
        if (mLoadView.isShowing) {
            mLoadView.dismiss()
        }
    }



    override fun onDestroyView() {
        isViewPrepare = false
        hasLoadData = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        disLoadView()
        // Registration survives view recreation and is dropped only here, once per fragment
        // instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun syncAppDataEvent(pEvent: SyncAppDataEvent) {

    }
}

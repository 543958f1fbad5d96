/*
 * A full-width, centered dialog that cannot be cancelled; it shows an available update's version
 * name and notes and lets the user decline or download it. Declining a forced update finishes all
 * activities through AppManager. Confirming opens a horizontal progress dialog, starts the
 * download through updateProxy and closes this dialog at once, leaving progress and errors to the
 * download listener.
 */
package app.pelnoto.vision.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import app.pelnoto.vision.R
import app.pelnoto.vision.util.AppManager

import com.tamsiree.rxkit.view.RxToast
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.service.OnFileDownloadListener

import java.io.File

/**
 * Desc:应用更新Dialog
 *
 */

class ShowUpdateAppDialog(
    private val mContext: Context,
    private val bean: UpdateEntity,
    private val updateProxy: IUpdateProxy
) : Dialog(mContext, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(View.inflate(mContext, R.layout.dialog_update_app, null))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        // With back presses and outside taps disabled, only the two buttons close the dialog.
        setCancelable(false)

        initWidget()
        setEventListeners()
    }

    private fun initWidget() {
        findViewById<TextView>(R.id.mTvVersionName).text = "${bean.getVersionName()}"

        findViewById<TextView>(R.id.mTvUpdateInfo).text = "${bean.getUpdateContent()}"

    }

    private fun setEventListeners() {
        findViewById<TextView>(R.id.mTvCancel)
            .setOnClickListener {
                // For a forced update, declining closes the app's activities instead of continuing
                // without the update.
                if (bean.isForce) {
                    AppManager.instance.finishAllActivity()
                }
                dismiss()
            }

        findViewById<TextView>(R.id.mTvConfirm)
            .setOnClickListener {
                // mContext must be an Activity here, or the cast throws.
                HProgressDialogUtils.showHorizontalProgressDialog(
                    mContext as Activity,
                    mContext.getString(R.string.download_progress),
                    false
                )
                // The listener outlives this dialog, which dismisses right after this call; only
                // HProgressDialogUtils tracks the download from here on.
                updateProxy.startDownload(bean, object : OnFileDownloadListener {

                    override fun onProgress(progress: Float, total: Long) {
                        // Progress is scaled to a whole percent; for example, 0.456 becomes
                        // Math.round(45.6) = 46.
                        HProgressDialogUtils.setProgress(Math.round(progress * 100))
                    }

                    override fun onStart() {
                    }

                    override fun onCompleted(file: File): Boolean {
                        HProgressDialogUtils.cancel()
                        return true
                    }

                    // Both completion and error close the progress dialog; only an error also
                    // shows a toast.
                    override fun onError(throwable: Throwable) {
                        HProgressDialogUtils.cancel()
                        RxToast.showToast(R.string.download_failed)
                    }

                })
                dismiss()
            }

    }

}

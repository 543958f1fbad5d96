/*
 * Shows a centred, non-cancelable terms dialog with confirm and cancel callbacks and two links
 * that open WebAct. Building the view in initView also starts two article-list requests. The first
 * row's content from each request becomes the URL for the user-agreement link or the
 * privacy-policy link. Until a request succeeds its URL stays empty, and tapping that link does
 * nothing.
 */
package app.pelnoto.vision.widgets

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.pelnoto.vision.R
import app.pelnoto.vision.bean.ArticleItemBean
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.activity.WebAct
import org.jetbrains.anko.startActivity

class AgreementDialog(
    // The defaults give the no-argument constructor the framework uses to recreate the dialog.
    //点击确定事件
    private val onConfirmEvent: () -> Unit = {},
    //点击取消事件
    private val onCancelEvent: () -> Unit = {}
) : BaseBottomDialog() {

    //隐私政策网址
    private var mYsUrl = ""
    //用户协议网址
    private var mXyUrl = ""

    override fun getLayout() = R.layout.dialog_agreement

    override fun initView(conView: View) {
        // BaseBottomDialog set bottom gravity before calling initView, so this line moves the
        // dialog to the centre.
        dialog!!.window!!.setGravity(Gravity.CENTER)
        // Back presses and outside taps do not close the dialog; only the cancel and confirm
        // buttons do.
        this.isCancelable = false
        //取消
        conView.findViewById<TextView>(R.id.mTvCancel).setOnClickListener {
            // Cancel dismisses first and then runs its callback, while confirm runs its callback
            // before dismissing.
            dismiss()
            onCancelEvent.invoke()
        }
        //确定
        conView.findViewById<TextView>(R.id.mTvConfirm).setOnClickListener {
            onConfirmEvent.invoke()
            dismiss()
        }
        //用户协议
        conView.findViewById<TextView>(R.id.mTvUserAgreement).setOnClickListener {
            // The URL stays empty until the user-agreement request below has succeeded, so an
            // early tap is ignored.
            if (!mXyUrl.isNullOrEmpty()) {
                requireActivity().startActivity<WebAct>(
                    WebAct.WEB_TITLE to getString(R.string.user_agreement),
                    WebAct.WEB_URL to mXyUrl
                )
            }
        }
        //隐私政策
        conView.findViewById<TextView>(R.id.mTvPrivacyPolicy).setOnClickListener {
            if (!mYsUrl.isNullOrEmpty()) {
                requireActivity().startActivity<WebAct>(
                    WebAct.WEB_TITLE to getString(R.string.privacy_policy),
                    WebAct.WEB_URL to mYsUrl
                )
            }
        }
        //获取用户协议
        ApiRetrofit.getInstance()
            .getArticleList(1, "Useragreement", 1).execute(
                object : ApiResponse<BaseListBean<ArticleItemBean>>(null, false) {
                    // The result arrives after initView returns, so the field is filled later. A
                    // null or empty rows list leaves the URL empty, and only the first row is
                    // used.
                    override fun onSuccess(t: BaseListBean<ArticleItemBean>) {
                        if (!t.rows.isNullOrEmpty()) {
                            mXyUrl = t.rows.first().content
                        }
                    }

                })
        //获取隐私政策
        ApiRetrofit.getInstance()
            .getArticleList(1, "Privacypolicy", 1).execute(
                object : ApiResponse<BaseListBean<ArticleItemBean>>(null, false) {
                    // Same handling as the agreement request: only a non-empty result sets the
                    // privacy-policy URL.
                    override fun onSuccess(t: BaseListBean<ArticleItemBean>) {
                        if (!t.rows.isNullOrEmpty()) {
                            mYsUrl = t.rows.first().content
                        }
                    }

                })
    }


}

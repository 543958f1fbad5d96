/*
 * Shows the user's latest vision test results as a card and lets them share a picture of it.
 * initLogic asks for the share data only when a login token is present, and fills the views from
 * the sections of the response that are present. setEventListeners closes the screen on back. On
 * share, it turns the card view into a bitmap and passes it to ShareUtils with a caption built
 * from the app name.
 */
package app.pelnoto.vision.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.ShareBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.ext.loadAvatarUrl
import app.pelnoto.vision.ext.loadUrl
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.ShareUtils
import app.pelnoto.vision.util.Util

import kotlinx.android.synthetic.main.act_share.*

class ShareAct : BaseAct() {
    override fun initView(savedInstanceState: Bundle?) {}

    override fun getMLayoutRes(): Int? = R.layout.act_share

    @SuppressLint("SetTextI18n")
    override fun initLogic() {
        val token = MyApp.mToken
        // Without a token no request is made, so the card keeps the default contents of its layout
        // views.
        if (!token.isNullOrEmpty()) {
            ApiRetrofit.instance.getShareData().execute(object : ApiResponse<ShareBean>(this) {
                override fun onSuccess(t: ShareBean) {
                    // The testing, leftEye and rightEye sections are each optional. A missing
                    // section leaves its views as they were instead of clearing them.
                    t.testing?.let {
                        mTvLatelyTime.text = getString(R.string.lately_test_date) + "：" + it.createTime
                        mTvDistance.text = it.detectDistance
                        mTvNum.text = it.testingNumber.toString()
                        mTvSE.text = it.startStopRegards.toString()
                        // No response field feeds brightness, so it always shows "-".
                        mTvBrightness.text = "-"
                        // A type of 0 shows as naked eye. Any other value shows as glasses.
                        mTvIsEye.text = getString(if (it.type == 0) R.string.naked_eye else R.string.glasses)
                        mTvLeftEyesight.text = it.leftEyeDegree ?: "-"
                        mTvRightEyesight.text = it.theRightDegree ?: "-"
                        mTvTestTime.text = getString(R.string.lately_test_date) + "：" + it.createTime
                    }
                    mIvAvatar.loadAvatarUrl(t.info?.headImage ?: "")
                    // Unlike the other sections, vo is read without a null guard.
                    mTvNickname.text = t.vo.username
                    t.leftEye?.let {
                        mTvLEyesight.text = it.vision
                        mTvLCorrectNum.text = getString(R.string.correct_num) + "：" + it.correct
                        mTvLErrNum.text = getString(R.string.err_num) + "：" + it.error
                    }
                    t.rightEye?.let {
                        mTvREyesight.text = it.vision
                        mTvRCorrectNum.text = getString(R.string.correct_num) + "：" + it.correct
                        mTvRErrNum.text = getString(R.string.err_num) + "：" + it.error
                    }
                    mIvQr.loadUrl(t.url)
                }
            })
        }
    }

    override fun setEventListeners() {
        mIvBack.setOnClickListener {
            finish()
        }
        mIvShare.setOnClickListener {
            // The bitmap is taken from mClView when the button is tapped. It holds whatever the
            // response had filled in by then, or the layout defaults if the request has not
            // finished.
            ShareUtils.toOneKeyShare(
                "${getString(R.string.app_name)}期待您的加入!",
                Util.viewConversionBitmap(mClView), "www.baidu.com"
            )
        }
    }
}

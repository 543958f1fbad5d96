/*
 * Disables the given captcha text view while counting down and shows the whole seconds left (4,500
 * ms shows 4s). When the count ends, it re-enables the view with the get-captcha string.
 */
package app.pelnoto.vision.util

import android.os.CountDownTimer
import android.widget.TextView
import app.pelnoto.vision.R
import app.pelnoto.vision.application.MyApp

class CaptchaCountDown(millisInFuture: Long, countDownInterval: Long = 1000, private val mTv: TextView) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        mTv?.isEnabled = true
        mTv?.text = MyApp.instance.getString(R.string.get_captcha)
    }

    override fun onTick(millisUntilFinished: Long) {
        mTv?.isEnabled = false
        mTv?.text = "${millisUntilFinished / 1000}s"
    }

}

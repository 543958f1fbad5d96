/*
 * A splash screen that opens MainAct after one second, or at once when skip or enter is tapped.
 * The timer subscription is stored in the inherited disposable, so a tap can cancel it. That keeps
 * the timer's callback from starting MainAct and finishing the screen a second time.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.ui.base.BaseAct

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.act_splash.*

import org.jetbrains.anko.startActivity

class SplashAct : BaseAct() {
    override fun getMLayoutRes(): Int? = R.layout.act_splash

    override fun initLogic() {
        disposable = Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe {
            startActivity<MainAct>()
            finish()
        }
    }

    override fun setEventListeners() {
        mIvSkip.setOnClickListener {
            if (disposable != null && !disposable!!.isDisposed) disposable?.dispose()
            startActivity<MainAct>()
            finish()
        }
        mIvEnter.setOnClickListener {
            if (disposable != null && !disposable!!.isDisposed) disposable?.dispose()
            startActivity<MainAct>()
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}

/*
 * Scan-login screen that only supplies its layout and leaves its view, listener and logic hooks
 * empty.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.ui.base.BaseAct

/**
 * @description 扫码登录页面
 */
class ScanLoginAct : BaseAct() {
    override fun getMLayoutRes() = R.layout.act_scan_login

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setEventListeners() {

    }

    override fun initLogic() {

    }
}

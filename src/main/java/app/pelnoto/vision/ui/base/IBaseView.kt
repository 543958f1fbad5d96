/*
 * Setup hooks and loading-dialog controls shared by BaseAct and BaseFrag, which invoke the setup
 * hooks in order.
 */
package app.pelnoto.vision.ui.base

import android.os.Bundle

interface IBaseView {
    fun getMLayoutRes(): Int?

    fun initView(savedInstanceState: Bundle?)

    fun setEventListeners()

    fun initLogic()

    fun onNetErr(code: String, msg: String, debugMsg: String)

    fun showLoadView()

    fun disLoadView()
}

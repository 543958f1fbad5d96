/*
 * Hosts two recharge-record tabs in a ViewPager, each a PayRecordFrag built with argument 1 or 2.
 * The tab titles come from the pay_record_nav_tab string array, and the TabLayout is bound to the
 * pager.
 */
package app.pelnoto.vision.ui.activity

import android.os.Bundle

import app.pelnoto.vision.R
import app.pelnoto.vision.ui.adapter.TabNavViewPager
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.ui.fragment.PayRecordFrag

import kotlinx.android.synthetic.main.act_pay_record.*

/**
 * 充值记录界面
 */
class PayRecordAct
    : BaseAct() {

    // Built once on first use. Its order must match the title array, because TabNavViewPager pairs
    // titles and fragments by position.
    private val mFragList: List<PayRecordFrag> by lazy {
        listOf(PayRecordFrag.newInstance(1), PayRecordFrag.newInstance(2))
    }

    override fun getMLayoutRes(): Int? = R.layout.act_pay_record

    override fun initView(savedInstanceState: Bundle?) {
        setNavTitle(R.string.pay_record)

        val tabArray = resources.getStringArray(R.array.pay_record_nav_tab)

        // Setting the limit to the tab count keeps every tab's page alive when the user switches
        // between tabs.
        mViewPager.offscreenPageLimit = tabArray.size
        mViewPager.adapter = TabNavViewPager(tabArray.toMutableList(), mFragList, supportFragmentManager)

        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun setEventListeners() {
        onClickNavIvBackEvent { onBackPressed() }
    }

    override fun initLogic() {

    }
}

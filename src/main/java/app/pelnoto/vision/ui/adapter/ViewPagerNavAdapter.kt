/*
 * Pages over a fixed fragment list with FragmentStatePagerAdapter, which can destroy off-screen
 * fragments while keeping their saved state. getItemPosition forces every page to be recreated on
 * each data change.
 */
package app.pelnoto.vision.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 课堂（导航）
 */
class ViewPagerNavAdapter (fm: FragmentManager, private val fragList: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragList[position]
    }

    override fun getCount(): Int {
        return fragList.size
    }

    /**
     * 返回 POSITION_NONE，使 notifyDataSetChanged 时页面重新创建
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE


}

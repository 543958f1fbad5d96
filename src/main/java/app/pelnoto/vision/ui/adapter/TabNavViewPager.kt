/*
 * Pages over a fixed fragment list, taking titles from a separate mutable list. tabs must hold at
 * least as many entries as fragList, or getPageTitle throws for the extra pages.
 */
package app.pelnoto.vision.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 导航：标题可通过 setTabTitle 动态修改
 */
class TabNavViewPager(
    private var tabs: MutableList<String>,
    private val fragList: List<Fragment>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragList[position]
    }

    override fun getCount(): Int {
        return fragList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }

    fun setTabTitle(index: Int, title: String) {
        tabs[index] = title
        // This lets an attached tab strip reread the titles through getPageTitle.
        notifyDataSetChanged()
    }

    fun getTabView(pos: Int) {
    }
}

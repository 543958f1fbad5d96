package com.huawei.hwmconf.presentation.adapter;

import com.huawei.hwmconf.presentation.view.component.SwitchPager;

/**
 * Pager adapter that can hand out the page at a position, e.g. to zoom or switch it.
 */
public interface ZoomAdapter {
    /**
     * pos is an adapter position; the returned pager is that page's view.
     */
    SwitchPager currentPager(int pos);
}

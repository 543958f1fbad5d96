package com.huawei.hwmconf.presentation.view.component;

/**
 * A page of a zoomable pager, as handed out by ZoomAdapter.currentPager.
 */
public interface SwitchPager {
}

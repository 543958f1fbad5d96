package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Told when a menu item the built-in screens do not handle themselves is clicked.
 */
public interface OnMenuItemClickListener {

    void onCustomMenuItemClick(IConfMenu menu, ConfInfo confInfo);
}
